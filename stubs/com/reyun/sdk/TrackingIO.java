// Stand-in for Reyun TrackingIO statistics (not served by any registry): logs what it is given (android.util.Log).
package com.reyun.sdk;

import android.content.Context;
import android.util.Log;

public class TrackingIO {
    private static final String TAG = "TrackingIO";

    /**
     * Unlike the Reyun SDK, which sends these events to its servers, this stub sends nothing.
     */
    public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
        Log.i(TAG, "initWithKeyAndChannelId: " + appKey + ", " + channelId);
    }

    public static void setLoginSuccessBusiness(String accountId) {
        Log.i(TAG, "setLoginSuccessBusiness: " + accountId);
    }

    public static void setPaymentStart(String transactionId, String paymentType, String currencyType, float currencyAmount) {
        Log.i(TAG, "setPaymentStart: " + transactionId + ", " + paymentType + ", " + currencyType + ", " + currencyAmount);
    }

    public static void setPayment(String transactionId, String paymentType, String currencyType, float currencyAmount) {
        Log.i(TAG, "setPayment: " + transactionId + ", " + paymentType + ", " + currencyType + ", " + currencyAmount);
    }

    public static void exitSdk() {
        Log.i(TAG, "exitSdk");
    }
}
