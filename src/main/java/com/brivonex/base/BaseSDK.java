package com.brivonex.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.KeyEvent;

/**
 * What every module's ThirdSDK answers: SDKMgr forwards the start-up and lifecycle calls to it.
 */
public interface BaseSDK {
    void init(Context context);

    void appOnCreate(Application application);

    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onDestroy(Activity activity);

    boolean onKeyDown(int keyCode, KeyEvent event);
}
