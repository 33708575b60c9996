/*
 * Stand-in for the channel SDK (a sign-in and billing service), not the SDK itself: channel settings and the real-name function (105).
 */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.utility.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class Extend {
    private static final int FUNC_REAL_NAME = 105;
    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    public String getExtrasConfig(String key) {
        return AppConfig.getInstance().getConfigValue(key);
    }

    public int getChannelType() {
        return Integer.parseInt(AppConfig.getInstance().getConfigValue("channel_type"));
    }

    public boolean isFunctionSupported(int funcType) {
        return funcType == FUNC_REAL_NAME;
    }

    /** Real name: answers from the signed-in guest, who has given none. */
    public void callFunctionWithParamsCallBack(Activity activity, int funcType, BaseCallBack callBack) {
        if (funcType != FUNC_REAL_NAME || User.getInstance().userInfo == null) {
            callBack.onFailed("-1", "not signed in");
            return;
        }
        try {
            JSONObject info = new JSONObject();
            info.put("uid", User.getInstance().userInfo.getUID());
            info.put("age", 0);
            info.put("realName", false);
            info.put("resumeGame", true);
            info.put("other", "");
            callBack.onSuccess(info);
        } catch (JSONException e) {
            callBack.onFailed("-1", e.toString());
        }
    }
}
