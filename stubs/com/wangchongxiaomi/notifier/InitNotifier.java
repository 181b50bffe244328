/*
 * Stand-in for the channel SDK's init callback (the SDK is not rebuilt here).
 */
package com.wangchongxiaomi.notifier;

public interface InitNotifier {

    void onSuccess();

    void onFailed(String message, String trace);
}
