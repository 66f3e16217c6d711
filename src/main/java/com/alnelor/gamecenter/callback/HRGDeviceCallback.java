package com.alnelor.gamecenter.callback;

/**
 * @desc 用于获取设备id成功的回调接口
 */
public abstract class HRGDeviceCallback {
	/**
	 * 当device id获取失败时的回调
	 * 
	 * @param code
	 *            错误代码
	 */
	public void onfailure(int code) {
	}

	/**
	 * 当device id获取成功时的回调
	 * 
	 * @param id
	 *            为获取到的device id
	 */
	public void onSuccess(String id) {
	}
}
