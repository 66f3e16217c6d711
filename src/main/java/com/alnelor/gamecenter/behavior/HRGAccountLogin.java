/*
 * Logs a player in by one of three routes (email, server-issued guest account, or Facebook) and
 * records the outcome in shared state. The email and guest routes build a signed JSON request,
 * send it through HRGHttpHelper, and on a success code update a user entity, save it locally and
 * set HRGGameEntity's logined flag. The Facebook route either reuses a still-valid AccessToken at
 * once or registers a callback on the CallbackManager given to setFacebookCallback and starts the
 * SDK login. Every outcome, success or not, ends in the same activityCallback.onLoginCallback, so
 * the result must be read from the logined flag.
 */
package com.alnelor.gamecenter.behavior;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.alnelor.gamecenter.Constants;
import com.alnelor.gamecenter.bean.HRGGameEntity;
import com.alnelor.gamecenter.bean.HRGUserEntity;
import com.alnelor.gamecenter.callback.HRGActivityCallback;
import com.alnelor.gamecenter.callback.HRGHttpCallback;
import com.alnelor.gamecenter.http.HRGHttpHelper;
import com.alnelor.gamecenter.utils.AccountUtil;
import com.alnelor.gamecenter.utils.JsonHelper;
import com.alnelor.gamecenter.utils.Logger;
import com.alnelor.gamecenter.utils.MD5Util;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录行为类
 * Facebook登录需要配合CallbackManager使用.
 *
 * 支持游客登录、邮箱登录和Facebook登录.
 */
public class HRGAccountLogin {
    /**
     * Shared by all three login routes; each new setActivityCallback call replaces the previous
     * receiver for every later login result.
     */
    private static HRGActivityCallback activityCallback;
    /**
     * Must be set before facebookLogin starts a fresh login, because it is the manager the
     * Facebook result callback is registered on, and results reach that callback only through it.
     */
    private static CallbackManager facebookCallback;


    /**
     * 设置登录结果的界面回调
     */
    public static void setActivityCallback(HRGActivityCallback callback) {
        HRGAccountLogin.activityCallback = callback;
    }

    public static void setFacebookCallback(CallbackManager callback) {
        HRGAccountLogin.facebookCallback = callback;
    }

