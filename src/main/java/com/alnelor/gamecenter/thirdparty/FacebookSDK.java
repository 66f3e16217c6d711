/*
 * Shares links and sends game requests through the Facebook SDK, using two static hooks that must
 * be set first: the CallbackManager that routes dialog results and the HRGActivityCallback that
 * receives the invite outcome. Sharing reports nothing back. Inviting registers a callback on a
 * new dialog each time and turns success, cancel or error into a code and a string.
 */
package com.alnelor.gamecenter.thirdparty;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.alnelor.gamecenter.Constants;
import com.alnelor.gamecenter.callback.HRGActivityCallback;
import com.alnelor.gamecenter.utils.Logger;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;

/**
 * Facebook分享与邀请好友, 邀请结果通过activityCallback返回
 */
public class FacebookSDK {
    private static CallbackManager facebookCallback;
    private static HRGActivityCallback activityCallback;

    public static void setFacebookCallback(CallbackManager callback) {
        facebookCallback = callback;
    }

    public static void setActivityCallback(HRGActivityCallback callback) {
        activityCallback = callback;
    }

    public static void fbShareLink(Activity act, String title, String description, String contentUrl, String imageUrl) {
        // When the share dialog cannot show link content, the call does nothing and reports
        // nothing.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentTitle(title)
                    .setContentDescription(description)
                    .setContentUrl(Uri.parse(contentUrl))
                    .setImageUrl(Uri.parse(imageUrl))
                    .build();
            ShareDialog.show(act, linkContent);
        }
    }

    public static void fbAppInviteFriends(Activity act) {
        GameRequestDialog requestDialog = new GameRequestDialog(act);
        requestDialog.registerCallback(facebookCallback, new FacebookCallback<GameRequestDialog.Result>() {
            @Override
            public void onSuccess(GameRequestDialog.Result result) {
                // Recipient ids are joined with commas, so ids 111 and 222 become "111,222".
                activityCallback.onFacebookInvitedResult(Constants.SUCCESS_CODE,
                        TextUtils.join(",", result.getRequestRecipients()));
            }

            @Override
            public void onCancel() {
                Logger.debug("facebook invite cancel.");
                // A cancel reports Activity.RESULT_CANCELED with an empty id string.
                activityCallback.onFacebookInvitedResult(Activity.RESULT_CANCELED, "");
            }

            @Override
            public void onError(FacebookException error) {
                Logger.debug("facebook invite error, error = " + error.toString());
                // Any Facebook error is reported with the network error code and no ids.
                activityCallback.onFacebookInvitedResult(Constants.NETWORK_ERROR_CODE, "");
            }
        });
        requestDialog.show(new GameRequestContent.Builder().setMessage("Come and play with me!").build());
    }
}
