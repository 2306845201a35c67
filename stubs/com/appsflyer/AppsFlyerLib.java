/*
 * Stand-in for the AppsFlyer SDK, whose attribution comes only from its own servers, which can't be
 * reached here: only the members this project calls. See README.
 */
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerLib {
    private static AppsFlyerLib instance;
    private AppsFlyerConversionListener conversionListener;

    public static AppsFlyerLib getInstance() {
        if (instance == null) {
            instance = new AppsFlyerLib();
        }
        return instance;
    }

    public void init(String devKey, AppsFlyerConversionListener listener, Context context) {
        Log.i("AppsFlyer", "init");
        conversionListener = listener;
    }

    /**
     * After init, answers the conversion listener on the main looper. With no attribution server
     * no install is attributed to a campaign, so the install is organic.
     */
    public void startTracking(Application application) {
        Log.i("AppsFlyer", "startTracking");
        if (conversionListener == null) {
            return;
        }
        final AppsFlyerConversionListener listener = conversionListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> conversionData = new HashMap<>();
                conversionData.put("af_status", "Organic");
                listener.onConversionDataSuccess(conversionData);
            }
        });
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.i("AppsFlyer", "trackEvent " + eventName + " " + eventValues);
    }
}
