package com.brivonex.utils;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {
    private static AppUtils _instance;

    public static AppUtils getInstance() {
        if (_instance == null) {
            _instance = new AppUtils();
        }
        return _instance;
    }

    /**
     * Size of the display in pixels: type 0 gives the width, 1 the height.
     */
    public int getScreenSize(Activity activity, int type) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return type == 0 ? metrics.widthPixels : metrics.heightPixels;
    }

    /**
     * The key's string in the game's JSON, or the fallback where the text is empty, not JSON, or
     * has no non-empty value for the key.
     */
    public String getAdId(String json, String key, String fallback) {
        if (TextUtils.isEmpty(json)) {
            return fallback;
        }
        try {
            String adId = new JSONObject(json).optString(key);
            return adId.isEmpty() ? fallback : adId;
        } catch (JSONException e) {
            return fallback;
        }
    }

    /**
     * The device id from TelephonyManager; null without an activity, permission or telephony.
     */
    public String getImei(Activity activity) {
        try {
            TelephonyManager manager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            return manager.getDeviceId();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Android has no API for the OAID, so there is none to give.
     */
    public String getOAID() {
        return null;
    }
}
