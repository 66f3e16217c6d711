/*
 * Bridges Unity calls to HRGGameSDK. Every entry point posts its SDK call to the given activity's
 * UI thread. One static callback turns each SDK result into a BeanUtil call with a success or fail
 * constant. init must run first, because it installs that callback on the shared SDK instance; a
 * callback set elsewhere later replaces it.
 */
package com.telnovo.android;

import android.app.Activity;

import com.alnelor.gamecenter.HRGGameSDK;
import com.alnelor.gamecenter.callback.HRGGameSDKCallback;
import com.alnelor.gamecenter.utils.JsonHelper;
import com.telnovo.android.utility.BeanUtil;
import com.telnovo.android.utility.Constants;

import org.json.JSONObject;

/**
 * Unity脚本通过Android插件调用的入口. 每个方法在Unity传入的Activity的UI线程上调用HRGGameSDK,
 * SDK的结果经BeanUtil转成JSON发给Unity.
 */
public class GameSDKPlugin {

	private static final HRGGameSDKCallback sdkCallback = new HRGGameSDKCallback() {
		@Override
		public void HRGInitCallback(int actionCode, String response) {
			BeanUtil.initUtil(isSuccess(response) ? Constants.INIT_SUCCESS : Constants.INIT_FAIL);
		}

		@Override
		public void HRGLoginCallback(int actionCode, String response) {
			// A non-JSON response decodes to an empty object, so uid, uname and token fall back to
			// empty strings; no extra message is passed.
			JSONObject result = JsonHelper.decode(response);
			BeanUtil.loginUtil(isSuccess(response) ? Constants.LOGIN_SUCCESS : Constants.LOGIN_FAIL,
					JsonHelper.GetStringElement(result, "uid"), JsonHelper.GetStringElement(result, "uname"),
					JsonHelper.GetStringElement(result, "token"), null);
		}

		@Override
		public void HRGLogoutCallback(int actionCode, String response) {
			BeanUtil.logoutUtil(isSuccess(response) ? Constants.LOGOUT_SUCCESS : Constants.LOGOUT_FAIL);
		}

		@Override
		public void HRGExitCallback(int actionCode, String response) {
			BeanUtil.exitUtil(isSuccess(response) ? Constants.EXIT_SUCCESS : Constants.EXIT_FAIL);
		}

		@Override
		public void HRGFBInviteCallback(int actionCode, String response) {
			BeanUtil.InviteUtil(isSuccess(response) ? Constants.INVITE_SUCCESS : Constants.INVITE_FAIL,
					JsonHelper.GetStringElement(JsonHelper.decode(response), "ids"));
		}
	};

	private static boolean isSuccess(String response) {
		// Success means a resultCode of exactly "01"; any other code, a missing field or an
		// unparsable response counts as failure.
		return "01".equals(JsonHelper.GetStringElement(JsonHelper.decode(response), "resultCode"));
	}

	public static void init(final Activity act, final String appId, final String appKey) {
		act.runOnUiThread(() -> {
			// The callback is set before init so that the init result already reaches Unity.
			HRGGameSDK.getInstance().setUserCallback(sdkCallback);
			HRGGameSDK.getInstance().init(act, appId, appKey);
		});
	}

	public static void login(final Activity act) {
		act.runOnUiThread(() -> HRGGameSDK.getInstance().login(act));
	}

	public static void logout(final Activity act) {
		act.runOnUiThread(() -> HRGGameSDK.getInstance().logout(act));
	}

	public static void exit(final Activity act) {
		act.runOnUiThread(() -> HRGGameSDK.getInstance().exit(act));
	}

	public static void inviteFriends(final Activity act) {
		act.runOnUiThread(() -> HRGGameSDK.getInstance().facebookInviteFriends(act));
	}
}
