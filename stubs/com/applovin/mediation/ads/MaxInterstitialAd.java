/*
 * Stand-in for the AppLovin MAX SDK, which no registry here serves: only the members this project
 * calls. No ad network is reached; see README.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

/**
 * A load answers onAdLoaded on the main looper; a shown ad is displayed and hidden at once and is
 * then no longer ready.
 */
public class MaxInterstitialAd {
    protected final String adUnitId;
    protected final MaxAd ad = new MaxAd();
    protected MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Log.i("AppLovin", "loadAd " + adUnitId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.onAdLoaded(ad);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        Log.i("AppLovin", "showAd " + adUnitId);
        ready = false;
        listener.onAdDisplayed(ad);
        play();
        listener.onAdHidden(ad);
    }

    /**
     * What happens between display and close; an interstitial has nothing to tell.
     */
    protected void play() {
    }
}
