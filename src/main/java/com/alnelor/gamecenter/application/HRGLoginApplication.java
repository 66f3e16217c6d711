/*
 * Keeps one shared list of activities; add records each one, and exit finishes every recorded
 * activity and empties the list, so a later exit does not finish them again.
 */
package com.alnelor.gamecenter.application;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理SDK打开的界面, 登录结果返回给游戏后统一关闭
 */
public class HRGLoginApplication {
    private static final HRGLoginApplication _instance = new HRGLoginApplication();
    private final List<Activity> activities = new ArrayList<>();

    private HRGLoginApplication() {
    }

    public static HRGLoginApplication getApplication() {
        return _instance;
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void exit() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }
}
