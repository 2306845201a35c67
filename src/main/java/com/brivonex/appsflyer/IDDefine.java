/*
 * Holds the AppsFlyer developer key that ThirdSDK.appOnCreate passes to AppsFlyerLib.init.
 */
package com.brivonex.appsflyer;

public class IDDefine {

    public static String AF_DEV_KEY = "YOUR_AF_DEV_KEY";
}
