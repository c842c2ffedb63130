/*
 * Runs a WeChat payment through a web page: start posts the order details to the order-info
 * endpoint, and on success webviewShow loads the returned pay_url in a WebView inside a
 * full-screen dialog. The WebView client watches each navigation, handing weixin: links to the
 * system and closing the dialog when the URL ends with the success or fail marker. Every outcome
 * goes back through the caller's NBResult: 304 for the success marker, 305 for order, launch or
 * page failure, and 306 for the close button. The dialog is held in mPayDialog and reused by later
 * payments.
 */
package com.belsano.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.belsano.helper.NBHTTPResult;
import com.belsano.helper.NBLoading;
import com.belsano.helper.NBPayInfo;
import com.belsano.helper.NBResFinder;
import com.belsano.helper.NBResult;
import com.belsano.helper.NBUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 微信官方支付
 *
 */
@SuppressLint("SetJavaScriptEnabled")
class NBPayWx
{

    // Activity
    private Activity mContext;

    // 支付对话框
    private Dialog mPayDialog;

    /**
     * constructor method
     *
     */
    protected NBPayWx(Activity context)
    {
        // The activity is used for the toast, resource lookups, starting intents, reading display
        // metrics and owning the dialog.
        mContext = context;
    }

    private final String TAG = "NBAliWx";

    /**
     * 微信支付
     *
     */
    protected void start(final NBPayInfo payInfo, final JSONObject sdkPayInfo, final NBResult nbpayResult)
    {
        NBUtils.log(TAG,this.getClass().getName() + "开始:" + sdkPayInfo.optString("sdk_order_id"));

        // display loading
        NBLoading.getInstance().setLable("加载中...").show();


        HashMap<String, String> parameters = new HashMap<String, String>();
        parameters.put("sdk_order_id", sdkPayInfo.optString("sdk_order_id"));
        parameters.put("goods_name", payInfo.getGoodsName());
        // When ConstNB.DEBUG is true, the amount sent is the literal "1" whatever sdk_order_amount
        // holds.
        parameters.put("order_amount", ConstNB.DEBUG ? "1" : sdkPayInfo.optString("sdk_order_amount"));

        // The loading indicator shown above is hidden in both callbacks before anything else
        // happens.
        NBHTTP.getInstance().post("https://sdk.example/pf/weixin/order-info", NBHTTP.getCommonReqParams(parameters), new NBHTTPResult()
        {

            @Override
            public void onSuccess(JSONObject result)
            {
                NBLoading.getInstance().hide();
                // pay_url is read from the response's data object and passed unchanged to the
                // WebView.
                String url = result.optJSONObject("data").optString("pay_url");
                webviewShow(url,nbpayResult);
            }

            @Override
            public void onFailed(JSONObject result)
            {
                NBLoading.getInstance().hide();
                Toast.makeText(mContext, "下单失败，请稍候再试", Toast.LENGTH_SHORT).show();
                // A failed order request reports 305, the same code used when the pay page ends on
                // the fail marker.
                nbpayResult.onResult(305, NBResult.DEFAULT_RESULT);
            }
        });
    }

    private void webviewShow(String url,final NBResult nbpayResult)
    {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // The layout and view ids are looked up by name at runtime, so resources with these names
        // must exist in the app.
        View v = inflater.inflate(NBResFinder.getId(mContext, "layout", "nbpay_webview"), null);
        WebView webview = v.findViewById(NBResFinder.getId(mContext, "id", "nbpay_webview"));
        WebSettings websettings = webview.getSettings();
        // JavaScript must be on for the script redirect used on 4.4.3 and 4.4.4 below to run.
        websettings.setJavaScriptEnabled(true);

        webview.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // The WebView cannot load weixin: URLs, so they are sent as an ACTION_VIEW intent.
                // If startActivity throws, for example when no app handles the scheme, the dialog
                // closes and 305 is reported. Returning true stops the WebView from loading the
                // URL itself.
                if (url.startsWith("weixin:"))
                {
                    try
                    {
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                    catch (Exception e)
                    {
                        mPayDialog.dismiss();
                        nbpayResult.onResult(305, NBResult.DEFAULT_RESULT);
                    }
                    return true;
                }else if(url.endsWith("belsano_e9jGvY8C_success"))
                {
                    NBUtils.log(TAG,"belsano_e9jGvY8C_success");
                    mPayDialog.dismiss();
                    nbpayResult.onResult(304, NBResult.DEFAULT_RESULT);

                    return true;
                }else if(url.endsWith("belsano_e9jGvY8C_fail"))
                {
                    mPayDialog.dismiss();
                    nbpayResult.onResult(305, NBResult.DEFAULT_RESULT);

                    return true;
                }
                // Any other URL loads in the WebView as usual.
                return super.shouldOverrideUrlLoading(view, url);
            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
            {
                // The indicator is hidden on error as well as on finish, so it does not stay up
                // over a failed page.
                NBLoading.getInstance().hide();
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                NBLoading.getInstance().hide();
            }

        });
        v.findViewById(NBResFinder.getId(mContext, "id", "nbpay_webview_close")).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View paramView)
            {
                mPayDialog.dismiss();
                nbpayResult.onResult(306, NBResult.DEFAULT_RESULT);
            }
        });

        // The dialog is built once, sized from the display metrics. Later calls only swap in the
        // newly inflated view, so each payment still gets a new WebView.
        if (mPayDialog == null)
        {
            DisplayMetrics metric = new DisplayMetrics();
            mContext.getWindowManager().getDefaultDisplay().getMetrics(metric);

            mPayDialog = new Dialog(mContext, NBResFinder.getId(mContext, "style", "FullScreen"));
            mPayDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉ActivityTitlebar
            mPayDialog.setContentView(v);
            mPayDialog.getWindow().setLayout(metric.widthPixels, metric.heightPixels);
            mPayDialog.show();
        }
        else
        {
            mPayDialog.setContentView(v);
            mPayDialog.show();
        }

        // This second indicator covers the page load. onPageFinished or onReceivedError hides it.
        NBLoading.getInstance().setLable("加载中...").show();

        String osVer = Build.VERSION.RELEASE;
        // On 4.4.3 and 4.4.4 the url is reached by a script redirect from a page whose base URL is
        // sdk.example. Other versions load it directly with a Referer header set to that address.
        if ("4.4.3".equals(osVer) || "4.4.4".equals(osVer))
        {
            // 4.4.3和4.4.4通过脚本跳转加载
            webview.loadDataWithBaseURL("https://sdk.example", "<script>window.location.href=\"" + url + "\";</script>", "text/html", "utf-8", null);
        }
        else
        {
            Map<String, String> extraHeaders = new HashMap<String, String>();
            extraHeaders.put("Referer", "https://sdk.example");//设置referer
            webview.loadUrl(url, extraHeaders);
        }

    }
}
