/*
 * Stand-in for the channel SDK (a sign-in and billing service), not the SDK itself: billing; it answers every order unpaid unless a test's own call says otherwise.
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
    private static final Payment instance = new Payment();
    private static boolean answerPaid;

    public static Payment getInstance() {
        return instance;
    }

    /** For tests only: the stand-in answers paid from then on. */
    public static void setAnswerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
        Log.d("QuickSDK", String.format("pay order %s: %s x %d, amount %s, price %s, role %s on server %s",
                order.getCpOrderID(), order.getGoodsID(), order.getCount(), order.getAmount(),
                order.getPrice(), role.getGameRoleID(), role.getServerID()));
        if (answerPaid) {
            QuickSDK.getInstance().getPayNotifier().onSuccess("sdk-" + order.getCpOrderID(),
                    order.getCpOrderID(), order.getExtrasParams());
        } else {
            QuickSDK.getInstance().getPayNotifier().onFailed(order.getCpOrderID(), "-1", "not paid");
        }
    }
}
