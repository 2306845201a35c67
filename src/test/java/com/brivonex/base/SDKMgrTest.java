/*
 * Tests SDKMgr end to end under Robolectric with the applovin and appsflyer modules. Before each
 * test the module singletons are cleared and GameActivity is built, so the SDK starts again. Each
 * test then calls SDKMgr and checks the views, the callback results and the messages logged under
 * the AppLovin, AppsFlyer and LLWGameEvent tags. The logs helper reads those messages and count
 * tallies them. Tasks on the main looper, which deliver ad loads and retry timers, run only when a
 * test calls idle or idleFor.
 */
package com.brivonex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.brivonex.applovin.Banner;
import com.brivonex.applovin.Inter;
import com.brivonex.applovin.Native;
import com.brivonex.applovin.RewardVideo;
import com.brivonex.applovin.ThirdSDK;
import com.brivonex.commonlib.LLWApi;
import com.brivonex.config.LLWConfig;
import com.brivonex.example.GameActivity;
import com.brivonex.utils.AppUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SDKMgrTest {
    private GameActivity activity;
    private SDKMgr sdk;
    /**
     * Each result is stored as the code, a space and the JSON text, so "1 {}" means success with
     * an empty object.
     */
    private final List<String> finished = new ArrayList<>();
    private final LLWApi.LLWCallback callback = new LLWApi.LLWCallback() {
        @Override
        public void onFinished(int code, JSONObject data) {
            finished.add(code + " " + data);
        }
    };

    /**
     * The singletons outlive a test in Robolectric's sandbox, so each test starts the game anew.
     */
    @Before
    public void startGame() throws Exception {
        // The appsflyer ThirdSDK shares its simple name with the applovin one, so it is written
        // fully qualified. Clearing must happen before the activity is built, because its onCreate
        // calls getInstance.
        forget(SDKMgr.class, ThirdSDK.class, Banner.class, Native.class, Inter.class, RewardVideo.class,
                com.brivonex.appsflyer.ThirdSDK.class);
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Delivers the load answers posted during start-up, so each ad is ready when a test
        // begins.
        idle();
        sdk = SDKMgr.getInstance();
    }

    @Test
    public void startLoadsTheFourAdsAndReportsAppOpen() {
        // Start-up must issue these four loads, each logged with its unit id and, for view ads,
        // its format.
        assertTrue(logs("AppLovin").containsAll(List.of("loadAd YOUR_REWARDED_AD_UNIT_ID",
                "loadAd YOUR_INTER_AD_UNIT_ID", "loadAd YOUR_NATIVE_AD_UNIT_ID MREC",
                "loadAd YOUR_BANNER_AD_UNIT_ID BANNER")));
        assertTrue(logs("AppsFlyer").contains("trackEvent af_app_oppen {}"));
    }

    @Test
    public void bannerIsShownAndHidden() {
        FrameLayout container = activity.bannerContainer;
        sdk.showBanner(container, "{}");
        View ad = container.getChildAt(0);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(View.VISIBLE, ad.getVisibility());
        // 50 dp rounded to pixels: at density 1.5 this is 75.
        assertEquals(Math.round(50 * activity.getResources().getDisplayMetrics().density), ad.getLayoutParams().height);

        sdk.hideBanner();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(View.GONE, ad.getVisibility());
    }

    @Test
    public void aLeaderIsLoadedAsALeaderNinetyDpTall() throws Exception {
        // Clears only these two, so the loads below start from fresh Banner and Native instances.
        forget(Banner.class, Native.class);
        Banner.getInstance().loadBanner(activity, "leader", null, MaxAdFormat.LEADER);
        Banner.getInstance().showBanner(activity, activity.bannerContainer, "leader");
        Native.getInstance().loadNative(activity, "leader", null, MaxAdFormat.LEADER);
        Native.getInstance().showNative(activity, activity.nativeContainer, "leader", "");
        // Banner and Native each log the same message, so it appears twice.
        assertEquals(2, count(logs("AppLovin"), "loadAd leader LEADER"));
        // 90 dp rounded to pixels: at density 2.0 this is 180.
        int height = Math.round(90 * activity.getResources().getDisplayMetrics().density);
        assertEquals(height, activity.bannerContainer.getChildAt(0).getLayoutParams().height);
        assertEquals(height, activity.nativeContainer.getChildAt(0).getLayoutParams().height);
    }

    @Test
    public void nativeIsShownAtItsYAndHidden() {
        FrameLayout container = activity.nativeContainer;
        sdk.showNative(callback, container, "{\"y\":0.3}");
        assertEquals(1, container.getChildCount());
        assertEquals(View.VISIBLE, container.getVisibility());
        // The y fraction times the screen height, truncated: for a height of 800, 0.3 gives 240.
        assertEquals((int) (0.3 * screenHeight()), ((FrameLayout.LayoutParams) container.getLayoutParams()).topMargin);

        sdk.hideNative();
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void nativeDefaultsToATenthOfTheHeightForAConfigThatIsNotJson() {
        // Text that is not JSON carries no y, so the expected margin is a tenth of the height.
        sdk.showNative(callback, activity.nativeContainer, "not json");
        assertEquals((int) (0.1 * screenHeight()),
                ((FrameLayout.LayoutParams) activity.nativeContainer.getLayoutParams()).topMargin);
    }

    @Test
    public void interAndFullScreenShowTheInterstitialAndLoadAgain() {
        // Counts taken before the call, because start-up has already logged loads and events.
        int loads = count(logs("AppLovin"), "loadAd YOUR_INTER_AD_UNIT_ID");
        int events = logs("AppsFlyer").size();
        sdk.showInter("{}");
        // Exactly the two events after the earlier ones, request before impression.
        assertEquals(List.of("trackEvent video_inter_request {}", "trackEvent video_inter_imp {}"),
                logs("AppsFlyer").subList(events, events + 2));
        // One extra load after the show readies the next interstitial.
        assertEquals(loads + 1, count(logs("AppLovin"), "loadAd YOUR_INTER_AD_UNIT_ID"));
        // Delivers that load, so showFullScreen finds a ready ad; the two showAd lines come from
        // showInter and showFullScreen.
        idle();
        sdk.showFullScreen(callback, "{}");
        assertEquals(2, count(logs("AppLovin"), "showAd YOUR_INTER_AD_UNIT_ID"));
    }

    @Test
    public void showVideoRewardsOncePerVideo() {
        sdk.showVideo(callback, "{}");
        // One reward, reported as code 1 with an empty object.
        assertEquals(List.of("1 {}"), finished);
        // Lets the reload answer, so the second video is ready.
        idle();
        sdk.showVideo(callback, "{}");
        assertEquals(List.of("1 {}", "1 {}"), finished);
    }

    @Test
    public void showVideoBeforeAnAdIsReadyShowsAToast() {
        sdk.showVideo(callback, "{}");
        // Without idle the reload has not answered, so this call finds no ready ad.
        sdk.showVideo(callback, "{}");
        assertEquals("Video is not ready, please try it later", ShadowToast.getTextOfLatestToast());
        assertEquals(1, finished.size());
    }

    @Test
    public void showVideoIndexPastTheLastAdsModuleDoesNothing() {
        // Index 1 is past the one entry in LLWConfig.Ads, so nothing is requested and the callback
        // never runs.
        sdk.showVideoIndex(callback, "{}", 1);
        assertFalse(logs("AppsFlyer").contains("trackEvent video_reward_request {}"));
        assertTrue(finished.isEmpty());
    }

    @Test
    public void reportsAreTrackedByName() {
        sdk.doReport("{\"eventId\":\"level_complete\"}");
        sdk.doReportWithKey("boss_defeated");
        assertTrue(logs("AppsFlyer").containsAll(List.of("trackEvent level_complete {}", "trackEvent boss_defeated {}")));
    }

    @Test
    public void organicInstallTellsTheGameToHideTheRedbag() {
        // Start-up alone must log exactly one message under LLWGameEvent, with true.
        assertEquals(List.of("onHideRedbag true"), logs("LLWGameEvent"));
    }

    @Test
    public void doGetIdfaGivesTheImei() {
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setDeviceId("356938035643809");
        sdk.doGetIdfa(callback, "");
        assertEquals(List.of("1 {\"imei\":\"356938035643809\"}"), finished);
    }

    @Test
    public void doBindWechatHandsTheOpenidToTheAccountsModules() {
        String[] accounts = LLWConfig.Accounts;
        // LLWConfig.Accounts is static and outlives the test, so the finally block puts it back
        // even if the call throws.
        LLWConfig.Accounts = new String[]{"testaccount"};
        try {
            sdk.doBindWechat(callback, "o-42");
        } finally {
            LLWConfig.Accounts = accounts;
        }
        assertEquals(List.of("1 {\"openid\":\"o-42\"}"), finished);
    }

    @Test
    public void onKeyDownIsNotHandledWithoutAccountsModules() {
        // False here means GameActivity passes the key on to the Activity's own handling.
        assertFalse(sdk.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void gdprNoticeIsShownUntilAccepted() {
        // The dialog was shown while startGame built the activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View content = dialog.findViewById(android.R.id.content);
        assertTrue(dialog.isShowing());
        assertTrue(findText(content, "Notice") != null);

        findText(content, "ACCEPT").performClick();
        assertFalse(dialog.isShowing());
        // Accepting records "showed" under the showgdpr key in the applovingdpr preferences.
        assertEquals("showed", activity.getSharedPreferences("applovingdpr", 0).getString("showgdpr", ""));

        // A second init after acceptance must not show another dialog, so the count of shown
        // dialogs stays at one.
        sdk.init(activity);
        idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void getAdIdFallsBackUnlessTheJsonNamesAnAdid() {
        AppUtils utils = AppUtils.getInstance();
        assertEquals("unit", utils.getAdId("{\"adid\":\"unit\"}", "adid", "fallback"));
        assertEquals("fallback", utils.getAdId("", "adid", "fallback"));
        assertEquals("fallback", utils.getAdId("not json", "adid", "fallback"));
        assertEquals("fallback", utils.getAdId("{\"y\":0.3}", "adid", "fallback"));
    }

    @Test
    public void failedLoadsRetryAfterTwoThenFourSecondsAndALoadResets() {
        // Inter and RewardVideo are their own load listeners, so failures can be fed to them
        // directly.
        MaxAdListener[] listeners = {Inter.getInstance(), RewardVideo.getInstance()};
        String[] loads = {"loadAd YOUR_INTER_AD_UNIT_ID", "loadAd YOUR_REWARDED_AD_UNIT_ID"};
        for (int i = 0; i < listeners.length; i++) {
            int before = count(logs("AppLovin"), loads[i]);
            // Two failures in a row schedule retries at 2 s and 4 s, both timed from now. The
            // clock steps below land just before each retry and then exactly on it.
            listeners[i].onAdLoadFailed("unit", -1);
            listeners[i].onAdLoadFailed("unit", -1);
            idleFor(1999);
            assertEquals(before, count(logs("AppLovin"), loads[i]));
            idleFor(1);
            assertEquals(before + 1, count(logs("AppLovin"), loads[i]));
            idleFor(1999);
            assertEquals(before + 1, count(logs("AppLovin"), loads[i]));
            idleFor(1);
            assertEquals(before + 2, count(logs("AppLovin"), loads[i]));

            // The loads above answered onAdLoaded, so the next failure waits 2 s again.
            listeners[i].onAdLoadFailed("unit", -1);
            idleFor(2000);
            assertEquals(before + 3, count(logs("AppLovin"), loads[i]));
        }
    }

    /** Drops each class's own singleton, so the next getInstance starts anew. */
    private static void forget(Class<?>... types) throws Exception {
        for (Class<?> type : types) {
            for (Field field : type.getDeclaredFields()) {
                // Only static fields whose type is the class itself are cleared, so other static
                // state in these classes is kept.
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    private int screenHeight() {
        return AppUtils.getInstance().getScreenSize(activity, 1);
    }

    /**
     * Depth-first search in child order for a TextView whose whole text equals the given text;
     * returns the first match or null.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The messages logged under the tag, in order of logging.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static int count(List<String> messages, String message) {
        return Collections.frequency(messages, message);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the main looper's clock forward by the given time and runs the tasks that fall due,
     * which the retry timers need; idle alone never moves the clock.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
