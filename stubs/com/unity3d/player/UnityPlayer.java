/*
 * Stand-in for Unity's UnityPlayer: Unity is the host engine and is not rebuilt here. Each message
 * that the plugin sends to a Unity GameObject is only logged, under the tag "UnityPlayer", as
 * "object.method: message".
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        // Only logs; Unity invokes the object's method.
        Log.i("UnityPlayer", gameObject + "." + method + ": " + message);
    }
}
