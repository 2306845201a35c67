package com.brivonex.commonlib;

import org.json.JSONObject;

public class LLWApi {

    /**
     * Answers the game: code 1 is success, data carries the result.
     */
    public interface LLWCallback {
        void onFinished(int code, JSONObject data);
    }
}
