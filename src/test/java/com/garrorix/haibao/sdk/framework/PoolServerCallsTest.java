/*
 * Exercises PoolLoginChecker and PoolPayCreateOrder against the PoolSDK server once the checker,
 * reporter and config are set up. One test swaps the login check URL in the static config map and
 * restores it afterwards. The other holds one order's failure callback on a latch, showing that an
 * order made meanwhile is dropped and gets no callback.
 */
package com.garrorix.haibao.sdk.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import testsupport.TestSupport;

/** The PoolSDK server calls: the login check's URL and failure text, and one order at a time. */
@RunWith(RobolectricTestRunner.class)
public class PoolServerCallsTest {

	private Activity activity;
	/**
	 * Written from callback threads and read by the test, hence copy-on-write.
	 */
	private final List<String> got = new CopyOnWriteArrayList<>();

	@Before
	public void setUp() throws Exception {
		TestSupport.freshChannel();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		PoolLoginChecker.init(activity);
		PoolReport.init(activity);
		PoolSdkConfig.readPoolSdkConfigData(activity);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void loginCheckTrimsTheUrlAndReportsTheServersRefusal() throws Exception {
		Field f = PoolSdkConfig.class.getDeclaredField("configMap");
		f.setAccessible(true);
		Map<String, String> config = (Map<String, String>) f.get(null);
		// put returns the old URL so that finally can put it back; the new URL ends with a slash.
		String url = config.put("logincheckurl", "https://poolsdk.example/poolsdk/logincheck/");
		PoolSdkLog.setIsShowLog(true);
		try {
			PoolLoginInfo info = new PoolLoginInfo();
			info.setOpenId("1");
			// The server never issued this token, so the check is refused.
			info.setToken("not-issued");
			new PoolLoginChecker(info, new PoolLoginListener() {
				public void onLoginFailed(String msg) {
					got.add(msg);
				}

				public void onLoginSuccess(PoolLoginInfo i) {
					got.add("success");
				}
			}).startCheck();
			TestSupport.until(() -> !got.isEmpty());
		} finally {
			config.put("logincheckurl", url);
			PoolSdkLog.setIsShowLog(false);
		}
		assertEquals(List.of("loginCheckFailed|token无效"), got);
		// The logged URL has no doubled slash: the trailing one is trimmed before
		// demogame/belsano/1 is appended.
		assertTrue(ShadowLog.getLogsForTag("PoolSDK").stream().anyMatch(l -> l.msg.equals(
				"loginCheckUrl:https://poolsdk.example/poolsdk/logincheck/demogame/belsano/1")));
	}

	@Test
	public void createOrderRunsOneAtATimeAndReportsARefusal() throws Exception {
		final CountDownLatch hold = new CountDownLatch(1);
		// The first order's failure callback blocks on the latch, keeping that order unfinished.
		order("first", hold);
		TestSupport.until(() -> got.size() == 1);
		// Made while the first order is still running, this order gets no callback at all.
		order("dropped", null);
		hold.countDown();
		// Taken as the loading dialog; waiting for it to hide marks the first order as done.
		final Dialog loading = ShadowDialog.getLatestDialog();
		TestSupport.until(() -> !loading.isShowing());
		// Once the first order has finished, a new one runs and is refused as well.
		order("after", null);
		TestSupport.until(() -> got.size() == 2);
		assertEquals(List.of("first:订单创建失败", "after:订单创建失败"), got);
	}

	private void order(final String name, final CountDownLatch hold) {
		// The server refuses this order, so each run that proceeds gets 订单创建失败.
		PoolPayInfo pay = new PoolPayInfo("{\"amount\":\"6\",\"productid\":\"p1\"}");
		new PoolPayCreateOrder(pay, "belsano", PoolSdkConfig.getConfigByKey("createorderurl"))
				.createOrder(activity, new PoolPayOrderListener() {
					public void onCreateOrderSuccess(PoolPayOrderInfo o) {
						got.add(name + ":success");
					}

					public void onCreateOrderFailed(String msg) {
						got.add(name + ":" + msg);
						try {
							if (hold != null) {
								hold.await();
							}
						} catch (InterruptedException e) {
							throw new AssertionError(e);
						}
					}
				});
	}
}
