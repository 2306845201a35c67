package com.brivonex.gamebridge;

import android.util.Log;

/**
 * The game's bridge that the appsflyer module looks up by name. A game hides or shows its red-bag
 * reward here.
 */
public class LLWGameEvent {
    private static LLWGameEvent _instance;

    public static LLWGameEvent getInstance() {
        if (_instance == null) {
            _instance = new LLWGameEvent();
        }
        return _instance;
    }

    public void onHideRedbag(boolean isRedbag) {
        Log.i("LLWGameEvent", "onHideRedbag " + isRedbag);
    }
}
