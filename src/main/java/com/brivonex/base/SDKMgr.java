/*
 * Fans each host call out to the module classes named in LLWConfig, invoking same-named methods by
 * name through LLWReflection. Lifecycle calls reach the Ads, Accounts, Analytics and Others
 * groups, plus Markets for every hook except init. Ad calls go to Ads. Payment, login, sharing,
 * binding and key calls go to Accounts, and reports go to Analytics. Module lists are rebuilt by
 * concatAll on each call, so modules run in group order. onCreate stores the activity that
 * doGetIdfa later needs.
 */
package com.brivonex.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.brivonex.commonlib.LLWApi;
import com.brivonex.config.LLWConfig;
import com.brivonex.utils.AppUtils;
import com.brivonex.utils.LLWReflection;
import com.brivonex.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKMgr {

    /**
     * Log tag used by onKeyDown.
     */
    private String TAG = "ricardo";
    private static SDKMgr _instance = null;
    /**
     * Assigned in onCreate and read only by doGetIdfa, so it is null if doGetIdfa runs before any
     * onCreate.
     */
    private Activity mActivity;

    public static SDKMgr getInstance() {
        if (_instance == null) {
            _instance = new SDKMgr();
        }
        return _instance;
    }


    /**
     * Unlike the other lifecycle hooks, init leaves out the Markets group.
     */
    public void init(Context context) {
        String[] modules = Utils.getInstance().concatAll(LLWConfig.Ads, LLWConfig.Accounts, LLWConfig.Analytics, LLWConfig.Others);
        for (int i = 0; i < modules.length; i++) {
            LLWReflection.invoke(modules[i], "init", new Class<?>[]{Context.class}, new Object[]{context});
        }
    }

    public void appOnCreate(Application application) {
        String[] modules = Utils.getInstance().concatAll(LLWConfig.Ads, LLWConfig.Accounts, LLWConfig.Analytics, LLWConfig.Others, LLWConfig.Markets);
        for (int i = 0; i < modules.length; i++) {
            LLWReflection.invoke(modules[i], "appOnCreate", new Class<?>[]{Application.class}, new Object[]{application});
        }
    }

    public void onCreate(Activity activity) {
        String[] modules = Utils.getInstance().concatAll(LLWConfig.Ads, LLWConfig.Accounts, LLWConfig.Analytics, LLWConfig.Others, LLWConfig.Markets);

        for (int i = 0; i < modules.length; i++) {
            LLWReflection.invoke(modules[i], "onCreate", new Class<?>[]{Activity.class}, new Object[]{activity});
        }

        // Stored only after every module's onCreate has been invoked.
        mActivity = activity;

    }

    public void onStart(Activity activity) {
        String[] modules = Utils.getInstance().concatAll(LLWConfig.Ads, LLWConfig.Accounts, LLWConfig.Analytics, LLWConfig.Others, LLWConfig.Markets);
        for (int i = 0; i < modules.length; i++) {
            LLWReflection.invoke(modules[i], "onStart", new Class<?>[]{Activity.class}, new Object[]{activity});
        }

    }

    public void onResume(Activity activity) {
        String[] modules = Utils.getInstance().concatAll(LLWConfig.Ads, LLWConfig.Accounts, LLWConfig.Analytics, LLWConfig.Others, LLWConfig.Markets);
        for (int i = 0; i < modules.length; i++) {
            LLWReflection.invoke(modules[i], "onResume", new Class<?>[]{Activity.class}, new Object[]{activity});
        }
    }

    public void onPause(Activity activity) {
        String[] modules = Utils.getInstance().concatAll(LLWConfig.Ads, LLWConfig.Accounts, LLWConfig.Analytics, LLWConfig.Others, LLWConfig.Markets);


        for (int i = 0; i < modules.length; i++) {
            LLWReflection.invoke(modules[i], "onPause", new Class<?>[]{Activity.class}, new Object[]{activity});
        }
    }

    public void onDestroy(Activity activity) {
        String[] modules = Utils.getInstance().concatAll(LLWConfig.Ads, LLWConfig.Accounts, LLWConfig.Analytics, LLWConfig.Others, LLWConfig.Markets);
        for (int i = 0; i < modules.length; i++) {
            LLWReflection.invoke(modules[i], "onDestroy", new Class<?>[]{Activity.class}, new Object[]{activity});
        }
    }

    /**
     * Every Ads module receives the same container and key.
     */
    public void showBanner(ViewGroup adContainer, String key) {
        for (int i = 0; i < LLWConfig.Ads.length; i++) {
            LLWReflection.invoke(LLWConfig.Ads[i], "showBanner", new Class<?>[]{ViewGroup.class, String.class}, new Object[]{adContainer, key});
        }
    }

    public void hideBanner() {
        for (int i = 0; i < LLWConfig.Ads.length; i++) {
            LLWReflection.invoke(LLWConfig.Ads[i], "hideBanner");
        }
    }

    public void showInter(String key) {
        for (int i = 0; i < LLWConfig.Ads.length; i++) {
            LLWReflection.invoke(LLWConfig.Ads[i], "showInter", new Class<?>[]{String.class}, new Object[]{key});
        }
    }

    public void showVideo(LLWApi.LLWCallback callback, String key) {
        // The loop bound is 1, so only LLWConfig.Ads[0] is asked to show a video; showVideoIndex
        // targets another module.
        for (int i = 0; i < 1; i++) {
            LLWReflection.invoke(LLWConfig.Ads[i], "showVideo", new Class<?>[]{LLWApi.LLWCallback.class, String.class}, new Object[]{callback, key});
        }
    }

    /**
     * Only the upper bound is checked: with two Ads modules, index 1 reaches Ads[1] and index 2 is
     * silently ignored.
     */
    public void showVideoIndex(LLWApi.LLWCallback callback, String key, int ads_index) {
        if (ads_index < LLWConfig.Ads.length) {
            LLWReflection.invoke(LLWConfig.Ads[ads_index], "showVideo", new Class<?>[]{LLWApi.LLWCallback.class, String.class}, new Object[]{callback, key});
        }
    }

    public void showSplash() {
        for (int i = 0; i < LLWConfig.Ads.length; i++) {
            LLWReflection.invoke(LLWConfig.Ads[i], "showSplash");
        }
    }

    public void showNative(LLWApi.LLWCallback callback, ViewGroup adContainer, String key) {
        for (int i = 0; i < LLWConfig.Ads.length; i++) {
            LLWReflection.invoke(LLWConfig.Ads[i], "showNative", new Class<?>[]{LLWApi.LLWCallback.class, ViewGroup.class, String.class}, new Object[]{callback, adContainer, key});
        }
    }

    /**
     * Every Accounts module is asked to pay; nothing is returned.
     */
    public void doPay() {
        for (int i = 0; i < LLWConfig.Accounts.length; i++) {
            LLWReflection.invoke(LLWConfig.Accounts[i], "doPay");
        }
    }

    public void doLogin(LLWApi.LLWCallback callback) {
        for (int i = 0; i < LLWConfig.Accounts.length; i++) {
            LLWReflection.invoke(LLWConfig.Accounts[i], "doLogin", new Class<?>[]{LLWApi.LLWCallback.class}, new Object[]{callback});
        }
    }

    /**
     * String form of each Accounts module's onKeyDown result, rebuilt on every key event.
     */
    List<String> boolList;

    public Boolean onKeyDown(int keyCode, KeyEvent event) {
        boolList = new ArrayList<>();
        for (int i = 0; i < LLWConfig.Accounts.length; i++) {
            // Each reflective result is turned into its string form so the list can be searched as
            // text below.
            boolList.add(LLWReflection.invoke(LLWConfig.Accounts[i], "onKeyDown", new Class<?>[]{int.class, KeyEvent.class}, new Object[]{keyCode, event}).toString());
        }
        Log.e(TAG, "onKeyDown: " + boolList);
        //只要有一个模块返回true就返回true
        if (boolList.toString().contains("true")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Every Ads module receives the same callback and key.
     */
    public void showFullScreen(LLWApi.LLWCallback callback, String key) {
        for (int i = 0; i < LLWConfig.Ads.length; i++) {
            LLWReflection.invoke(LLWConfig.Ads[i], "showFullScreen", new Class<?>[]{LLWApi.LLWCallback.class, String.class}, new Object[]{callback, key});
        }
    }

    public void responseNative(String slotId) {
        for (int i = 0; i < LLWConfig.Ads.length; i++) {
            LLWReflection.invoke(LLWConfig.Ads[i], "responseNative", new Class<?>[]{String.class}, new Object[]{slotId});
        }
    }

    public void doShare(String info) {
        for (int i = 0; i < LLWConfig.Accounts.length; i++) {
            LLWReflection.invoke(LLWConfig.Accounts[i], "doShare", new Class<?>[]{String.class}, new Object[]{info});
        }
    }

    public void hideNative() {
        for (int i = 0; i < LLWConfig.Ads.length; i++) {
            LLWReflection.invoke(LLWConfig.Ads[i], "hideNative");
        }
    }

    /**
     * Does nothing; no module receives this call.
     */
    public void doClickUrl(String info) {
    }


    /**
     * eventInfo is passed through unchanged; a module such as ThirdSDK expects JSON with an
     * eventId.
     */
    public void doReport(String eventInfo) {
        for (int i = 0; i < LLWConfig.Analytics.length; i++) {
            LLWReflection.invoke(LLWConfig.Analytics[i], "doReport", new Class<?>[]{String.class}, new Object[]{eventInfo});
        }
    }

    /**
     * Passes a bare event name unchanged to every Analytics module.
     */
    public void doReportWithKey(String eventInfo) {
        for (int i = 0; i < LLWConfig.Analytics.length; i++) {
            LLWReflection.invoke(LLWConfig.Analytics[i], "doReportWithKey", new Class<?>[]{String.class}, new Object[]{eventInfo});
        }
    }

    /**
     * Every Accounts module receives the same callback and openid.
     */
    public void doBindWechat(LLWApi.LLWCallback callback, String openid) {
        for (int i = 0; i < LLWConfig.Accounts.length; i++) {
            LLWReflection.invoke(LLWConfig.Accounts[i], "doBindWechat", new Class<?>[]{LLWApi.LLWCallback.class, String.class}, new Object[]{callback, openid});
        }
    }

    /**
     * No module is consulted; the IDs come from AppUtils. putOpt skips null values, so a missing
     * oaid or imei leaves its key out. The callback receives code 1, and it runs inside the try,
     * so it is reached only after both puts succeed.
     */
    public void doGetIdfa(LLWApi.LLWCallback callback, String info) {
        String imei = AppUtils.getInstance().getImei(mActivity);
        String oaid = AppUtils.getInstance().getOAID();
        JSONObject idJson = new JSONObject();
        try {
            idJson.putOpt("oaid", oaid);
            idJson.putOpt("imei", imei);
            callback.onFinished(1, idJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
