/*
 * Wraps one MaxRewardedAd. loadVideo obtains and loads it; showVideo stores the caller's callback
 * and shows the ad when ready; the listener methods report events, retry failed loads with a
 * growing delay, and reload after each close. A reward granted during a showing is held in mReward
 * and delivered to the stored callback only when the ad is hidden. The callback therefore fires at
 * most once per rewarded view.
 */
package com.brivonex.applovin;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.brivonex.commonlib.LLWApi;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class RewardVideo implements MaxRewardedAdListener {
     private static RewardVideo rewardVideo;

     private MaxRewardedAd rewardedAd;

     /**
      * Set by onUserRewarded and cleared in onAdHidden just before the callback runs. A view
      * closed without a reward sends nothing.
      */
     private boolean mReward = false;

     /**
      * Callback from the latest showVideo. It is replaced on every call, including calls where the
      * ad was not ready.
      */
     private LLWApi.LLWCallback mCallback;

     private int retryAttempt;

     public static RewardVideo getInstance() {
          if (rewardVideo == null) {
               rewardVideo = new RewardVideo();
          }
          return rewardVideo;
     }

     public void loadVideo(Activity activity, String adId) {
          rewardedAd = MaxRewardedAd.getInstance(adId, activity);
          rewardedAd.setListener(this);
          rewardedAd.loadAd();
     }

     /**
      * When the ad is not ready, this only shows a toast and starts no load. The retry and reload
      * callbacks are what keep an ad loading.
      */
     public void showVideo(Activity activity,String adId,LLWApi.LLWCallback callback) {
         ReportAd.getInstance().doReportWithKey(ReportAd.video_reward_request);
          mCallback = callback;
          if (rewardedAd.isReady()) {
               rewardedAd.showAd();
          } else {
               String toastMsg = "Video is not ready, please try it later";
               Toast.makeText(activity, toastMsg, Toast.LENGTH_SHORT).show();
          }
     }

     @Override
     public void onAdLoaded(MaxAd maxAd) {
          retryAttempt = 0;
     }

     @Override
     public void onAdDisplayed(MaxAd maxAd) {
     }

     @Override
     public void onRewardedVideoStarted(MaxAd maxAd) {
          ReportAd.getInstance().doReportWithKey(ReportAd.video_reward_imp);
     }

     @Override
     public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
        mReward = true;
          ReportAd.getInstance().doReportWithKey(ReportAd.video_reward_success);
     }

     @Override
     public void onRewardedVideoCompleted(MaxAd maxAd) {

     }

     @Override
     public void onAdLoadFailed(String adUnitId, int errorCode) {
          // Rewarded ad failed to load
          // Retry with exponentially higher delays up to a maximum delay (in this case 64 seconds)

          retryAttempt++;
          // Same backoff as Inter: 2, 4, 8, 16 and 32 s, then 64 s for the sixth failure onward.
          long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

          new Handler().postDelayed(new Runnable() {
               @Override
               public void run() {
                    rewardedAd.loadAd();
               }
          }, delayMillis );
     }

     /**
      * Reloads first so the next ad is being prepared, then delivers any reward. The callback
      * receives code 1 and an empty JSON object.
      */
     @Override
     public void onAdHidden(MaxAd maxAd) {
          rewardedAd.loadAd();
          if (mReward) {
               mReward = false;
               mCallback.onFinished(1,new JSONObject());
          }
     }

     @Override
     public void onAdClicked(MaxAd maxAd) {
          ReportAd.getInstance().doReportWithKey(ReportAd.video_reward_click);
     }

     @Override
     public void onAdDisplayFailed(MaxAd maxAd, int errorCode) {
          rewardedAd.loadAd();
     }
}
