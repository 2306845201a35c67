/*
 * Wraps one MaxInterstitialAd. It is reloaded after each close or display failure, and a failed
 * load is retried after a growing delay. loadInter must run first, because showInter and every
 * callback use the ad it creates; ReportAd receives request, impression, click and close events.
 */
package com.brivonex.applovin;

import android.app.Activity;
import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.concurrent.TimeUnit;

public class Inter implements MaxAdListener {
    private static Inter inter;
    private MaxInterstitialAd interstitialAd;
    /**
     * Counts load failures since the last successful load. It sets the retry delay and is reset to
     * zero in onAdLoaded.
     */
    private int retryAttempt;

    public static Inter getInstance() {
        if (inter == null) {
            inter = new Inter();
        }
        return inter;
    }

    public void loadInter(Activity activity,String adId) {
        interstitialAd = new MaxInterstitialAd(adId, activity);
        interstitialAd.setListener(this);
        interstitialAd.loadAd();
    }

    /**
     * Reports the request before checking readiness, so a request is logged even when the ad is
     * not ready and a fresh load is started instead.
     */
    public void showInter(Activity activity,String adId) {
        ReportAd.getInstance().doReportWithKey(ReportAd.video_inter_request);
        if (interstitialAd.isReady())
        {
            interstitialAd.showAd();
        }else {
            interstitialAd.loadAd();
        }
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        retryAttempt = 0;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, int errorCode) {
        retryAttempt++;
        // The delay is 2 raised to the attempt count, with the exponent capped at 6. The first
        // failure waits 2 s, the third 8 s, and the sixth and every later one 64 s.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

        // new Handler() binds to the calling thread's Looper, so the delayed reload runs on the
        // thread that delivered this callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                interstitialAd.loadAd();
            }
        }, delayMillis );
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        ReportAd.getInstance().doReportWithKey(ReportAd.video_inter_imp);
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        interstitialAd.loadAd();
        ReportAd.getInstance().doReportWithKey(ReportAd.video_inter_close);
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        ReportAd.getInstance().doReportWithKey(ReportAd.video_inter_click);
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, int errorCode) {
        interstitialAd.loadAd();
    }
}
