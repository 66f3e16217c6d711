/*
 * Holds package-visible static state for third-party login: the setters store the activity
 * callback and the Facebook CallbackManager for other code in the package to read.
 */
package com.alnelor.gamecenter.behavior;

import com.facebook.CallbackManager;
import com.alnelor.gamecenter.callback.HRGActivityCallback;
import com.loopj.android.http.AsyncHttpClient;

/**
 * 用于第三方登录的behavior
 */
public class HRGTPAuth {
	
	static CallbackManager facebookCallback;
	static HRGActivityCallback activityCallback;
	static AsyncHttpClient client;
	/**
	 * 设置activity的回调归集
	 * @param callback
	 */
	public static void setActivityCallback(HRGActivityCallback callback){
		activityCallback = callback;
	}
	public static void setFacebookCallback(CallbackManager callback){
		facebookCallback = callback;
	}
	
	
}
