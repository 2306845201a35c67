/*
 * Stand-in for the AppLovin MAX SDK, which no registry here serves: only the members this project
 * calls. No ad network is reached; see README.
 */
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Arrays;
import java.util.List;

public class AppLovinSdk {
    /**
     * The EEA and the UK, where consent is asked for.
     */
    private static final List<String> CONSENT_COUNTRIES = Arrays.asList("AT", "BE", "BG", "HR", "CY",
            "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL",
            "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO", "GB");
    private static AppLovinSdk instance;

    public static AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public void setMediationProvider(String provider) {
        Log.i("AppLovin", "setMediationProvider " + provider);
    }

    /**
     * Answers on the main looper; consent applies where the device locale's country is in the EEA
     * or the UK.
     */
    public static void initializeSdk(Context context, final SdkInitializationListener listener) {
        String country = context.getResources().getConfiguration().getLocales().get(0).getCountry();
        final AppLovinSdkConfiguration configuration = new AppLovinSdkConfiguration(
                CONSENT_COUNTRIES.contains(country) ? AppLovinSdkConfiguration.ConsentDialogState.APPLIES
                        : AppLovinSdkConfiguration.ConsentDialogState.DOES_NOT_APPLY);
        Log.i("AppLovin", "initializeSdk country " + country + " consent " + configuration.getConsentDialogState());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSdkInitialized(configuration);
            }
        });
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
