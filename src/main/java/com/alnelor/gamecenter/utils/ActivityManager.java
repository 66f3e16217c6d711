/*
 * Starts an activity by class name, resolved within the package of the given activity.
 */
package com.alnelor.gamecenter.utils;

import android.app.Activity;
import android.content.Intent;

public class ActivityManager {
    public static void startActivity(Activity act, String className) {
        Intent intent = new Intent();
        intent.setClassName(act, className);
        act.startActivity(intent);
    }
}
