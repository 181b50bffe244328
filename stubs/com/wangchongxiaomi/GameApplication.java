/*
 * Stand-in for the channel SDK's application class (the SDK is not rebuilt here). The SDK needs no
 * setup of its own at startup in this stand-in.
 */
package com.wangchongxiaomi;

import android.app.Application;

public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
