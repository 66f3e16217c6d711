/* Stand-in for Facebook's SDK: see com.facebook.FacebookSdk. */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.CallbackManagerImpl;
import com.facebook.FacebookCallback;
import com.facebook.share.model.GameRequestContent;

import java.util.ArrayList;
import java.util.List;

public class GameRequestDialog {
    public static final String ACTION_GAME_REQUEST = "com.facebook.stub.GAME_REQUEST";
    public static final String EXTRA_MESSAGE = "com.facebook.stub.MESSAGE";
    public static final String EXTRA_RECIPIENTS = "com.facebook.stub.RECIPIENTS";
    public static final int REQUEST_CODE = 0xFB03;
    private final Activity activity;

    public GameRequestDialog(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(REQUEST_CODE, callback,
                data -> new Result(data.getStringArrayListExtra(EXTRA_RECIPIENTS)));
    }

    public void show(GameRequestContent content) {
        // Sends only the message as an extra under a stub action, instead of opening the SDK's
        // request dialog.
        activity.startActivityForResult(new Intent(ACTION_GAME_REQUEST).putExtra(EXTRA_MESSAGE, content.getMessage()), REQUEST_CODE);
    }

    public static final class Result {
        private final List<String> requestRecipients;

        Result(List<String> requestRecipients) {
            this.requestRecipients = requestRecipients == null ? new ArrayList<>() : requestRecipients;
        }

        public List<String> getRequestRecipients() {
            return requestRecipients;
        }
    }
}
