/*
 * Drives BELSANO through the Game helper under Robolectric. Each test starts a fresh channel for a
 * login type, then logs in and either pays or submits a role. It reads back the result codes
 * BELSANO hands the game, in order: 200 for login, 300 paid, 301 failed and 400 logout. Pay
 * dialogs are reached by view id, YSDK's pay answer is set before submit, and PlatformServer is
 * told when to refuse goods delivery or forget orders. Orders still awaiting delivery are read
 * from the shared-preference set stored under mOrderId.
 */
package com.belsano.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.belsano.helper.NBPayInfo;
import com.belsano.helper.NBServerRoleSubmitTypes;
import com.belsano.manifest.R;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.pay.PayRet;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import platformstub.PlatformServer;
import testsupport.TestSupport;

/** BELSANO's pay (method list, YSDK recharge and delivery, web pay) and role submit, called by a game. */
@RunWith(RobolectricTestRunner.class)
public class BelsanoPayTest {

	@Test
	public void tencentPayListRechargeDeliveryAndPrice() throws Exception {
		Game g = Game.init("ysdk");
		// Before login the pay only shows a toast and gives no code; otherwise loginQQ's
		// await(200) would have met that code first.
		g.sdk.pay(order("CP0", "6.5"));
		assertEquals("请先登录帐号", ShadowToast.getTextOfLatestToast());
		g.loginQQ("openid-1");
		g.sdk.pay(order("CP1", "6.5"));
		ListView list = payList();
		assertEquals(3, list.getAdapter().getCount()); // pf, alipay, weixin: what the order offers
		// A second pay while the first dialog is open is turned away with a toast and no code, so
		// the later 300 still answers CP1.
		g.sdk.pay(order("CP2", "1"));
		assertEquals("支付正在进行", ShadowToast.getTextOfLatestToast());

		submit(true); // pf, checked first
		assertEquals("CP1", g.await(300).get("cpOrderId"));
		// 650 fen: 650 / 100 * PAY_RATE points, the remainder dropped, kept beside the order
		assertEquals(60, SharedPreferUtil.getSharedValue(g.activity, "CP1", 0));
		// Delivery succeeded, so nothing is left in the pending set.
		assertTrue(pending(g).isEmpty());
	}

	@Test
	public void unpaidFailsAndFailedDeliveryIsRetriedThenReplayedAfterLogin() throws Exception {
		Game g = Game.init("ysdk");
		g.loginQQ("openid-2");
		g.sdk.pay(order("CP1", "6"));
		payList();
		// No pay result is set, so YSDK answers unpaid and BELSANO gives 301.
		submit(false);
		assertEquals("CP1", g.await(301).get("cpOrderId"));

		// The three refused deliveries match the three attempts, so CP2 never gets its goods in
		// this session.
		PlatformServer.failGoods(3);
		g.sdk.pay(order("CP2", "6"));
		payList();
		// The time is taken before submit so the retry gaps can be measured: three attempts leave
		// two gaps, hence at least 20000 ms.
		long t = SystemClock.uptimeMillis();
		submit(true);
		assertEquals("CP2", g.await(301).get("cpOrderId"));
		assertEquals(3, Game.logs("BELSANO", "扣款失败")); // three attempts
		assertTrue(SystemClock.uptimeMillis() - t >= 20000); // 10 s apart
		// The order was paid but not delivered, so it stays pending after its 301.
		assertEquals(1, pending(g).size());

		// After logout (400) and a new login of the same openid, the pending CP2 is delivered
		// again and reported as 300, which empties the set.
		g.sdk.logout();
		g.await(400);
		g.loginQQ("openid-2");
		assertEquals("CP2", g.await(300).get("cpOrderId"));
		assertTrue(pending(g).isEmpty());
	}

