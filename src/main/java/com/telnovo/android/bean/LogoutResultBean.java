/*
 * Plain holder with one public field: a logout result code.
 */
package com.telnovo.android.bean;

public class LogoutResultBean {
	public int resultCode;
}
