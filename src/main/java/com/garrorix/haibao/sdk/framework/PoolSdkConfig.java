/*
 * Loads SDK settings into a static key/value map and answers lookups from it.
 * readPoolSdkConfigData parses the asset haibaosdk.xml. It stores every attribute of every start
 * tag under the attribute's name, with the value decoded by PoolEncryptionTools, and then adds two
 * channel parameters split from the PackerNg market string. getConfigByKey returns an empty string
 * for absent keys, so it only sees values after the read has run.
 */
package com.garrorix.haibao.sdk.framework;

import android.content.Context;

import com.mcxiaoke.packer.helper.PackerNg;

import java.io.InputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 读取SDK配置文件
 */
public class PoolSdkConfig {

	private static HashMap<String, String> configMap = new HashMap<String, String>();

	/**
	 * 读取SDK的配置文件
	 * @param context
	 */
	public static void readPoolSdkConfigData(Context context){
		try (InputStream configStream = context.getResources().getAssets().open("haibaosdk.xml")) {
			XmlPullParserFactory fac = XmlPullParserFactory.newInstance();
			fac.setNamespaceAware(true);
			XmlPullParser xpp = fac.newPullParser();
			xpp.setInput(configStream,"UTF-8");
			
			int eventType = xpp.getEventType();
			while(eventType != XmlPullParser.END_DOCUMENT){
				switch(eventType){
				case XmlPullParser.START_TAG:
					for(int i=0;i<xpp.getAttributeCount();i++){
						String value = xpp.getAttributeValue(i);
						// The first occurrence of an attribute name wins, so later tags, and later
						// calls to this method, never replace a value read from the XML.
						if(configMap.containsKey(xpp.getAttributeName(i))==false){
							configMap.put(xpp.getAttributeName(i),PoolEncryptionTools.getDecString(value));
						}
					}
					break;
				}
				eventType = xpp.next();
			}
		
			//获取渠道参数
		    String market = PackerNg.getMarket(context);
		    System.out.print("market:");
		    System.out.print(market);
		    if(!"".equals(market)) {
		    // A market of a^b gives channelparameter1=a and channelparameter2=b, and these puts do
		    // overwrite. A value with no caret makes the second index throw, which the catch
		    // absorbs, leaving channelparameter2 unset.
		    String channelParameters[] = market.split("\\^");
		    configMap.put("channelparameter1", channelParameters[0]);
			configMap.put("channelparameter2", channelParameters[1]);
		    }		
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 根据配置文件的key，用于获取相对应value值
	 * @param key
	 * @return
	 */
	public static String getConfigByKey(String key){
		String returnStr = "";
		if(configMap.containsKey(key)){
			returnStr = configMap.get(key);
		}
		return returnStr;
	}
	
	
	
}
