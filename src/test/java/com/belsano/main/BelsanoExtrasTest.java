/*
 * Robolectric tests that drive the BELSANO facade through the Game helper. Each test builds a Game
 * on a login path, calls SDK methods, then checks the visible views, the result codes sent to the
 * game, the log lines or static constants. Game.await(code) is used to wait for a given result
 * code and read its fields as a map.
 */
package com.belsano.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.belsano.manifest.R;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import platformstub.PlatformServer;

/** BELSANO's share sheet, bind phone and mobile, lifecycle forwarding, Toutiao and X5 set-up. */
@RunWith(RobolectricTestRunner.class)
public class BelsanoExtrasTest {

	@Test
	public void shareSheetShowsRegisteredPlatformsOnly() throws Exception {
		Game g = Game.init("faceoff");
		g.sdk.setQQShare("1101");
		g.sdk.setWeixinShare("wx01");
		g.sdk.setWeiboShare(""); // no key: not registered
		g.sdk.share(1, "", "https://sdk.example/share/x.png", "标题", "摘要", "https://sdk.example/");
		assertNotNull(g.sdk.getBitmap()); // fetched, no local image given
		// Of the five rows, only the two configured platforms must be VISIBLE; the other three
		// must be GONE.
		for (int id : new int[] {R.id.layout_qq, R.id.layout_weixin, R.id.layout_weibo, R.id.layout_pyq, R.id.layout_qzone}) {
			boolean registered = id == R.id.layout_qq || id == R.id.layout_weixin;
			assertEquals(registered ? View.VISIBLE : View.GONE, Game.find(id).getVisibility());
		}
		((ViewGroup) Game.find(R.id.layout_qq)).getChildAt(0).performClick();
		// Tapping a row's first child shares to that platform, and code 420 reports the chosen
		// platform's name.
		assertEquals("qq", g.await(420).get("plat"));
		assertNull(Game.find(R.id.btn_cancel)); // the sheet is gone

		// This time there is no image URL, and cancelling must produce code 421.
		g.sdk.share(1, "", "", "标题", "摘要", "https://sdk.example/");
		Game.find(R.id.btn_cancel).performClick();
		g.await(421);
	}

	@Test
	public void bindPhonePageAndMobileBinding() throws Exception {
		Game g = Game.init("faceoff");
		g.sdk.bindPhone(); // not logged in: nothing opens
		assertNull(Game.find(R.id.nbbindphone_webview));
		// Binding needs a logged-in user; the uid from login must appear as the uid query
		// parameter of the loaded page.
		String uid = g.loginFaceoff("dave").get("pfUid");
		g.sdk.bindPhone();
		WebView page = Game.find(R.id.nbbindphone_webview);
		assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://api.platform.example/bonusmission/index?uid=" + uid + "&"));
		// Simulates the page navigating to a URL that ends in the success marker, which must fire
		// code 307 exactly once.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://api.platform.example/x/belsano_e9jGvY8C_success");
		assertEquals(Arrays.asList(307), g.codes);
		g.await(307);

		// A seven-digit number is rejected with 309, while the full eleven-digit number gets 308.
		String mobile = "13800138000";
		g.sdk.getAuthCode("1380013", uid);
		assertEquals("手机号格式错误", g.await(309).get("msg"));
		g.sdk.getAuthCode(mobile, uid);
		g.await(308);
		// Before any bind, the check answers 313; a wrong SMS code gives 311, and after binding
		// with the server's code the check answers 312 with the number.
		g.sdk.bindMobileCheck(uid, "");
		g.await(313);
		g.sdk.bindMobile(mobile, uid, "0");
		assertEquals("验证码错误", g.await(311).get("msg"));
		g.sdk.bindMobile(mobile, uid, PlatformServer.lastSms(mobile));
		assertEquals(mobile, g.await(310).get("mobile"));
		g.sdk.bindMobileCheck(uid, "");
		assertEquals(mobile, g.await(312).get("mobile"));
	}

	@Test
	public void lifecycleReachesNBOnBothPaths() throws Exception {
		// The same call sequence runs on both login paths, so the forwarding must not depend on
		// which path init chose.
		for (String path : new String[] {"faceoff", "ysdk"}) {
			Game g = Game.init(path);
			BELSANO b = g.sdk;
			Intent intent = new Intent("game.intent");
			ShadowLog.clear();
			b.onStart();
			b.onRestart();
			b.onResume();
			b.onNewIntent(intent);
			b.onActivityResult(1, 2, null);
			b.onConfigurationChanged(new Configuration());
			b.onWindowFocusChanged(true);
			b.onSaveInstanceState(new Bundle());
			b.onAttachedToWindow();
			b.onPause();
			b.onStop();
			b.finish();
			b.onDestory();
			// onDestory is called but does not appear in the expected log, so the NB tag must
			// record every other call in order, with the arguments shown for onActivityResult and
			// onWindowFocusChanged.
			assertEquals("onStart,onRestart,onResume,onNewIntent,onActivityResult:1,2,onConfigurationChanged,"
					+ "onWindowFocusChanged:true,onSaveInstanceState,onAttachedToWindow,onPause,onStop,finish",
					ShadowLog.getLogsForTag("NB").stream().map(l -> l.msg).collect(Collectors.joining(",")));
			// onNewIntent must also replace the activity's intent with the one passed in.
			assertSame(intent, g.activity.getIntent());
		}
	}

	@Test
	public void toutiaoInitSetsThePfKeyOnlyWithItsAppId() throws Exception {
		Game g = new Game();
		// Without app id meta-data, the key keeps its default value.
		g.sdk.toutiaoInit(g.activity);
		assertEquals("qq", ConstSDK.PF_KEY_TO_BELSANO);
		Bundle meta = new Bundle();
		meta.putInt("BELSANO_EXTRA_TOUTIAO_APPID", 164);
		meta.putString("BELSANO_EXTRA_TOUTIAO_APPNAME", "demo");
		shadowOf(g.activity.getPackageManager()).getInternalMutablePackageInfo(g.activity.getPackageName())
				.applicationInfo.metaData = meta;
		try {
			g.sdk.toutiaoInit(g.activity);
			assertEquals("toutiao", ConstSDK.PF_KEY_TO_BELSANO);
		} finally {
			// Restores the static default, so later tests start from the value that the first
			// assertion expects.
			ConstSDK.PF_KEY_TO_BELSANO = "qq";
		}
	}

	@Test
	public void x5InitFallsBackToTheSystemWebView() {
		Game g = new Game();
		g.sdk.x5Init(g.activity);
		// Exactly one log line carrying the failure flag must appear.
		assertEquals(1, Game.logs("BELSANO", "onViewInitFinished isfalse")); // the stand-in: no X5 core
	}
}
