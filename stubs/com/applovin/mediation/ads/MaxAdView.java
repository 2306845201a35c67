/*
 * Stand-in for the AppLovin MAX SDK, which no registry here serves: only the members this project
 * calls. No ad network is reached; see README.
 */
package com.applovin.mediation.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;

/**
 * Shows a solid block in place of the ad: green for a banner or leader, blue for an MREC.
 */
public class MaxAdView extends View {
    private final String adUnitId;
    private final MaxAdFormat format;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, MaxAdFormat format, Context context) {
        super(context);
        this.adUnitId = adUnitId;
        this.format = format;
        setBackgroundColor(format == MaxAdFormat.MREC ? Color.rgb(21, 101, 192) : Color.rgb(46, 125, 50));
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Log.i("AppLovin", "loadAd " + adUnitId + " " + format);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(new MaxAd());
            }
        });
    }

    public void startAutoRefresh() {
        Log.i("AppLovin", "startAutoRefresh " + adUnitId + " " + format);
    }

    public void stopAutoRefresh() {
        Log.i("AppLovin", "stopAutoRefresh " + adUnitId + " " + format);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.i("AppLovin", "attached " + adUnitId + " " + format);
    }
}
