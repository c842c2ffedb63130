/*
 * Creates a pay order by sending the pay info and device details as a GET query, then passes the
 * server's order data or its error to a PoolPayOrderListener. While one request is in flight, a
 * static flag blocks a second request from any instance, and the loading dialog stays up for the
 * whole request.
 */
package com.garrorix.haibao.sdk.framework;

import android.app.Activity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class PoolPayCreateOrder {
	/**
	 * Shared across every instance; set before the worker starts and cleared in its finally block.
	 */
	private static boolean isRequestOnce = false ;
	
	private PoolPayInfo payInfo = null;
	
	private String createOrderUrl = "";

	public PoolPayCreateOrder(PoolPayInfo payInfo, String sdkSimpleName, String createOrderUrl){
		this.payInfo = payInfo;
		this.createOrderUrl = createOrderUrl;
	}

	/**
	 * Builds the query string "?data=<URL-encoded JSON>"; the map holds one key, so no "&" is ever
	 * appended. A JSON of {"a":1} yields "?data=%7B%22a%22%3A1%7D". If UTF-8 encoding fails, the
	 * empty string is returned and the request goes to the bare createOrderUrl.
	 */
	private String collectParameters(Activity context) {
		JSONObject json = new JSONObject();
		try {
			json.put("serverId", payInfo.getServerID());
			json.put("serverName", payInfo.getServerName());
			json.put("playerId", payInfo.getRoleID());
			json.put("playerName", payInfo.getRoleName());
			json.put("playerLevel", payInfo.getRoleLevel());
			json.put("postAmount", payInfo.getAmount());
			json.put("productId", payInfo.getProductID());
			json.put("productName", payInfo.getProductName());
			json.put("productDesc", payInfo.getProductDesc());
			json.put("custom", payInfo.getCustom());
			json.put("exchange", payInfo.getExchange());
			json.put("otherInfo", payInfo.getOtherInfo());
			// getTimestamp refreshes the stored timestamp, and getTSign on the next line signs
			// that value, so these two puts must stay in this order.
			json.put("timestamp", payInfo.getTimestamp());
			json.put("tsign", payInfo.getTSign());
			json.put("userId", PoolReport.open_id);
			json.put("di", Installation.reportDeviceId(context));
			json.put("nt",PoolReport.GetNetworkType());
			json.put("gv",PoolReport.getVersion());
			json.put("ot", PoolReport.getBuildInfo());// 手机品牌、型号
			json.put("rl",PoolReport.getPhoneResolution());
			json.put("imei",PoolUtils.getIMEI(context));
			
			json.put("c1",PoolSdkConfig.getConfigByKey("channelparameter1"));
			json.put("c2",PoolSdkConfig.getConfigByKey("channelparameter2"));
			
			//支付回调URL
			String payCallbackUrl = PoolSdkConfig.getConfigByKey("payCallbackUrl");
			// The callback URL is sent only when it is configured and non-empty.
			if(payCallbackUrl != null && payCallbackUrl.length()>0){
				PoolSdkLog.logInfo("payCallbackUrl:" + payCallbackUrl);
				json.put("payCallbackUrl",payCallbackUrl);
			}
		}
		catch (Exception e) {
			PoolSdkLog.logError("collect Parameters error", e);
		}

		HashMap<String, String> m = new HashMap<String, String>();
		try{
			m.put("data", URLEncoder.encode(json.toString(),"utf-8"));
		}catch (UnsupportedEncodingException e1){
			e1.printStackTrace();
			return "";
		}
		StringBuffer buffer = new StringBuffer();
		buffer.append("?");
		if (m != null) {
			Iterator<String> iter = m.keySet().iterator();
			while (iter.hasNext()) {
				String key = iter.next();
				String val = "";
				if (m.get(key) != null) {
					val = m.get(key);
				}
				buffer.append(key).append("=").append(val);
				if (iter.hasNext()) {
					buffer.append("&");
				}
			}
		}
		return buffer.toString();
	}
	
	/**
	 * A call made while a request is pending returns at once with no callback. Success is
	 * delivered on the UI thread, while both failure paths call the listener on the worker thread.
	 */
	public void createOrder(final Activity context, final PoolPayOrderListener poolPayOrderListener){
		if(!isRequestOnce){
			PoolSdkDialog.showLoadingDialog(context, PoolSDKCode.POOLSDK_CREATE_ORDER_LOADING_MSG);
			isRequestOnce = true;
			new Thread(new Runnable(){
				@Override
				public void run()
				{
					try {
						String result = OkHttpClientManager.getInstance().get(createOrderUrl + collectParameters(context));
						PoolSdkLog.logInfo("=== 创建订单结果 " + result);
						JSONObject json = new JSONObject(result);
						
						int code = json.getInt("code");
						if(code == 1){
							final JSONObject dataObject = json.getJSONObject("data");
							
							context.runOnUiThread(new Runnable(){
								@Override
								public void run() {
									poolPayOrderListener.onCreateOrderSuccess(new PoolPayOrderInfo(dataObject));
								}
							});
						}else{
							poolPayOrderListener.onCreateOrderFailed(json.getString("message"));
						}
						
					} catch (Exception e) {
						e.printStackTrace();
						
						poolPayOrderListener.onCreateOrderFailed(e.toString());
					}finally{
						isRequestOnce = false;
						PoolSdkDialog.dismissLoadingDialog();
					}
				}
			}).start();
		}

	}
	

}
