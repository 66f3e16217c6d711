/*
 * Drives Facebook login, sharing, invites and the share helpers. Each Facebook step shows up as an
 * Intent started from an activity, which the test reads with getNextStartedActivity and answers
 * with receiveResult. The action and extra constants on LoginManager, ShareDialog and
 * GameRequestDialog let the test check what was sent and build the replies. The JSON results are
 * checked per action, in order.
 */
package com.alnelor.gamecenter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import com.alnelor.gamecenter.behavior.HRGShare;
import com.facebook.login.LoginManager;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

public class FacebookJobsTest extends SdkTestBase {

    /** Presses the home screen's Facebook button and returns what the stand-in's login started, if anything. */
    private Intent pressFacebook(HRGHomeActivity home) {
        click(home, "img_facebook");
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Builds the reply of a successful Facebook login: the user id and the access token as extras.
     */
    private static Intent facebookLogin(String userId, String token) {
        return new Intent().putExtra(LoginManager.EXTRA_USER_ID, userId).putExtra(LoginManager.EXTRA_TOKEN, token);
    }

    /**
     * Cancelling the first request fails login with 9999. A successful reply for id 4242 then logs
     * in with that uid and token and the name fb4242, which is "fb" plus the id.
     */
    @Test
    public void facebookLoginAsksOnceUntilLogout() throws Exception {
        HRGHomeActivity home = initAndOpenHome();
        Intent ask = pressFacebook(home);
        assertEquals(LoginManager.ACTION_LOGIN, ask.getAction());
        shadowOf(home).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertEquals("9999", result(ActionCode.LOGIN, 0).getString("resultCode"));

        sdk.login(game);
        home = next(game, HRGHomeActivity.class);
        shadowOf(home).receiveResult(pressFacebook(home), Activity.RESULT_OK, facebookLogin("4242", "fb-token-1"));
        JSONObject login = result(ActionCode.LOGIN, 1);
        assertEquals("01", login.getString("resultCode"));
        assertEquals("4242", login.getString("uid"));
        assertEquals("fb-token-1", login.getString("token"));
        assertEquals("fb4242", login.getString("uname"));

        // While that Facebook login stands, pressing the button starts nothing and reports the
        // same uid again.
        sdk.login(game);
        home = next(game, HRGHomeActivity.class);
        assertNull(pressFacebook(home));
        assertEquals("4242", result(ActionCode.LOGIN, 2).getString("uid"));

        // After logout, the button asks Facebook again.
        sdk.logout(game);
        assertEquals("01", result(ActionCode.LOGOUT, 0).getString("resultCode"));
        sdk.login(game);
        assertEquals(LoginManager.ACTION_LOGIN, pressFacebook(next(game, HRGHomeActivity.class)).getAction());
    }

    /**
     * Sharing starts only while someone is logged in, and carries the title, description and both
     * URLs as extras; after logout it starts nothing.
     */
    @Test
    public void facebookShareShowsTheLinkOnlyWhileLoggedIn() throws Exception {
        quickStartNewGuest();
        sdk.facebookShare(game, "Title", "Description", "https://game.example/", "https://game.example/icon.png");
        Intent share = shadowOf(game).getNextStartedActivity();
        assertEquals(ShareDialog.ACTION_SHARE, share.getAction());
        assertEquals("Title", share.getStringExtra(ShareDialog.EXTRA_TITLE));
        assertEquals("Description", share.getStringExtra(ShareDialog.EXTRA_DESCRIPTION));
        assertEquals("https://game.example/", share.getStringExtra(ShareDialog.EXTRA_CONTENT_URL));
        assertEquals("https://game.example/icon.png", share.getStringExtra(ShareDialog.EXTRA_IMAGE_URL));

        sdk.logout(game);
        sdk.facebookShare(game, "Title", "Description", "https://game.example/", "https://game.example/icon.png");
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void inviteFriendsReportsTheInvitedIds() throws Exception {
        quickStartNewGuest();
        sdk.facebookInviteFriends(game);
        Intent request = shadowOf(game).getNextStartedActivity();
        assertEquals(GameRequestDialog.ACTION_GAME_REQUEST, request.getAction());
        // The two recipient ids come back in the ids field, joined by a comma.
        shadowOf(game).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(GameRequestDialog.EXTRA_RECIPIENTS, new ArrayList<>(Arrays.asList("111", "222"))));
        JSONObject invite = result(ActionCode.INVITE, 0);
        assertEquals("01", invite.getString("resultCode"));
        assertEquals("111,222", invite.getString("ids"));

        sdk.facebookInviteFriends(game);
        // A cancelled request fails the second invite result with 9999.
        shadowOf(game).receiveResult(shadowOf(game).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals("9999", result(ActionCode.INVITE, 1).getString("resultCode"));

        // With nobody logged in, invite starts no dialog.
        sdk.logout(game);
        sdk.facebookInviteFriends(game);
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void shareCallsHandTheContentToTheTargetApp() throws Exception {
        // HRGShare.facebookShare passes the content URL through to the share Intent.
        HRGShare.facebookShare(game, "Title", "Description", "https://game.example/");
        assertEquals("https://game.example/", shadowOf(game).getNextStartedActivity().getStringExtra(ShareDialog.EXTRA_CONTENT_URL));

        // commonShareMessage sends ACTION_SEND aimed at the given package. The text is the message
        // and URL joined by a space, or the message alone when the URL is empty.
        HRGShare.commonShareMessage(game, "Play with me", "https://game.example/", Constants.LINE_PACKAGE_NAME);
        Intent message = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, message.getAction());
        assertEquals(Constants.LINE_PACKAGE_NAME, message.getPackage());
        assertEquals("Play with me https://game.example/", message.getStringExtra(Intent.EXTRA_TEXT));
        HRGShare.commonShareMessage(game, "Play with me", "", Constants.LINE_PACKAGE_NAME);
        assertEquals("Play with me", shadowOf(game).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));

        // These bytes are Base64-encoded and handed over, and they must come back unchanged from
        // the file behind EXTRA_STREAM.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        HRGShare.commonShareImage(game, Base64.encodeToString(png, Base64.DEFAULT), Constants.LINE_PACKAGE_NAME);
        Intent image = shadowOf(game).getNextStartedActivity();
        assertEquals("image/png", image.getType());
        Uri stream = image.getParcelableExtra(Intent.EXTRA_STREAM);
        assertArrayEquals(png, Files.readAllBytes(new File(stream.getPath()).toPath()));

        // With activity checking on, starting an activity that nothing installed resolves throws
        // ActivityNotFoundException. The share must absorb that and start nothing, since the test
        // goes on to the next line.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        HRGShare.commonShareMessage(game, "Play with me", "", Constants.LINE_PACKAGE_NAME);
        assertNull(shadowOf(game).getNextStartedActivity());
    }
}
