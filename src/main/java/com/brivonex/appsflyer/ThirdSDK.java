/*
 * Connects the AppsFlyer library to the host's module interfaces. appOnCreate initializes the
 * library with the key from IDDefine and a conversion listener, then starts tracking. init later
 * stores the Context that both report methods pass to trackEvent, then sends an open event. When
 * conversion data carries af_status, the listener tells a game bridge class, found by reflection,
 * whether the install was organic. Reports arrive either as JSON holding an eventId (doReport) or
 * as a bare event name (doReportWithKey).
 */
package com.brivonex.appsflyer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.brivonex.base.AnalyticSDK;
import com.brivonex.base.BaseSDK;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AppsFlyer module. Only appOnCreate, init, doReport and doReportWithKey do work. The activity
 * lifecycle hooks are empty.
 */
public class ThirdSDK implements BaseSDK, AnalyticSDK {

    /**
     * Created on the first getInstance call and shared from then on.
     */
    private static ThirdSDK _instance = null;
    /**
     * Set only by init, so reports sent before init pass whatever this holds at that point.
     */
    private Context mContext;

    public static ThirdSDK getInstance() {
        if (_instance == null) {
            _instance = new ThirdSDK();
        }
        return _instance;
    }

    /**
     * Only eventId is read from the JSON; optString yields an empty string when it is missing, and
     * every other field is dropped. For example, {"eventId":"level_up","score":3} is tracked as
     * "level_up" with an empty value map. Malformed JSON is printed and nothing is sent.
     */
    @Override
    public void doReport(String eventInfo) {
        try {
            JSONObject jsonObject = new JSONObject(eventInfo);
            String eventId = jsonObject.optString("eventId");
            Map<String, Object> eventValue = new HashMap<>();
            AppsFlyerLib.getInstance().trackEvent(mContext, eventId, eventValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * mContext is stored before reportAppOpen runs, because that report reads it through doReport.
     */
    @Override
    public void init(Context context) {
        mContext = context;

        reportAppOpen();
    }

    /**
     * Builds {"eventId":"af_app_oppen"} and routes it through doReport, so the open event takes
     * the same parsing path as host reports.
     */
    private void reportAppOpen() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("eventId", "af_app_oppen");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        doReport(jsonObject.toString());
    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    /**
     * Always reports the key as unhandled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * No JSON parsing here: eventInfo is the event name itself, so "af_purchase" is tracked as
     * "af_purchase" with no values.
     */
    @Override
    public void doReportWithKey(String eventInfo) {
        AppsFlyerLib.getInstance().trackEvent(mContext, eventInfo, new HashMap<String, Object>());
    }

    // Calls LLWGameEvent.getInstance().onHideRedbag(hideRedbag) via reflection, if that class is present
    private void setRedbagStat(boolean hideRedbag) {
        String LLW_EVENT = "com.brivonex.gamebridge.LLWGameEvent";
        Class<?> clazz = null;
        try {
            // A missing class is caught here, leaving clazz null so the method returns without
            // calling anything.
            clazz = Class.forName(LLW_EVENT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (clazz == null) {
            return;
        }

        try {
            // getInstance is static, so Method.invoke ignores the clazz passed as receiver.
            Object instance = clazz.getMethod("getInstance").invoke(clazz);

            // The lookup needs a primitive boolean parameter. Lookup or invocation failures are
            // printed and swallowed.
            Method onHideRedbag = clazz.getMethod("onHideRedbag", boolean.class);
            onHideRedbag.invoke(instance, hideRedbag);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public void appOnCreate(Application application) {
        // Only onConversionDataSuccess acts on the data; the other three callbacks just log.
        AppsFlyerConversionListener conversionDataListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                // Every key is logged, but only af_status (compared case-insensitively) drives
                // setRedbagStat. "Organic" gives true, and any other non-null value, such as
                // "Non-organic", gives false. A null af_status is logged and skipped, so
                // setRedbagStat is not called.
                for (String attrName : conversionData.keySet()) {
                    Log.d("LOG_TAG", "onConversionDataSuccess attribute: " + attrName + " = " + conversionData.get(attrName));

                    if (conversionData.get(attrName) != null) {

                        String attrValue = conversionData.get(attrName).toString();
                        if (attrName.equalsIgnoreCase("af_status")) {
                            if (attrValue.equalsIgnoreCase("Organic")) {
                                setRedbagStat(true);
                            } else {
                                setRedbagStat(false);
                            }
                        }
                    }
                }
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                Log.d("LOG_TAG", "error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                for (String attrName : attributionData.keySet()) {
                    Log.d("LOG_TAG", "onAppOpenAttribution attribute: " + attrName + " = " + attributionData.get(attrName));
                }
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Log.d("LOG_TAG", "error onAttributionFailure : " + errorMessage);
            }
        };
        // The listener is handed to init before startTracking, so it is registered when tracking
        // begins for this application.
        AppsFlyerLib.getInstance().init(IDDefine.AF_DEV_KEY, conversionDataListener, application);
        AppsFlyerLib.getInstance().startTracking(application);

    }
}
