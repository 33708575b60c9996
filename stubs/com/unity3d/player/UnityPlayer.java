/*
 * Stand-in for the Unity engine's player view, not the engine itself: a plain FrameLayout that
 * records the activity it was made for and logs each message sent to Unity (tag "Unity").
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;

    public UnityPlayer(Context context) {
        super(context);
        if (context instanceof Activity) {
            currentActivity = (Activity) context;
        }
    }

    public View getView() {
        return this;
    }

    public static void UnitySendMessage(String object, String method, String message) {
        Log.d("Unity", object + "." + method + "(" + message + ")");
    }
}
