package com.brivonex.testaccount;

import com.brivonex.commonlib.LLWApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An Accounts module for the tests, named "testaccount" in LLWConfig.Accounts: it answers a bind
 * with the openid it was given.
 */
public class ThirdSDK {
    private static final ThirdSDK _instance = new ThirdSDK();

    public static ThirdSDK getInstance() {
        return _instance;
    }

    public void doBindWechat(LLWApi.LLWCallback callback, String openid) throws JSONException {
        callback.onFinished(1, new JSONObject().put("openid", openid));
    }
}
