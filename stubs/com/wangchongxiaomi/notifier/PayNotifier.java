/*
 * Stand-in for the channel SDK's pay callback (the SDK is not rebuilt here).
 */
package com.wangchongxiaomi.notifier;

public interface PayNotifier {

    void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);

    void onFailed(String cpOrderID, String message, String trace);

    void onCancel(String cpOrderID);
}
