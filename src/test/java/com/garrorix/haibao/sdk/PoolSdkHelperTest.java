/*
 * Runs PoolSdkHelper's public calls end to end, through the proxy channel and BELSANO down to
 * PlatformServer, recording every listener callback as text in ev. Each test starts from a fresh
 * channel and an Activity. Most call init and wait both for the splash's init callback and for the
 * channel's own init log line. They then log in through the Faceoff dialog, pay, submit a role,
 * log out or exit. Synchronous callbacks are checked as the exact ev sequence; later ones by
 * polling ev, the log or PlatformServer.reports().
 */
package com.garrorix.haibao.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;

import com.belsano.manifest.R;
import com.garrorix.haibao.sdk.framework.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import platformstub.PlatformServer;
import testsupport.TestSupport;

/** PoolSDK's jobs through PoolSdkHelper -> PoolProxyChannel -> BELSANO -> NB -> the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class PoolSdkHelperTest {

	/** Every callback the game gets, as text, in order (some arrive on worker threads). */
	private final List<String> ev = Collections.synchronizedList(new ArrayList<String>());
	/**
	 * Set only by onLoginSuccess, from whichever thread delivers it; volatile so that the test
	 * thread's wait sees it.
	 */
	private volatile PoolLoginInfo info;
	private Activity activity;

	/**
	 * One listener object is passed for every job, so all callbacks land in the same ev list.
	 */
	private final Rec rec = new Rec();

	private class Rec implements PoolSDKCallBackListener, PoolLoginListener, PoolPayListener, PoolLogoutListener,
			PoolRoleListener, PoolExitListener, PoolExitDialogListener, PoolExpansionListener {
		/**
		 * Each callback appends its kind and arguments; an empty order id, for example, gives
		 * "payFailed  订单创建失败" with two spaces.
		 */
		public void poolSdkCallBack(int code, String msg) { ev.add("init " + code + " " + msg); }
		public void onLoginSuccess(PoolLoginInfo i) { info = i; ev.add("login " + i.getOpenID()); }
		public void onLoginFailed(String msg) { ev.add("loginFailed " + msg); }
		public void onPaySuccess(String id) { ev.add("pay " + id); }
		public void onPayFailed(String id, String msg) { ev.add("payFailed " + id + " " + msg); }
		public void onLogoutSuccess() { ev.add("logout"); }
		public void onRoleDataSuccess() { ev.add("role"); }
		public void onExitGame(int code, String msg) { ev.add("exit " + code + " " + msg); }
		public void onDialogResult(int code, String msg) { ev.add("dialog " + code + " " + msg); }
		public void onFailed(String msg) { ev.add("expansion " + msg); }
	}

	@Before
	public void setUp() throws Exception {
		TestSupport.freshChannel();
		// Logging is on so that the proxy's BELSANO回调:100 line reaches the PoolSDK tag that
		// initDone waits for.
		PoolSdkLog.setIsShowLog(true);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** init, waiting for the splash's callback and for the channel's own init (its 100, logged by the proxy). */
	private void init() {
		PoolSdkHelper.init(activity, rec);
		initDone();
	}

	private void initDone() {
		// Both conditions are needed: the splash callback can arrive before the channel's init,
		// and a login before that init fails.
		TestSupport.until(() -> ev.contains("init 11 初始化成功") && ShadowLog.getLogsForTag("PoolSDK").stream()
				.anyMatch(l -> l.msg.startsWith("BELSANO回调:100")));
	}

	/** The showing dialog's view with this id, newest dialog first. */
	private static View view(int id) {
		// Copied before reversing so Robolectric's own list is not reordered; the newest dialog
		// comes first.
		List<Dialog> shown = new ArrayList<>(ShadowDialog.getShownDialogs());
		Collections.reverse(shown);
		for (Dialog d : shown) {
			if (d.isShowing() && d.findViewById(id) != null) {
				return d.findViewById(id);
			}
		}
		// Fails the test instead of returning null.
		throw new AssertionError("no showing dialog has view " + id);
	}

	/** Fills the Faceoff dialog and logs in; waits for the PoolSDK server's check. */
	private void faceoff(String user, String password) {
		((EditText) view(R.id.faceoff_u)).setText(user);
		((EditText) view(R.id.faceoff_p)).setText(password);
		// Cleared before the click so that the wait ends only on this login's success.
		info = null;
		view(R.id.faceoff_l).performClick();
		TestSupport.until(() -> info != null);
	}

	@Test
	public void initFailsWhenTheChannelInitFails() throws Exception {
		// With login type none the channel init fails, which PoolSDK turns into -11.
		PlatformServer.setLoginType("none");
		PoolSdkHelper.init(activity, rec);
		TestSupport.until(() -> ev.contains("init -11 初始化失败"));
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Child 0 of the content view is taken as the splash; its hiding marks the end of init.
		TestSupport.until(() -> content.getChildAt(0).getVisibility() == View.GONE); // the splash ended
		// Exactly one event: nothing follows the failure.
		assertEquals(Arrays.asList("init -11 初始化失败"), ev); // no success after it
	}

	@Test
	public void loginFailsBeforeChannelInitThenPassesTheServerCheck() throws Exception {
		PoolSdkHelper.init(activity, rec);
		// A login before the channel init finishes fails at once, even before init's success
		// arrives, and is reported to the server.
		PoolSdkHelper.login("", rec);
		assertEquals(Arrays.asList("loginFailed 登陆失败"), ev);
		TestSupport.until(() -> PlatformServer.reports().contains("SDKLoginFailed|登陆失败"));
		initDone();

		PoolSdkHelper.login("", rec);
		faceoff("Alice", "pw1");
		// The open id is numeric, and the server sign is the MD5 hex of openId & timestamp; for id
		// 5 and timestamp 100 it is the digest of "5&100".
		assertTrue(info.getOpenID().matches("\\d+"));
		assertEquals(PoolUtils.getMD5Hex(info.getOpenID() + "&" + info.getTimestamp()), info.getServerSign());
		assertEquals("0", info.getUserType());
	}

	private static PoolPayInfo goods() {
		PoolPayInfo p = new PoolPayInfo();
		p.setAmount("6");
		p.setProductID("gem60");
		p.setProductName("60钻石");
		p.setProductDesc("钻石");
		p.setServerID("s1");
		p.setRoleID("r1");
		return p;
	}

	@Test
	public void payIsRefusedBeforeLoginThenPaidByAlipay() throws Exception {
		init();
		PoolSdkHelper.pay(goods(), rec);
		// A pay before login fails at order creation with an empty order id.
		TestSupport.until(() -> ev.contains("payFailed  订单创建失败"));

		PoolSdkHelper.login("", rec);
		faceoff("bob", "pw2");
		PoolSdkHelper.pay(goods(), rec);
		TestSupport.until(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
				&& d.findViewById(R.id.nbpay_submit) != null));
		// The first pay method is submitted without choosing, so the alipay page loads.
		view(R.id.nbpay_submit).performClick();
		WebView web = (WebView) view(R.id.nbpay_webview);
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://pay-host.example/pf/alipay-new/?sdk_order_id=SDK"));
		// Navigating to this URL ends the pay with onPaySuccess and an id of P followed by digits.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
				"https://pay-host.example/pf/alipay-new/belsano_e9jGvY8C_success");
		TestSupport.until(() -> ev.stream().anyMatch(e -> e.matches("pay P\\d+")));
	}

	@Test
	public void submitRoleDataTellsTheListenerAndReportsEnteringTheGame() throws Exception {
		init();
		PoolRoleInfo role = new PoolRoleInfo();
		// Call type 1 is reported as the enterGame event, carrying the role's id and level.
		role.setCallType("1");
		role.setRoleID("r7");
		role.setRoleName("剑客");
		role.setRoleLevel("12");
		role.setServerID("s3");
		role.setServerName("三区");
		PoolSdkHelper.submitRoleData(role, rec);
		// The role callback arrives synchronously, right after init's.
		assertEquals(Arrays.asList("init 11 初始化成功", "role"), ev);
		TestSupport.until(() -> {
			String r = PlatformServer.reports();
			return r.contains("\"event\":\"enterGame\"") && r.contains("\"roleId\":\"r7\"") && r.contains("\"roleLevel\":\"12\"");
		});
	}

	@Test
	public void logoutTellsTheLogoutListener() throws Exception {
		init();
		PoolSdkHelper.setLogoutCallback(rec);
		assertTrue(PoolSdkHelper.hasLogout());
		assertSame(rec, PoolSdkHelper.getLogoutListener());
		PoolSdkHelper.logout(activity);
		// Logout reaches the listener synchronously.
		assertEquals(Arrays.asList("init 11 初始化成功", "logout"), ev);
	}

	@Test
	public void switchAccountLogsOutThenShowsTheLoginDialogAgain() throws Exception {
		init();
		PoolSdkHelper.login("", rec);
		faceoff("carol", "pw3");
		String openId = info.getOpenID();
		PoolSdkHelper.setLogoutCallback(rec);
		assertTrue(PoolSdkHelper.hasSwitchAccount());
		// Switching logs out, then shows the Faceoff dialog again with the last user name filled
		// in.
		PoolSdkHelper.switchAccount(activity);
		assertTrue(ev.contains("logout"));
		assertEquals("carol", ((EditText) view(R.id.faceoff_u)).getText().toString());
		faceoff("carol", "pw3");
		// The same account logs in to the same open id, and two login events were recorded.
		assertEquals(openId, info.getOpenID());
		assertEquals(2, ev.stream().filter(e -> e.startsWith("login ")).count());
	}

	@Test
	public void exitDialogConfirmsOrCancelsAndExitGameTellsTheListener() throws Exception {
		init();
		// hasExitDialog is false, yet showExitDialog still shows an alert.
		assertFalse(PoolSdkHelper.hasExitDialog());
		PoolSdkHelper.showExitDialog(rec);
		// Positive gives 1 and negative gives -1; the waits count events because the answer may
		// arrive later.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.until(() -> ev.size() == 2);
		PoolSdkHelper.showExitDialog(rec);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		TestSupport.until(() -> ev.size() == 3);
		// exitGame answers at once with 1.
		PoolSdkHelper.exitGame(rec);
		assertEquals(Arrays.asList("init 11 初始化成功", "dialog 1 退出成功", "dialog -1 取消退出", "exit 1 退出成功"), ev);
	}

	@Test
	public void whatTheChannelLacksAnswersPlainly() throws Exception {
		init();
		assertFalse(PoolSdkHelper.hasChannelCenter());
		assertFalse(PoolSdkHelper.enterAmount());
		// These two calls add no event; only the expansion call answers, with a failure.
		PoolSdkHelper.openChannelCenter();
		PoolSdkHelper.openForum();
		PoolSdkHelper.expansionInterface("{}", rec);
		assertEquals(Arrays.asList("init 11 初始化成功", "expansion 渠道没有扩展接口"), ev);
	}

	@Test
	public void reportChatReachesThePoolSdkServer() throws Exception {
		init();
		// Chat is sent to the PoolSDK server as a chat event carrying the text.
		PoolSdkHelper.reportChat("你好", "u2", "user2", "role2", 5, "s1", "一区");
		TestSupport.until(() -> {
			String r = PlatformServer.reports();
			return r.contains("\"event\":\"chat\"") && r.contains("\"content\":\"你好\"");
		});
	}

	@Test
	public void openShareSdkShowsTheTextInAShareDialog() throws Exception {
		init();
		// The share call shows the JSON string unchanged as the message of a dialog titled 分享.
		PoolSdkHelper.openShareSDK("{\"title\":\"来玩\"}", 1);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		assertEquals("分享", shadowOf(d).getTitle().toString());
		assertEquals("{\"title\":\"来玩\"}", shadowOf(d).getMessage().toString());
	}

	@Test
	public void settingsComeFromHaibaosdkXmlAndTheManifest() throws Exception {
		init();
		// The channel id and user type come from configuration; absent values and absent manifest
		// meta read as empty strings.
		assertEquals("1001", PoolSdkHelper.getGameChannelId());
		assertEquals("", PoolSdkHelper.getCustomValue());
		assertEquals("0", PoolSdkHelper.getUserType());
		assertEquals("", PoolSdkHelper.getChannelParameter1());
		assertEquals("", PoolSdkHelper.getChannelParameter2());
		assertEquals("", PoolSdkHelper.getAndroidManifestMeta("NO_SUCH_META"));
		assertEquals("", PoolSdkHelper.getGameChannelIdFromManifest(activity));
		assertEquals("", PoolSdkHelper.getCustomValueFromManifest(activity));
		assertSame(rec, PoolSdkHelper.getInitListener());
	}

	@Test
	public void lifecycleCallsReachTheChannelUntilOnDestroy() throws Exception {
		init();
		PoolSdkHelper.onStart();
		PoolSdkHelper.onRestart();
		PoolSdkHelper.onResume();
		PoolSdkHelper.onPause();
		PoolSdkHelper.onStop();
		PoolSdkHelper.onNewIntent(new Intent("x"));
		// The expected list leaves out onActivityResult, onRequestPermissionsResult,
		// onRestoreInstanceState and onWindowAttributesChanged, so these write no lifecycle log
		// line.
		PoolSdkHelper.onActivityResult(1, Activity.RESULT_OK, null);
		PoolSdkHelper.onRequestPermissionsResult(1, new String[0], new int[0]);
		PoolSdkHelper.onConfigurationChanged(new Configuration());
		PoolSdkHelper.onSaveInstanceState(new Bundle());
		PoolSdkHelper.onRestoreInstanceState(new Bundle());
		PoolSdkHelper.onWindowFocusChanged(true);
		PoolSdkHelper.onWindowAttributesChanged(new WindowManager.LayoutParams());
		PoolSdkHelper.onDestroy();
		// After onDestroy, a further onStart logs nothing, and hasLogout turns false.
		PoolSdkHelper.onStart();
		assertFalse(PoolSdkHelper.hasLogout());
		List<String> seen = ShadowLog.getLogsForTag("BELSANO").stream().map(l -> l.msg)
				.filter(m -> m.startsWith("生命周期：")).map(m -> m.substring(5).split(",")[0]).collect(Collectors.toList());
		assertEquals(Arrays.asList("onStart", "onRestart", "onResume", "onPause", "onStop", "onNewIntent",
				"onConfigurationChanged", "onSaveInstanceState", "onWindowFocusChanged", "onDestory"), seen);
	}
}
