/*
 * Connects a game to Tencent YSDK login and payment, or to a Faceoff login flow, and sends
 * outcomes back to the game as numeric codes through one stored NBResult. init goes through
 * NB.getInstance().initBefore, which routes to initPFSDK (YSDK path) or initFACEOFF (Faceoff
 * path); each sets sFaceoff and then ends in initFinish. login, pay, logout and the lifecycle
 * hooks all branch on sFaceoff, so registerListener or init has to run first. QQ/WeChat
 * credentials captured by the YSDK login listener are static state read by pay and paySuccess.
 * YSDK orders still waiting for goods delivery are kept in SharedPreferences under SP_KEY, so
 * loginFinish can deliver them again; the share methods build a bottom sheet from platforms
 * registered with the set*Share methods.
 */
package com.belsano.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.belsano.helper.NBHTTPResult;
import com.belsano.helper.NBLoading;
import com.belsano.helper.NBPayInfo;
import com.belsano.helper.NBResFinder;
import com.belsano.helper.NBResult;
import com.belsano.helper.BELSANOInterface;
import com.belsano.helper.NBServerRoleSubmitTypes;
import com.belsano.helper.NBUtils;
import com.reyun.sdk.TrackingIO;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.applog.TeaConfigBuilder;
import com.ss.android.common.lib.EventUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserApi;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Implements BELSANOInterface. Nearly all session state is held in static fields, so it is shared
 * by the whole process and replaced whenever registerListener runs again.
 */
public class BELSANO implements BELSANOInterface {
    private static final String TAG = "BELSANO";
    /**
     * Host activity, cast from the Context given to registerListener. Toasts, dialogs, resource
     * lookups, YSDK and permission requests all use it, so passing a Context that is not an
     * Activity throws ClassCastException at that cast.
     */
    private static Activity sContext;
    /**
     * Game callback that receives this class's codes: 100/101 for init, 200/201 for login, 300/301
     * for pay, 400 for logout, 420/421 for share and 500 for exit.
     */
    private static NBResult sGameNBResult;

    private static BELSANO sInstance;
    /**
     * Creates the single instance on the first call; every later call returns that same object.
     */
    public static synchronized BELSANO getInstance() {
        if (sInstance == null) {
            synchronized (BELSANO.class) {
                if (sInstance == null) {
                    sInstance = new BELSANO();
                }
            }
        }
        return sInstance;
    }
    private Handler mHandler = new Handler();

    /**
     * SharedPreferences key for the set of YSDK order ids whose goods delivery has not yet been
     * confirmed. Each id is also stored as a key mapping to its cpOrderId, and that cpOrderId maps
     * to the price. All three entries are written in pay's recharge callback.
     */
    private final String SP_KEY = "mOrderId";

    /**
     * Written only by getPermission. Its one use is the extra permission toast in the
     * login-failure branch of OnLoginNotify.
     */
    private Boolean isPermission = false;

    /**
     * Private, so instances come only from getInstance.
     */
    private BELSANO () {

    }
    //腾讯相关
    private static int sQQLoginType = 0;
    /**
     * Credential from the last YSDK login: the access token for WeChat, the pay token for QQ. It
     * is sent as qq_openkey in both pay and paySuccess, and logout resets it to an empty string.
     */
    private static String sQQOpenKey = null;
    /**
     * pf value from the last YSDK login, sent as qq_pf when creating orders and when requesting
     * goods delivery.
     */
    private static String sQQPf = null;
    /**
     * pf_key from the last YSDK login, sent as qq_pfkey alongside sQQPf.
     */
    private static String sQQPfKey = null;
    /**
     * Open id of the current YSDK account. OnLoginNotify compares the incoming id with it to tell
     * a new login from a token refresh. A failed loginFinish sets it to null so the same id counts
     * as new next time, and logout sets it to "".
     */
    private static String sQQopenID = null;
    //TrackingIO
    private static Boolean isTrackingIO = false;

    /**
     * Becomes true only after toutiaoInit has initialised TeaAgent. It gates the TeaAgent calls in
     * onPause and onResume.
     */
    private static Boolean isToutiao = false;

    /**
     * Maps a platform key ("weixin", "pyq", "weibo", "qq", "qzone") to an app id or key. share
     * shows a button only for keys found here, and the share helpers read their ids from this map.
     */
    private static Map<String, String> sShareConfigs = new HashMap<>();

    /**
     * A Boolean object that stays null until initPFSDK stores false or initFACEOFF stores true.
     * The lifecycle hooks test for null first. login, pay, logout and loginFinish unbox it
     * directly, so they require init to have completed.
     */
    private static Boolean sFaceoff;

    /**
     * Stores the context and callback used by every later report. Calling it again replaces both.
     */
    @Override
    public void registerListener(Context context, NBResult result) {
        sContext = (Activity) context;
        sGameNBResult = result;
    }

    @Override
    public void init(Context context, NBResult result) {
        NBUtils.log(TAG, "初始化");
        if (NB.getInstance().isInited()) {
            NBUtils.log(TAG, "!!!重复初始化!!!");
            Map<String, String> info = new HashMap<String, String>();
            info.put("pfid", NB.getInstance().getPFid());
            result.onResult(100, info);
            return;
        }

        // Registration happens before initBefore because the routing callback below reports
        // failures through sGameNBResult.
        registerListener(context, result);

        NB.getInstance().initBefore(sContext, new NBResult() {
            @Override
            public void onResult(int code, Map<String, String> info) {
                // Code 102 selects the YSDK path and 103 the Faceoff path. Any other code fails
                // init with 101 and passes along initBefore's info.
                switch (code) {
                    case 102:
                        initPFSDK();
                        break;
                    case 103:
                        initFACEOFF();
                        break;
                    default:
                        sGameNBResult.onResult(101, info);
                        break;
                }
            }
        });
    }

