/*
 * Checks sign-up input: an email must match Android's address pattern, and a password must equal
 * its confirmation and be 6 to 16 characters long, so "secret1" passes and "short" fails; null
 * fails both checks.
 */
package com.alnelor.gamecenter.utils;

import android.content.Context;
import android.util.Patterns;

/**
 * 用户输入检查
 */
public class UserInputUtil {
    // 与 hrg_prompt_the_length_of_password_informal 提示一致
    private static final int PASSWORD_MIN_LENGTH = 6;
    private static final int PASSWORD_MAX_LENGTH = 16;

    public static boolean isEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isPassword(Context context, String pwd, String confirmPwd) {
        return pwd != null && pwd.equals(confirmPwd)
                && pwd.length() >= PASSWORD_MIN_LENGTH && pwd.length() <= PASSWORD_MAX_LENGTH;
    }
}
