/*
 * Shared values for the Unity bridge: the receiving object name, a log tag, login type ids, and
 * per-action result codes, where 0 means success.
 */
package com.telnovo.android.utility;

public class Constants {
	/**
	 * Target object for UnitySendMessage; every result is sent to a Unity object with this exact
	 * name.
	 */
	public static final String GAME_OBJECT_NAME = "CallbackObject";
	public static final String logTag = "AlneLor";
	
	public static final int TYPE_FACEBOOK = 0;
	public static final int TYPE_GOOGLE = 1;
	
	public static final int INIT_SUCCESS = 0;
	public static final int INIT_CANCEL = 1001;
	public static final int INIT_FAIL = 1002;
	
	public static final int LOGIN_SUCCESS = 0;
	public static final int LOGIN_CANCEL = 2001;
	public static final int LOGIN_FAIL = 2002;
	
	public static final int LOGOUT_SUCCESS = 0;
	public static final int LOGOUT_CANCEL = 3001;
	public static final int LOGOUT_FAIL = 3002;
	
	public static final int EXIT_SUCCESS = 0;
	public static final int EXIT_CANCEL = 4001;
	public static final int EXIT_FAIL = 4002;
	
	/**
	 * Invite defines no cancel code, so ResponseUtil reports any nonzero invite result as
	 * INVITE_FAIL.
	 */
	public static final int INVITE_SUCCESS = 0;
	public static final int INVITE_FAIL = 5001;
}
