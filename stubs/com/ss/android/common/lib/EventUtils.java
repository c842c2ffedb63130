// Stand-in for the Toutiao statistics SDK (not served by any registry): logs what it is given (android.util.Log).
package com.ss.android.common.lib;

import android.util.Log;

public class EventUtils {
    public static void setPurchase(String contentType, String contentName, String contentId, int contentNumber,
            String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
        Log.i("EventUtils", "setPurchase: " + contentType + ", " + contentName + ", " + contentId + ", " + contentNumber
                + ", " + paymentChannel + ", " + currency + ", " + isSuccess + ", " + currencyAmount);
    }
}
