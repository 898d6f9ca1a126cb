// Replacement for the core library's config reader: reads the config asset that ships with the adapter.
package com.gm88.gmcore;

import android.content.Context;

import com.gm88.gmutils.SDKLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SDKConfigManager {
    private static final String TAG = SDKConfigManager.class.toString();
    private static final String CONFIG_FILE = "gmconfig.json";
    private static SDKConfigManager mInstance;
    private JSONObject mConfig = new JSONObject();

    private SDKConfigManager(Context context) {
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            mConfig = new JSONObject(out.toString("UTF-8"));
        } catch (Exception e) {
            SDKLog.e(TAG, "read config " + CONFIG_FILE + " failed", e);
        }
    }

    public static SDKConfigManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SDKConfigManager(context);
        }
        return mInstance;
    }

    /**
     * @return the value of key in section, or null when either is missing
     */
    public String getValue(String section, String key) {
        JSONObject values = mConfig.optJSONObject(section);
        return values == null ? null : values.optString(key, null);
    }

    public String getAppId() {
        return getValue("gameinfo", "appId");
    }

    public String getAppKey() {
        return getValue("gameinfo", "appKey");
    }

    public String getChannelId() {
        return getValue("gameinfo", "channelId");
    }

    /**
     * @return the class names listed under "models", or null when the config lists none
     */
    public List<String> readMiliModels() {
        JSONArray models = mConfig.optJSONArray("models");
        if (models == null || models.length() == 0) {
            return null;
        }
        List<String> result = new ArrayList<>();
        for (int i = 0; i < models.length(); i++) {
            result.add(models.optString(i));
        }
        return result;
    }
}
