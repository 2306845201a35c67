package com.brivonex.config;

/**
 * The modules SDKMgr forwards to, by group. Each name is a package com.brivonex.NAME that holds a
 * ThirdSDK class.
 */
public class LLWConfig {
    public static String[] Ads = {"applovin"};

    public static String[] Accounts = {};

    public static String[] Analytics = {"appsflyer"};

    public static String[] Others = {};

    public static String[] Markets = {};
}
