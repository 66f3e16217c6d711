/*
 * A single shared instance fronts the SDK for a game: init stores the app credentials, registers
 * one HRGActivityCallback with the login, logout and Facebook helpers, and creates the shared
 * Facebook CallbackManager. Login proceeds only once HRGGameEntity reports the SDK inited, and
 * logout and the Facebook actions only once a user is logged in; otherwise they just log and no
 * callback fires. Results return through sdkCallback, which packs a resultCode ("01" on success,
 * "9999" otherwise) and any extra fields into a JSON string for the user's HRGGameSDKCallback,
 * tagged with an ActionCode. setUserCallback has to come before any result is delivered, and init
 * has to come before login, the Facebook actions and onActivityResult.
 */
package com.alnelor.gamecenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.alnelor.gamecenter.application.HRGLoginApplication;
import com.alnelor.gamecenter.bean.HRGGameEntity;
import com.alnelor.gamecenter.bean.HRGUserEntity;
import com.alnelor.gamecenter.behavior.HRGAccountLogin;
import com.alnelor.gamecenter.behavior.HRGAccountLogout;
import com.alnelor.gamecenter.callback.HRGActivityCallback;
import com.alnelor.gamecenter.callback.HRGGameSDKCallback;
import com.alnelor.gamecenter.thirdparty.FacebookSDK;
import com.alnelor.gamecenter.utils.AccountUtil;
import com.alnelor.gamecenter.utils.ActivityManager;
import com.alnelor.gamecenter.utils.Logger;
import com.alnelor.gamecenter.utils.StringUtil;
import com.kaopiz.kprogresshud.KProgressHUD;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The HRGGameSDK class is the entry point for a majority of the HRG Game SDK functionality.<br>
 * Instances of this class are not meant to be created directly by developers.
 *
 */
public class HRGGameSDK {
    /**
     * Created eagerly when the class loads, and returned by getInstance; the private constructor
     * prevents any other instance.
     */
    private static final HRGGameSDK _instance = new HRGGameSDK();
    /**
     * Created only in init and shared with HRGAccountLogin and FacebookSDK; it stays null until
     * init runs, and onActivityResult dereferences it.
     */
    private static CallbackManager facebookCallbackManager;
    /**
     * Receives every result JSON; it is null until setUserCallback runs, and every callback path
     * below calls it without a check.
     */
    private HRGGameSDKCallback userCallback;

    private HRGGameSDK() {
    }

    public static HRGGameSDK getInstance() {
        return _instance;
    }

