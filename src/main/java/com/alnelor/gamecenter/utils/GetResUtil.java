/*
 * Looks up resources by name in the context's own package. getIdentifier returns 0 for an unknown
 * name; getString and getDrawable then throw Resources.NotFoundException, while getLayoutId and
 * getId hand the 0 back.
 */
package com.alnelor.gamecenter.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 按名称在应用包中查找资源
 */
public class GetResUtil {
    private static int getResId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return getResId(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return getResId(context, name, "id");
    }

    public static String getString(Context context, String name) {
        return context.getString(getResId(context, name, "string"));
    }

    public static Drawable getDrawable(Context context, String name) {
        return context.getDrawable(getResId(context, name, "drawable"));
    }
}
