/*
 * Stand-in for the channel SDK (a sign-in and billing service), not the SDK itself: the init result.
 */
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String code, String msg);
}
