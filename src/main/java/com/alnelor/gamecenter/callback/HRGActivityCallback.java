package com.alnelor.gamecenter.callback;

import android.app.Activity;

/**
 * 绑定的Activity的callback
 */
public abstract class HRGActivityCallback {
	
	/**
	 * 初始化的回调
	 * @param currentActivity 当前activity
	 */
	public void onInitCallback(Activity currentActivity) {
		
	}
	
	/**
	 * 登录的回调
	 * @param currentActivity
	 */
	public void onLoginCallback(Activity currentActivity) {
		
	}
	
	/**
	 * 支付回调
	 */
	public void onPayCallback() {
		
	}
	
	/**
	 * 登出回调
	 */
	public void onLogoutCallback() {
		
	}
	
	/**
	 * 退出回调
	 */
	public void onExitCallback() {
		
	}
	
	/**
	 * 查询账号信息是否可用的回调
	 * @param currentActivity
	 * @param code HTTP success code
	 */
	public void onQueryAccountCallback(Activity currentActivity, int code, int result) {
		
	}
	
	/**
	 * 修改密码的回调
	 * @param currentActivity
	 * @param code HTTP success code
	 * @param success 是否修改成功
	 */
	public void onResetPasswordCallback(Activity currentActivity, int code, boolean success) {
		
	}

	/**
	 * 获取邮箱验证码的回调
	 * @param currentActivity 当前activity
	 * @param code HTTP success code
	 * @param coolDownTime cool down time
	 */
	public void onGenVerifycodeCallback(Activity currentActivity, int code, int coolDownTime) {

	}

	/**
	 * facebook邀请回调
	 * @param resultCode
	 * @param inviteListStr
	 */
	public void onFacebookInvitedResult(int resultCode, String inviteListStr) {

	}
}
