/*
 * Static helpers for logging, app and device identifiers, HMAC-MD5 signing, sorted parameter maps
 * and bitmap fetch and encode. Most lookups catch any Exception and map it, and any null result,
 * to "", so their callers get a string rather than null or a throw; returnBitMap returns null
 * instead. getDeviceUDID is the only method that persists data: a random UUID kept in its own
 * preferences file.
 */
package com.belsano.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;

import com.belsano.manifest.BuildConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 工具：日志、设备与应用信息、签名、图片
 */
public class NBUtils {
	private static final String TAG = "NBUtils";

	/** 日志仅在 debug 构建中输出 */
	public static void log(String tag, String msg) {
		// BuildConfig here is the one generated for com.belsano.manifest, so the switch follows
		// that module's build type.
		if (BuildConfig.DEBUG) {
			Log.d(tag, msg);
		}
	}

	public static String getVersion(Context context) {
		try {
			String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			// versionName may be null when the manifest omits it; that is mapped to "" like a
			// lookup failure.
			return version == null ? "" : version;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getBundleID(Context context) {
		return context.getPackageName();
	}

	/** 渠道号：manifest 的 meta-data BELSANO_CHID，没有时为 "" */
	public static String getCHID(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			// metaData is null when the application declares no meta-data; get returns Object, so
			// a value Android parsed as a number is still turned into text by String.valueOf.
			Object chid = info.metaData == null ? null : info.metaData.get("BELSANO_CHID");
			return chid == null ? "" : String.valueOf(chid);
		} catch (Exception e) {
			return "";
		}
	}

	/** 本次安装的设备标识，首次生成后保存 */
	public static synchronized String getDeviceUDID(Context context) {
		// Synchronized so two first-time callers cannot each generate and save a different id.
		SharedPreferences sp = context.getSharedPreferences("nb_device", Context.MODE_PRIVATE);
		String udid = sp.getString("udid", "");
		if (udid.isEmpty()) {
			udid = getUUID();
			// apply updates the in-memory preferences at once and disk later, so the next call in
			// this process already sees the id.
			sp.edit().putString("udid", udid).apply();
		}
		return udid;
	}

	public static String getImei1(Context context) {
		try {
			// Without the phone-state permission the call throws SecurityException, which the
			// catch turns into "".
			return notNull(telephony(context).getImei(0));
		} catch (Exception e) {
			return "";
		}
	}

	public static String getImei2(Context context) {
		try {
			// Slot index 1 is the second SIM slot; same fallback as getImei1.
			return notNull(telephony(context).getImei(1));
		} catch (Exception e) {
			return "";
		}
	}

	public static String getMeid(Context context) {
		try {
			return notNull(telephony(context).getMeid());
		} catch (Exception e) {
			return "";
		}
	}

	public static String getPhoneNumber(Context context) {
		try {
			return notNull(telephony(context).getLine1Number());
		} catch (Exception e) {
			return "";
		}
	}

	/** wlan0 的硬件地址，系统不给时为 "" */
	public static String getMAC(Context context) {
		try {
			// Only the interface named wlan0 is examined, and the first match returns whether or
			// not it reports an address.
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (!ni.getName().equalsIgnoreCase("wlan0")) {
					continue;
				}
				byte[] mac = ni.getHardwareAddress();
				if (mac == null || mac.length == 0) {
					return "";
				}
				StringBuilder sb = new StringBuilder();
				for (byte b : mac) {
					// Each byte becomes two lowercase hex digits and a colon, so 6 bytes give 18
					// characters; the substring below drops the trailing colon, leaving 17.
					sb.append(String.format("%02x:", b));
				}
				return sb.substring(0, sb.length() - 1);
			}
		} catch (Exception e) {
		}
		// Reached when no wlan0 exists or enumeration throws, including a null interface list that
		// makes Collections.list throw.
		return "";
	}

	public static String getAndroidId(Context context) {
		try {
			return notNull(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
		} catch (Exception e) {
			return "";
		}
	}

	public static String getUa(Context context) {
		try {
			return notNull(WebSettings.getDefaultUserAgent(context));
		} catch (Exception e) {
			return "";
		}
	}

	public static String getUUID() {
		return UUID.randomUUID().toString();
	}

	public static long currentTimeStampSec() {
		// Integer division truncates: 12345 ms gives 12 s.
		return System.currentTimeMillis() / 1000;
	}

	public static Map<String, String> sortMapByKey(Map<String, String> map) {
		// The TreeMap copy iterates keys in String natural order, uppercase before lowercase,
		// whatever the input order; the input is left untouched, and a null key makes the
		// constructor throw NullPointerException.
		return new TreeMap<String, String>(map);
	}

	/** HmacMD5，小写十六进制；失败时为 "" */
	public static String HmacMd5(String data, String key) {
		try {
			Mac mac = Mac.getInstance("HmacMD5");
			// Key and data are both encoded as UTF-8; a null key or data throws and, like any
			// failure, yields "".
			mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacMD5"));
			byte[] bytes = mac.doFinal(data.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				// MD5 produces 16 bytes, so the result is 32 hex characters.
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}

	public static void hiddenKeyboard(Activity activity) {
		// With no focused view there is no window token to pass, so nothing is hidden.
		View view = activity.getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/** PNG 编码 */
	public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument 100 is ignored.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		// Recycling only after compress keeps the pixels available for encoding; afterwards the
		// caller can no longer draw bmp.
		if (needRecycle) {
			bmp.recycle();
		}
		return output.toByteArray();
	}

	/** 拉取网络图片（在工作线程中，最多等 10 秒）；失败时为 null */
	public static Bitmap returnBitMap(final String url) {
		// The download runs on its own thread, but the calling thread still blocks in get for up
		// to 10 seconds.
		FutureTask<Bitmap> task = new FutureTask<Bitmap>(new Callable<Bitmap>() {
			@Override
			public Bitmap call() throws Exception {
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				try {
					// 5 s to connect and 5 s per blocking read; the outer 10 s wait caps the whole
					// call.
					conn.setConnectTimeout(5000);
					conn.setReadTimeout(5000);
					InputStream is = conn.getInputStream();
					try {
						// decodeStream returns null for data it cannot decode, and that null is
						// passed straight back.
						return BitmapFactory.decodeStream(is);
					} finally {
						// The stream is closed before the connection is released, as the nested
						// finally blocks order it.
						is.close();
					}
				} finally {
					conn.disconnect();
				}
			}
		});
		// A new plain thread per call; nothing pools or limits them.
		new Thread(task).start();
		try {
			return task.get(10, TimeUnit.SECONDS);
		} catch (Exception e) {
			// On timeout or error the worker is interrupted, but a socket read that ignores
			// interruption keeps running until its own timeout.
			task.cancel(true);
			log(TAG, "returnBitMap失败:" + url + "," + e);
			return null;
		}
	}

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	private static String notNull(String value) {
		return value == null ? "" : value;
	}
}
