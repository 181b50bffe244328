/*
 * Stand-in for the channel SDK's logout callback (the SDK is not rebuilt here).
 */
package com.wangchongxiaomi.notifier;

public interface LogoutNotifier {

    void onSuccess();

    void onFailed(String message, String trace);
}
