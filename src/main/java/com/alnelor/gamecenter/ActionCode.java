/*
 * Integer action codes that HRGGameSDK passes as the first argument of each result callback to the
 * user.
 */
package com.alnelor.gamecenter;

public class ActionCode {
    public static final int INIT = 1;
    public static final int LOGIN = 2;
    public static final int PAY = 3;
    public static final int LOGOUT = 4;
    public static final int EXIT = 5;
    public static final int INVITE = 6;
}
