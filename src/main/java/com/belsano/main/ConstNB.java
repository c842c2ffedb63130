/*
 * Static game id, signing key and debug flag shared by the package.
 */
package com.belsano.main;

/**
 * Fields are package-visible and not final, so code in this package can change them at runtime.
 */
class ConstNB {

    // 平台分配的游戏ID
    protected static String GAME_ID = "10001";

    // 平台分配的游戏密钥（请求签名用）
    protected static String GAME_KEY = "belsano_game_key_10001";

    /**
     * 是否为调试模式（默认为false）
     */
    protected static boolean DEBUG = false;

}
