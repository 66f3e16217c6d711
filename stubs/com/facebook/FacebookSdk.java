/*
 * Stand-in for Facebook's Android SDK (com.facebook.*), a sign-in service that is not rebuilt here.
 * It has only the members that the SDK calls. Its login and dialogs start an activity for result,
 * as the real SDK does, and whoever plays Facebook's part answers that activity; the answer comes
 * back through the host activity's onActivityResult, HRGGameSDK.onActivityResult and the
 * CallbackManager to the registered FacebookCallback: RESULT_OK is a success, RESULT_CANCELED a
 * cancel, any other code an error.
 * - Login: LoginManager.ACTION_LOGIN; an OK answer carries the user id in LoginManager.EXTRA_USER_ID
 *   and the token in LoginManager.EXTRA_TOKEN. The token then stays current for 60 days, until
 *   LoginManager.logOut().
 * - Share: ShareDialog.ACTION_SHARE, with the link content in ShareDialog.EXTRA_TITLE,
 *   EXTRA_DESCRIPTION, EXTRA_CONTENT_URL and EXTRA_IMAGE_URL.
 * - Game request: GameRequestDialog.ACTION_GAME_REQUEST, with its message in
 *   GameRequestDialog.EXTRA_MESSAGE; an OK answer carries the invited ids as a string array list
 *   in GameRequestDialog.EXTRA_RECIPIENTS.
 */
package com.facebook;

import android.content.Context;

/** The stand-in has no settings: initialising, debugging and logging choices are accepted and change nothing. */
public final class FacebookSdk {
    /**
     * Facebook's sdkInitialize loads the app id from the manifest and sets up the SDK; here the
     * body is empty, so no app id is needed.
     */
    public static void sdkInitialize(Context context) {
    }

    public static void setIsDebugEnabled(boolean enabled) {
    }

    public static void addLoggingBehavior(LoggingBehavior behavior) {
    }
}
