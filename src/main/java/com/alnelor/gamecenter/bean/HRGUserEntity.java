/*
 * Keeps one user's account data in memory and mirrors it into a private SharedPreferences file,
 * whose name is whatever setSpFileName last set. initWithLocalInfo loads every field from that
 * file, and saveInfoToLocal writes them all back. The Context setters change one field and commit
 * just that key at once. updateInfo and copyToEntity change memory only. The token is never
 * stored, so it must be supplied again after each load. setSpFileName must be called before any
 * read or write, or they use the default empty name.
 */
package com.alnelor.gamecenter.bean;

import android.content.Context;
import android.content.SharedPreferences;

import com.alnelor.gamecenter.utils.Logger;

/**
 * 用户数据实体对象，相当于excel中的一个表，该表的数据主要包括以下：<br>
 * <ul>
 * <li>用户uid：_uid</li> 
 * <li>用户口令：_token</li>
 * <li>用户账号：_account</li> 
 * <li>用户昵称：_nickName</li>
 * <li>用户密码：_pwd</li>
 * <li>是否绑定邮箱：_bindEmail</li>
 * <li>是否绑定手机：_bindMobile</li>
 * <li>最后一次登录状态：_lastLoginState</li>
 * </ul>
 */
public class HRGUserEntity {

	/*
	 * 用户uid标识
	 */
	private static final String SP_USER_ID = "user_id";
	/*
	 * 用户帐号标识
	 */
	private static final String SP_ACCOUNT = "account";
	/*
	 * 用户昵称标示
	 */
	private static final String SP_NICK_NAME = "nick_name";
	/*
	 * 用户密码标识
	 */
	private static final String SP_PASSWORD = "password";
	/*
	 * 是否绑定邮箱标识
	 */
	private static final String SP_BIND_EMAIL = "bind_email";
	/*
	 * 是否绑定手机号标识
	 */
	private static final String SP_BIND_MOBILE = "bind_mobile";
	/*
	 * 最近登录状态标识
	 */
	private static final String SP_LAST_LOGIN_STATE = "last_login_state";
	/*
	 * 最近被登录账号类型
	 */
	private static final String SP_LAST_LOGIN_TYPE = "last_login_type";
	
	/*
	 * 当前用户文件
	 */
	public static final String SP_CURRENT_USER_FILE_NAME = "sp_hrg_current_user";
	/*
	 * 游客帐号文件
	 */
	public static final String SP_GUEST_USER_FILE_NAME = "sp_hrg_guest_user";
	/*
	 * 用户记录文件名前缀
	 */
	public static final String SP_RECORD_NAME_PREFIX = "sp_hrg_user_record";
	
	// 用户uid
	private String _uid;

	// 用户帐号
	private String _account;

	// 用户口令
	private String _token;

	// 用户昵称（游戏逻辑中的用户名称）
	private String _nickName;
	
	// 用户密码
	private String _pwd; 

	// 是否绑定邮箱
	private boolean _bindEmail; 

	// 是否绑定手机号
	private boolean _bindMobile;
	
	
	// 最后一次的登录状态
	private int _lastLoginState;
	
	// 最后一次登录的帐号类型
	private int _lastLoginType;
	
	// 帐号所在文件名
	private String spFileName = "";
	
	/**
	 * 从本地（文件）中读取数据信息到当前实例对象
	 * 
	 * @param context
	 *            上下文
	 */
	public void initWithLocalInfo(Context context) {
		SharedPreferences spf = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
		_uid = spf.getString(SP_USER_ID, "");
		_account = spf.getString(SP_ACCOUNT, "");
		// The token is never stored on disk, so after a load it is empty until setToken or
		// updateInfo supplies it.
		_token = "";
		_nickName = spf.getString(SP_NICK_NAME, "");
		_pwd = spf.getString(SP_PASSWORD, "");
		_bindEmail = spf.getBoolean(SP_BIND_EMAIL, false);
		_bindMobile = spf.getBoolean(SP_BIND_MOBILE, false);
		// Missing keys take defaults: 0 for the login state and 1 for the login type, so a new
		// file reads as type 1.
		_lastLoginState = spf.getInt(SP_LAST_LOGIN_STATE, 0);
		_lastLoginType = spf.getInt(SP_LAST_LOGIN_TYPE, 1);
		printDescription("initWithLocalInfo, " + spFileName);

	}

