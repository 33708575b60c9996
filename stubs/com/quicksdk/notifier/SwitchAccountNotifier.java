/*
 * Stand-in for the channel SDK (a sign-in and billing service), not the SDK itself: a switch of account.
 */
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String code, String msg);
}