    /**
     * Registered with the login, logout and Facebook helpers during init; each method turns an
     * internal event into a JSON string for userCallback.
     */
    HRGActivityCallback sdkCallback = new HRGActivityCallback() {

        // Account query results are not forwarded to the user callback.
        @Override
        public void onQueryAccountCallback(Activity act, int code, int isExist) {

        }

        @Override
        public void onLogoutCallback() {
            // 用户成功登出，返回01
            JSONObject jsonObj = new JSONObject();
            try {
                // Logout always reports "01"; the caller only reaches this path after a logout has
                // happened.
                jsonObj.put("resultCode", "01");
            } catch (JSONException e) {
                e.printStackTrace();
                // On a JSONException nothing is delivered, so the user callback never fires for
                // this event.
                return;
            }
            userCallback.HRGLogoutCallback(ActionCode.LOGOUT, jsonObj.toString());
        }

        @Override
        public void onInitCallback(Activity currentActivity) {
            // SDK初始化结果回调
            String resultCode = "9999";
            // The outcome is read from HRGGameEntity rather than passed in, so init sets the
            // inited flag before invoking this method.
            if (HRGGameEntity.getInstance().isInited()) {
                Logger.debug("sdk init success!");
                resultCode = "01";
            } else {
                Logger.info("SDK init failed!");
            }
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put("resultCode", resultCode);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            userCallback.HRGInitCallback(ActionCode.INIT, jsonObj.toString());
        }

        @Override
        public void onLoginCallback(Activity act) {
            // 用户成功登录, 返回用户id、用户名以及会话token
            String resultCode = "9999";
            String uid = "";
            String token = "";
            String uname = "";
            // The fields default to empty strings, so a failed login still sends all four keys,
            // with uid, token and uname empty and resultCode "9999".
            if (HRGGameEntity.getInstance().isLogined()) {
                // AccountUtil.currentUserEntity is only read when the entity reports a logged-in
                // user.
                HRGUserEntity hrgUser = AccountUtil.currentUserEntity;
                uid = hrgUser.getUid();
                token = hrgUser.getToken();
                uname = hrgUser.getUserName();
                resultCode = "01";
            } else {
                Logger.info("SDK login failed!");
            }

            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put("uid", uid);
                jsonObj.put("token", token);
                jsonObj.put("uname", uname);
                jsonObj.put("resultCode", resultCode);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            userCallback.HRGLoginCallback(ActionCode.LOGIN, jsonObj.toString());
            // Runs only after the user callback returns, and only when the JSON was built.
            HRGLoginApplication.getApplication().exit();
        }

        @Override
        public void onPayCallback() {
        }

        @Override
        public void onExitCallback() {
        }

        @Override
        public void onFacebookInvitedResult(int requestCode, String fbInvitedIds) {
            String resultCode = "9999";
            // For example, a requestCode of 200 maps to "01", while 0 or 500 yields "9999";
            // fbInvitedIds is passed through unchanged under "ids".
            if (requestCode == Constants.SUCCESS_CODE) {
                resultCode = "01";
            }
            // Facebook邀请结果回调
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put("resultCode", resultCode);
                jsonObj.put("ids", fbInvitedIds);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            userCallback.HRGFBInviteCallback(ActionCode.INVITE, jsonObj.toString());
        }
    };

    /**
     * 设置SDK的回调类
     *
     * @param cb 实现HRGGameSDKCallback的类对象
     */
    public void setUserCallback(HRGGameSDKCallback cb) {
        userCallback = cb;
    }

