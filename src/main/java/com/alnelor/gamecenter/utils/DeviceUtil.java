/*
 * Gives a device token: the system ANDROID_ID, or else one random UUID kept in a private
 * preferences file.
 */
package com.alnelor.gamecenter.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

public class DeviceUtil {
    private static final String SP_DEVICE_FILE_NAME = "sp_hrg_device";
    private static final String SP_DEVICE_TOKEN = "device_token";

    /**
     * 设备唯一标识: ANDROID_ID, 取不到时用首次生成并保存在本地的UUID
     */
    public static String getDeviceToken(Context context) {
        String token = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (StringUtil.isEmpty(token)) {
            SharedPreferences spf = context.getSharedPreferences(SP_DEVICE_FILE_NAME, Context.MODE_PRIVATE);
            token = spf.getString(SP_DEVICE_TOKEN, "");
            if (StringUtil.isEmpty(token)) {
                // A UUID is generated only when neither source has a value; commit writes
                // synchronously, so later calls read back the same UUID.
                token = UUID.randomUUID().toString();
                spf.edit().putString(SP_DEVICE_TOKEN, token).commit();
            }
        }
        return token;
    }
}
