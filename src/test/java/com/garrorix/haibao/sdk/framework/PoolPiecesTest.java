/*
 * Unit tests for small PoolSDK framework pieces: the goods list adapter's rows; PoolPayInfo's
 * parsing, text dump, order id and timestamp sign; and PoolSdkLog's on/off switch. They also check
 * PoolSdkConfig's rule that a key already in its static map keeps its value when the XML is read.
 * The config test changes that shared static state and restores it afterwards.
 */
package com.garrorix.haibao.sdk.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The goods adapter, pay info, log switch, and the config's first-value rule. */
@RunWith(RobolectricTestRunner.class)
public class PoolPiecesTest {

	/**
	 * A set-up Activity gives the adapter and the config reader a context.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void goodsAdapterShowsOneRowPerGoods() {
		ArrayList<HashMap<String, String>> goods = new ArrayList<>();
		goods.add(new HashMap<>(Map.of("key", "g1", "name", "金币", "amount", "6")));
		goods.add(new HashMap<>(Map.of("key", "g2", "name", "钻石", "amount", "30")));
		PoolSdkGoodsListAdapter adapter = new PoolSdkGoodsListAdapter(activity, goods);
		assertEquals(2, adapter.getCount());
		// Row 1 is the second goods; its children 0 and 1 are the name and price labels.
		ViewGroup row = (ViewGroup) adapter.getView(1, null, null);
		assertEquals("商品：钻石", ((TextView) row.getChildAt(0)).getText().toString());
		assertEquals("价格：30", ((TextView) row.getChildAt(1)).getText().toString());
		// The item is the goods key, not the row map.
		assertEquals("g2", adapter.getItem(1));
	}

	@Test
	public void payInfoReadsJsonAndSignsItsTimestamp() throws Exception {
		// The JSON keys are lower case and map to amount, productID, productName, roleID, serverID
		// and custom.
		PoolPayInfo info = new PoolPayInfo("{\"amount\":\"6\",\"productid\":\"p1\",\"productname\":\"金币\","
				+ "\"roleid\":\"r9\",\"serverid\":\"s2\",\"custom\":\"c\"}");
		String verbose = info.verboseInfo();
		assertTrue(verbose, verbose.startsWith("amount = 6\nproductID = p1\nproductName = 金币\n"));
		assertTrue(verbose, verbose.contains("roleID = r9\n") && verbose.endsWith("custom = c"));
		// The order id joins server id, role id and a 13-digit number, e.g. s2_r9_ followed by
		// thirteen digits.
		assertTrue(info.getOrderID(), info.getOrderID().matches("s2_r9_\\d{13}"));
		String ts = info.getTimestamp();
		// The tSign is the MD5 of the timestamp with a fixed suffix appended, written as 32 hex
		// digits.
		byte[] md5 = MessageDigest.getInstance("MD5").digest((ts + "YOUR_TSIGN_KEY").getBytes("UTF-8"));
		assertEquals(String.format("%032x", new BigInteger(1, md5)), info.getTSign());
	}

	@Test
	public void logIsWrittenOnlyWhenSwitchedOn() {
		try {
			PoolSdkLog.setIsShowLog(false);
			PoolSdkLog.logInfo("hidden");
			PoolSdkLog.setIsShowLog(true);
			PoolSdkLog.logInfo("shown");
			PoolSdkLog.logError("failed", new RuntimeException("x"));
		} finally {
			// Switched back off so later tests start with logging disabled.
			PoolSdkLog.setIsShowLog(false);
		}
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PoolSDK");
		// Only the two messages written while logging was on are kept, and the error keeps its
		// throwable.
		assertEquals(2, logs.size());
		assertEquals("shown", logs.get(0).msg);
		assertEquals(Log.ERROR, logs.get(1).type);
		assertEquals("x", logs.get(1).throwable.getMessage());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void configReadsTheXmlAndAKeyKeepsItsFirstValue() throws Exception {
		Field f = PoolSdkConfig.class.getDeclaredField("configMap");
		f.setAccessible(true);
		Map<String, String> map = (Map<String, String>) f.get(null);
		// The static map is cleared and seeded so that the read meets a key already present.
		map.clear();
		map.put("gamechannelid", "seeded");
		try {
			PoolSdkConfig.readPoolSdkConfigData(activity);
			// The seeded value survives the read: the first value of a key wins.
			assertEquals("seeded", PoolSdkConfig.getConfigByKey("gamechannelid"));
			assertEquals("demogame", PoolSdkConfig.getConfigByKey("gamesimplename"));
			assertEquals("https://poolsdk.example/poolsdk/createorder", PoolSdkConfig.getConfigByKey("createorderurl"));
			// An unknown key reads as an empty string.
			assertEquals("", PoolSdkConfig.getConfigByKey("nosuchkey"));
		} finally {
			map.remove("gamechannelid");
			// Re-reading after removing the seed restores the XML values for other tests.
			PoolSdkConfig.readPoolSdkConfigData(activity);
		}
	}
}
