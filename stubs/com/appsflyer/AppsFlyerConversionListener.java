/*
 * Stand-in for the AppsFlyer SDK, whose attribution comes only from its own servers, which can't be
 * reached here: only the members this project calls. See README.
 */
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onConversionDataSuccess(Map<String, Object> conversionData);

    void onConversionDataFail(String errorMessage);

    void onAppOpenAttribution(Map<String, String> attributionData);

    void onAttributionFailure(String errorMessage);
}
