/*
 * Shows a full-screen dialog hosting a JavaScript-enabled WebView that loads the platform
 * bonus-mission page for a given uid and token. The page signals back by navigating to URLs that
 * end in fixed marker strings. One marker closes the dialog silently; the other closes it and
 * reports code 307 to the caller's NBResult. The loading indicator shown before loadUrl is hidden
 * when a page finishes or fails to load.
 */
package com.belsano.main;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belsano.helper.NBLoading;
import com.belsano.helper.NBResFinder;
import com.belsano.helper.NBResult;

/**
 * 注册绑定手机号对话框
 *
 */
public class NBBindPhone {
    private Activity mContext = null;
    /**
     * This is created on the first start call and kept, so repeated calls swap in a new content
     * view instead of building another dialog.
     */
    private Dialog mBindPhoneDialog = null;

    protected NBBindPhone(Activity activity) {
        this.mContext = activity;
    }

    protected void start(String uid, String token, NBResult nbBindPhoneResult) {
        LayoutInflater inflater = LayoutInflater.from(this.mContext);
        final View bindPhoneView = inflater.inflate(NBResFinder.getId(this.mContext, "layout", "nbbindphone_webview"), null);
        WebView webview = bindPhoneView.findViewById(NBResFinder.getId(this.mContext, "id", "nbbindphone_webview"));
        webview.getSettings().setJavaScriptEnabled(true);
        // 设置背景色透明
        webview.setBackgroundColor(Color.TRANSPARENT);

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                Log.d("BELSANO", "BindPhone   url :" + url);

                // 判断当前是否为我们需要拦截的url
                String match = "belsano_e9jGvY8C_close";
                // Intercepted marker URLs are consumed by returning true, so the WebView never
                // tries to load them.
                if (url.endsWith(match)) {
                    mBindPhoneDialog.dismiss();
                    return true;
                }

                 match = "belsano_e9jGvY8C_success";
                if (url.endsWith(match)) {
                    mBindPhoneDialog.dismiss();
                    nbBindPhoneResult.onResult(307, NBResult.DEFAULT_RESULT);
                    return true;
                }

                // Any other URL goes to the default handling, which keeps loading it inside this
                // WebView.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                NBLoading.getInstance().hide();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                NBLoading.getInstance().hide();
            }
        });

        if (mBindPhoneDialog == null) {
            DisplayMetrics metric = new DisplayMetrics();
            this.mContext.getWindowManager().getDefaultDisplay().getMetrics(metric);
            // The dialog is sized to the display's full pixel width and height, read just above.
            this.mBindPhoneDialog = new Dialog(this.mContext,NBResFinder.getId(this.mContext, "style", "FullScreenlucent"));
            this.mBindPhoneDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.mBindPhoneDialog.setContentView(bindPhoneView);
            this.mBindPhoneDialog.getWindow().setLayout(metric.widthPixels, metric.heightPixels);
            this.mBindPhoneDialog.show();
        } else {
            mBindPhoneDialog.setContentView(bindPhoneView);
            mBindPhoneDialog.show();
        }

        try {
            // The URL carries the uid, the token and ConstNB.GAME_ID. If building or loading it
            // throws, the dialog is dismissed.
            String url = "https://api.platform.example/bonusmission/index?" +
                    "uid=" + uid + "&token=" + token + "&game_id=" + ConstNB.GAME_ID;
            NBLoading.getInstance().setLable("加载中...").show();
            webview.loadUrl(url);
        } catch (Exception e) {
            mBindPhoneDialog.dismiss();
        }
    }
}