	/**
	 * 把当前实例对象的数据参数信息持久化保存到本地中
	 */
	public void saveInfoToLocal(Context context) {
		SharedPreferences spf = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = spf.edit();
		editor.putString(SP_USER_ID, _uid);
		editor.putString(SP_ACCOUNT, _account);
		editor.putString(SP_NICK_NAME, _nickName);
		editor.putString(SP_PASSWORD, _pwd);
		editor.putBoolean(SP_BIND_EMAIL, _bindEmail);
		editor.putBoolean(SP_BIND_MOBILE, _bindMobile);
		editor.putInt(SP_LAST_LOGIN_STATE, _lastLoginState);
		editor.putInt(SP_LAST_LOGIN_TYPE, _lastLoginType);
		// commit writes synchronously and returns whether it succeeded; that result is ignored
		// here and by the single-item savers.
		editor.commit();
		printDescription("saveInfoToLocal");
	}

	/**
	 *  根据指定key参数，保存对应的String类型value值
	 * 
	 * @param context
	 * 		上下文
	 * @param key
	 * 		指定key
	 * @param value
	 * 		对应的value
	 */
	public void saveInfoWithStringItem(Context context, String key, String value) {
		SharedPreferences spf = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = spf.edit();
		// Opens the file, writes one key and commits it on its own, so each setter call that goes
		// through here costs a separate synchronous write.
		editor.putString(key, value);
		editor.commit();
	}
	
	/**
	 * 根据指定key参数，保存对应的int类型value值
	 * 
	 * @param context
	 * 		上下文
	 * @param key
	 * 		指定key
	 * @param value
	 * 		对应的value
	 */
	public void saveInfoWithIntItem(Context context, String key, int value) {
		SharedPreferences spf = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = spf.edit();
		editor.putInt(key, value);
		editor.commit();
	}
	
