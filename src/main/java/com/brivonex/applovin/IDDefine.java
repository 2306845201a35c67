/*
 * Holds the app and ad unit identifiers as mutable static strings. ThirdSDK passes them to the
 * loaders and as the default argument of AppUtils.getAdId in each show request.
 */
package com.brivonex.applovin;

public class IDDefine {
    public static String ADAPPID = "";

    public static String ADAPPKEY = "";

    public static String SplashID = "";

    public static String BANNERID = "YOUR_BANNER_AD_UNIT_ID";//banner广告id

    public static String InterID = "YOUR_INTER_AD_UNIT_ID";//插屏广告id

    /**
     * Carries the same placeholder value as InterID.
     */
    public static String FullScreenID = "YOUR_INTER_AD_UNIT_ID";//插屏广告id

    public static String NativeID = "YOUR_NATIVE_AD_UNIT_ID";//原生广告id

    public static String VideoID = "YOUR_REWARDED_AD_UNIT_ID";//激励视频广告id
}
