/*
 * Maps each account action to a URL and posts the caller's JSON object unchanged through
 * HRGHttpTool.postRequest, passing the callback straight through. No method here adds fields,
 * signs the body or reads the response, so callers must build and sign params themselves, as
 * HRGVerifycodeBehavior does. Most URLs come from Constants; a few are literal strings.
 */
package com.alnelor.gamecenter.http;

import android.content.Context;

import com.alnelor.gamecenter.Constants;
import com.alnelor.gamecenter.callback.HRGHttpCallback;

import org.json.JSONObject;

/**
 * 用于进行http请求的帮助类，所有http的请求入口为此类
 */
public class HRGHttpHelper {

    public static void emailRegister(Context context, JSONObject params, HRGHttpCallback callback) {
        String url = Constants.REGIST_EMAIL_URL;
        // postRequest returns without sending anything when callback is null, so every method in
        // this class needs a non-null callback for the request to go out at all.
        HRGHttpTool.postRequest(context, url, params, callback);
    }

    public static void nameRegister(Context context, JSONObject params, HRGHttpCallback callback) {
        // A literal URL rather than a Constants entry, so a change in Constants does not reach it;
        // nameLogin is built the same way.
        String url = "https://sdk.portal.example/index.php/user/regist/2";
        HRGHttpTool.postRequest(context, url, params, callback);
    }

    public static void mobileRegister(Context context, JSONObject params, HRGHttpCallback callback) {
        String url = Constants.REGIST_MOBILE_URL;
        HRGHttpTool.postRequest(context, url, params, callback);
    }

    public static void guestRegister(Context context, JSONObject params, HRGHttpCallback callback) {
        String url = Constants.REGIST_GUEST_URL;
        HRGHttpTool.postRequest(context, url, params, callback);
    }

    public static void emailLogin(Context context, JSONObject params, HRGHttpCallback callback) {
        String url = Constants.AUTH_EMAIL_URL;
        HRGHttpTool.postRequest(context, url, params, callback);
    }

    public static void guestLogin(Context context, JSONObject params, HRGHttpCallback callback) {
        String url = Constants.AUTH_GUEST_URL;
        HRGHttpTool.postRequest(context, url, params, callback);
    }

    public static void mobileLogin(Context context, JSONObject params, HRGHttpCallback callback) {
        String url = Constants.AUTH_MOBILE_URL;
        HRGHttpTool.postRequest(context, url, params, callback);
    }

    public static void nameLogin(Context context, JSONObject params, HRGHttpCallback callback) {
        String url = "https://sdk.portal.example/index.php/user/auth/3";
        HRGHttpTool.postRequest(context, url, params, callback);
    }

    public static void facebookLogin(Context context, JSONObject params, HRGHttpCallback callback) {
        // Posts to the literal string "guest_login" rather than a Constants URL; emailBindGuest
        // and mobileBindGuest pass the same string.
        String url = "guest_login";
        HRGHttpTool.postRequest(context, url, params, callback);
    }

    public static void guestBindEmail(Context context, JSONObject params, HRGHttpCallback callback) {
        String url = Constants.BIND_EMAIL_URL;
        HRGHttpTool.postRequest(context, url, params, callback);
    }

    public static void guestBindMobile(Context context, JSONObject params, HRGHttpCallback callback) {
        String url = Constants.BIND_MOBILE_URL;
        HRGHttpTool.postRequest(context, url, params, callback);
    }

    public static void emailBindGuest(Context context, JSONObject params, HRGHttpCallback callback) {
        String url = "guest_login";
        HRGHttpTool.postRequest(context, url, params, callback);
    }

    public static void mobileBindGuest(Context context, JSONObject params, HRGHttpCallback callback) {
        String url = "guest_login";
        HRGHttpTool.postRequest(context, url, params, callback);
    }

    /**
     * Sends the params unchanged to the email password reset URL, with the same null-callback rule
     * as the other methods.
     */
    public static void resetEmailAccountPassword(Context context, JSONObject params, HRGHttpCallback callback) {
        String url = Constants.RESETPWD_EMAIL_URL;
        HRGHttpTool.postRequest(context, url,params,callback);
    }

    public static void checkEmailAvailable(Context context, JSONObject params, HRGHttpCallback callback) {
        String url = Constants.CHECKUSEREXIST_EMAIL_URL;
        HRGHttpTool.postRequest(context, url,params,callback);
    }

    /**
     * Called by HRGVerifycodeBehavior with the signed "gencaptcha" object; the raw reply string
     * comes back through callback.onSuccess.
     */
    public static void getEmailVerifyCode(Context context, JSONObject params, HRGHttpCallback callback) {
        String url = Constants.CAPTCHA_EMAIL_URL;
        HRGHttpTool.postRequest(context, url,params,callback);
    }
}
