/*
 * Builds one result bean per SDK action from plain arguments, serializes it with Tools.toJson and
 * passes the JSON to the matching ResponseUtil method. ResponseUtil parses the JSON back into the
 * same bean type and forwards the outcome to Unity.
 */
package com.telnovo.android.utility;

import com.telnovo.android.bean.ExitResultBean;
import com.telnovo.android.bean.InitResultBean;
import com.telnovo.android.bean.InviteResultBean;
import com.telnovo.android.bean.LoginResultBean;
import com.telnovo.android.bean.LogoutResultBean;

public class BeanUtil {
	
	public static void initUtil(int result) {
		InitResultBean bean = new InitResultBean();
		bean.resultCode = result;
		ResponseUtil.initResponse(Tools.toJson(bean));
	}
	
	/**
	 * The arguments are remapped: token is stored in sessionId and extData in extMsg, the names
	 * ResponseUtil reads.
	 */
	public static void loginUtil(int result, String uid, String uname, String token, String extData) {
		LoginResultBean bean = new LoginResultBean();
		bean.resultCode = result;
		bean.userId = uid;
		bean.userName = uname;
		bean.sessionId = token;
		bean.extMsg = extData;
		ResponseUtil.loginResponse(Tools.toJson(bean));
	}
	
	public static void logoutUtil(int result) {
		LogoutResultBean bean = new LogoutResultBean();
		bean.resultCode = result;
		ResponseUtil.logoutResponse(Tools.toJson(bean));
	}
	
	public static void exitUtil(int result) {
		ExitResultBean bean = new ExitResultBean();
		bean.resultCode = result;
		ResponseUtil.exitResponse(Tools.toJson(bean));
	}
	
	/**
	 * The id is stored as facebookId, which becomes the "facebookId" field of the success payload
	 * sent to Unity.
	 */
	public static void InviteUtil(int result, String id) {
		InviteResultBean bean = new InviteResultBean();
		bean.resultCode = result;
		bean.facebookId = id;
		ResponseUtil.InviteResponse(Tools.toJson(bean));
	}

}
