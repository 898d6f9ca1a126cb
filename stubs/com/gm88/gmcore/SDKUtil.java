// Replacement for the core library's SDKUtil: builds the pay bean from the game's map or JSON.
package com.gm88.gmcore;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class SDKUtil {
    public static SDKPayInfoBean buildSDKPayInfoBean(Map<String, String> payInfo) {
        return new SDKPayInfoBean(payInfo.get("orderId"), payInfo.get("productId"),
                payInfo.get("productName"), payInfo.get("amount"));
    }

    public static SDKPayInfoBean buildSDKPayInfoBean(String json) {
        try {
            JSONObject payInfo = new JSONObject(json);
            return new SDKPayInfoBean(payInfo.optString("orderId", null), payInfo.optString("productId", null),
                    payInfo.optString("productName", null), payInfo.optString("amount", null));
        } catch (JSONException e) {
            throw new IllegalArgumentException("pay info is not JSON: " + json, e);
        }
    }
}
