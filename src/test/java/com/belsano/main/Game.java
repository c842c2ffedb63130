package com.belsano.main;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.belsano.helper.NBResult;
import com.belsano.manifest.R;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import platformstub.PlatformServer;
import testsupport.TestSupport;

/** Shared by the BELSANO tests: a game Activity that calls BELSANO directly and records every code it is given. */
class Game implements NBResult {
	/**
	 * Each Game gets its own Activity, but sdk is a shared instance, so start() resets the channel
	 * before init.
	 */
	final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	final BELSANO sdk = BELSANO.getInstance();
	/**
	 * codes and infos grow together, so index i of each list belongs to the same callback. await
	 * removes both at 0 to keep them paired.
	 */
	final List<Integer> codes = new ArrayList<>();
	final List<Map<String, String>> infos = new ArrayList<>();

	@Override
	public void onResult(int code, Map<String, String> info) {
		codes.add(code);
		infos.add(info);
	}

	/** A fresh channel whose server answers this login type, with BELSANO's init called. */
	static Game start(String loginType) throws Exception {
		TestSupport.freshChannel();
		PlatformServer.setLoginType(loginType);
		Game g = new Game();
		g.sdk.init(g.activity, g);
		return g;
	}

	/**
	 * This also consumes init's 100, so a test's first await sees the code that follows it.
	 */
	static Game init(String loginType) throws Exception {
		Game g = start(loginType);
		g.await(100);
		return g;
	}

	/** Waits for the next code, which must be this one; answers its info. */
	Map<String, String> await(int code) {
		// The next code must match. A different code fails at once instead of being skipped.
		TestSupport.until(() -> !codes.isEmpty());
		assertEquals("codes " + codes, code, (int) codes.remove(0));
		return infos.remove(0);
	}

	/** login() on the Faceoff path: the dialog's fields set (when not null), then "立即登录" clicked. */
	Dialog faceoff(String user, String pwd) {
		sdk.login();
		Dialog d = ShadowDialog.getLatestDialog();
		// With a null user, the fields keep whatever the dialog already shows.
		if (user != null) {
			((EditText) d.findViewById(R.id.faceoff_u)).setText(user);
			((EditText) d.findViewById(R.id.faceoff_p)).setText(pwd);
		}
		d.findViewById(R.id.faceoff_l).performClick();
		return d;
	}

	Map<String, String> loginFaceoff(String user) {
		faceoff(user, "pw");
		return await(200);
	}

	/** qq(openId), then its 200. */
	Map<String, String> loginQQ(String openId) {
		qq(openId);
		return await(200);
	}

	/** login() on the Tencent path: QQ chosen in the dialog, the stand-in answering a QQ login of openId. */
	void qq(String openId) {
		UserLoginRet r = new UserLoginRet();
		r.platform = ePlatform.QQ.val();
		r.open_id = openId;
		r.setPayToken("paytoken");
		// This is set before login(), so the QQ button's login answers with this result.
		YSDKApi.setStandInLoginResult(r);
		sdk.login();
		find(R.id.btn_qq_login).performClick();
	}

	/** The view of this id in the latest showing dialog that has one, or null. */
	@SuppressWarnings("unchecked")
	static <T extends View> T find(int id) {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		// The search goes newest first and skips hidden dialogs, since dismissed dialogs still
		// appear in getShownDialogs.
		for (int i = shown.size() - 1; i >= 0; i--) {
			View v = shown.get(i).isShowing() ? shown.get(i).findViewById(id) : null;
			if (v != null) {
				return (T) v;
			}
		}
		return null;
	}

	/** How many messages logged under tag begin with start. */
	static long logs(String tag, String start) {
		// Matching is by prefix, so messages with trailing details still count.
		return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.startsWith(start)).count();
	}
}