	/**
	 * 根据指定key参数，保存对应的boolean类型value值
	 * 
	 * @param context
	 * 		上下文
	 * @param key
	 * 		指定key
	 * @param value
	 * 		对应的value
	 */
	public void saveInfoWithBooleanItem(Context context, String key, boolean value) {
		SharedPreferences spf = context.getSharedPreferences(spFileName, Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = spf.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	/**
	 * 把当前对象的参数数据信息拷贝到另一个实例对象中
	 * 
	 * @param entity
	 *            需要赋值的对象
	 */
	public void copyToEntity(HRGUserEntity entity) {
		// Copies every data field, the token included, but not spFileName, so a later save on the
		// target still goes to that target's own file.
		entity._uid = _uid;
		entity._account = _account;
		entity._pwd = _pwd;
		entity._token = _token;
		entity._nickName = _nickName;
		entity._bindMobile = _bindMobile;
		entity._bindEmail = _bindEmail;
		entity._lastLoginState = _lastLoginState;
		entity._lastLoginType = _lastLoginType;
	}

	/**
	 * 把当前实例对象中保存的信息输出到控制台中，用作调试
	 * 
	 * @param prefix
	 *            前缀
	 */
	public void printDescription(String prefix) {
		Logger.debug(prefix + ": _uid = " + _uid);
		Logger.debug(prefix + ": _account = " + _account);
		// 口令和密码不输出明文
		Logger.debug(prefix + ": _token = " + (_token == null || _token.length() == 0 ? _token : "******"));
		Logger.debug(prefix + ": _nickName = " + _nickName);
		Logger.debug(prefix + ": _pwd = " + (_pwd == null || _pwd.length() == 0 ? _pwd : "******"));
		Logger.debug(prefix + ": _bindEmail = " + _bindEmail);
		Logger.debug(prefix + ": _bindMobile = " + _bindMobile);
		Logger.debug(prefix + ": _lastLoginState = " + _lastLoginState);
		Logger.debug(prefix + ": _lastLoginType = " + _lastLoginType);
	}
	
    /**
     * 更新用户信息
     * 
     * @param uid
     * 		用户uid
     * @param token
     * 		用户token
     * @param nickName
     * 		用户昵称
     * @param pwd
     * 		当前用户密码
     * @param bindEmail
     * 		是否绑定邮箱
     * @param bindMobile
     * 		是否绑定手机
     */
    public void updateInfo(String uid, String account, String token, String nickName, String pwd, boolean bindEmail, boolean bindMobile, int lastLoginState, int lastLoginType) {
    	// Sets memory only; call saveInfoToLocal afterwards if these values must survive a
    	// restart, since nothing is written here.
    	_uid = uid;
    	_account = account;
    	_token = token;
    	_nickName = nickName;
    	_pwd = pwd; 
    	_bindEmail = bindEmail;
    	_bindMobile = bindMobile;
    	_lastLoginState = lastLoginState;
    	_lastLoginType = lastLoginType;
    }

	/**
	 * 判断两个对像传递的用户是否相同
	 * 
	 * @return true:相同，false:不相同
	 */
	public boolean equals(HRGUserEntity userEntity) {
		// Two users count as the same when their uids are equal. This overloads equals and does
		// not override Object.equals, so collections ignore it, and it throws NullPointerException
		// while _uid is still null.
		return _uid.equals(userEntity._uid);
	}

	/**
	 * 设置用户uid
	 * 
	 * @param context
	 * 		上下文
	 */
	public void setUid(Context context, String uid) {
		_uid = uid;
		saveInfoWithStringItem(context, SP_USER_ID, _uid);
	}
	
	/**
	 * 获取用户uid
	 * 
	 * @return 用户uid
	 */
	public String getUid() {
		return _uid;
	}
	
	/**
	 * 设置用户token
	 * 
	 * @param token
	 *            用户token
	 */
	public void setToken(Context context, String token) {
		// Unlike the other setters, this does not persist the value; context is unused.
		_token = token;
	}

	/**
	 * 获取用户token
	 * 
	 * @return 用户token
	 */
	public String getToken() {
		return _token;
	}
	
	/**
	 * 设置用户nickName
	 * 
	 * @param userName
	 * 用户nickName
	 */
	public void setUserName(Context context, String userName) {
		_nickName = userName;
		saveInfoWithStringItem(context, SP_NICK_NAME, _nickName);
	}

	/**
	 * 获取用户nickName
	 * 
	 * @return 用户nickName
	 */
	public String getUserName() {
		return _nickName;
	}
	
	/**
	 * 设置上次的登录状态
	 * 
	 * @param loginResult
	 * 		最后一次的登录状态
	 */
	public void setLastLoginState(Context context, int loginResult) {
		// Each of these setters updates the field and then commits only its own key, leaving the
		// rest of the file as it was.
		_lastLoginState = loginResult;
		saveInfoWithIntItem(context, SP_LAST_LOGIN_STATE, _lastLoginState);
	}
	
	/**
	 * 读取最后一次的登录状态值
	 * 
	 * @return 最后一次的登录状态值
	 */
	public int lastLoginState() {
		return _lastLoginState;
	}
	
	/**
	 * 判定用户是否绑定邮箱
	 * 
	 * @return true:绑定了，false:没有绑定
	 */
	public boolean isBindEmail() {
		return _bindEmail;
	}
	
	/**
	 * 设置用户是否绑定邮箱
	 * 
	 * @param _bindEmail
	 *            true:绑定了，false:没有绑定
	 */
	public void bindEmail(Context context, boolean _bindEmail) {
		this._bindEmail = _bindEmail;
		saveInfoWithBooleanItem(context, SP_BIND_EMAIL, this._bindEmail);
	}
		

	/**
	 * 判断用户是否绑定手机号
	 * 
	 * @return true:绑定了，false:没有绑定
	 */
	public boolean isBindMobile() {
		return _bindMobile;
	}

	/**
	 * 设置用户是否绑定手机号
	 * 
	 * @param _bindMobile
	 *            true:绑定了，false:没有绑定
	 */
	public void bindMobile(Context context, boolean _bindMobile) {
		this._bindMobile = _bindMobile;
		saveInfoWithBooleanItem(context, SP_BIND_MOBILE, this._bindMobile);
	}

	/**
	 * 读取用户密码
	 * 
	 * @return 用户密码
	 */
	public String getPassword() {
		return _pwd;
	}

	
	/**
	 * 设置用户密码
	 * 
	 * @param _pwd
	 *            用户密码
	 */
	public void setPassword(Context context, String _pwd) {
		// Stores the given string under the password key as is; any encoding must be done by the
		// caller.
		this._pwd = _pwd;
		saveInfoWithStringItem(context, SP_PASSWORD, this._pwd);
	}

	/**
	 * 读取上次登录账号的类型
	 * 
	 * @return
	 * 		最后一次登录账号的类型
	 */
	public int lastLoginType() {
		return _lastLoginType;
	}

	/**
	 * 设置上次登录账号类型
	 * 
	 * @param _loginType
	 * 		上次登录账号类型
	 */
	public void setLastLoginType(Context context, int _loginType) {
		_lastLoginType = _loginType;
		saveInfoWithIntItem(context, SP_LAST_LOGIN_TYPE, _lastLoginType);
	}

	/**
	 * 读取用户账号
	 * 
	 * @return 用户账号
	 */
	public String getAccount() {
		return _account;
	}

	/**
	 * 设置用户账号
	 * 
	 * @param _account
	 *            用户账号
	 */
	public void setAccount(Context context, String _account) {
		this._account = _account;
		saveInfoWithStringItem(context, SP_ACCOUNT, this._account);
	}
	
	/**
	 * 读取当前用户所在文件名
	 * 
	 * @return 当前用户所在文件名
	 */
	public String getSpFileName() {
		return spFileName;
	}

	/**
	 * 设置当前用户所在文件名
	 * @param spFileName
	 * 		当前用户所在文件名
	 */
	public void setSpFileName(String spFileName) {
		// Only changes which file later reads and writes use; it does not reload the fields, so
		// call initWithLocalInfo next to pick up that file's data.
		this.spFileName = spFileName;
	}
}
