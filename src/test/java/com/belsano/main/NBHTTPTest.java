/*
 * Checks NBHTTP's request signing and how post routes server answers to its two callbacks. The
 * sign test recomputes HmacMD5, keyed by the game key, over the sorted, form-encoded pairs with
 * null values left out. The post test sends requests and inspects the JSON each callback got, plus
 * any toast or alert that was shown.
 */
package com.belsano.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.belsano.helper.NBHTTPResult;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.TestSupport;

/** NBHTTP's request sign and the rules by which post answers its caller. */
@RunWith(RobolectricTestRunner.class)
public class NBHTTPTest {
	/**
	 * This endpoint replies with the body param, so each post can choose the JSON it gets back.
	 */
	private static final String ECHO = "https://localhost/stub/echo";
	/**
	 * Set by either callback and cleared before each post; the wait ends once it is non-null.
	 */
	private JSONObject answer;
	private boolean success;

	@Test
	public void signIsHmacMd5OfSortedEncodedPairsWithoutNulls() throws Exception {
		Map<String, String> a = new LinkedHashMap<>();
		a.put("b", "x y");
		a.put("a", "1");
		Map<String, String> b = new LinkedHashMap<>();
		b.put("a", "1");
		b.put("c", null);
		b.put("b", "x y");
		Mac mac = Mac.getInstance("HmacMD5");
		mac.init(new SecretKeySpec(ConstNB.GAME_KEY.getBytes("UTF-8"), "HmacMD5"));
		// Expected sign: keys sorted with a before b, the space encoded as +, and the digest
		// written as 32 lowercase hex digits, with leading zeros kept by %032x.
		String sign = String.format("%032x", new BigInteger(1, mac.doFinal("a=1&b=x+y".getBytes("UTF-8"))));
		assertEquals(sign, NBHTTP.getSign(a));
		assertEquals(sign, NBHTTP.getSign(b)); // any order, null skipped
		b.put("a", "2");
		// A changed value must change the sign.
		assertNotEquals(sign, NBHTTP.getSign(b));

		NBHTTP.getInstance().init(new Game().activity);
		// The common params add game_id and a sign; removing the sign and signing the rest must
		// reproduce it.
		Map<String, String> common = NBHTTP.getCommonReqParams(a);
		assertEquals("10001", common.get("game_id"));
		String given = common.remove("sign");
		assertEquals(NBHTTP.getSign(common), given); // over the common params too
	}

	@Test
	public void postRules() throws Exception {
		TestSupport.freshChannel();
		NBHTTP.getInstance().init(new Game().activity);
		// The init endpoint answers code 200, which goes to onSuccess.
		post("https://sdkv3.paygate.example/sdk/init", null);
		assertTrue(success); // code 200
		assertEquals("pf10001", answer.getJSONObject("data").getString("pfid"));

		// Code 888 shows its msg as a toast, and its JSON still reaches the caller.
		post(ECHO, "{\"code\":888,\"msg\":\"维护中\",\"data\":{}}");
		assertEquals(888, answer.getInt("code"));
		assertEquals("维护中", ShadowToast.getTextOfLatestToast());

		// Code 889 shows its msg in an alert dialog instead.
		post(ECHO, "{\"code\":889,\"msg\":\"请更新\",\"data\":[]}");
		assertEquals(889, answer.getInt("code"));
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		assertEquals("请更新", shadowOf(d).getMessage().toString());

		// An HTTP error becomes code 999 with the status in msg, here 404.
		post("https://sdk.example/no/such/path", null);
		assertEquals(999, answer.getInt("code"));
		assertEquals("HTTP错误码:404", answer.getString("msg"));

		// A body that is not JSON also becomes 999, with the raw text after the prefix.
		post(ECHO, "<html>");
		assertEquals(999, answer.getInt("code"));
		assertEquals("JSON解析错误：<html>", answer.getString("msg"));
	}

	/** Posts (with the common params) and waits for the answer; success tells which callback had it. */
	private void post(String url, String body) {
		Map<String, String> params = new HashMap<>();
		if (body != null) {
			params.put("body", body);
		}
		answer = null;
		success = false;
		NBHTTP.getInstance().post(url, NBHTTP.getCommonReqParams(params), new NBHTTPResult() {
			@Override
			public void onSuccess(JSONObject r) {
				success = true;
				answer = r;
			}

			@Override
			public void onFailed(JSONObject r) {
				answer = r;
			}
		});
		TestSupport.until(() -> answer != null);
	}
}
