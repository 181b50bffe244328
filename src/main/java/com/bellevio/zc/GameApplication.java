/*
 * Inherits its parent application class's startup unchanged, adding nothing of its own.
 */
package com.bellevio.zc;

public class GameApplication extends com.wangchongxiaomi.GameApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
