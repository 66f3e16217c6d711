/*
 * Plain holder with one public field: an init result code.
 */
package com.telnovo.android.bean;

public class InitResultBean {
	public int resultCode;
}
