/*
 * Shares content from an Activity either through the Facebook link share dialog or through a plain
 * ACTION_SEND intent aimed at one app package. The text and image paths both launch with
 * CS_REQUEST, and the static result listener reports a result as handled only for that code, so
 * share results can be told apart from other activity results.
 */
package com.alnelor.gamecenter.behavior;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.alnelor.gamecenter.utils.ImageToUrlUtils;
import com.alnelor.gamecenter.utils.Logger;

public class HRGShare {
	// 分享Intent的request code
	private static final int CS_REQUEST = 2001;
	/**
	 * Returns true only when the request code equals CS_REQUEST, so other listeners can still take
	 * every other result; each call is logged first.
	 */
	private static final PreferenceManager.OnActivityResultListener resultListener = new PreferenceManager.OnActivityResultListener() {

		@Override
		public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
			Logger.debug("commonShare", "OnActivityResult: requestCode = " + requestCode + ", resultCode = " + resultCode);
			if (requestCode == CS_REQUEST) {
				return true;
			}
			return false;
		}
	};
	private static ShareDialog facebookShareDialog;

	/**
	 * facebook对外分享接口
	 * 
	 * @param currentActivity
	 *            当前activity
	 * @param title
	 *            分享内容的标题
	 * @param description
	 *            分享内容的描述
	 * @param url
	 *            分享内容的连接
	 */
	public static void facebookShare(Activity currentActivity, String title, String description, String url) {
		// When the Facebook SDK cannot show a link share dialog, the method returns with nothing
		// shown and nothing logged.
		if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentTitle(title)
                    .setContentDescription(description)
                    .setContentUrl(Uri.parse(url))
                    .build();
            ShareDialog.show(currentActivity, linkContent);
			Logger.debug("fbShare","Is here ::: Facebook Share It");
        }
	}
	
	/**
	 * 普通分享
	 * 通过系统接口调用
	 * @param currentActivity 当前activity
	 * @param message 分享信息
	 * @param url 分享链接
	 * @param targetApp 分享对象的包名
	 */
	public static void commonShareMessage(Activity currentActivity, String message, String url, String targetApp) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// The url is appended after one space only when it is non-empty, so message "hi" with url
		// "" gives "hi", and with url "x" gives "hi x"; a null url throws here.
		intent.putExtra(Intent.EXTRA_TEXT, message + (url.isEmpty() ? "" : (" " + url)));
		// setPackage limits the send to targetApp, and if that package has no matching activity,
		// the ActivityNotFoundException below is swallowed and the share silently does nothing.
		intent.setPackage(targetApp);
		try {
			currentActivity.startActivityForResult(intent, CS_REQUEST);
		} catch (ActivityNotFoundException ex) {
		}
	}
	
	/**
	 * 普通截图分享
	 * 通过系统接口调用
	 * @param currentActivity 当前activity
	 * @param image 分享图片
	 * @param targetApp 分享对象的包名
	 */
	public static void commonShareImage(Activity currentActivity, String image, String targetApp) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/png");
		// Lets the receiving app read the stream Uri without holding storage permission itself.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		// ImageToUrlUtils turns the image string into the Uri sent as EXTRA_STREAM, given the
		// external cache directory and an empty string.
		Uri uri = ImageToUrlUtils.imageToUrl(currentActivity, image, currentActivity.getExternalCacheDir(), "");
		intent.putExtra(Intent.EXTRA_STREAM, uri);
		intent.setPackage(targetApp);
		try {
			currentActivity.startActivityForResult(intent, CS_REQUEST);
		} catch (ActivityNotFoundException ex) {
		}
	}
}