	@Test
	public void weixinPayOrderInfoThenItsPage() throws Exception {
		Game g = Game.init("faceoff");
		g.loginFaceoff("carol");
		g.sdk.pay(order("CP1", "1"));
		ListView list = payList();
		assertEquals(2, list.getAdapter().getCount()); // alipay, weixin
		// Index 1 picks weixin; the wait covers the radio becoming checked after the click.
		list.performItemClick(null, 1, 1);
		TestSupport.until(() -> ((RadioButton) list.getChildAt(1).findViewById(R.id.pay_method_radio)).isChecked());
		Game.find(R.id.nbpay_submit).performClick();
		TestSupport.until(() -> Game.find(R.id.nbpay_webview) != null);
		WebView page = Game.find(R.id.nbpay_webview);
		// The loaded page is the weixin pay page for the SDK order id made on submit.
		assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://sdk.example/pf/weixin/pay?sdk_order_id=SDK"));
		// The page's client is handed a navigation to this URL, which BELSANO answers with 300 for
		// CP1.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://sdk.example/x/belsano_e9jGvY8C_success");
		assertEquals("CP1", g.await(300).get("cpOrderId"));

		// the weixin order info refused (the server forgot the order): the pay fails, it does not hang
		Game.find(R.id.nbpay_finish_btn).performClick(); // "返回游戏"
		// Waits until NB no longer reports a pay in progress; otherwise the next pay would be
		// turned away as in the first test.
		TestSupport.until(() -> !NB.getInstance().isPaying());
		g.sdk.pay(order("CP2", "1"));
		ListView again = payList();
		again.performItemClick(null, 1, 1);
		TestSupport.until(() -> ((RadioButton) again.getChildAt(1).findViewById(R.id.pay_method_radio)).isChecked());
		PlatformServer.reset();
		Game.find(R.id.nbpay_submit).performClick();
		TestSupport.until(() -> Game.find(R.id.nbpay_finish_close) != null);
		assertEquals("下单失败，请稍候再试", ShadowToast.getTextOfLatestToast());
		Game.find(R.id.nbpay_finish_close).performClick();
		assertEquals("CP2", g.await(301).get("cpOrderId"));
	}

	@Test
	public void submitServerAndRoleKeepsTheFieldsAndReachesTheServer() throws Exception {
		Game g = Game.init("faceoff");
		Map<String, String> role = new HashMap<>();
		role.put("server_id", "s1");
		role.put("role_name", "勇者");
		role.put("role_level", "7");
		// ENTER_GAME with server, name and level: NB keeps each field and reports the role, which
		// is logged once under the NB tag.
		g.sdk.submitServerAndRole(NBServerRoleSubmitTypes.ENTER_GAME, role);
		assertEquals("s1", NB.getInstance().getServerId());
		assertEquals("勇者", NB.getInstance().getRoleName());
		assertEquals("7", NB.getInstance().getRoleLevel());
		assertEquals("", NB.getInstance().getRoleId()); // absent: ""
		TestSupport.until(() -> Game.logs("NB", "角色上报成功") == 1);
	}

	/**
	 * Builds an order for goods g1 whose amount is a yuan string such as "6.5".
	 */
	private static NBPayInfo order(String cpOrderId, String yuan) {
		NBPayInfo p = new NBPayInfo();
		p.setCpOrderId(cpOrderId);
		p.setGoodsId("g1");
		p.setGoodsName("钻石");
		p.setGoodsDesc("一袋钻石");
		p.setAmount(yuan);
		return p;
	}

	/**
	 * Waits until a showing dialog holds the pay method list, then returns it.
	 */
	private static ListView payList() {
		TestSupport.until(() -> Game.find(R.id.pay_method) != null);
		return Game.find(R.id.pay_method);
	}

	/** Submits the checked method, YSDK's stand-in answering paid or (its default) unpaid. */
	private static void submit(boolean paid) {
		// Only the paid case sets a result: a freshly made PayRet counts as paid, while leaving it
		// unset keeps YSDK's unpaid answer.
		if (paid) {
			PayRet r = new PayRet();
			YSDKApi.setStandInPayResult(r);
		}
		Game.find(R.id.nbpay_submit).performClick();
	}

	/**
	 * The SDK order ids still awaiting delivery, read from shared preferences; it is an empty set
	 * when none is stored.
	 */
	private static Set<String> pending(Game g) {
		return SharedPreferUtil.getSharedValue(g.activity, "mOrderId", new HashSet<String>());
	}
}
