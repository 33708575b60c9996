/*
 * Stand-in for the channel SDK (a sign-in and billing service), not the SDK itself: the callback of an extended function.
 */
package com.quicksdk;

public interface BaseCallBack {
    void onSuccess(Object... args);

    void onFailed(Object... args);
}
