/*
 * Shows a short toast with the text of the string resource called name.
 */
package com.alnelor.gamecenter.utils;

import android.content.Context;
import android.widget.Toast;

public class OptionsToastUtil {
    public static void showWithResName(Context context, String name) {
        Toast.makeText(context, GetResUtil.getString(context, name), Toast.LENGTH_SHORT).show();
    }
}
