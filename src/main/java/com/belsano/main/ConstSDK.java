/*
 * Holds package-wide SDK settings as static fields: feature switches, a splash delay in
 * milliseconds, identifiers, a pay rate and a goods API path. The non-final fields can be
 * reassigned by other classes in the package before they are read.
 */
package com.belsano.main;

/**
 * PF_KEY_TO_BELSANO is sent as the pf_key request parameter by NBHTTP.getCommonReqParams, so every
 * signed request carries its current value.
 */
class ConstSDK {

    // NBSDKPF_KEY
    protected static String PF_KEY_TO_BELSANO = "qq";

    /**
     * 是否启用SPLASH闪屏（默认为true）
     */
    protected static boolean SPLASH_SCREEN = true;
    /**
     * SPLASH闪屏延时时间
     */
    protected static final int SPLASH_DELAY_TIME = 2000;
    protected static String ZONE_ID = "1";

    /**
     * 是否启用android6.0权限检查（默认为false）
     */
    protected static boolean IS_OPEN_PERMISSION_TO_ASK = false;

    /**
     * 是否启用游戏Exit对话框
     */
    protected final static boolean EXIT_GAME = false;
    protected static String OFFER_ID = "";
    protected static String TKIO_APPKEY = "";


    /**
     *  点转汇率
     */
    protected static int PAY_RATE = 10;

    /**
     *  请求商品API
     */
    protected final static String API_GOODS_URL = "/pf/qq/goods";

    /**
     *  头条APPID
     */
    protected static String TOUTIAO_APPID = "";

    /**
     *  头条APPNAME
     */
    protected static String TOUTIAO_APPNAME = "";

}
