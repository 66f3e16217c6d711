/*
 * Ends the current session and tells the UI through one shared callback. logout reads the last
 * login type from AccountUtil.currentUserEntity and dispatches: 1 to guest, 2 to email, 3 to
 * mobile and 4 to Facebook. Every variant clears HRGGameEntity's logined flag; the Facebook one
 * also signs out of the Facebook SDK.
 */
package com.alnelor.gamecenter.behavior;

import android.app.Activity;

import com.facebook.login.LoginManager;
import com.alnelor.gamecenter.bean.HRGGameEntity;
import com.alnelor.gamecenter.callback.HRGActivityCallback;
import com.alnelor.gamecenter.utils.AccountUtil;

/**
 * 注销用户 底下包括facebook注销方法.
 */
public class HRGAccountLogout {
    /**
     * setActivityCallback must be called before any logout method, because each one invokes this
     * callback directly.
     */
    private static HRGActivityCallback activityCallback;

    /**
     * 设置注销结果的界面回调
     */
    public static void setActivityCallback(HRGActivityCallback callback) {
        activityCallback = callback;
    }

    /**
     * 按最近一次登录类型选择注销方式
     */
    public static void logout(Activity act) {
        // Any type other than 1 to 4 matches no branch, so nothing changes and no callback fires.
        int loginType = AccountUtil.currentUserEntity.lastLoginType();
        if (loginType == 1) {
            guestLogout(act);
        } else if (loginType == 2) {
            emailLogout(act);
        } else if (loginType == 3) {
            mobileLogout(act);
        } else if (loginType == 4) {
            facebookLogout(act);
        }
    }

    /**
     * 游客注销方法
     */
    public static void guestLogout(final Activity act) {
        HRGGameEntity.getInstance().setLogined(false);
        activityCallback.onLogoutCallback();
    }

    /**
     * 邮箱注销方法
     */
    public static void emailLogout(final Activity act) {
        HRGGameEntity.getInstance().setLogined(false);
        activityCallback.onLogoutCallback();
    }

    /**
     * 手机注销方法
     */
    public static void mobileLogout(final Activity act) {
        HRGGameEntity.getInstance().setLogined(false);
        activityCallback.onLogoutCallback();
    }

    /**
     * Facebook注销方法, 同时退出Facebook登录
     */
    public static void facebookLogout(final Activity act) {
        // Clearing the SDK session removes the current AccessToken, so the next
        // HRGAccountLogin.facebookLogin runs the full login flow instead of reusing a token.
        LoginManager.getInstance().logOut();
        HRGGameEntity.getInstance().setLogined(false);
        activityCallback.onLogoutCallback();
    }
}
