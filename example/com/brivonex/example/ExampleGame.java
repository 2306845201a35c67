/*
 * Drives the SDK once through each call a game makes, inside Robolectric, and prints what happens.
 * Building GameActivity with setup() runs its lifecycle, which starts the SDK. After that the test
 * shows a banner, a native ad, an interstitial, a full-screen ad and a video, sends two reports,
 * asks for the device id, hides the views, and finally pauses, stops and destroys the activity.
 * Between ad calls the main looper is run, so answers posted there arrive before the next call.
 */
package com.brivonex.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.brivonex.base.SDKMgr;
import com.brivonex.commonlib.LLWApi;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts GameActivity under Robolectric and makes each call once as a game does, printing the log.
 * Run it with: mvn -B -q test -Dtest=ExampleGame
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    @Test
    public void play() {
        // Sends the log output that Robolectric captures to standard out, so the SDK's and the
        // callback's log lines show in the test run.
        ShadowLog.stream = System.out;
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Gives the shadowed TelephonyManager a fixed device id, so the id request near the end
        // has a value to report.
        shadowOf(telephony).setDeviceId("356938035643809");

        // setup() takes the activity through create, start and resume, which also runs the SDK
        // start-up in onCreate.
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity activity = controller.get();
        // Runs the tasks that start-up posted to the main looper, such as ad load answers, so the
        // ads are ready before the first show.
        idle();

        LLWApi.LLWCallback printer = new LLWApi.LLWCallback() {
            @Override
            public void onFinished(int code, JSONObject data) {
                Log.i("ExampleGame", "onFinished(" + code + ", " + data + ")");
            }
        };
        SDKMgr sdk = SDKMgr.getInstance();
        sdk.showBanner(activity.bannerContainer, "{}");
        // The y value places the native container's top margin at that fraction of the screen
        // height, truncated: on a 1000-pixel-tall screen, 0.3 gives 300.
        sdk.showNative(printer, activity.nativeContainer, "{\"y\":0.3}");
        idle();
        sdk.showInter("{}");
        idle();
        sdk.showFullScreen(printer, "{}");
        idle();
        sdk.showVideo(printer, "{}");
        idle();
        sdk.doReport("{\"eventId\":\"level_complete\"}");
        sdk.doReportWithKey("level_complete");
        sdk.doGetIdfa(printer, "");
        sdk.hideBanner();
        sdk.hideNative();
        controller.pause().stop().destroy();
    }

    /**
     * Runs every task already due on the main looper without moving its clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
