/*
 * Turns the stored guest account into an email account. It signs a request carrying the guest uid,
 * the new email, the password and a verification code. On a success code it rewrites the guest
 * entity's account, password, email-bound flag and last login type, and copies it into
 * currentUserEntity. It then logs in through HRGAccountLogin.emailLogin, whose activity callback
 * carries the final result; this class has no callback of its own.
 */
package com.alnelor.gamecenter.behavior;

import android.app.Activity;

import com.alnelor.gamecenter.Constants;
import com.alnelor.gamecenter.bean.HRGGameEntity;
import com.alnelor.gamecenter.bean.HRGUserEntity;
import com.alnelor.gamecenter.callback.HRGHttpCallback;
import com.alnelor.gamecenter.http.HRGHttpHelper;
import com.alnelor.gamecenter.utils.AccountUtil;
import com.alnelor.gamecenter.utils.JsonHelper;
import com.alnelor.gamecenter.utils.Logger;
import com.alnelor.gamecenter.utils.MD5Util;
import com.kaopiz.kprogresshud.KProgressHUD;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * HRGBindBehavior
 * 绑定行为处理类, 游客账号绑定邮箱成功后用该邮箱账号进行登录
 */
public class HRGBindBehavior {
    /**
     * 游客绑定邮箱.
     * PS:绑定邮箱需要邮箱激活验证码.
     */
    public static void guestBindEmail(final Activity act, final String email, final String pwd, final String verifyCode) {
        KProgressHUD hud = KProgressHUD.create(act);
        hud.show();
        // The uid is read from the guest entity, so this only makes sense after a guest
        // registration or login has filled it in.
        final HRGUserEntity userEntity = AccountUtil.guestUserEntity;
        final HRGGameEntity gameEntity = HRGGameEntity.getInstance();
        final String appId = gameEntity.getAppId();
        final String appKey = gameEntity.getAppKey();
        final String uid = userEntity.getUid();

        // The alphabetical key order includes uid and then verifycode after ver; with uid "7" and
        // code "c" it is "bindeAep7Vc" + appKey.
        String str = "binde" + appId + email + pwd + uid + Constants.SDK_VERSION + verifyCode + appKey;
        String sign = MD5Util.encode(str);

        JSONObject obj = new JSONObject();
        try {
            obj.put("act", "binde");
            obj.put("appid", appId);
            obj.put("email", email);
            obj.put("pwd", pwd);
            obj.put("sign", sign);
            obj.put("uid", uid);
            obj.put("ver", Constants.SDK_VERSION);
            obj.put("verifycode", verifyCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HRGHttpHelper.guestBindEmail(act, obj, new HRGHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                String response = data.toString();
                Logger.debug("guest bind email, response = " + response);
                int code = JsonHelper.GetIntElement(JsonHelper.decode(response), "code");
                if (code == Constants.SUCCESS_CODE) {
                    //修改对应的数据,绑定邮箱为true,账号密码更为email和pwd,最近登陆方式更改
                    userEntity.bindEmail(act, true);
                    userEntity.setPassword(act, pwd);
                    userEntity.setAccount(act, email);
                    // Type 2 makes a later HRGAccountLogout.logout use the email branch.
                    userEntity.setLastLoginType(act, 2);
                    // Copying before the save makes currentUserEntity persist the email
                    // credentials at once, even if the follow-up login fails.
                    userEntity.copyToEntity(AccountUtil.currentUserEntity);
                    AccountUtil.currentUserEntity.saveInfoToLocal(act);
                    // The HUD is dismissed before emailLogin shows its own.
                    hud.dismiss();
                    HRGAccountLogin.emailLogin(act, email, pwd);

                } else {
                    hud.dismiss();
                    Logger.debug("guest bind email failure");
                }
            }

            @Override
            public void onFailure(Object error) {
                hud.dismiss();
                Logger.debug("guest bind email failure, error = " + error.toString());
            }
        });
    }
}
