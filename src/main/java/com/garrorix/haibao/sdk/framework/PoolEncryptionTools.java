package com.garrorix.haibao.sdk.framework;

/**
 * haibaosdk.xml holds plain values, so they are returned as they are.
 */
public class PoolEncryptionTools {

	/**
	 * The input, null included, comes back unchanged.
	 */
	public static String getDecString(String value) {
		return value;
	}
}
