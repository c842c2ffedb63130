package com.garrorix.haibao.sdk.framework;

/**
 * SDK公共静态变量参数
 */
public class PoolSDKCode {

	/** SDK初始化成功 */
	public static final int POOLSDK_INIT_SUCCESS = 11;
	/** SDK初始化失败 */
	public static final int POOLSDK_INIT_FAIL = -11;
	/** 游戏登录校验中提示语 */
	protected static final String POOLSDK_LOGIN_CHECK_LOADING_MSG = "登录验证中...";
	/** 游戏生成订单中提示语 */
	protected static final String POOLSDK_CREATE_ORDER_LOADING_MSG = "订单创建中...";
	/** 游戏商品，名字key */
	protected static final String POOLSDK_GOODS_NAME_KEY = "name";
	/** 游戏商品,价格key */
	protected static final String POOLSDK_GOODS_AMOUNT_KEY = "amount";
	/** 游戏商品,key */
	protected static final String POOLSDK_GOODS_KEY = "key";
	/** 退出游戏成功 */
	public static final int EXIT_SUCCESS = 1;
	/** 取消退出游戏 */
	public static final int EXIT_CANCEL = -1;
	
	/** SDK初始化成功 */
	public static final String $初始化成功$ = "初始化成功";
	/** SDK初始化失败 */
	public static final String $初始化失败$ = "初始化失败";
	/** 登陆失败  */
	public static final String $登陆失败$ = "登陆失败"; 
	/** 支付成功  */
	public static final String $支付成功$ = "支付成功"; 
	/** 支付失败  */
	public static final String $支付失败$ = "支付失败"; 
	/** 退出成功  */
	public static final String $退出成功$ = "退出成功"; 
	/** 取消退出  */
	public static final String $取消退出$ = "取消退出"; 
	/** 取消登陆 */
	public static final String $取消登陆$ = "取消登陆"; 
	
}
