/*
 * Creates accounts and then hands straight over to login. emailRegister sends the chosen email and
 * password and, on a success code, calls HRGAccountLogin.emailLogin with the same credentials.
 * guestRegister sends a device token, receives an account and password chosen by the server, and
 * passes them to HRGAccountLogin.guestLogin. Failures are only logged, so no UI callback fires on
 * the registration step itself.
 */
package com.alnelor.gamecenter.behavior;

import android.app.Activity;

import com.alnelor.gamecenter.Constants;
import com.alnelor.gamecenter.bean.HRGGameEntity;
import com.alnelor.gamecenter.callback.HRGHttpCallback;
import com.alnelor.gamecenter.http.HRGHttpHelper;
import com.alnelor.gamecenter.utils.DeviceUtil;
import com.alnelor.gamecenter.utils.JsonHelper;
import com.alnelor.gamecenter.utils.Logger;
import com.alnelor.gamecenter.utils.MD5Util;
import com.kaopiz.kprogresshud.KProgressHUD;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号注册行为
 */
public class HRGAccountRegister {
    /**
     * 邮箱注册，注册成功则调用登录流程
     */
    public static void emailRegister(final Activity act, final String email, final String pwd) {
        // The HUD is dismissed in the HTTP callbacks.
        KProgressHUD hud = KProgressHUD.create(act);
        hud.show();
        HRGGameEntity gameEntity = HRGGameEntity.getInstance();
        String appId = gameEntity.getAppId();
        String appKey = gameEntity.getAppKey();
        // The sign string follows the alphabetical key order of the fields (act, appid, email,
        // pwd, ver) plus appKey, for example "registAepVK".
        String str = "regist" + appId + email + pwd + Constants.SDK_VERSION + appKey;
        String sign = MD5Util.encode(str);

        JSONObject obj = new JSONObject();
        try {
            obj.put("act", "regist");
            obj.put("appid", appId);
            obj.put("email", email);
            obj.put("pwd", pwd);
            obj.put("sign", sign);
            obj.put("ver", Constants.SDK_VERSION);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HRGHttpHelper.emailRegister(act, obj, new HRGHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                String response = data.toString();
                Logger.debug("email register, response = " + response);
                int code = JsonHelper.GetIntElement(JsonHelper.decode(response), "code");
                if (code == Constants.SUCCESS_CODE) {
                    // 注册成功，调用登录流程
                    HRGAccountLogin.emailLogin(act, email, pwd);
                } else {
                    Logger.debug("email register failure");
                }
                // This runs right after emailLogin has started its asynchronous request, so for a
                // short time two HUDs are visible.
                hud.dismiss();
            }

            @Override
            public void onFailure(Object error) {
                hud.dismiss();
                Logger.debug("email register failure, error = " + error.toString());
            }
        });
    }

    /**
     * 手机游客注册
     */
    public static void guestRegister(final Activity act) {
        KProgressHUD hud = KProgressHUD.create(act);
        hud.show();
        final HRGGameEntity gameEntity = HRGGameEntity.getInstance();
        final String appId = gameEntity.getAppId();
        final String appKey = gameEntity.getAppKey();
        //获取设备唯一标识符作为token
        final String token = DeviceUtil.getDeviceToken(act);
        // The token sorts between appid and ver, for example "registA" + token + "VK".
        final String str = "regist" + appId + token + Constants.SDK_VERSION + appKey;
        final String sign = MD5Util.encode(str);

        JSONObject obj = new JSONObject();
        try {
            obj.put("act", "regist");
            obj.put("appid", appId);
            obj.put("sign", sign);
            obj.put("token", token);
            obj.put("ver", Constants.SDK_VERSION);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only the token's length is logged, never the token itself.
        Logger.debug("guest register, token length = " + token.length());
        HRGHttpHelper.guestRegister(act, obj, new HRGHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                String response = data.toString();
                Logger.debug("guest register, response received");
                JSONObject jsonObject = JsonHelper.decode(response);
                int code = JsonHelper.GetIntElement(jsonObject, "code");
                if (code == Constants.SUCCESS_CODE) {
                    //取出服务端分配的账号密码
                    String account = JsonHelper.GetStringElement(jsonObject, "account");
                    String pwd = JsonHelper.GetStringElement(jsonObject, "pwd");
                    // This HUD is dismissed before guestLogin opens its own, so the two never
                    // overlap.
                    hud.dismiss();
                    HRGAccountLogin.guestLogin(act, account, pwd);
                } else {
                    hud.dismiss();
                    Logger.debug("guest register failure");
                }
            }

            @Override
            public void onFailure(Object error) {
                hud.dismiss();
                Logger.debug("guest register failure, error = " + error.toString());
            }
        });
    }
}
