/*
 * Runs one Alipay web checkout in a full-screen WebView dialog and reports the outcome through the
 * NBResult passed to start(). start() builds the view and installs a WebViewClient that routes
 * each navigation. It then shows the dialog and loads the pay page with the order id, the
 * URL-encoded goods name and description, and the amount. The client hands alipay-scheme links to
 * another app via an intent, treats URLs with the agreed success or fail ending as the result, and
 * loads http(s) pages in place. Codes 304, 305 and 306 reach the callback after the dialog is
 * dismissed.
 */
package com.belsano.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belsano.helper.NBLoading;
import com.belsano.helper.NBPayInfo;
import com.belsano.helper.NBResFinder;
import com.belsano.helper.NBResult;
import com.belsano.helper.NBUtils;

import java.net.URLEncoder;

import org.json.JSONObject;

@SuppressLint("SetJavaScriptEnabled")
class NBPayAli {

	private final String TAG = "NBAliPay";
	private Activity mContext;
	private Dialog mPayDialog;

	protected NBPayAli(Activity context) {
		mContext = context;
	}

	protected void start(NBPayInfo payInfo, JSONObject sdkPayInfo,
			final NBResult nbpayResult) {
		NBUtils.log(TAG, getClass().getName() + "开始:"
				+ sdkPayInfo.optString("sdk_order_id"));
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View payView = inflater.inflate(NBResFinder.getId(mContext, "layout",
				"nbpay_webview"), null);
		WebView webview = payView.findViewById(NBResFinder.getId(
				mContext, "id", "nbpay_webview"));
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Alipay-scheme links are opened by whichever app handles the intent; if none can
				// and startActivity throws, the dialog closes and 305 is reported.
				if (url.startsWith("alipays:") || url.startsWith("alipay")) {
					try {
						mContext.startActivity(new Intent(Intent.ACTION_VIEW,
																	Uri.parse(url)));
					} catch (Exception e) {
						mPayDialog.dismiss();
						nbpayResult.onResult(305, NBResult.DEFAULT_RESULT);
					}
				}
				// 回跳入口，依赖约定
				if (url.endsWith("belsano_e9jGvY8C_success")) {
					// Success is detected only by this URL ending, and the dialog is dismissed
					// before 304 is reported; the fail ending below does the same with 305.
					mPayDialog.dismiss();
					nbpayResult.onResult(304, NBResult.DEFAULT_RESULT);
				} else if (url.endsWith("belsano_e9jGvY8C_fail")){
					mPayDialog.dismiss();
					nbpayResult.onResult(305, NBResult.DEFAULT_RESULT);
				}
				if (url.startsWith("http://") || url.startsWith("https://")) {
					view.loadUrl(url);
				}
				// Always returns true, so the WebView never navigates by itself: only http(s) URLs
				// are loaded, above, and any other scheme is ignored.
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				NBLoading.getInstance().hide();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				NBLoading.getInstance().hide();
			}
		});

		View nbWebViewClose = payView.findViewById(NBResFinder
				.getId(mContext, "id", "nbpay_webview_close"));
		nbWebViewClose.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// NBPay's handler ignores 306 and leaves its method list open.
				mPayDialog.dismiss();
				nbpayResult.onResult(306, NBResult.DEFAULT_RESULT);
			}
		});

		// NBPay creates a new NBPayAli for each submit, so this branch runs there; the else branch
		// reuses the dialog only if start() is called again on the same instance.
		if (mPayDialog == null) {
			DisplayMetrics metrics = new DisplayMetrics();
			WindowManager manager = mContext.getWindowManager();
			manager.getDefaultDisplay().getMetrics(metrics);
			mPayDialog = new Dialog(mContext, NBResFinder.getId(mContext,
					"style", "FullScreen"));

			mPayDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			mPayDialog.setContentView(payView);
			mPayDialog.getWindow().setLayout(metrics.widthPixels,
					metrics.heightPixels);
			mPayDialog.show();
		} else {
			mPayDialog.setContentView(payView);
			mPayDialog.show();
		}

		try {
			// The amount is the raw sdk_order_amount string, or "1" when ConstNB.DEBUG is set. A
			// null goods name or description throws inside URLEncoder.encode and ends in the catch
			// with 305.
			String url = String.format(
					"%s%s?sdk_order_id=%s&goods_name=%s&goods_desc=%s&order_amount=%s",
					"https://pay-host.example",
					"/pf/alipay-new/",
					sdkPayInfo.optString("sdk_order_id"),
					URLEncoder.encode(payInfo.getGoodsName(), "UTF-8"),
					URLEncoder.encode(payInfo.getGoodsDesc(), "UTF-8"),
					(ConstNB.DEBUG ? "1" : sdkPayInfo
							.optString("sdk_order_amount")));
			NBLoading.getInstance().setLable("加载中...").show();
			webview.loadUrl(url);
		} catch (Exception e) {
			mPayDialog.dismiss();
			nbpayResult.onResult(305, NBResult.DEFAULT_RESULT);
		}
	}
}
