/*
 * Stand-in for the channel SDK's billing service (the service is not rebuilt here). It takes no
 * payment: every order is answered unpaid through the PayNotifier's onFailed, with the order's
 * cpOrderID. The last order is kept.
 */
package com.wangchongxiaomi;

import android.app.Activity;
import android.util.Log;

import com.wangchongxiaomi.entity.GameRoleInfo;
import com.wangchongxiaomi.entity.OrderInfo;
import com.wangchongxiaomi.notifier.PayNotifier;

public class Payment {

    private static final Payment INSTANCE = new Payment();

    private OrderInfo orderInfo;

    public static Payment getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        this.orderInfo = orderInfo;
        Log.i(Sdk.TAG, "pay " + orderInfo.getCpOrderID() + " " + orderInfo.getGoodsID() + " x" + orderInfo.getCount()
                + " amount " + orderInfo.getAmount() + " extras " + orderInfo.getExtrasParams());
        PayNotifier notifier = Platform.getInstance().getPayNotifier();
        if (notifier != null) {
            notifier.onFailed(orderInfo.getCpOrderID(), "unpaid: this build has no billing service", "");
        }
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }
}
