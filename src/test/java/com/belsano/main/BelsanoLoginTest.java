package com.belsano.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.belsano.manifest.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.TestSupport;

/** BELSANO called by a game: init, Faceoff and Tencent login, logout, switchAccount, exit. */
@RunWith(RobolectricTestRunner.class)
public class BelsanoLoginTest {

	@Test
	public void initOnBothPathsOnceAgainAndFailing() throws Exception {
		Game g = Game.start("faceoff");
		assertEquals("pf10001", g.await(100).get("pfid"));
		List<Integer> again = new ArrayList<>();
		// A second init after success answers 100 through the new callback.
		g.sdk.init(g.activity, (code, info) -> again.add(code));
		assertEquals(Arrays.asList(100), again); // at once, no server call
		Game.start("ysdk").await(100);
		Game.start("other").await(101); // the server names no known login path
	}

	@Test
	public void faceoffLoginRegistersFillsSavedUserClearsStalePassword() throws Exception {
		Game g = Game.init("faceoff");
		Dialog d = g.faceoff("Alice", "pw1"); // a new user: registered
		Map<String, String> first = g.await(200);
		assertFalse(first.get("pfToken").isEmpty());
		assertFalse(d.isShowing());
		g.sdk.logout();
		g.await(400);
		d = g.faceoff(null, null); // the dialog comes filled with the saved user and password
		// The saved name comes back lowercase, though Alice was typed.
		assertEquals("alice", text(d, R.id.faceoff_u));
		assertEquals("pw1", text(d, R.id.faceoff_p));
		assertEquals(first.get("pfUid"), g.await(200).get("pfUid")); // the same user

		g.sdk.logout();
		g.await(400);
		NB.getInstance().saveUserAndPwd("alice", "old&1"); // the password was changed elsewhere
		d = g.faceoff(null, null);
		// The check is asynchronous, so wait for the toast.
		TestSupport.until(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// The rejected password is wiped from storage and the dialog stays open.
		assertEquals("", NB.getInstance().getPassword("alice"));
		assertTrue(d.isShowing());
		assertTrue(g.codes.isEmpty()); // no login

		d.findViewById(R.id.faceoff_e).performClick(); // 修改/忘记密码
		Intent i = shadowOf(g.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		Uri u = i.getData();
		// The find-password page gets user and password as query parameters.
		assertEquals("api.platform.example/passport/findpass", u.getHost() + u.getPath());
		assertEquals("alice", u.getQueryParameter("u"));
		assertEquals("old&1", u.getQueryParameter("p")); // encoded whole
	}

	@Test
	public void tencentLoginChoiceAppMissingLoggedInThenAtOnce() throws Exception {
		Game g = Game.init("ysdk");
		g.sdk.login();
		assertNotNull(Game.find(R.id.btn_wx_login));
		Game.find(R.id.btn_qq_login).performClick(); // stand-in default: no QQ app
		g.await(201);
		assertEquals("请安装手机QQ后重试登录", ShadowToast.getTextOfLatestToast());

		g.qq(""); // the server refuses the check
		g.await(201);
		g.qq(""); // checked again: not taken for a token refresh
		g.await(201);
		Map<String, String> info = g.loginQQ("openid-1");
		assertFalse(info.get("pfUid").isEmpty());
		assertFalse(info.get("pfToken").isEmpty());
		// A login while logged in reports the stored info again.
		g.sdk.login(); // already logged in
		assertEquals(Arrays.asList(200), g.codes);
		assertEquals(info, g.infos.get(0));
	}

	@Test
	public void logoutSwitchAccountAndExit() throws Exception {
		Game g = Game.init("faceoff");
		Map<String, String> login = g.loginFaceoff("bob");
		g.sdk.logout();
		// logout reports 400 with the same info the login gave.
		assertEquals(Arrays.asList(400), g.codes);
		assertEquals(login, g.await(400));
		assertFalse(NB.getInstance().isLogined());

		g.loginFaceoff("bob");
		g.sdk.switchAccount(); // 400, then the login dialog again
		assertEquals(Arrays.asList(400), g.codes);
		assertTrue(Game.find(R.id.faceoff_l).isShown());
		g.sdk.exit();
		// exit reports 500 after the 400 from switchAccount.
		assertEquals(Arrays.asList(400, 500), g.codes);
	}

	private static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}
}
