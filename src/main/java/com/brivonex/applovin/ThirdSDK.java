/*
 * Adapts the AppLovin MAX ad classes in this package to the BaseSDK and AdSDK interfaces. init
 * stores the activity and sets the mediation provider. Once the SDK reports that it is
 * initialized, init may show a consent dialog and starts loading the rewarded, interstitial, MREC
 * and banner ads. Each show method picks an ad unit from the request JSON, with an IDDefine
 * fallback, and forwards to the matching singleton using the activity saved in init. Accepting the
 * dialog grants consent, which is recorded in shared preferences and reapplied on later starts.
 */
package com.brivonex.applovin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.brivonex.base.AdSDK;
import com.brivonex.base.BaseSDK;
import com.brivonex.commonlib.LLWApi;
import com.brivonex.utils.AppUtils;

public class ThirdSDK implements BaseSDK, AdSDK {
    private static ThirdSDK _instance;
    /**
     * Set only by init. Every show method and the consent code use it, so init must run before
     * them.
     */
    private Activity mActivity;

    static public ThirdSDK getInstance() {
        if (_instance == null) {
            _instance = new ThirdSDK();
        }
        return _instance;
    }

    @Override
    public void init(Context context) {
        // The context passed to init must be an Activity, or this cast throws ClassCastException.
        mActivity = (Activity)context;
        AppLovinSdk.getInstance(context).setMediationProvider("max");

        // Ad loads start inside this callback. Until it fires, the ad singletons hold no ad
        // objects.
        AppLovinSdk.initializeSdk(context, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {

                // AppLovin SDK is initialized, start loading ads
                if (configuration.getConsentDialogState() == AppLovinSdkConfiguration.ConsentDialogState.APPLIES) {

                    // The dialog appears only when consent applies. The loads below proceed either
                    // way and do not wait for the user's answer.
                    showGDPR();
                } else if (configuration.getConsentDialogState() == AppLovinSdkConfiguration.ConsentDialogState.DOES_NOT_APPLY) {
                    // No need to show GDPR
                }

                RewardVideo.getInstance().loadVideo(mActivity, IDDefine.VideoID);

                Inter.getInstance().loadInter(mActivity,IDDefine.InterID);

                // Containers are null here. The shown load methods do not read that argument; the
                // container arrives later through the show calls.
                Native.getInstance().loadNative(mActivity,IDDefine.NativeID,null, MaxAdFormat.MREC);

                Banner.getInstance().loadBanner(mActivity,IDDefine.BANNERID,null,MaxAdFormat.BANNER);
            }
        });
    }

    @Override
    public void appOnCreate(Application application) {

    }

    @Override
    public void onCreate(Activity context) {

    }

    @Override
    public void onResume(Activity context) {

    }

    @Override
    public void onPause(Activity context) {

    }

    @Override
    public void onStart(Activity context) {

    }

    @Override
    public void onDestroy(Activity context) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void showSplash() {

    }

    @Override
    public void showVideo(LLWApi.LLWCallback callback, String jsonString) {
        String adid = AppUtils.getInstance().getAdId(jsonString, "adid", IDDefine.VideoID);

        RewardVideo.getInstance().showVideo(mActivity, adid, callback);
    }

    @Override
    public void showBanner(ViewGroup container, String jsonString) {
        String adid = AppUtils.getInstance().getAdId(jsonString, "adid", IDDefine.BANNERID);

        Banner.getInstance().showBanner(mActivity,container,adid);
    }

    @Override
    public void hideBanner() {
        Banner.getInstance().hideBanner();
    }

    @Override
    public void showInter(String jsonString) {
        String adid = AppUtils.getInstance().getAdId(jsonString, "adid", IDDefine.InterID);
        Inter.getInstance().showInter(mActivity,adid);
    }

    @Override
    public void showNative(LLWApi.LLWCallback callback, ViewGroup container, String jsonString) {
        String adid = AppUtils.getInstance().getAdId(jsonString, "adid", IDDefine.NativeID);
        // The whole request JSON is also passed as the layout config, where its "y" sets the
        // container's top offset.
        Native.getInstance().showNative(mActivity,container,adid,jsonString);
    }

    @Override
    public void responseNative(String responseData) {

    }

    @Override
    public void hideNative() {
        Native.getInstance().hideNative();
    }

    @Override
    public void showFullScreen(LLWApi.LLWCallback callback, String jsonString) {
        String adid = AppUtils.getInstance().getAdId(jsonString, "adid", IDDefine.FullScreenID);
        // Full-screen requests go through the same interstitial path, with FullScreenID as the
        // fallback unit.
        Inter.getInstance().showInter(mActivity,adid);
    }

    private void showGDPR(){
        // Once the flag is "showed", consent is applied again on each init without showing the
        // dialog.
        SharedPreferences preferences = mActivity.getSharedPreferences("applovingdpr", Context.MODE_PRIVATE);
        // A missing key returns the empty default, so the first run falls through to the dialog.
        String showedFlag = preferences.getString("showgdpr","");
        if (showedFlag.equals("showed")){
            setHasUserConsent();
            return;
        }
        // The message is built with spans: each link label gets a colour span and a URLSpan over
        // the same character range.
        final CustomDialog dialog = new CustomDialog(mActivity);
        SpannableStringBuilder content = new SpannableStringBuilder();
        String title = "Terms of Service";
        String privacyPolicy = "Privacy Policy";
        content.append("By tapping ACCEPT you agree to Gem Tile Quests's ");
        content.append(title);
        content.append(" and acknowledge Gem Tile Quests's ");
        content.append(privacyPolicy);
        content.append(" applies");

        ForegroundColorSpan serviceSpan = new ForegroundColorSpan(Color.parseColor("#366FD8"));
        ForegroundColorSpan privacySpan = new ForegroundColorSpan(Color.parseColor("#366FD8"));
        // 49 is the length of the first appended fragment, so the Terms of Service label spans 49
        // to 65 (16 characters). The privacy range starts after the 35-character middle fragment,
        // at 100, and ends at 114.
        content.setSpan(serviceSpan, 49, 49 + title.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
        content.setSpan(privacySpan, 49 + title.length()+ " and acknowledge Gem Tile Quests's ".length(), 49 + title.length() + " and acknowledge Gem Tile Quests's ".length()+privacyPolicy.length(),
                SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
        content.setSpan(new URLSpan("https://game.example/terms"), 49, 49 + title.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
        content.setSpan(new URLSpan("https://game.example/privacy"), 49 + title.length() + " and acknowledge Gem Tile Quests's ".length(), 49 + title.length() + " and acknowledge Gem Tile Quests's ".length() + privacyPolicy.length(),
                SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
        // Only the positive click records consent. The negative click closes the dialog without
        // saving the flag, so the dialog appears again on the next init where consent applies.
        dialog
                .setSingle(true).setMessage(content)
                .setTitle("Notice").setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        setHasUserConsent();
                    }

                    @Override
                    public void onNegativeClick() {
                        dialog.dismiss();
                    }
                });
        dialog.show();
        // With both flags off, back and outside touches cannot dismiss the dialog, so it closes
        // only through its buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Grants consent to the SDK and stores the flag that showGDPR checks. commit writes
     * synchronously, so the flag is saved before this returns.
     */
    private void setHasUserConsent(){
        AppLovinPrivacySettings.setHasUserConsent( true ,mActivity);
        SharedPreferences preferences = mActivity.getSharedPreferences("applovingdpr", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("showgdpr","showed");
        editor.commit();
    }
}
