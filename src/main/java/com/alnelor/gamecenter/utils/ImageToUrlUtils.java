/*
 * Writes a Base64-encoded PNG to a file in dir and returns that file's Uri.
 */
package com.alnelor.gamecenter.utils;

import android.app.Activity;
import android.net.Uri;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageToUrlUtils {
    /**
     * 把Base64编码的PNG图片写入dir目录, 返回可交给其他应用的文件Uri
     *
     * @param name 文件名, 为空时按时间生成
     */
    public static Uri imageToUrl(Activity act, String image, File dir, String name) {
        // A missing name becomes hrg_share_ plus the current milliseconds, and an existing file of
        // the same name is overwritten.
        if (StringUtil.isEmpty(name)) {
            name = "hrg_share_" + System.currentTimeMillis() + ".png";
        }
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Base64.decode(image, Base64.DEFAULT));
        } catch (IOException e) {
            Logger.debug("write share image failure, error = " + e);
            return null;
        }
        // The file is made readable by all, so another app given the file Uri can open it.
        file.setReadable(true, false);
        return Uri.fromFile(file);
    }
}
