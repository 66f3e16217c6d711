/*
 * Forwards each SDK action's result to Unity. Every method parses the JSON back into its bean with
 * Gson, maps resultCode to a Constants code and message, and sends a {"code":...,"data":...}
 * string to CallbackObject under a method name fixed per action. The data value is itself a JSON
 * string: {"msg":...} for plain outcomes, or the user or invite fields on a login or invite
 * success.
 */
package com.telnovo.android.utility;

import android.util.Log;

import com.telnovo.android.bean.ExitResultBean;
import com.telnovo.android.bean.InitResultBean;
import com.telnovo.android.bean.InviteResultBean;
import com.telnovo.android.bean.LoginResultBean;
import com.telnovo.android.bean.LogoutResultBean;
import com.google.gson.Gson;
import com.unity3d.player.UnityPlayer;

public class ResponseUtil {
	
	public static void initResponse(String JsonStr) {
		String methodName = "OnSdkInitResult";
		Gson gson = new Gson();
		InitResultBean bean = gson.fromJson(JsonStr, InitResultBean.class);
		// Init has no cancel branch: 0 becomes INIT_SUCCESS, and any other value, even INIT_CANCEL
		// 1001, is sent as INIT_FAIL 1002.
		switch (bean.resultCode) {
		case 0:
			combineJsonString(Constants.INIT_SUCCESS, "init success", methodName);
			break;
		default:
			combineJsonString(Constants.INIT_FAIL, "init fail", methodName);
			break;
		}
	}
	
	public static void loginResponse(String JsonStr) {
		String methodName = "OnSdkLoginResult";
		Gson gson = new Gson();
		LoginResultBean bean = gson.fromJson(JsonStr, LoginResultBean.class);
		// For example, 2001 is sent as code 2001 with "login cancel", and 5 as LOGIN_FAIL 2002
		// with "login fail".
		switch (bean.resultCode) {
		case 0:

			// The inner object is added as a string, so Unity receives its quotes escaped inside
			// "data" and has to parse it a second time.
			String resData = Tools.stringFromJson(Constants.LOGIN_SUCCESS, 
					Tools.stringFromLoginSuccess(bean.userId, bean.sessionId, bean.extMsg, "login success"));
			Log.d(Constants.logTag, "login success, resData: " + resData);
			sendMessageToUnity(methodName, resData);

			break;
		case Constants.LOGIN_CANCEL:
			combineJsonString(Constants.LOGIN_CANCEL, "login cancel", methodName);
			break;
		default:
			combineJsonString(Constants.LOGIN_FAIL, "login fail", methodName);
			break;
		}
	}
	
	public static void logoutResponse(String JsonStr) {
		// The Unity receiver has to match these method names exactly, including the differing
		// forms "OnSdkLogout" and "onFacebookInvitedResult".
		String methodName = "OnSdkLogout";
		Gson gson = new Gson();
		LogoutResultBean bean = gson.fromJson(JsonStr, LogoutResultBean.class);
		switch (bean.resultCode) {
		case Constants.LOGOUT_SUCCESS:
			combineJsonString(Constants.LOGOUT_SUCCESS, "logout success", methodName);

			break;
		case Constants.LOGOUT_CANCEL:
			combineJsonString(Constants.LOGOUT_CANCEL, "logout cancel", methodName);
			break;
		default:
			combineJsonString(Constants.LOGOUT_FAIL, "logout fail", methodName);
			break;
		}
	}
	
	public static void exitResponse(String JsonStr) {
		String methodName = "OnSdkExit";
		Gson gson = new Gson();
		ExitResultBean bean = gson.fromJson(JsonStr, ExitResultBean.class);
		switch (bean.resultCode) {
		case Constants.EXIT_SUCCESS:
			combineJsonString(Constants.EXIT_SUCCESS, "exit success", methodName);
			
			break;
		case Constants.EXIT_CANCEL:
			combineJsonString(Constants.EXIT_CANCEL, "exit cancel", methodName);

			break;
		default:
			combineJsonString(Constants.EXIT_FAIL, "exit fail", methodName);
			break;
		}
	}

	public static void InviteResponse(String resultJsonStr) {
		String methodName = "onFacebookInvitedResult";
		Gson gson = new Gson();
		InviteResultBean bean = gson.fromJson(resultJsonStr, InviteResultBean.class);
		switch (bean.resultCode) {
		case Constants.INVITE_SUCCESS:


			// The msg text placed in the invite success payload is the "login success" string
			// passed here.
			String resData = Tools.stringFromJson(Constants.INVITE_SUCCESS,
					Tools.stringFromInviteSuccess(bean.facebookId, "login success"));
			Log.d(Constants.logTag, "invite success, resData: " + resData);
			sendMessageToUnity(methodName, resData);

			break;
		default:
			combineJsonString(Constants.INVITE_FAIL, "invite fail", methodName);
			break;
		}
	}

	/**
	 * Builds the standard payload, code plus data {"msg":msg}, logs it, and sends it under the
	 * given method name.
	 */
	private static void combineJsonString(int codeNum, String msg, String methodName) {
		String resData = Tools.stringFromJson(codeNum, Tools.stringFromMsg(msg));
		Log.d(Constants.logTag, msg + ", resData: " + resData);
		sendMessageToUnity(methodName, resData);
	}
	
	/**
	 * UnitySendMessage delivers the string to the named method on the object called
	 * CallbackObject.
	 */
	private static void sendMessageToUnity(String bindMethod, String message) {
		UnityPlayer.UnitySendMessage(Constants.GAME_OBJECT_NAME, bindMethod, message);
	}
}