    /**
     * YSDK path. It requests permissions without the settings-guide dialog, optionally starts
     * TrackingIO, starts YSDK and installs the login listener, then sets sFaceoff to false and
     * completes through initFinish.
     */
    private void initPFSDK () {

        // isAsk is true, so the runtime request is made. isHandOpen is false, so a permanent
        // denial is only logged and no settings dialog appears.
        getPermission(sContext, true, false);

        String tkioAppkey = ConstSDK.TKIO_APPKEY;
        // TrackingIO starts only when the key is non-empty and is not the literal "reyun".
        // Otherwise isTrackingIO stays false and every TrackingIO call in this class is skipped.
        if (!tkioAppkey.isEmpty() && !ConstSDK.TKIO_APPKEY.equals("reyun")) {
            NBUtils.log(TAG, "已启用热云统计，热云参数为：" + tkioAppkey);
            isTrackingIO = true;
            TrackingIO.initWithKeyAndChannelId(sContext, tkioAppkey, NBUtils.getCHID(sContext));
        }

        // YSDK start-up exceptions are logged and swallowed, so init still reaches the listener
        // setup and initFinish. The launching intent is passed to YSDK here; onNewIntent passes
        // any later ones.
        try {
            YSDKApi.onCreate(sContext);
            YSDKApi.handleIntent(sContext.getIntent());
        } catch (Exception e) {
            NBUtils.log(TAG, "应用宝可能因为权限问题出岔子了");
        }

        // Receives YSDK login results from manual login, autoLogin and token refreshes. This
        // listener is the only place the QQ/WeChat credential fields are filled.
        YSDKApi.setUserListener(new UserListener() {
            @Override
            public void OnLoginNotify(UserLoginRet ret) {
                NBUtils.log(TAG, "OnLoginNotify:" + ret.flag);

                // Every notify cancels the timeout timer armed by delayCheckTencentCallback, so
                // the timer's 201 is not sent after a real answer has arrived.
                if (sTencentTimer != null) {
                    sTencentTimer.cancel();
                    sTencentTimer = null;
                }

                switch (ret.flag) {
                    case 0: // 登录成功
                        NBUtils.log(TAG, "ysdk登录成功：" + ret.flag + " ; sQQLoginType :" + ret.platform);
                        // Only QQ and WeChat logins continue. A success reported for any other
                        // platform changes nothing and sends nothing.
                        if (ret.platform == ePlatform.QQ.val() || ret.platform == ePlatform.WX.val()) {
                            if (loginSelectDialog != null && loginSelectDialog.isShowing()) {
                                loginSelectDialog.dismiss();
                            }
                            // Computed before the fields are overwritten. Example: on the first
                            // login sQQopenID is null, so the id counts as changed and loginFinish
                            // runs. A later refresh with the same id only logs.
                            Boolean openIdChanged = !ret.open_id.equals(sQQopenID);

                            sQQLoginType = ret.platform;
                            // WeChat logins carry the access token and QQ logins the pay token.
                            // Both are stored in one field and later sent as qq_openkey.
                            sQQOpenKey = sQQLoginType == ePlatform.WX.val() ? ret.getAccessToken() : ret.getPayToken();
                            sQQPf = ret.pf;
                            sQQPfKey = ret.pf_key;
                            sQQopenID = ret.open_id;

                            if (openIdChanged) {
                                Map<String, String> info = new HashMap<String, String>();
                                info.put("openid", sQQopenID);
                                loginFinish(info);
                            } else {
                                NBUtils.log(TAG, "OnLoginNotify:帐号刷新:" + sQQopenID);
                            }
                        }
                        break;
                    // A missing or outdated QQ/WeChat client shows a hint toast and reports 201.
                    // The chooser dialog is not shown again in these cases.
                    case 1004: // 未安装手Q
                        Toast.makeText(sContext, "请安装手机QQ后重试登录", Toast.LENGTH_LONG).show();
                        sGameNBResult.onResult(201, NBResult.DEFAULT_RESULT);
                        break;
                    case 1005:
                        Toast.makeText(sContext, "手机QQ版本过低，请升级到最新版本", Toast.LENGTH_LONG).show();
                        sGameNBResult.onResult(201, NBResult.DEFAULT_RESULT);
                        break;
                    case 2000: // 未安装微信
                        Toast.makeText(sContext, "请安装微信App后重试登录", Toast.LENGTH_LONG).show();
                        sGameNBResult.onResult(201, NBResult.DEFAULT_RESULT);
                        break;
                    case 2001:
                        Toast.makeText(sContext, "微信版本过低，请升级到最新版本", Toast.LENGTH_LONG).show();
                        sGameNBResult.onResult(201, NBResult.DEFAULT_RESULT);
                        break;
                    default:
                        // Any other flag counts as a failed login. While no account is logged in,
                        // the chooser is shown again so the user can retry, and no result goes to
                        // the game. Failures while already logged in are only logged.
                        NBUtils.log(TAG, "登录失败：" + ret.flag);

                        if (!NB.getInstance().isLogined()) {
                            NBUtils.log(TAG, "当前处于未登录状态，需要引导重新授权!");
                            loginSelectDialogShow();

                            // Adds the device-permission hint when getPermission last found a
                            // permission missing.
                            if (!isPermission) {
                                Toast.makeText(sContext, "请授予设备信息权限后再尝试登录", Toast.LENGTH_LONG).show();
                            }
                        }
                        break;
                }
            }

            @Override
            public void OnRelationNotify(UserRelationRet ret) {
                NBUtils.log(TAG, "OnRelationNotify:" + ret.flag);

            }

            @Override
            public void OnWakeupNotify(WakeupRet ret) {
                NBUtils.log(TAG, "OnWakeupNotify:" + ret.flag);
            }
        });

        // Bugly crash hooks attach no extra data or message; both return null.
        YSDKApi.setBuglyListener(new BuglyListener() {
            @Override
            public byte[] OnCrashExtDataNotify() {
                return null;
            }

            @Override
            public String OnCrashExtMessageNotify() {
                return null;
            }
        });

        // Set before initFinish so that login, pay and the lifecycle hooks see YSDK mode as soon
        // as init reports 100.
        sFaceoff = false;
        initFinish();
    }

    /**
     * Faceoff path. It skips permissions and YSDK entirely. TrackingIO starts for any non-empty
     * key; this path does not check for the "reyun" value.
     */
    private void initFACEOFF () {
       if (!ConstSDK.TKIO_APPKEY.isEmpty()) {
           isTrackingIO = true;
           TrackingIO.initWithKeyAndChannelId(sContext, ConstSDK.TKIO_APPKEY, NBUtils.getCHID(sContext));
       }

        sFaceoff = true;
        initFinish();
    }

    /**
     * Final step of both init paths. Code 100 from initAfter becomes 100 with pfid for the game;
     * any other code becomes 101.
     */
    private void initFinish () {
        NB.getInstance().initAfter(new NBResult() {
            @Override
            public void onResult(int code, Map<String, String> info) {
                switch (code) {
                    case 100:
                        Map<String, String> result = new HashMap<String, String>();
                        result.put("pfid", NB.getInstance().getPFid());
                        sGameNBResult.onResult(100, result);
                        break;
                    default:
                        sGameNBResult.onResult(101, NBResult.DEFAULT_RESULT);
                        break;
                }
            }
        });
    }

    @Override
    public void login() {
        NBUtils.log(TAG, "登录");
        if (NB.getInstance().isLogined()) {
            Toast.makeText(sContext, "帐号已登录", Toast.LENGTH_SHORT).show();
            Map<String, String> result = new HashMap<String, String>();
            result.put("pfUid", NB.getInstance().getPFUid());
            result.put("pfToken", NB.getInstance().getNBToken());
            sGameNBResult.onResult(200, result);
            return;
        }

        NB.getInstance().loginBefore(new NBResult() {
            @Override
            public void onResult(int code, Map<String, String> info) {
                // Only code 202 from loginBefore continues to the platform login. Every other code
                // is reported as 201.
                switch (code) {
                    case 202:
                        loginPF();
                        break;
                    default:
                        sGameNBResult.onResult(201, NBResult.DEFAULT_RESULT);
                        break;
                }
            }
        });

    }

    //腾讯登录弹窗
    private static Dialog loginSelectDialog = null;

