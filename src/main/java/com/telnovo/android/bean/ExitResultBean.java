/*
 * Plain holder with one public field: an exit result code.
 */
package com.telnovo.android.bean;

public class ExitResultBean {
	public int resultCode;
}
