package com.alnelor.gamecenter;

public class Constants {
    /*************************清除Shared preferences标识*****************************/
    public static final String CLEAR_SHOWLOGIN = "clear_ShowLogin";
    public static final String GUEST_NEXT_LOGIN = "guest_next_login";
    public static final String GUEST_LOGIN = "guest_login";
    public static final String ACCOUNT_NOT_EXIST = "account_not_exist";
    public static final String PASS_RESET_FAILED = "pass_reset_FAILED";
    public static final String PASS_RESET_SUCCESS = "pass_reset_succeess";
    public static final String FACEBOOK_PACKAGE_NAME = "com.facebook.katana";

    /**
     * Every endpoint is built by adding a path to BASE_URL. BASE_URL already ends in "/", so the
     * paths must not start with one. The system property gamecenter.baseUrl overrides it.
     */
    static final String BASE_URL = System.getProperty("gamecenter.baseUrl", "https://sdk.gamesdk.example/index.php/");

    public static final String QUERYUSER_URL = BASE_URL + "user/queryUser";
    /**
     * The number at the end of the auth, regist, checkUserInfoExist and
     * changePasswordWithoutVerify paths matches the type in the constant name: 1 guest, 2 email, 3
     * mobile.
     */
    public static final String AUTH_GUEST_URL = BASE_URL + "user/auth/1";

    public static final String RESET_URL = BASE_URL + "reset.php";
    public static final String CHECK_URL = BASE_URL + "check.php";

    /**
     * 服务器第三方认证
     */
    public static final String TP_AUTH_URL = BASE_URL + "tpauth.php";

    /**
     * 服务器认证
     */
    public static final String AUTH_EMAIL_URL = BASE_URL + "user/auth/2";
    public static final String AUTH_MOBILE_URL = BASE_URL + "user/auth/3";
    public static final String REGIST_GUEST_URL = BASE_URL + "user/regist/1";
    public static final String REGIST_EMAIL_URL = BASE_URL + "user/regist/2";
    public static final String REGIST_MOBILE_URL = BASE_URL + "user/regist/3";
    public static final String CAPTCHA_EMAIL_URL = BASE_URL + "captcha/sendCaptchaByMail";
    public static final String BIND_MOBILE_URL = BASE_URL + "user/bindMobile";
    public static final String BIND_EMAIL_URL = BASE_URL + "user/bindEmail";
    // 检查新注册的用户（邮箱或者手机）是否存在
    public static final String CHECKUSEREXIST_EMAIL_URL = BASE_URL + "user/checkUserInfoExist/2";
    public static final String CHECKUSEREXIST_MOBILE_URL = BASE_URL + "user/checkUserInfoExist/3";
    // 取回Cpaptcha来进行重置密码
    public static final String RESETPWD_EMAIL_URL = BASE_URL + "user/changePasswordWithoutVerify/2";
    public static final String RESETPWD_MOBILE_URL = BASE_URL + "user/changePasswordWithoutVerify/3";
    public static final String RESETPWD_OLDPWD_URL = BASE_URL + "user/changePassword";
    /**
     * This path ends in "/", so whatever is appended follows directly as a path segment.
     */
    public static final String GET_SESSIONID_URL = BASE_URL + "user/getSessionId/";

    /**
     * GCM type = 1 Facebook ,type=2 line, type = 3 google play
     */
    public static final String FACEBOOK_CODE = "1";
    public static final String LINE_CODE = "2";
    public static final String GOOGLE_CODE = "3";
    public static final String LINE_PACKAGE_NAME = "jp.naver.line.android";
    public static final int NETWORK_ERROR_CODE = 10000;
    /**
     * The account server's replies carry this "code" on success. HRGGameSDK's Facebook invite
     * callback also compares requestCode with it, and any other value is reported as "9999".
     */
    public static final int SUCCESS_CODE = 200;
    public static final String SDK_VERSION = "1.0.0";
    //GCM
    public static final String GCM_DEVICE_REGISTER_URL = BASE_URL + "genuniqid.php";
    public static final String GCM_TOKEN_SEND_URL = BASE_URL + "regpush.php";
    public static final String TAG = "HRGGameSDK";
    /**
     * 图片验证码
     */
    public static final String VCODE_URL = BASE_URL + "vcode.php";


}