    /**
     * Builds the full-screen QQ/WeChat chooser once and keeps it in the static field; later calls
     * only show it again. The isShowing check keeps it from being shown twice.
     */
    private void loginSelectDialogShow () {
        if (loginSelectDialog == null) {
            DisplayMetrics metric = new DisplayMetrics();
            sContext.getWindowManager().getDefaultDisplay().getMetrics(metric);
            loginSelectDialog = new Dialog(sContext, NBResFinder.getId(sContext, "style", "Dialog"));
            loginSelectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loginSelectDialog.setContentView(NBResFinder.getId(sContext, "layout", "login_select"));
            // Back or an outside tap closes the chooser without sending any result to the game.
            loginSelectDialog.setCancelable(true);
            // Sized to the display's pixel width and height measured above, so the chooser covers
            // the screen.
            loginSelectDialog.getWindow().setLayout(metric.widthPixels, metric.heightPixels);
            ImageButton btnQQLogin = loginSelectDialog.findViewById(NBResFinder.getId(sContext, "id", "btn_qq_login"));
            ImageButton btnWXLogin = loginSelectDialog.findViewById(NBResFinder.getId(sContext, "id", "btn_wx_login"));

            btnQQLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each button closes the chooser, starts YSDK login on its platform and arms
                    // the 30-second timeout. The answer arrives in OnLoginNotify.
                    loginSelectDialog.dismiss();
                    YSDKApi.login(ePlatform.QQ);
                    delayCheckTencentCallback();
                }
            });

            btnWXLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loginSelectDialog.dismiss();
                    YSDKApi.login(ePlatform.WX);
                    delayCheckTencentCallback();
                }
            });
        }

        if (!loginSelectDialog.isShowing()) {
            loginSelectDialog.show();
        }
    }

    /**
     * Faceoff mode hands login to Faceoff and maps its pfUid/pfToken to openid/token for
     * loginFinish. YSDK mode tries autoLogin from a stored login record or else clears the YSDK
     * state; in both YSDK cases the chooser is then shown.
     */
    private void loginPF () {
        NBUtils.log(TAG, "loginPF");

        if (sFaceoff) {
            Faceoff.getInstance().start(sContext, new NBResult() {
                @Override
                public void onResult(int code, Map<String, String> info) {
                    switch (code) {
                        // Faceoff's uid and token become the openid/token pair that loginFinish
                        // passes to loginAfter. Any non-200 code is reported to the game as 201.
                        case 200:
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("openid", info.get("pfUid"));
                            params.put("token", info.get("pfToken"));
                            loginFinish(params);
                            break;
                        default:
                            sGameNBResult.onResult(201, NBResult.DEFAULT_RESULT);
                            break;
                    }
                }
            });
            return;
        }

        UserLoginRet ret = UserApi.getInstance().getLoginRecord();                //查询登录态
        if (ret.flag == 0) {
            //上次登录成功，自动登录
            NBUtils.log(TAG, "AutoLogin");
            // autoLogin reports through OnLoginNotify, which closes the chooser shown below when
            // the login succeeds.
            UserApi.getInstance().autoLogin();
        } else { //需要去手动获取
            NBUtils.log(TAG, "NormalLogin");
            YSDKApi.logout(); // 清除缓存
        }

        // Dialogs must be created and shown on the UI thread, so the chooser is posted there.
        sContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loginSelectDialogShow();
            }
        });
    }

    //腾讯登录超时处理 计时器
    private static Timer sTencentTimer = null;
    /**
     * Schedules a task that reports 201 after 30 000 ms unless OnLoginNotify cancels the timer
     * first. The Timer is reused while it exists, so repeated button taps add tasks to it, and one
     * cancel discards all of them.
     */
    private void delayCheckTencentCallback() {
        if (sTencentTimer == null) {
            // true makes the timer thread a daemon, so it does not keep the process alive.
            sTencentTimer = new Timer(true);
        }
        sTencentTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                NBUtils.log(TAG, "登录超时失败");
                // Runs on the timer thread, not the UI thread, so the game receives this 201 off
                // the main thread.
                sGameNBResult.onResult(201, NBResult.DEFAULT_RESULT);
            }
        }, 30000);
    }

    /**
     * Shared final step of the YSDK and Faceoff logins. It shows a loading label, verifies the
     * identity with loginAfter, hides the label, then reports 200 with uid and token, or 201.
     */
    private void loginFinish (Map<String, String> info) {
        //登录验证
        NBLoading.getInstance().setLable("登录验证中...").show();
        NB.getInstance().loginAfter(info, new NBResult() {
            @Override
            public void onResult(int code, Map<String, String> info) {
                NBLoading.getInstance().hide();

                switch (code) {
                    case 200:
                        String pfUid = info.get("uid");
                        Map<String, String> result = new HashMap<String, String>();
                        result.put("pfUid", pfUid);
                        result.put("pfToken", info.get("token"));
                        sGameNBResult.onResult(200, result);

                        // YSDK mode only: with fresh credentials, each order that never got a
                        // delivery success is sent again without a loading label. Example: set
                        // {A}, A → "cp1", "cp1" → 6 leads to paySuccess({cpOrderId: cp1}, A,
                        // false, 1, 6).
                        if (!sFaceoff) {
                            Set<String> orderIdSet = new HashSet<>();
                            // The empty set is the default returned when no pending orders have
                            // been saved.
                            orderIdSet = SharedPreferUtil.getSharedValue(sContext, SP_KEY, orderIdSet);
                            NBUtils.log(TAG, "orderSets4:" + orderIdSet.toString());

                            if (!orderIdSet.isEmpty()) {
                                // 补发未完成的订单
                                Iterator<String> iterator = orderIdSet.iterator();
                                while (iterator.hasNext()) {
                                    String nbOrderId = iterator.next();
                                    // Two-step lookup matching pay's saves: order id → cpOrderId,
                                    // then cpOrderId → price, with "" and 0 as the defaults.
                                    String cpOrderId = SharedPreferUtil.getSharedValue(sContext, nbOrderId, "");
                                    int cost = SharedPreferUtil.getSharedValue(sContext, cpOrderId, 0);
                                    Map<String, String> gamePayResult = new HashMap<String, String>();
                                    gamePayResult.put("cpOrderId", cpOrderId);
                                    // reqCount 1 gives each redelivery the full retry budget of
                                    // paySuccess.
                                    paySuccess(gamePayResult, nbOrderId, false, 1, cost);
                                }

                            }
                        }

                        if (isTrackingIO) {
                            // The YSDK open id is reported to TrackingIO as the login identity.
                            TrackingIO.setLoginSuccessBusiness(sQQopenID);
                        }
                        break;
                    default:
                        sQQopenID = null; // not logged in: the same open id is checked again
                        sGameNBResult.onResult(201, NBResult.DEFAULT_RESULT);
                        break;
                }
            }
        });
    }

    @Override
    public void submitServerAndRole(NBServerRoleSubmitTypes submitType, Map<String, String> playerinfo) {
        NBUtils.log(TAG, "submitServerAndRole:" + submitType + "," + playerinfo.toString());

        NB.getInstance().submitServerAndRole(submitType, playerinfo);

        final String server_id = NB.getInstance().getServerId();
        final String server_name = NB.getInstance().getServerName();
        final String role_id = NB.getInstance().getRoleId();
        final String role_name = NB.getInstance().getRoleName();
        final String role_level = NB.getInstance().getRoleLevel();
        final String role_create_time = NB.getInstance().getRoleCreateTime();

        switch (submitType) {
            case ENTER_GAME:
                break;
            case ROLE_LEVELUP:
                break;
            default:
                break;
        }

    }

    @Override
    public void pay(final NBPayInfo payInfo) {
        NBUtils.log(TAG, "支付:" + payInfo.toString());

        if (!NB.getInstance().isLogined()) {
            Toast.makeText(sContext, "请先登录帐号", Toast.LENGTH_SHORT).show();
            NBUtils.log(TAG, "!!!支付:请先登录帐号!!!");
            return;
        }

        if (NB.getInstance().isPaying()) {
            Toast.makeText(sContext, "支付正在进行", Toast.LENGTH_SHORT).show();
            NBUtils.log(TAG, "!!!支付:支付正在进行!!!");
            return;
        }

        // YSDK mode packs the current credentials, offer id and zone into a JSON string in
        // sdkExtra. If the JSON step throws, sdkExtra is left unset and order creation still goes
        // ahead.
        if (!sFaceoff) {
            Map<String, String> payParams = new HashMap<String, String>();
            payParams.put("qq_login_type", sQQLoginType + "");
            payParams.put("qq_openkey", sQQOpenKey);
            payParams.put("qq_offerid", String.valueOf(ConstSDK.OFFER_ID));
            payParams.put("qq_pf", sQQPf);
            payParams.put("qq_pfkey", sQQPfKey);
            payParams.put("qq_zoneid", ConstSDK.ZONE_ID);
            try {
                JSONObject sdkExtraObj = new JSONObject(payParams);
                payInfo.setSdkExtra(sdkExtraObj.toString());
            } catch (Exception e) {
            }
        }

        NBLoading.getInstance().setLable("创建订单中...").show();
        NB.getInstance().pay(payInfo, new NBResult() {
            @Override
            public void onResult(int code, final Map<String, String> info) {

                // Read for every result code, but only the 302 and 304 branches use the order id
                // and amount.
                final String sdkOrderId = info.get("sdkOrderId");
                String sdkOrderAmount = info.get("sdkOrderAmount");
                String cpOrderId = payInfo.getCpOrderId();
                final Map<String, String> gamePayResult = new HashMap<String, String>();
                gamePayResult.put("cpOrderId", cpOrderId);

                switch (code) {
                    // YSDK recharge amount: sdkOrderAmount is integer-divided by 100 and then
                    // multiplied by PAY_RATE. For example, "1200" gives 12 × PAY_RATE. The value
                    // goes into the price field because the recharge callback below reads it from
                    // there.
                    case 302:
                        if (sFaceoff) {
                            // 网盟支付
                        } else {
                            // 应用宝支付
                            price = Integer.parseInt(sdkOrderAmount) / 100 * ConstSDK.PAY_RATE;
                            // The nb_pay drawable is encoded as PNG at quality 100 and passed to
                            // recharge as image bytes.
                            Bitmap bmp = BitmapFactory.decodeResource(sContext.getResources(),
                                    NBResFinder.getId(sContext, "drawable", "nb_pay"));
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
                            byte[] appResData = baos.toByteArray();

                            // The recharge call carries sdkOrderId, so the success callback can
                            // file that order as pending and request its delivery.
                            YSDKApi.recharge(ConstSDK.ZONE_ID, price + "", false, appResData, sdkOrderId, new PayListener() {
                                @Override
                                public void OnPayNotify(PayRet ret) {
                                    // ret 0 with payState 0 means YSDK finished the deduction. The
                                    // order is saved as pending before delivery is requested, so
                                    // if the app dies before paySuccess gets a reply, the next
                                    // loginFinish delivers it again.
                                    if (ret.ret == 0) {
                                        if (ret.payState == 0) {
                                            NBUtils.log(TAG, "应用宝预扣费已结束");

                                            Set<String> orderIdSet = new HashSet<>();
                                            orderIdSet = SharedPreferUtil.getSharedValue(sContext, SP_KEY, orderIdSet);
                                            // These saves follow the lookup order in loginFinish:
                                            // the id goes into the set, then id → cpOrderId, then
                                            // cpOrderId → price.
                                            orderIdSet.add(sdkOrderId);
                                            SharedPreferUtil.saveSharedValue(sContext, SP_KEY, orderIdSet);
                                            SharedPreferUtil.saveSharedValue(sContext, sdkOrderId, cpOrderId);
                                            SharedPreferUtil.saveSharedValue(sContext, cpOrderId, price);

                                            // isPrompt true shows the delivery loading label, and
                                            // reqCount 1 starts the retry count.
                                            paySuccess(gamePayResult, sdkOrderId, true, 1, price);
                                        } else { //处理未成功
                                            NBUtils.log(TAG, "支付失败1:" + gamePayResult.get("cpOrderId"));
                                            sGameNBResult.onResult(301, gamePayResult);
                                        }
                                    } else {
                                        // Flag 3100 leads to logout, which sends 400, instead of
                                        // 301. Every other non-zero ret is reported as 301 with
                                        // the cpOrderId.
                                        if (ret.flag != 3100) {
                                            NBUtils.log(TAG, "支付失败2:" + gamePayResult.get("cpOrderId"));
                                            sGameNBResult.onResult(301, gamePayResult);
                                        }  else {
                                            NBUtils.log(TAG, "支付失败:登录态过期，需要重新登录");
                                            logout();
                                        }
                                    }
                                }
                            });
                        }
                        break;
                    case 303:
                        Toast.makeText(sContext, "订单创建失败，请稍候再试.", Toast.LENGTH_SHORT).show();
                        sGameNBResult.onResult(301, gamePayResult);
                        break;
                    case 304:
                        // Code 304 means the payment is already complete on this side. 300 goes to
                        // the game at once, then the purchase is reported to EventUtils and, when
                        // enabled, to TrackingIO.
                        NBUtils.log(TAG, "支付成功:" + gamePayResult.get("cpOrderId"));
                        sGameNBResult.onResult(300, gamePayResult);

                        try {
                            // Analytics exceptions are swallowed, so they cannot undo or block the
                            // 300 already sent.
                            EventUtils.setPurchase("cm", payInfo.getGoodsName(), payInfo.getGoodsId(),
                                    1, "cm", "RMB", true, 1);
                        } catch (Exception e) {
                        }

                        if (isTrackingIO) {
                            // Float division turns the amount into yuan for TrackingIO. For
                            // example, "650" becomes 6.5.
                            float fSdkOrderAmount =  Integer.parseInt(sdkOrderAmount) / 100f;
                            TrackingIO.setPaymentStart(sdkOrderId, "NBPay", "CNY", fSdkOrderAmount);
                            TrackingIO.setPayment(sdkOrderId, "NBPay", "CNY", fSdkOrderAmount);
                        }
                        break;
                    // 305, 306 and every unlisted code all reach the game as 301 with the
                    // cpOrderId.
                    case 305:
                        sGameNBResult.onResult(301, gamePayResult);
                        break;
                    case 306:
                        sGameNBResult.onResult(301, gamePayResult);
                        break;
                    default:
                        sGameNBResult.onResult(301, gamePayResult);
                        break;
                }
            }
        });
    }

    /**
     * Recharge amount computed in pay's 302 branch and read by the YSDK pay callback. Each new 302
     * overwrites it.
     */
    private int price;

    /**
     * Asks the server to deliver goods for a YSDK order, using the current login credentials. On
     * success the order leaves the pending set and 300 is reported. On failure the request is
     * retried after 10 s until reqCount reaches 3. Example: attempts 1, 2 and 3 fail, the third
     * sends 301, and the order stays pending for the next login.
     */
    private void paySuccess (final Map<String, String> gamePayResult
            , final String sdkOrderId, final boolean isPrompt, final int reqCount, final int price) {
        NBUtils.log(TAG, "开始发货:" + gamePayResult.toString() + "," + sdkOrderId + "," +(isPrompt?"true":"false") +
        "," +reqCount + "," + price);

        // The price parameter shadows the field, so this method uses only the value it was given.
        Map<String, String> params = new HashMap<String, String>();
        params.put("sdk_order_id", sdkOrderId);
        params.put("qq_login_type", sQQLoginType + "");
        params.put("qq_openkey", sQQOpenKey);
        params.put("qq_offerid", String.valueOf(ConstSDK.OFFER_ID));
        params.put("qq_pf", sQQPf);
        params.put("qq_pfkey", sQQPfKey);
        params.put("qq_zoneid", ConstSDK.ZONE_ID);
        params.put("qq_openid", sQQopenID);

        // Redeliveries and retries pass false, so only the first attempt of a live payment shows
        // the label. Both reply paths hide the loading view either way.
        if (isPrompt) {
            NBLoading.getInstance().setLable("发货准备中，请勿退出游戏...").show();
        }

        NBHTTP.getInstance().post(NB.API_HOST + ConstSDK.API_GOODS_URL, NBHTTP.getCommonReqParams(params),
                new NBHTTPResult() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        NBUtils.log(TAG, "扣款成功:" + sdkOrderId + "," + jsonObject.toString());
                        NBLoading.getInstance().hide();
                        // The set is read from storage when the reply arrives, the id is removed,
                        // and the set is written back. Ids saved since the request stay in place.
                        Set<String> orderSets = new HashSet<>();
                        orderSets = SharedPreferUtil.getSharedValue(sContext, SP_KEY, orderSets);
                        orderSets.remove(sdkOrderId);
                        SharedPreferUtil.saveSharedValue(sContext, SP_KEY, orderSets);

                        NBUtils.log(TAG, "gamePayResult:" + gamePayResult.toString());
                        sGameNBResult.onResult(300, gamePayResult);

                        if (isTrackingIO) {
                            // TrackingIO receives the price passed to this call; for a redelivery
                            // that is the price stored by pay.
                            TrackingIO.setPaymentStart(sdkOrderId, "NBPay", "CNY", price);
                            TrackingIO.setPayment(sdkOrderId, "NBPay", "CNY", price);
                        }
                    }

                    @Override
                    public void onFailed(JSONObject jsonObject) {
                        NBUtils.log(TAG, "扣款失败:" + jsonObject.toString());
                        NBLoading.getInstance().hide();
                        if (reqCount >= 3) {
                            sGameNBResult.onResult(301, gamePayResult);
                        } else {
                            // new Handler() binds to the looper of the thread running onFailed.
                            // The retry runs there after 10 000 ms with reqCount + 1 and no
                            // loading label.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    paySuccess(gamePayResult, sdkOrderId, false, reqCount+1, price);
                                }
                            }, 10 * 1000);
                        }
                    }
                });
    }

    @Override
    public void logout() {
        NBUtils.log(TAG, "注销帐号");

        Map<String, String> result = new HashMap<String, String>();
        result.put("pfUid", NB.getInstance().getPFUid());
        result.put("pfToken", NB.getInstance().getNBToken());
        //注销
        NB.getInstance().logout();

        if (!sFaceoff) {
            sQQLoginType = ePlatform.None.val();
            sQQOpenKey = "";
            sQQPf = "";
            sQQPfKey = "";
            sQQopenID = "";

            YSDKApi.logout();
        }

        sGameNBResult.onResult(400, result);
    }

    @Override
    public void switchAccount() {
        NBUtils.log(TAG, "切换帐号");
        logout();
        login();
    }

    @Override
    public void exit() {
        NBUtils.log(TAG, "退出游戏");
        NB.getInstance().exit();

        if (isTrackingIO) {
            TrackingIO.exitSdk();
        }
        sGameNBResult.onResult(500, NBResult.DEFAULT_RESULT);
    }

    /**
     * An empty id is ignored, so a value set earlier for the key is kept. "weixin" is used both to
     * create the WeChat API object and to register for chat shares.
     */
    public void setWeixinShare(String AppId) {
        if (!AppId.isEmpty()) {
            sShareConfigs.put("weixin", AppId);
        }
    }

    /**
     * The "pyq" id is registered for timeline shares. Setting it also makes the timeline button
     * visible.
     */
    public void setPyqShare(String AppId) {
        if (!AppId.isEmpty()) {
            sShareConfigs.put("pyq", AppId);
        }
    }

    /**
     * Read by shareWeibo as the AuthInfo app key.
     */
    public void setWeiboShare(String AppKey) {
        if (!AppKey.isEmpty()) {
            sShareConfigs.put("weibo", AppKey);
        }
    }

    /**
     * The "qq" id is read by both shareQQ and shareQzone when creating the Tencent instance.
     */
    public void setQQShare(String AppId) {
        if (!AppId.isEmpty()) {
            sShareConfigs.put("qq", AppId);
        }
    }

    /**
     * Only makes the Qzone button visible; shareQzone takes its app id from the "qq" entry.
     */
    public void setQzoneShare(String AppId) {
        if (!AppId.isEmpty()) {
            sShareConfigs.put("qzone", AppId);
        }
    }

    /**
     * Builds the bottom share sheet. Each key in sShareConfigs reveals and wires its own section.
     * A tap shares on that platform, closes the sheet and reports 420 with plat. Cancel reports
     * 421. In every helper shareType 0 asks for an image share of imgPath and 1 for a link share.
     */
    public void share(final int shareType, final String imgPath, final String imgUrl, final String title, final String summary, final String targetUrl) {
        //未提供本地图片时拉取网络图片
        if (imgPath.equals("") && getBitmap() == null) {
            shareInit(imgUrl);
        }
        final Dialog dialog = new Dialog(sContext, NBResFinder.getId(sContext, "style", "dialog_trans"));
        View view = LayoutInflater.from(sContext).inflate(NBResFinder.getId(sContext, "layout", "share_dialog"), null);

        // Map order does not matter here: each key only toggles its own fixed layout in
        // share_dialog.
        for (Map.Entry<String, String> entry : sShareConfigs.entrySet()) {
            String share_plat = entry.getKey();
            if (share_plat.equals("weixin")) {
                LinearLayout layout_weixin = view.findViewById(NBResFinder.getId(sContext, "id", "layout_weixin"));
                layout_weixin.setVisibility(View.VISIBLE);
                // The first child of each platform layout is the view that receives the tap.
                layout_weixin.getChildAt(0).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View vg) {
                        // scene 0 sends to a WeChat chat and scene 1 to the timeline, as used in
                        // shareWeixinOrPyq.
                        shareWeixinOrPyq(shareType, 0, imgPath, imgUrl, targetUrl, title, summary);
                        dialog.dismiss();
                        Map<String, String> extra_info = new HashMap<String, String>();
                        extra_info.put("plat", "weixin");
                        sGameNBResult.onResult(420, extra_info);
                    }
                });
            } else if (share_plat.equals("pyq")) {
                LinearLayout layout_pyq = view.findViewById(NBResFinder.getId(sContext, "id", "layout_pyq"));
                layout_pyq.setVisibility(View.VISIBLE);
                layout_pyq.getChildAt(0).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View vg) {
                        shareWeixinOrPyq(shareType, 1, imgPath, imgUrl, targetUrl, title, summary);
                        dialog.dismiss();
                        Map<String, String> extra_info = new HashMap<String, String>();
                        extra_info.put("plat", "pyq");
                        sGameNBResult.onResult(420, extra_info);
                    }
                });
            } else if (share_plat.equals("weibo")) {
                LinearLayout layout_weibo = view.findViewById(NBResFinder.getId(sContext, "id", "layout_weibo"));
                layout_weibo.setVisibility(View.VISIBLE);
                layout_weibo.getChildAt(0).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View vg) {
                        shareWeibo(shareType, imgPath, imgUrl, title, summary, targetUrl);
                        dialog.dismiss();
                        Map<String, String> extra_info = new HashMap<String, String>();
                        extra_info.put("plat", "weibo");
                        sGameNBResult.onResult(420, extra_info);
                    }
                });
            } else if (share_plat.equals("qq")) {
                LinearLayout layout_qq = view.findViewById(NBResFinder.getId(sContext, "id", "layout_qq"));
                layout_qq.setVisibility(View.VISIBLE);
                layout_qq.getChildAt(0).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View vg) {
                        shareQQ(shareType, imgPath, imgUrl, title, summary, targetUrl);
                        dialog.dismiss();
                        Map<String, String> extra_info = new HashMap<String, String>();
                        extra_info.put("plat", "qq");
                        sGameNBResult.onResult(420, extra_info);
                    }
                });
            } else if (share_plat.equals("qzone")) {
                LinearLayout layout_qzone = view.findViewById(NBResFinder.getId(sContext, "id", "layout_qzone"));
                layout_qzone.setVisibility(View.VISIBLE);
                layout_qzone.getChildAt(0).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View vg) {
                        shareQzone(shareType, imgPath, imgUrl, title, summary, targetUrl);
                        dialog.dismiss();
                        Map<String, String> extra_info = new HashMap<String, String>();
                        extra_info.put("plat", "qzone");
                        sGameNBResult.onResult(420, extra_info);
                    }
                });
            }
        }

        // Cancel closes the sheet and reports 421; closing the sheet any other way sends nothing.
        view.findViewById(NBResFinder.getId(sContext, "id", "btn_cancel")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                sGameNBResult.onResult(421, NBResult.DEFAULT_RESULT);
            }
        });

        // Window attributes are changed after show(), which makes the sheet full-width,
        // bottom-aligned and without decor padding.
        dialog.setContentView(view);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
    }


    /**
     * The API object is always created with the "weixin" id; for scene 1 the "pyq" id is the one
     * registered. shareType 1 sends a webpage with an optional 60×60 thumbnail. Any other value
     * sends the local image file with a 60×60 thumbnail.
     */
    public void shareWeixinOrPyq(int shareType, int scene, String imgPath, String imgUrl, String targetUrl, String title, String summary) {
        IWXAPI api = WXAPIFactory.createWXAPI(sContext, sShareConfigs.get("weixin"), false);
        if (scene == 0) {
            api.registerApp(sShareConfigs.get("weixin"));
        } else {
            api.registerApp(sShareConfigs.get("pyq"));
        }

        //分享链接
        if (shareType == 1) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = targetUrl;

            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            // Timeline messages use summary as the title, while chat messages use title.
            if (scene != 0) {
                msg.title = summary;
            }

            msg.description = summary;
            //未提供本地图片时拉取网络图片
            if (imgPath.equals("") && getBitmap() == null) {
                shareInit(imgUrl);
            }
            // The thumbnail comes from the shared bitmap. Without one, the link is sent with no
            // thumbnail.
            if (getBitmap() != null) {
                //缩放为缩略图
                Bitmap wxShareImg = Bitmap.createScaledBitmap(getBitmap(), 60, 60, true);
                msg.setThumbImage(wxShareImg);
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds serves as the transaction id of the request.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            // A non-zero scene targets the timeline; 0 targets a chat session.
            req.scene = scene != 0 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);
            //分享图片
        } else {
            // An image share needs a decodable local file. If decoding fails, the method returns
            // without sending, and the game still gets the 420 sent by share.
            Bitmap bmp = BitmapFactory.decodeFile(imgPath);
            if (bmp == null) {
                return;
            }

            WXImageObject imgObj = new WXImageObject(bmp);
            WXMediaMessage msg = new WXMediaMessage(null);
            msg.mediaObject = imgObj;

            // The thumbnail is scaled before recycle, because createScaledBitmap reads the source
            // bitmap.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 60, 60, true);
            bmp.recycle();
            msg.thumbData = NBUtils.bmpToByteArray(thumbBmp, true);  // 设置缩略图

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = scene != 0 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);
        }

    }

    /**
     * Returns with a toast when the Weibo client is not installed. Otherwise it registers the SDK
     * with the "weibo" key, a fixed redirect URL and scopes, and sends either text plus image from
     * imgPath (shareType 0) or a webpage card whose thumbnail is the shared bitmap.
     */
    public void shareWeibo(int shareType, String imgPath, String imgUrl, String title, String summary, String targetUrl) {
        if (!WbSdk.isWbInstall(sContext)) {
            Toast.makeText(sContext, "分享失败，没有安装微博客户端", Toast.LENGTH_LONG).show();
            return;
        }


        WbSdk.install(sContext,new AuthInfo(sContext, sShareConfigs.get("weibo"),  "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                        + "follow_app_official_microblog," + "invitation_write"));
        WbShareHandler shareHandler = new WbShareHandler(sContext);
        shareHandler.registerApp();

        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();//初始化微博的分享消息


        TextObject textObject = new TextObject();
        ImageObject imageObject = new ImageObject();
        WebpageObject mediaObject = new WebpageObject();


        // decodeFile returns null for a missing or undecodable path, and that null is what goes
        // into the image object.
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
        imageObject.setImageObject(bitmap);

        textObject.text = summary;


        // Each webpage object gets a newly generated GUID as its identifier.
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = title;
        mediaObject.description = summary;
        mediaObject.actionUrl = targetUrl;
        mediaObject.setThumbImage(getBitmap());


        // shareType 0 sends only the image and text objects; any other value sends only the
        // webpage object.
        if (shareType == 0) {
            weiboMessage.imageObject = imageObject;
            weiboMessage.textObject = textObject;
        } else {
            weiboMessage.mediaObject = mediaObject;
        }
        shareHandler.shareMessage(weiboMessage, false);

    }

    /**
     * shareType 0 is an image-only share of the local file (req_type 5). Otherwise it is a link
     * share: an empty title or summary becomes a single space, and req_type is 1 when imgUrl is
     * given, else 6. The listener ignores every outcome, so the game only sees the 420 from share.
     */
    public void shareQQ(int shareType, String imgPath, String imgUrl, String title, String summary, String targetUrl) {

        Tencent mTencent = Tencent.createInstance(sShareConfigs.get("qq"), sContext);
        final Bundle params = new Bundle();
        if (shareType == 0) {
            params.putInt("req_type", 5);
            params.putString("imageLocalUrl", imgPath);
        } else {
            String qqTitle = title.equals("") ? " " : title;
            String sumamry = summary.equals("") ? " " : summary;

            params.putString("imageUrl", imgUrl);
            params.putString("title", qqTitle);
            params.putString("summary", sumamry);
            //目标 URL
            if (!targetUrl.equals("")) {
                params.putString("targetUrl", targetUrl);
            }
            //网络图片
            if (!imgUrl.equals("")) {
                params.putInt("req_type", 1);
                //不带图片
            } else {
                params.putInt("req_type", 6);
            }
        }
        // 分享
        params.putInt("cflag", 2);
        mTencent.shareToQQ(sContext, params, new IUiListener() {
            @Override
            public void onComplete(Object o) {
            }

            @Override
            public void onError(UiError uiError) {
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Builds the same bundle as shareQQ except that cflag is 1. It is also sent through shareToQQ
     * with the "qq" app id, and its outcomes are ignored as well.
     */
    public void shareQzone(int shareType, String imgPath, String imgUrl, String title, String summary, String targetUrl) {
        Tencent mTencent = Tencent.createInstance(sShareConfigs.get("qq"), sContext);
        final Bundle params = new Bundle();
        if (shareType == 0) {
            params.putInt("req_type", 5);
            params.putString("imageLocalUrl", imgPath);
        } else {

            String qqTitle = title.equals("") ? " " : title;
            String sumamry = summary.equals("") ? " " : summary;

            params.putString("imageUrl", imgUrl);
            params.putString("title", qqTitle);
            params.putString("summary", sumamry);
            //目标 URL
            if (!targetUrl.equals("")) {
                params.putString("targetUrl", targetUrl);
            }
            //网络图片
            if (!imgUrl.equals("")) {
                params.putInt("req_type", 1);
                //不带图片
            } else {
                params.putInt("req_type", 6);
            }
        }
        // 分享
        params.putInt("cflag", 1);
        mTencent.shareToQQ(sContext, params, new IUiListener() {
            @Override
            public void onComplete(Object o) {

            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public boolean isExitGame() {
        return false;
    }

    @Override
    public void bindPhone() {
        if (NB.getInstance().isLogined()) {
            sContext.runOnUiThread(new Runnable() {
                public void run() {
                    new NBBindPhone(sContext).start(NB.getInstance().getPFUid(), NB.getInstance().getNBToken(), sGameNBResult);
                }
            });
        }
    }

    /**
     * These three methods pass straight through and report via sGameNBResult, so registerListener
     * has to have run first.
     */
    public void getAuthCode(String mobile, String uid) {
        NB.getInstance().getAuthCode(mobile, uid, sGameNBResult);
    }

    public void bindMobile(String mobile, String uid, String code) {
        NB.getInstance().bindMobile(mobile, uid, code, sGameNBResult);
    }

    public void bindMobileCheck(String uid, String token) {
        NB.getInstance().bindMobileCheck(uid, token, sGameNBResult);
    }

    //生命周期回调
    @Override
    public void onStart() {
        NBUtils.log(TAG, "生命周期：onStart");

        NB.getInstance().onStart();
    }

    @Override
    public void onRestart() {
        NBUtils.log(TAG, "生命周期：onRestart");

        NB.getInstance().onRestart();

        // sFaceoff is null until an init path runs. The null check avoids unboxing before then,
        // and YSDK is called only in YSDK mode after init has completed.
        if (sFaceoff != null && !sFaceoff && NB.getInstance().isInited()) {
            YSDKApi.onRestart(sContext);
        }

        // Logged whether or not the YSDK call above ran.
        Log.e(TAG, "YSDKApi.onRestart");
    }

    @Override
    public void onPause() {
        NBUtils.log(TAG, "生命周期：onPause");

        // TeaAgent lifecycle calls run only after toutiaoInit has turned them on. Exceptions are
        // logged, not thrown, so NB and YSDK still get the pause.
        try {
            if (isToutiao) {
                TeaAgent.onPause(sContext);
            }
        } catch (Exception e) {
            NBUtils.log(TAG, "头条生命周期onPause出现错误。请将TeaAgent.onPause(this)填入项目的启动activity的对应生命周期中，填入以后即可忽略此日志");
        }

        NB.getInstance().onPause();

        if (sFaceoff != null && !sFaceoff && NB.getInstance().isInited()) {
            YSDKApi.onPause(sContext);
        }

    }

    @Override
    public void onResume() {
        NBUtils.log(TAG, "生命周期：onResume");

        try {
            if (isToutiao) {
                TeaAgent.onResume(sContext);
            }
        } catch (Exception e) {
            NBUtils.log(TAG, "头条生命周期onResume出现错误。请将TeaAgent.onResume(this)填入项目的启动activity的对应生命周期中，填入以后即可忽略此日志");
        }

        // On resume YSDK is called before NB; onPause calls NB first and YSDK second.
        if (sFaceoff != null && !sFaceoff && NB.getInstance().isInited()) {
            YSDKApi.onResume(sContext);
        }

        NB.getInstance().onResume();

    }

    @Override
    public void onStop() {
        NBUtils.log(TAG, "生命周期：onStop");

        NB.getInstance().onStop();

        if (sFaceoff != null && !sFaceoff && NB.getInstance().isInited()) {
            YSDKApi.onStop(sContext);
        }

        Log.e(TAG, "YSDKApi.onStop");
    }

    @Override
    public void onDestory() {
        NBUtils.log(TAG, "生命周期：onDestory");

        NB.getInstance().onDestory();

        if (sFaceoff != null && !sFaceoff && NB.getInstance().isInited()) {
            YSDKApi.onDestroy(sContext);
        }

        Log.e(TAG, "YSDKApi.onDestroy");
    }

    @Override
    public void finish() {
        NBUtils.log(TAG, "生命周期：finish");
        NB.getInstance().finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        NBUtils.log(TAG, "生命周期：onNewIntent, " +intent.toString());
        NB.getInstance().onNewIntent(intent);

        // setIntent makes later getIntent calls return this intent.
        sContext.setIntent(intent);

        // YSDK's handleIntent here requires only YSDK mode, not a completed NB init, unlike the
        // other YSDK lifecycle calls.
        if (sFaceoff != null && !sFaceoff) {
            YSDKApi.handleIntent(intent);
        }

        Log.e(TAG, "YSDKApi.handleIntent");
    }

    @Override
    public void onAttachedToWindow() {
        NBUtils.log(TAG, "生命周期：onAttachedToWindow");
        NB.getInstance().onAttachedToWindow();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        NB.getInstance().onActivityResult(requestCode, resultCode, data);

        // Activity results reach YSDK only in YSDK mode after init; NB always receives them first.
        if (sFaceoff != null && !sFaceoff && NB.getInstance().isInited()) {
            YSDKApi.onActivityResult(requestCode, resultCode, data);
        }

        Log.e(TAG, "YSDKApi.onActivityResult");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        NBUtils.log(TAG, "生命周期：onConfigurationChanged, " +newConfig.toString());
        NB.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        NBUtils.log(TAG, "生命周期：onWindowFocusChanged, " + hasFocus);
        NB.getInstance().onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        NBUtils.log(TAG, "生命周期：onSaveInstanceState, " + outState.toString());
        NB.getInstance().onSaveInstanceState(outState);
    }


    /**
     * Reads the Toutiao app id and name from manifest meta-data and starts TeaAgent only when the
     * id is non-zero. An empty channel falls back to "toutiao" and an empty name to
     * "noSetAppName". After starting, PF_KEY_TO_BELSANO is set to "toutiao" and isToutiao turns on
     * the lifecycle forwarding.
     */
    public void toutiaoInit(Context context) {
        String channel = "";
        int touTiaoAppId = 0;
        String AppName = "";

        // Any exception during the lookup, such as absent meta-data, is printed and leaves the id
        // at 0, and the check below then skips initialisation.
        try {
            channel = NBUtils.getCHID(context);
            if (channel.equals("")) {
                channel = "toutiao";
            }
            ApplicationInfo applicationInfo =  context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            touTiaoAppId = applicationInfo.metaData.getInt("BELSANO_EXTRA_TOUTIAO_APPID");
            AppName = applicationInfo.metaData.getString("BELSANO_EXTRA_TOUTIAO_APPNAME");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (touTiaoAppId == 0) {
            return;
        }
        if (AppName.equals("")) {
            AppName = "noSetAppName";
        }
        TeaAgent.init(TeaConfigBuilder.create(context)
                .setAppName(AppName)
                .setChannel(channel)
                .setAid(touTiaoAppId)
                .createTeaConfig());
        //设置 pfkey 为 头条
        ConstSDK.PF_KEY_TO_BELSANO = "toutiao";
        //开启头条统计
        isToutiao = true;
        NBUtils.log(TAG, "已启用头条统计,参数如下： \n AppName："+ AppName + "(若AppName=noSetAppName，则为未填写TOUTIAO_APPNAME此参数)" + " \n channel:" + channel + "\n touTiaoAppId:" + touTiaoAppId);
    }

    /**
     * Starts the X5 web environment with the application context. The callback only logs whether
     * the X5 view core loaded.
     */
    public void x5Init(Context context) {
        // X5 初始化
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean loaded) {
                NBUtils.log(TAG, "onViewInitFinished is" +loaded);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        QbSdk.initX5Environment(context.getApplicationContext(), cb);
    }
    /**
     * Shared image used as the thumbnail for WeChat link and Weibo webpage shares. Once set it is
     * kept, so a later share with a different imgUrl reuses it unless setBitmapWB or shareInit
     * replaces it.
     */
    private Bitmap bitmap;

    public Bitmap getBitmap(){
        return bitmap;
    }

    public void setBitmapWB(Bitmap bitmapWB){
        bitmap = bitmapWB;
    }

    /**
     * Replaces the shared bitmap with whatever NBUtils.returnBitMap returns for imgUrl.
     */
    public void shareInit(String imgUrl) {
        setBitmapWB(NBUtils.returnBitMap(imgUrl));
    }

    /**
     * Returns at once when isAsk is false. Otherwise it checks phone-state, storage and SMS
     * permissions and stores the result in isPermission. If any is missing, it requests them plus
     * SYSTEM_ALERT_WINDOW. The request's outcome is only logged and does not change isPermission.
     */
    private void getPermission(final Context mContext, boolean isAsk, boolean isHandOpen) {
        if (!isAsk) {
            return;
        }

        boolean isHasPermission = XXPermissions.isHasPermission(mContext, Permission.READ_PHONE_STATE,
                Permission.WRITE_EXTERNAL_STORAGE,
                Permission.READ_EXTERNAL_STORAGE,
                Permission.WRITE_EXTERNAL_STORAGE,
                Permission.READ_PHONE_STATE,
                Permission.READ_SMS,
                Permission.SEND_SMS,
                Permission.READ_PHONE_STATE);


        if (isHasPermission) {
            NBUtils.log(TAG, "已经获得所需所有权限");
            isPermission = true;
        } else {
            isPermission = false;

            // The context is cast to Activity because the request has to be made from an activity.
            XXPermissions.with((Activity) mContext)
                    // 申请多个权限
                    .permission(Permission.READ_PHONE_STATE,
                            Permission.WRITE_EXTERNAL_STORAGE,
                            Permission.SYSTEM_ALERT_WINDOW,
                            Permission.READ_EXTERNAL_STORAGE,
                            Permission.WRITE_EXTERNAL_STORAGE,
                            Permission.READ_PHONE_STATE,
                            Permission.READ_SMS,
                            Permission.SEND_SMS,
                            Permission.READ_PHONE_STATE)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {

                            // isAll is false when only some of the requested permissions were
                            // granted; both cases are only logged.
                            if (isAll) {
                                NBUtils.log(TAG, "获取权限成功");
                            } else {
                                NBUtils.log(TAG, "获取权限成功，部分权限未正常授予");
                            }
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            // quick marks a permanent denial, as the log message says. Only then,
                            // and only when isHandOpen is true, is the settings dialog shown.
                            if (quick) {
                                NBUtils.log(TAG, "被永久拒绝授权，请手动授予权限");
                                //被永久拒绝时可引导用户到应用权限设置页面

                                if (isHandOpen) {
                                    // initPFSDK passes isHandOpen false, so this dialog never
                                    // appears on the init path.
                                    AlertDialog.Builder normalDialog =
                                            new AlertDialog.Builder(sContext);
                                    normalDialog.setTitle("开启权限引导");
                                    normalDialog.setMessage("被您永久禁用的权限为应用必要权限，是否需要引导您去手动开启权限呢？");
                                    normalDialog.setPositiveButton("好的",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Opens the app's permission settings page so the
                                                    // user can grant the permanently denied permissions
                                                    // there.
                                                    XXPermissions.gotoPermissionSettings(sContext);
                                                }
                                            });
                                    // The negative button only closes the dialog; the permissions
                                    // stay denied.
                                    normalDialog.setNegativeButton("下一次",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            });
                                    normalDialog.show();
                                }
                            } else {
                                NBUtils.log(TAG, "获取权限失败");
                            }

                        }
                    });
        }
    }
}
