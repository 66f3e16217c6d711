/*
 * Asks the server whether an email address is already registered and passes the answer to the UI.
 * It signs a "check" request from appId, email, SDK version and appKey. On a success code it hands
 * the result code and the exist value to activityCallback.onQueryAccountCallback; any other
 * outcome is only logged.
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
 * HRGQueryAccountBehavior
 * 查询玩家账号相关行为
 */
public class HRGQueryAccountBehavior {

    /**
     * Package-private and static: one receiver shared by every query, replaced on each
     * setActivityCallback call.
     */
    static HRGActivityCallback activityCallback;

    /**
     * 设置查询结果的界面回调
     */
    public static void setActivityCallback(HRGActivityCallback aCallback) {
        activityCallback = aCallback;
    }

    /**
     * 查询用户一个邮箱地址是否已被注册
     */

    public static void checkEmailAvailable(final Activity act,final String email) {

        KProgressHUD hud = KProgressHUD.create(act);
        hud.show();
        final String appId = HRGGameEntity.getInstance().getAppId();
        final String appKey = HRGGameEntity.getInstance().getAppKey();
        // The string follows the alphabetical field order act, appid, email, ver, then appKey; for
        // example "checkAeVK".
        final String plainText = "check" + appId + email + Constants.SDK_VERSION + appKey;

        String md5Sign = MD5Util.encode(plainText);

        JSONObject obj = new JSONObject();
        try {
            obj.put("act", "check");
            obj.put("appid", appId);
            obj.put("email", email);
            obj.put("sign", md5Sign);
            obj.put("ver", Constants.SDK_VERSION);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HRGHttpHelper.checkEmailAvailable(act, obj, new HRGHttpCallback() {

            @Override
            public void onSuccess(Object data) {
                String response = data.toString();
                JSONObject jsonObject = JsonHelper.decode(response);
                int resultCode = JsonHelper.GetIntElement(jsonObject, "code");
                // exist is read before the code is checked, but it is passed on only when the code
                // is the success code.
                int isExist = JsonHelper.GetIntElement(jsonObject, "exist");
                if (resultCode == Constants.SUCCESS_CODE) {
                    Logger.info("SDK Query Account Success.");
                    // With no callback set, a successful query only logs and the answer is
                    // dropped.
                    if (activityCallback != null)
                        activityCallback.onQueryAccountCallback(act,resultCode, isExist);
                } else {
                    Logger.info("SDK Query Account Failed. resultCode : " + resultCode);
                }
                hud.dismiss();
            }

            @Override
            public void onFailure(Object error) {
                // A transport failure only dismisses the HUD and logs; the UI receives no query
                // callback.
                hud.dismiss();
                Logger.debug("check email failure, error = " + error.toString());
            }
        });
    }



}
