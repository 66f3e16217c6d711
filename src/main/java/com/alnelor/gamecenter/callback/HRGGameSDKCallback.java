package com.alnelor.gamecenter.callback;

/**
 * SDK的所有回调，用于将消息传递给CP
 */
public abstract class HRGGameSDKCallback {
	/**
	 * 初始化的回调
	 * 
	 * @param actionCode
	 *            返回的code信息
	 * @param response
	 *            返回的行为信息
	 */
	public void HRGInitCallback(int actionCode, String response) {

	}

	/**
	 * 登录的回调
	 * 
	 * @param actionCode
	 *            返回的code信息
	 * @param response
	 *            返回的行为信息
	 */
	public void HRGLoginCallback(int actionCode, String response) {

	}

	/**
	 * 支付的回调
	 * 
	 * @param actionCode
	 *            返回的code信息
	 * @param response
	 *            返回的行为信息
	 */
	public void HRGPayCallback(int actionCode, String response) {

	}

	/**
	 * 登出的回调
	 * 
	 * @param actionCode
	 *            返回的code信息
	 * @param response
	 *            返回的行为信息
	 */
	public void HRGLogoutCallback(int actionCode, String response) {

	}

	/**
	 * 退出的回调
	 * 
	 * @param actionCode
	 *            返回的code信息
	 * @param response
	 *            返回的行为信息
	 */
	public void HRGExitCallback(int actionCode, String response) {

	}

	/**
	 * facebook邀请请求返回
	 * @param actionCode
	 * @param response
	 */
	public void HRGFBInviteCallback(int actionCode, String response) {

	}
}
