/*
 * Writes SDK log lines under Constants.TAG. setDebug turns only the debug lines on or off, and
 * they are on by default; info always logs.
 */
package com.alnelor.gamecenter.utils;

import android.util.Log;

import com.alnelor.gamecenter.Constants;

/**
 * SDK日志输出, debug日志只在调试开关打开时输出
 */
public class Logger {
    private static boolean debug = true;

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static void debug(String msg) {
        debug(Constants.TAG, msg);
    }

    public static void debug(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }

    public static void info(String msg) {
        Log.i(Constants.TAG, msg);
    }
}
