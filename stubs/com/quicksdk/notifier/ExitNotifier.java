/*
 * Stand-in for the channel SDK (a sign-in and billing service), not the SDK itself: the exit result.
 */
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String code, String msg);
}
