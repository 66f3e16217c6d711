/*
 * Plain holder: an invite result code and a Facebook id string.
 */
package com.telnovo.android.bean;

public class InviteResultBean {
	public int resultCode;
	public String facebookId;
}