    /**
     * SDK初始化方法，此方法会通过回调类{@link HRGGameSDKCallback}将初始化结果返回给开发者.该方法在应用中只需要调用一次，而且应该在其他方法之前调用
     *
     * @param act   应用的activity上下文
     * @param appId 分配给开发者应用的appId
     * @param appKey 分配给开发者应用的appKey
     */
    public void init(final Activity act, final String appId, final String appKey) {
        // The HUD is dismissed in both branches because init runs synchronously on the calling
        // thread.
        final KProgressHUD hud = KProgressHUD.create(act);
        hud.show();
        // Debug logging is forced on at every init call, so call openDebugLog(false) after init to
        // silence it.
        Logger.setDebug(true);
        // A repeat call does nothing more, and onInitCallback does not fire a second time.
        if (HRGGameEntity.getInstance().isInited()) {
            Logger.debug("sdk has already inited.");
            hud.dismiss();
        } else {
            HRGGameEntity.getInstance().initWithAppInfo(appId, appKey);

            // The same sdkCallback instance receives the login, logout and Facebook events.
            HRGAccountLogin.setActivityCallback(sdkCallback);
            HRGAccountLogout.setActivityCallback(sdkCallback);
            FacebookSdk.sdkInitialize(act);
            // This manager must be the one that onActivityResult feeds, so that Facebook results
            // reach HRGAccountLogin and FacebookSDK.
            facebookCallbackManager = CallbackManager.Factory.create();
            HRGAccountLogin.setFacebookCallback(facebookCallbackManager);
            FacebookSDK.setFacebookCallback(facebookCallbackManager);
            FacebookSDK.setActivityCallback(sdkCallback);
            FacebookSdk.setIsDebugEnabled(false);
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);

            AccountUtil.loadLocalInfo(act);
            // If appId or appKey is missing, inited stays false: onInitCallback then reports
            // "9999" and later login calls only log, even though the Facebook setup above has
            // already run.
            if (StringUtil.isEmpty(appId) || StringUtil.isEmpty(appKey)) {
                Logger.debug("appid or appkey is null");
            } else {
                Logger.debug("sdk init success.");
                HRGGameEntity.getInstance().setInited(true);
            }
            if (sdkCallback != null) {
                sdkCallback.onInitCallback(act);
                Logger.debug("SDK init success! APPID = " + appId);
            } else {
                Logger.debug("activityCallback is null!");
            }
            hud.dismiss();
        }
    }

    /**
     * 启动SDK登录界面，登录界面会通过回调类{@link HRGGameSDKCallback}将登录结果返回.
     *
     * @param act activity上下文
     */
    public void login(Activity act) {
        if (!HRGGameEntity.getInstance().isInited()) {
            Logger.info("SDK should init first!");
        } else {
            // An existing login is only logged; the home activity still opens.
            if (HRGGameEntity.getInstance().isLogined()) {
                Logger.info("Current user has already logined.");
            }
            // The activity is started by its class name through ActivityManager.
            ActivityManager.startActivity(act, "com.alnelor.gamecenter.HRGHomeActivity");
        }
    }

    /**
     * 启动登出流程，结果通过回调类{@link HRGGameSDKCallback}返回
     *
     * @param act
     */
    public void logout(Activity act) {
        // Without a logged-in user no logout runs and no callback is sent.
        if (!HRGGameEntity.getInstance().isLogined()) {
            Logger.info("Current user has not logined.");
        } else {
            HRGAccountLogout.logout(act);
        }
    }

    /**
     * 退出SDK，结果通过回调类{@link HRGGameSDKCallback}返回
     *
     * @param act
     */
    public void exit(Activity act) {
        // SDK资源释放
        if (HRGGameEntity.getInstance().isInited()) {
            // The logged-in check below runs after clear(), so it sees whatever state clear()
            // leaves behind.
            HRGGameEntity.getInstance().clear();
        }
        // 保存当前用户信息到本地
        if (HRGGameEntity.getInstance().isLogined()) {
            AccountUtil.currentUserEntity.saveInfoToLocal(act);
        }
        JSONObject jsonObj = new JSONObject();
        try {
            // Exit always reports "01", whichever of the branches above ran.
            jsonObj.put("resultCode", "01");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        userCallback.HRGExitCallback(ActionCode.EXIT, jsonObj.toString());
    }

    /**
     * 分享Facebook 链接, 分享结果通过回调类{@link HRGGameSDKCallback}返回
     *
     * @param act                        activity上下文
     * @param contentTitle               内容标题
     * @param contentDescription         内容描述
     * @param facebookShareContentUrl    内容Url
     * @param facebookShareImageUrl      内容图片
     */
    public void facebookShare(Activity act, String contentTitle, String contentDescription, String facebookShareContentUrl,
                              String facebookShareImageUrl) {
        // Sharing needs a logged-in user; otherwise it only logs and no callback fires.
        if (!HRGGameEntity.getInstance().isLogined()) {
            Logger.info("Current user has not logined.");
        } else {
            FacebookSDK.fbShareLink(act, contentTitle, contentDescription, facebookShareContentUrl, facebookShareImageUrl);
        }
    }

    public void facebookInviteFriends(Activity act) {
        // Inviting has the same logged-in precondition as sharing.
        if (!HRGGameEntity.getInstance().isLogined()) {
            Logger.info("Current user has not logined.");
        } else {
            FacebookSDK.fbAppInviteFriends(act);
        }
    }

    public void facebookGameInviteResult(StringBuilder stringBuilder) {
        // This only logs the content of the builder.
        Logger.debug("facebook init result, result = " + stringBuilder.toString());

    }

    public void openDebugLog(boolean open) {
        Logger.setDebug(open);
    }

    /**
     * This and the other lifecycle hooks that follow have empty bodies; only onActivityResult does
     * any work.
     */
    public void onCreate(Activity currentActivity) {
    }

    public void onStart(Context context) {
    }

    public void onPause(Context context) {
    }

    public void onResume(Context context) {
    }

    public void onStop(Context context) {
    }

    public void onDestroy(Context context) {
    }

    public void onRestart(Context context) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result goes to the Facebook manager so that its login, share and invite
        // dialogs can complete.
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
