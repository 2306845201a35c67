/*
 * Stand-in for the AppLovin MAX SDK, which no registry here serves: only the members this project
 * calls. No ad network is reached; see README.
 */
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onRewardedVideoStarted(MaxAd ad);

    void onRewardedVideoCompleted(MaxAd ad);

    void onUserRewarded(MaxAd ad, MaxReward reward);
}
