package com.brivonex.base;

/**
 * The reports that SDKMgr forwards to the modules in LLWConfig.Analytics.
 */
public interface AnalyticSDK {
    void doReport(String eventInfo);

    void doReportWithKey(String eventInfo);
}
