/*
 * Turns the core's pay bean into a Platform Purchase and starts the channel's billing on the UI
 * thread of the Activity that SDKCentral holds. pay returns at once and yields no result itself.
 */
package com.gm88.thirdskeleton;

import android.app.Activity;

import com.game.sdk.Platform;
import com.game.sdk.reconstract.model.Purchase;
import com.gm88.gmcore.SDKPayInfoBean;
import com.gm88.gmutils.SDKLog;

/**
 * Hands the game's order to the Platform SDK; the result comes back through SDKInit's
 * PurchaseCallback (400/401/402).
 */
public class SDKPay {
    private static final String TAG = SDKPay.class.toString();
    private static SDKPay mInstance;

    private SDKPay() {
    }

    public static SDKPay getInstance() {
        if (mInstance == null) {
            mInstance = new SDKPay();
        }
        return mInstance;
    }

    public void pay(final SDKPayInfoBean payInfo) {
        SDKLog.d(TAG, "pay orderId-->" + payInfo.getOrderId() + " productId-->" + payInfo.getProductId());
        // SDKCentral must already hold an Activity from init; if it is null, the runOnUiThread
        // call below throws NullPointerException.
        final Activity activity = SDKCentral.getActivity();
        // Activity.runOnUiThread runs the Runnable immediately when pay is called on the UI
        // thread; from any other thread it is posted, and pay returns before billing starts.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The four fields go in the order of Purchase's constructor, and amount stays a
                // String, such as "600".
                Purchase purchase = new Purchase(payInfo.getOrderId(), payInfo.getProductId(),
                        payInfo.getProductName(), payInfo.getAmount());
                Platform.getInstance().pay(activity, purchase);
            }
        });
    }
}
