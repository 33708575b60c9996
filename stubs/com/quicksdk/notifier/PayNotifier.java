/*
 * Stand-in for the channel SDK (a sign-in and billing service), not the SDK itself: the pay result.
 */
package com.quicksdk.notifier;

public interface PayNotifier {
    void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);

    void onCancel(String cpOrderID);

    void onFailed(String cpOrderID, String code, String msg);
}