    /**
     * 邮箱登录, 返回code=200时登录成功
     */
    public static void emailLogin(final Activity act, final String email, final String pwd) {
        // The HUD stays up until one of the HTTP callbacks below dismisses it.
        KProgressHUD hud = KProgressHUD.create(act);
        hud.show();
        // The entity object is captured now and filled in later, when the response arrives.
        final HRGUserEntity userEntity = AccountUtil.currentUserEntity;
        final HRGGameEntity gameEntity = HRGGameEntity.getInstance();
        final String appId = gameEntity.getAppId();
        final String appKey = gameEntity.getAppKey();
        // The sign string joins the request values in the same alphabetical key order as the JSON
        // fields below (act, appid, email, pwd, ver), then appends appKey; with appId "A", email
        // "e", pwd "p", version "V" and key "K" it is "loginAepVK". Adding or reordering a field
        // means changing both.
        String str = "login" + appId + email + pwd + Constants.SDK_VERSION + appKey;
        Logger.debug("AccountType::name");
        String sign = MD5Util.encode(str);

        JSONObject obj = new JSONObject();
        try {
            obj.put("act", "login");
            obj.put("appid", appId);
            obj.put("email", email);
            obj.put("pwd", pwd);
            obj.put("sign", sign);
            obj.put("ver", Constants.SDK_VERSION);
        } catch (JSONException e) {
            e.printStackTrace();
            // Returning here means no request is sent and no login callback fires.
            return;
        }
        Logger.debug("emailLogin, email = " + email);
        HRGHttpHelper.emailLogin(act, obj, new HRGHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                String response = data.toString();
                Logger.debug("email login success, response = " + response);
                JSONObject jsonObject = JsonHelper.decode(response);
                int code = JsonHelper.GetIntElement(jsonObject, "code");
                if (code == Constants.SUCCESS_CODE) {
                    //邮箱登陆成功要留下id，账号，密码和token
                    String uid = JsonHelper.GetStringElement(jsonObject, "uid");
                    String token = JsonHelper.GetStringElement(jsonObject, "sid");
                    String nickName = JsonHelper.GetStringElement(jsonObject, "name");
                    // Only the value 1 counts as bound; any other value gives false.
                    boolean bindEmail = JsonHelper.GetIntElement(jsonObject, "binde") == 1;
                    boolean bindMobile = JsonHelper.GetIntElement(jsonObject, "bindm") == 1;
                    // The last argument 2 is the login type that HRGAccountLogout.logout later
                    // sends to emailLogout; the email is stored as the account, together with the
                    // plain password.
                    userEntity.updateInfo(uid, email, token, nickName, pwd, bindEmail, bindMobile, 0, 2);
                    //将最新数据保存到缓存和本地
                    userEntity.saveInfoToLocal(act);
                    //设置登陆状态为true
                    gameEntity.setLogined(true);
                } else
                    gameEntity.setLogined(false);
                // 触发登录回调
                if (activityCallback != null)
                    activityCallback.onLoginCallback(act);
                else
                    Logger.debug("activityCallback is null!");
                // The HUD is dismissed only after the UI callback has run.
                hud.dismiss();
            }

            @Override
            public void onFailure(Object error) {
                hud.dismiss();
                Logger.debug("email login failure, error = " + error.toString());
                // Only a transport failure resets the last login state; a non-success response
                // code leaves it as it was.
                userEntity.setLastLoginState(act, 0);
                gameEntity.setLogined(false);
                if (activityCallback != null)
                    activityCallback.onLoginCallback(act);
                else
                    Logger.debug("activityCallback is null!");
            }
        });
    }

    /**
     * 手机游客登录
     */
    public static void guestLogin(final Activity act, final String account, final String pwd) {
        KProgressHUD hud = KProgressHUD.create(act);
        hud.show();
        final HRGUserEntity guestEntity = AccountUtil.guestUserEntity;
        final HRGGameEntity gameEntity = HRGGameEntity.getInstance();
        final String appId = gameEntity.getAppId();
        final String appKey = gameEntity.getAppKey();

        // The account comes first because "account" sorts before "act"; with account "g1", appId
        // "A", pwd "p", version "V" and key "K" the string is "g1loginApVK".
        String str = account + "login" + appId + pwd + Constants.SDK_VERSION + appKey;
        String sign = MD5Util.encode(str);

        JSONObject obj = new JSONObject();
        try {
            obj.put("account", account);
            obj.put("act", "login");
            obj.put("appid", appId);
            obj.put("pwd", pwd);
            obj.put("sign", sign);
            obj.put("ver", Constants.SDK_VERSION);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        Logger.debug("guestLogin, account = " + account);
        HRGHttpHelper.guestLogin(act, obj, new HRGHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                String response = data.toString();
                Logger.debug("guest login, response = " + response);
                JSONObject jsonObject = JsonHelper.decode(response);
                int code = JsonHelper.GetIntElement(jsonObject, "code");
                if (code == Constants.SUCCESS_CODE) {
                    //游客登陆成功要留下id，账号，密码和token
                    String uid = JsonHelper.GetStringElement(jsonObject, "uid");
                    String token = JsonHelper.GetStringElement(jsonObject, "sid");
                    String nickName = JsonHelper.GetStringElement(jsonObject, "name");
                    boolean bindEmail = JsonHelper.GetIntElement(jsonObject, "binde") == 1;
                    boolean bindMobile = JsonHelper.GetIntElement(jsonObject, "bindm") == 1;
                    // Type 1 is the value HRGAccountLogout.logout sends to guestLogout.
                    guestEntity.updateInfo(uid, account, token, nickName, pwd, bindEmail, bindMobile, 0, 1);
                    //将最新数据保存到缓存和本地
                    guestEntity.saveInfoToLocal(act);

                    //游客登陆成功将guestEntity数据保存到CurrentUserEntity;
                    guestEntity.copyToEntity(AccountUtil.currentUserEntity);
                    AccountUtil.currentUserEntity.saveInfoToLocal(act);
                    //设置登陆状态为true
                    gameEntity.setLogined(true);
                } else
                    gameEntity.setLogined(false);
                // 触发登录回调
                if (activityCallback != null)
                    activityCallback.onLoginCallback(act);
                else
                    Logger.debug("activityCallback is null!");
                hud.dismiss();
            }

            @Override
            public void onFailure(Object error) {
                hud.dismiss();
                Logger.debug("guest login failure, error = " + error.toString());
                guestEntity.setLastLoginState(act, 0);
                // Both the guest entity and the current entity are reset, because a successful
                // guest login writes to both.
                AccountUtil.currentUserEntity.setLastLoginState(act, 0);
                gameEntity.setLogined(false);
                if (activityCallback != null)
                    activityCallback.onLoginCallback(act);
                else
                    Logger.debug("activityCallback is null!");
            }
        });
    }

    /**
     * 用Facebook登录
     * 先判断已有的AccessToken是否有效, 有效则直接登录, 否则走Facebook登录流程
     */
    public static void facebookLogin(final Activity act) {
        final HRGUserEntity userEntity = AccountUtil.currentUserEntity;
        final HRGGameEntity gameEntity = HRGGameEntity.getInstance();
        // 判断用户是否登陆过&Token是否过期
        if (AccessToken.getCurrentAccessToken() == null || AccessToken.getCurrentAccessToken().isExpired()) {
            if (AccessToken.getCurrentAccessToken() != null) {
                Logger.debug("facebook token is expire, go to first login");
            } else {
                Logger.debug("facebook token is null, first login");
            }
            // 注册回调
            LoginManager.getInstance().registerCallback(facebookCallback,
                    new FacebookCallback<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult loginResult) {
                            AccessToken accessToken = loginResult.getAccessToken();
                            String userId = accessToken.getUserId();
                            String token = accessToken.getToken();
                            Logger.debug("facebook login success, userId = " + userId);
                            // Type 4 selects facebookLogout later; the account is the fixed
                            // "FBUSER", the password is empty, both bind flags are false, and the
                            // nickname is built from the id, so user id "123" gives "fb123".
                            userEntity.updateInfo(userId, "FBUSER", token, "fb" + userId, "", false, false, 0, 4);
                            //将最新数据保存到缓存和本地
                            userEntity.saveInfoToLocal(act);
                            //设置登陆状态为true
                            gameEntity.setLogined(true);
                            // 触发登录回调
                            if (activityCallback != null)
                                activityCallback.onLoginCallback(act);
                            else
                                Logger.debug("activityCallback is null!");
                        }

                        @Override
                        public void onCancel() {
                            Logger.debug("facebook login cancel.");
                            // A cancelled login is treated like a failure, but the UI callback
                            // still fires.
                            gameEntity.setLogined(false);
                            // 触发登录回调
                            if (activityCallback != null)
                                activityCallback.onLoginCallback(act);
                            else
                                Logger.debug("activityCallback is null!");
                        }

                        @Override
                        public void onError(FacebookException error) {
                            Logger.debug("facebook login error, error = " + error.toString());
                            gameEntity.setLogined(false);
                            // 触发登录回调
                            if (activityCallback != null)
                                activityCallback.onLoginCallback(act);
                            else
                                Logger.debug("activityCallback is null!");
                        }
                    });
            Logger.debug("begin login with facebook");
            // This call only starts the flow; the result reaches the callback above later, through
            // the CallbackManager.
            LoginManager.getInstance().logInWithReadPermissions(act, Arrays.asList("email", "user_photos", "public_profile"));
        } else {
            // This branch runs synchronously and shows no HUD, so onLoginCallback fires before
            // facebookLogin returns.
            Logger.debug("facebook token exist, auto login");
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            String userId = accessToken.getUserId();
            String token = accessToken.getToken();
            Logger.debug("facebook login success, userId = " + userId);
            // This applies the same update as the fresh-login onSuccess, so both paths leave
            // identical state.
            userEntity.updateInfo(userId, "FBUSER", token, "fb" + userId, "", false, false, 0, 4);
            //将最新数据保存到缓存和本地
            userEntity.saveInfoToLocal(act);
            //设置登陆状态为true
            gameEntity.setLogined(true);
            // 触发登录回调
            if (activityCallback != null)
                activityCallback.onLoginCallback(act);
            else
                Logger.debug("activityCallback is null!");
        }
    }
}
