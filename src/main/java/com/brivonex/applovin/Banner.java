/*
 * Keeps one shared banner view for the app. loadBanner builds a MaxAdView sized by format and
 * starts its load; showBanner puts that view into a caller's container the first time, then makes
 * it visible and turns on auto refresh; hideBanner hides both and stops refresh. The instance
 * fields carry state between these calls. loadBanner must have created the view before showBanner
 * runs, and showBanner must have stored the container before hideBanner runs.
 */
package com.brivonex.applovin;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;

public class Banner implements MaxAdViewAdListener {
    private static Banner banner;

    private MaxAdView adView;

    /**
     * Set only by onAdLoaded and never cleared. Once it is true, every later loadBanner call
     * returns without building a new view.
     */
    private boolean mBannerLoaded = false;

    private ViewGroup mContainer;

    /**
     * Guards the one-time attach in showBanner. Later calls reuse the container saved in
     * mContainer and leave the group argument untouched.
     */
    private boolean mAdviewAdded = false;

    public static Banner getInstance() {
        if (banner == null) {
            banner = new Banner();
        }
        return banner;
    }

    /**
     * Returns early only after onAdLoaded has fired, so calls made before a load succeeds each
     * create a new view. BANNER gets full width by 50 dp and LEADER full width by 90 dp; any other
     * format becomes an MREC of 300 by 250 dp.
     */
    public void loadBanner(Activity activity, String adid,ViewGroup container, MaxAdFormat adFormat) {
        if (mBannerLoaded) {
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

    public void showBanner(Activity activity,ViewGroup group, String adId) {
        if (adView != null && !mAdviewAdded) {
            mContainer = group;
            group.bringToFront();
            // The container stays hidden while the view is attached and becomes visible just
            // below, so a first show and a repeat show end in the same state.
            group.setVisibility(View.GONE);
            group.addView(this.adView);
            mAdviewAdded = true;
        }

        mContainer.setVisibility(View.VISIBLE);
        adView.setVisibility(View.VISIBLE);
        adView.startAutoRefresh();
    }

    /**
     * Depends on showBanner having attached the view at least once, because mContainer is only
     * assigned there.
     */
    public void hideBanner() {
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
        mBannerLoaded = true;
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
