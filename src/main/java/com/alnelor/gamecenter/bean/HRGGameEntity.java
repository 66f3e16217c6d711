/*
 * Holds the game's appId, appKey and its initialised and logged-in flags in one eagerly created
 * shared instance, which every caller reaches through getInstance, so any change is visible
 * everywhere.
 */
package com.alnelor.gamecenter.bean;

/**
 * 游戏数据实体对象，相当于excel中的一个表，该表的数据主要包括以下：<br>
 * <ul>
 * <li>游戏标识：appId</li> <li>游戏密钥：appKey</li>
 * <li>游戏是否初始化完毕标识：isInited</li> <li>游戏是否登录成功标识：isLogined</li>
 * </ul>
 */
public class HRGGameEntity {

	/**
	 * 游戏数据实体对象，采用单例设计模式
	 */
	private static final HRGGameEntity _instance = new HRGGameEntity();

	/**
	 * 游戏appId
	 */
	private String _appId;

	/**
	 * 游戏appKey
	 */
	private String _appKey;

	/**
	 * 游戏初始化标识
	 */
	private boolean _isInited;

	/**
	 * 游戏登录标识
	 */
	private boolean _isLogined;

	/**
	 * 私有化当前类的参数构造函数
	 */
	private HRGGameEntity() {

	}

	/**
	 * 获取游戏数据实体单实例对象
	 * 
	 * @return 游戏数据实体对象
	 */
	public static HRGGameEntity getInstance() {
		return _instance;
	}

	/**
	 * 初始化游戏数据实体相关数据
	 * 
	 * @param appId
	 *            appId
	 * @param appKey
	 *            appKey
	 */
	public void initWithAppInfo(String appId, String appKey) {
		_appId = appId;
		_appKey = appKey;
		// Loading new app info always clears both flags, so a game counts as neither initialised
		// nor logged in until setInited or setLogined says otherwise.
		_isInited = false;
		_isLogined = false;
	}

	/**
	 * 清除游戏数据实体相关数据
	 */
	public void clear() {
		// Unlike initWithAppInfo, this leaves the id and key as empty strings rather than null.
		_appId = "";
		_appKey = "";
		_isInited = false;
		_isLogined = false;
	}

	/**
	 * 设置appId
	 * 
	 * @param appId
	 *            appId
	 */
	void setAppId(String appId) {
		// Package-private, so only this package can change the id without also resetting the
		// flags.
		_appId = appId;
	}

	/**
	 * 读取appId
	 * 
	 * @return appId
	 */
	public String getAppId() {
		return _appId;
	}

	/**
	 * 设置appKey
	 * 
	 * @param appKey
	 *            appKey
	 */
	void setAppKey(String appKey) {
		_appKey = appKey;
	}

	/**
	 * 读取appKey
	 * 
	 * @return appKey
	 */
	public String getAppKey() {
		return _appKey;
	}

	/**
	 * 读取初始化标识
	 * 
	 * @return true为初始化完毕，false为未初始化完毕
	 */
	public boolean isInited() {
		return _isInited;
	}

	/**
	 * 设置初始化标识
	 * 
	 * @param isInited
	 *            true为初始化完毕，false为未初始化完毕
	 */
	public void setInited(boolean isInited) {
		_isInited = isInited;
	}

	/**
	 * 读取登录标识
	 * 
	 * @return true为已经登录完毕，false为未登录完毕
	 */
	public boolean isLogined() {
		return _isLogined;
	}

	/**
	 * 设置登录标识
	 * 
	 * @param isLogined
	 *            true为已经登录完毕，false为未登录完毕
	 */
	public void setLogined(boolean isLogined) {
		_isLogined = isLogined;
	}
}
