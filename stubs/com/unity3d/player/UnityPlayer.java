/*
 * Stand-in for the Unity engine's player view (the engine is not rebuilt here). It draws nothing,
 * takes no input, and writes each message meant for the game to the log and standard output.
 */
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

public class UnityPlayer extends View {

    private static final String TAG = "Unity";

    public UnityPlayer(Context context) {
        super(context);
    }

    /**
     * Hands a message to a method of a game object; here it is only written out.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        String line = gameObject + "." + method + " " + message;
        Log.i(TAG, line);
        System.out.println("UnitySendMessage " + line);
    }

    /**
     * Hands a key event to the game; with no game to take it, nothing handles it.
     */
    public boolean injectEvent(KeyEvent event) {
        return false;
    }
}
