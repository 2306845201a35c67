/*
 * Sends named ad events onward. Each public constant is an event key. doReportWithKey wraps the
 * key in a one-field JSON object and passes its text through LLWReflection.invoke. Inter and
 * RewardVideo call it at the request, impression, click, close and reward points.
 */
package com.brivonex.applovin;

import com.brivonex.utils.LLWReflection;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportAd {
    public static String video_reward_request = "video_reward_request";//激励视频在触发广告时上报

    public static String video_reward_imp = "video_reward_imp";//激励视频在广告展示时上报

    public static String video_reward_click = "video_reward_click";//激励视频在广告点击时上报

    public static String video_reward_close = "video_reward_close";//激励视频在广告关闭时上报

    public static String video_reward_success = "video_reward_success";//激励视频在广告验证成功时上报

    public static String video_inter_request = "video_inter_request";//插屏广告在触发广告时上报

    public static String video_inter_imp = "video_inter_imp";//插屏广告在广告展示时上报

    public static String video_inter_click = "video_inter_click";//插屏广告在广告点击时上报

    public static String video_inter_close = "video_inter_close";//插屏广告在广告关闭时上报

    static private ReportAd _instance;
    static public ReportAd getInstance() {
        if (_instance == null) {
            _instance = new ReportAd();
        }
        return _instance;
    }

    public void doReportWithKey(String eventId) {
        JSONObject data = new JSONObject();
        try {
            // putOpt skips a null eventId, which would send {} with no key.
            data.putOpt("eventId",eventId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Passes the target name, the method name doReport, a single String parameter type and the
        // JSON text as the one argument, for example {"eventId":"video_inter_imp"}.
        LLWReflection.invoke("appsflyer", "doReport", new Class[]{String.class}, new Object[]{data.toString()});
    }
}
