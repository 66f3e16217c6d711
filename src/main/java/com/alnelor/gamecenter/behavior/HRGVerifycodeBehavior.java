/*
 * Requests an email verification code from the server and passes the returned cool-down time to
 * the registered activity callback. getEmailVerifyCode shows a progress HUD, builds a signed JSON
 * request, and hands it to HRGHttpHelper; the asynchronous reply then dismisses the HUD.
 * setActivityCallback should be called beforehand, otherwise a successful reply is only logged.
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

public class HRGVerifycodeBehavior {
    static HRGActivityCallback activityCallback;

    public static void setActivityCallback(HRGActivityCallback aCallback) {
        activityCallback = aCallback;
    }

    public static void getEmailVerifyCode(final Activity act, String inputAccountEmail) {
        final KProgressHUD hud = KProgressHUD.create(act);
        hud.show();

        String appId = HRGGameEntity.getInstance().getAppId();
        String appKey = HRGGameEntity.getInstance().getAppKey();
        String act_gen_captcha = "gencaptcha";
        String ver = Constants.SDK_VERSION;

        // The sign is MD5 of act, appid, email, ver and appKey joined in that order with no
        // separators. appKey goes only into the sign and is never sent as a field, so reordering
        // any part changes the sign.
        String plainText = act_gen_captcha + appId + inputAccountEmail + ver + appKey;
        String md5Sign = MD5Util.encode(plainText);
        JSONObject obj = new JSONObject();
        try {
            obj.put("appid", appId);
            obj.put("act", act_gen_captcha);
            obj.put("email", inputAccountEmail);
            obj.put("ver", ver);
            obj.put("sign", md5Sign);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        HRGHttpHelper.getEmailVerifyCode(act, obj, new HRGHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                String response = data.toString();
                Logger.debug("get email verify code, response = " + response);

                JSONObject jsonObject = JsonHelper.decode(response);
                int code = JsonHelper.GetIntElement(jsonObject, "code");
                // Only a code equal to SUCCESS_CODE reaches the activity callback, with "ttl" read
                // as the cool-down time; any other code is only logged and the callback is not
                // told.
                if (code == Constants.SUCCESS_CODE) {
                    int coolDownTime = JsonHelper.GetIntElement(jsonObject, "ttl");
                    if (activityCallback != null) {
                        activityCallback.onGenVerifycodeCallback(act, code, coolDownTime);
                    } else {
                        Logger.debug("activityCallback is null");
                    }
                } else {
                    Logger.debug("get email verify code failure");
                }
                // The HUD is dismissed on both the success and the non-success branch, after the
                // callback has run.
                hud.dismiss();
            }

            @Override
            public void onFailure(Object error) {
                hud.dismiss();
                Logger.debug("get email verify code failure, error =" + error.toString());
            }
        });
    }
}
