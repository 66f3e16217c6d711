/*
 * Plain public fields for a login: code, user, session, extra message.
 */
package com.telnovo.android.bean;

public class LoginResultBean {
	public int resultCode;
	public String userId;
	public String userName;
	public String sessionId;
	public String extMsg;
}
