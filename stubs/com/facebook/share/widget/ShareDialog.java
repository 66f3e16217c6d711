/* Stand-in for Facebook's SDK: see com.facebook.FacebookSdk. Any link content can be shown. */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    public static final String ACTION_SHARE = "com.facebook.stub.SHARE";
    public static final String EXTRA_TITLE = "com.facebook.stub.TITLE";
    public static final String EXTRA_DESCRIPTION = "com.facebook.stub.DESCRIPTION";
    public static final String EXTRA_CONTENT_URL = "com.facebook.stub.CONTENT_URL";
    public static final String EXTRA_IMAGE_URL = "com.facebook.stub.IMAGE_URL";
    public static final int REQUEST_CODE = 0xFB02;

    public static boolean canShow(Class<?> contentType) {
        // Only link content passes; the SDK also allows photo or video content when its app is
        // installed.
        return contentType == ShareLinkContent.class;
    }

    public static void show(Activity activity, ShareLinkContent content) {
        Intent intent = new Intent(ACTION_SHARE)
                .putExtra(EXTRA_TITLE, content.getContentTitle())
                .putExtra(EXTRA_DESCRIPTION, content.getContentDescription())
                .putExtra(EXTRA_CONTENT_URL, String.valueOf(content.getContentUrl()))
                .putExtra(EXTRA_IMAGE_URL, String.valueOf(content.getImageUrl()));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
