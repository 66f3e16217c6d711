package com.alnelor.gamecenter.callback;

/**
 * 用于与服务器交互的回调接口，
 */
public class HRGHttpCallback {
	/**
	 * HTTP请求成功后的返回
	 * @param data 返回的请求的结果,除非特殊情况，此处是一个json的string.
	 */
	public void onSuccess(Object data) {
		
	}
	
	/**
	 * HTTP请求失败后的返回
	 * @param error 错误信息
	 */
	public void onFailure(Object error) {
		
	}
}
