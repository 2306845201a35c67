/*
 * Manages one shared MaxAdView built exactly as Banner builds its view, as a banner, leader or
 * MREC by format. loadNative creates the view and starts its load. showNative attaches the view
 * once to a caller's container, positioned from a JSON config. hideNative hides the container and
 * the view and stops refresh. The view must exist before showNative, and the container must be set
 * before hideNative.
 */
package com.brivonex.applovin;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.brivonex.utils.AppUtils;

import org.json.JSONObject;

public class Native implements MaxAdViewAdListener {
    private static Native nativeAd;
    private MaxAdView adView;
    /**
     * Set true by onAdLoaded and never reset. After that, loadNative returns at once.
     */
    private boolean mNativeLoaded = false;
    private boolean mNativeAdded = false;
    /**
     * Layout for the container, built on the first show. Its gravity centres the container
     * horizontally and its topMargin places it vertically.
     */
    FrameLayout.LayoutParams layoutParams;
    private ViewGroup mContainer;

    public static Native getInstance() {
        if (nativeAd == null) {
            nativeAd = new Native();
        }
        return nativeAd;
    }

    public void loadNative(Activity activity, String adid,ViewGroup container, MaxAdFormat adFormat) {
        if (mNativeLoaded) {
            return;
        }
        if (adFormat == MaxAdFormat.BANNER || adFormat == MaxAdFormat.LEADER) {
            adView = new MaxAdView(adid, adFormat, activity);
            adView.setListener(this);
            int height = AppLovinSdkUtils.dpToPx(activity, adFormat == MaxAdFormat.LEADER ? 90 : 50);
            adView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        } else {
            adView = new MaxAdView(adid, MaxAdFormat.MREC, activity);
            adView.setListener(this);
            int width = AppLovinSdkUtils.dpToPx(activity, 300);
            int height = AppLovinSdkUtils.dpToPx(activity, 250);

            adView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        }
        adView.loadAd();
    }

    /**
     * The config string is parsed only on the first show. Later calls just make the already
     * attached view visible again.
     */
    public void showNative(Activity activity,ViewGroup group, String adId,String config) {
        if (adView != null && !mNativeAdded) {
            mContainer = group;
                // Value from AppUtils.getScreenSize with selector 1. It serves as the reference
                // length that the fraction from the config is multiplied by.
                int maxHeight = AppUtils.getInstance().getScreenSize(activity, 1);

                layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT
                );
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

                // Fraction of the reference length used as the top margin when the config is empty
                // or has no readable "y".
                double marginTop = 0.1;

                // An empty config skips parsing. Malformed JSON or a missing "y" throws inside the
                // try, the exception is printed, and the 0.1 default stays.
                if (!config.isEmpty()) {
                    try {
                        JSONObject res = new JSONObject(config);
                        marginTop = res.getDouble("y");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // For example, with y of 0.25 and a reference length of 2000 px, the margin is
                // (int)(0.25 * 2000) = 500 px. The cast truncates toward zero.
                layoutParams.topMargin = (int)(marginTop * maxHeight);
                // Replaces the container's own layout params, so the whole group is centred and
                // offset, not only the ad inside it.
                group.setLayoutParams(layoutParams);
                group.bringToFront();
                group.addView(adView);
                mNativeAdded = true;
        }

        mContainer.setVisibility(View.VISIBLE);
        adView.setVisibility(View.VISIBLE);
        adView.startAutoRefresh();
    }

    public void hideNative() {
        mContainer.setVisibility(View.GONE);
        adView.setVisibility(View.GONE);
        adView.stopAutoRefresh();
    }

    @Override
    public void onAdExpanded(MaxAd maxAd) {

    }

    @Override
    public void onAdCollapsed(MaxAd maxAd) {

    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        mNativeLoaded = true;
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {

    }

    @Override
    public void onAdHidden(MaxAd maxAd) {

    }

    @Override
    public void onAdClicked(MaxAd maxAd) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, int errorCode) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, int errorCode) {

    }
}
