/*
 * Holds the current and guest users as shared static entities, each bound in the static block to
 * its own preferences file before loadLocalInfo fills both from disk.
 */
package com.alnelor.gamecenter.utils;

import android.content.Context;

import com.alnelor.gamecenter.bean.HRGUserEntity;

/**
 * 当前用户与游客账号, 分别保存在各自的本地文件中
 */
public class AccountUtil {
    public static HRGUserEntity currentUserEntity = new HRGUserEntity();
    public static HRGUserEntity guestUserEntity = new HRGUserEntity();

    static {
        currentUserEntity.setSpFileName(HRGUserEntity.SP_CURRENT_USER_FILE_NAME);
        guestUserEntity.setSpFileName(HRGUserEntity.SP_GUEST_USER_FILE_NAME);
    }

    public static void loadLocalInfo(Context context) {
        currentUserEntity.initWithLocalInfo(context);
        guestUserEntity.initWithLocalInfo(context);
    }

    /**
     * Reads only the in-memory guest entity: a non-empty account name means a guest exists.
     */
    public static boolean existGuestAccount(Context context) {
        return !StringUtil.isEmpty(guestUserEntity.getAccount());
    }
}
