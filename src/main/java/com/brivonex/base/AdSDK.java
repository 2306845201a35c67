/*
 * Declares the ad calls each Ads module answers. The container arguments are where a banner or
 * native view is placed, and the callback variants let the module report a result back to the
 * game.
 */
package com.brivonex.base;

import android.view.ViewGroup;

import com.brivonex.commonlib.LLWApi;

/**
 * The ad calls that SDKMgr forwards to the modules in LLWConfig.Ads.
 */
public interface AdSDK {
    void showSplash();

    void showVideo(LLWApi.LLWCallback callback, String jsonString);

    void showBanner(ViewGroup container, String jsonString);

    void hideBanner();

    void showInter(String jsonString);

    void showNative(LLWApi.LLWCallback callback, ViewGroup container, String jsonString);

    void responseNative(String responseData);

    void hideNative();

    void showFullScreen(LLWApi.LLWCallback callback, String jsonString);
}
