/*
 * Resets an email account's password using a verification code, then logs in with the new
 * password. It signs a "reset" request from the email, the new password and the code, sends it
 * through HRGHttpHelper, and on a success code first tells the UI through onResetPasswordCallback
 * and then starts HRGAccountLogin.emailLogin. Non-success codes and transport failures are only
 * logged.
 */
package com.alnelor.gamecenter.behavior;

import android.app.Activity;

import com.alnelor.gamecenter.Constants;
import com.alnelor.gamecenter.bean.HRGGameEntity;
import com.alnelor.gamecenter.callback.HRGActivityCallback;
import com.alnelor.gamecenter.callback.HRGHttpCallback;
import com.alnelor.gamecenter.http.HRGHttpHelper;
import com.alnelor.gamecenter.utils.JsonHelper;
import com.alnelor.gamecenter.utils.Logger;
import com.alnelor.gamecenter.utils.MD5Util;
import com.kaopiz.kprogresshud.KProgressHUD;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * HRGResetPwd
 * 重置密码相关行为
 */
public class HRGResetPwd {
    /**
     * A single static receiver; it is replaced whenever setActivityCallback is called again.
     */
    private static HRGActivityCallback activityCallback;

    /**
     * 初始化静态Callback, 用于更新UI
     *
     * @param aCallback 重置密码结果回调
     */
    public static void setActivityCallback(HRGActivityCallback aCallback) {
        activityCallback = aCallback;
    }


    /**
     * 邮箱账号重置密码
     */

    public static void resetEmailAccountPassword(final Activity act, final String email, final String pwd, final String verifyCode) {
        KProgressHUD hud = KProgressHUD.create(act);
        hud.show();
        final String appId = HRGGameEntity.getInstance().getAppId();
        final String appKey = HRGGameEntity.getInstance().getAppKey();
        // As in the other requests, the values follow alphabetical key order and verifycode comes
        // after ver; with code "c" it is "resetAepVc" + appKey.
        final String plainText = "reset" + appId + email + pwd + Constants.SDK_VERSION + verifyCode + appKey;
        Logger.debug("reset password, email = " + email);
        String md5Sign = MD5Util.encode(plainText);

        JSONObject obj = new JSONObject();
        try {
            obj.put("act", "reset");
            obj.put("appid", appId);
            obj.put("email", email);
            obj.put("pwd", pwd);
            obj.put("sign", md5Sign);
            obj.put("ver", Constants.SDK_VERSION);
            obj.put("verifycode", verifyCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HRGHttpHelper.resetEmailAccountPassword(act, obj, new HRGHttpCallback() {

            @Override
            public void onSuccess(Object data) {
                String response = data.toString();
                Logger.debug("reset password, response = " + response);
                int resultCode = JsonHelper.GetIntElement(JsonHelper.decode(response), "code");
                if (resultCode == Constants.SUCCESS_CODE) {
                    Logger.debug("重置密码成功！");
                    // The reset result reaches the UI before the login starts, so the login
                    // callback from HRGAccountLogin arrives second.
                    if (activityCallback != null) {
                        activityCallback.onResetPasswordCallback(act,resultCode, true);
                    }
                    //重置成功后用新密码登录
                    HRGAccountLogin.emailLogin(act, email, pwd);
                } else {
                    // A non-success code triggers no UI callback; only the code is logged.
                    Logger.info("重置密码失败！");
                    Logger.debug("重置密码失败，错误码：" + resultCode);
                }
                hud.dismiss();
            }

            @Override
            public void onFailure(Object error) {
                // The error object is not logged here, unlike the other request failures.
                hud.dismiss();
                Logger.debug("reset password request failure");
            }
        });
    }

}
