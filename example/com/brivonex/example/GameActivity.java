/*
 * Hosts a game screen for the SDK. onCreate builds a root FrameLayout holding a banner container
 * and a native container, then starts SDKMgr with appOnCreate, init and onCreate, in that order.
 * Later lifecycle calls are passed on to SDKMgr: it hears of start and resume after the Activity's
 * own handling, and of pause and destroy before it.
 */
package com.brivonex.example;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brivonex.base.SDKMgr;

/**
 * A game's Activity: a banner container at the bottom, a native container, and each lifecycle call
 * handed on to SDKMgr.
 */
public class GameActivity extends Activity {
    public FrameLayout bannerContainer;
    public FrameLayout nativeContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        bannerContainer = new FrameLayout(this);
        // Full width, content height and Gravity.BOTTOM keep the banner on the bottom edge at the
        // ad's own height.
        root.addView(bannerContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        nativeContainer = new FrameLayout(this);
        // Added with default parameters, so it fills the root and draws over the banner container.
        root.addView(nativeContainer);
        setContentView(root);

        SDKMgr.getInstance().appOnCreate(getApplication());
        SDKMgr.getInstance().init(this);
        SDKMgr.getInstance().onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SDKMgr.getInstance().onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKMgr.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        SDKMgr.getInstance().onPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        SDKMgr.getInstance().onDestroy(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The SDK sees the key first; only when it returns false does the Activity's default
        // handling, such as back, run.
        return SDKMgr.getInstance().onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
