/*
 * Checks that the plugin layer reports each SDK outcome to Unity. Unity messages are read as log
 * lines under the UnityPlayer tag in the form object.method: json, which unity() waits for and
 * parses; each message has an int code and a data field that is itself a JSON string. The tests
 * reuse SdkTestBase's game activity and server, drive the real home screen for a guest login, and
 * answer the invite activity through Robolectric's activity shadow. BeanUtil is also called
 * directly to check how raw result codes map to the codes Unity gets.
 */
package com.telnovo.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alnelor.gamecenter.HRGHomeActivity;
import com.alnelor.gamecenter.SdkTestBase;
import com.alnelor.gamecenter.utils.AccountUtil;
import com.facebook.share.widget.GameRequestDialog;
import com.telnovo.android.utility.BeanUtil;
import com.telnovo.android.utility.Constants;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;

public class GameSDKPluginTest extends SdkTestBase {

    /** The last message that the UnityPlayer stand-in got for that method, waiting for it if need be. */
    private static JSONObject unity(String method) throws Exception {
        // The prefix includes the method name, so messages for other methods are ignored; for
        // OnSdkLoginResult it is GAME_OBJECT_NAME followed by ".OnSdkLoginResult: ".
        String prefix = Constants.GAME_OBJECT_NAME + "." + method + ": ";
        // Any earlier message for this method already satisfies the wait, so the loop returns the
        // newest one logged so far, which is not necessarily one sent after this call.
        waitFor(() -> ShadowLog.getLogsForTag("UnityPlayer").stream().anyMatch(l -> l.msg.startsWith(prefix)));
        String message = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            if (item.msg.startsWith(prefix)) {
                message = item.msg.substring(prefix.length());
            }
        }
        return json(message);
    }

    /**
     * Plugin init and login open home, quick start registers a guest and logs it in, and waiting
     * for OnSdkLoginResult makes sure the login finished before the test goes on.
     */
    private void loginAsGuest() throws Exception {
        GameSDKPlugin.init(game, "1001", "app-key");
        GameSDKPlugin.login(game);
        click(next(game, HRGHomeActivity.class), "layout_quick_start");
        unity("OnSdkLoginResult");
    }

    @Test
    public void initReachesUnity() throws Exception {
        // An empty app key must give INIT_FAIL; the SDK is exited between the two inits, so the
        // second init starts from the same state as the first.
        GameSDKPlugin.init(game, "1001", "");
        assertEquals(Constants.INIT_FAIL, unity("OnSdkInitResult").getInt("code"));
        GameSDKPlugin.exit(game);
        GameSDKPlugin.init(game, "1001", "app-key");
        JSONObject init = unity("OnSdkInitResult");
        assertEquals(Constants.INIT_SUCCESS, init.getInt("code"));
        // data is a JSON string inside the message, so it is parsed a second time.
        assertEquals("init success", json(init.getString("data")).getString("msg"));
    }

    @Test
    public void loginReachesUnityWithTheUidAndSid() throws Exception {
        loginAsGuest();
        JSONObject login = unity("OnSdkLoginResult");
        assertEquals(Constants.LOGIN_SUCCESS, login.getInt("code"));
        JSONObject data = json(login.getString("data"));
        // The uid and sid that Unity gets must equal the current user's uid and token in
        // AccountUtil.
        assertEquals(AccountUtil.currentUserEntity.getUid(), data.getString("uid"));
        assertEquals(AccountUtil.currentUserEntity.getToken(), data.getString("sid"));
    }

    @Test
    public void logoutAndExitReachUnity() throws Exception {
        loginAsGuest();
        GameSDKPlugin.logout(game);
        assertEquals(Constants.LOGOUT_SUCCESS, unity("OnSdkLogout").getInt("code"));
        GameSDKPlugin.exit(game);
        assertEquals(Constants.EXIT_SUCCESS, unity("OnSdkExit").getInt("code"));
    }

    @Test
    public void inviteReachesUnityWithTheInvitedIds() throws Exception {
        loginAsGuest();
        GameSDKPlugin.inviteFriends(game);
        // The invite starts an activity for result; answering it with RESULT_OK and two recipients
        // must give their ids joined by a comma, as 111,222.
        Intent request = shadowOf(game).getNextStartedActivity();
        shadowOf(game).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(GameRequestDialog.EXTRA_RECIPIENTS, new ArrayList<>(Arrays.asList("111", "222"))));
        JSONObject invite = unity("onFacebookInvitedResult");
        assertEquals(Constants.INVITE_SUCCESS, invite.getInt("code"));
        assertEquals("111,222", json(invite.getString("data")).getString("facebookId"));

        GameSDKPlugin.inviteFriends(game);
        // A cancel comes with no intent at all and must still reach Unity as INVITE_FAIL.
        shadowOf(game).receiveResult(shadowOf(game).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals(Constants.INVITE_FAIL, unity("onFacebookInvitedResult").getInt("code"));
    }

    @Test
    public void unityMessagesMapEachResultCode() throws Exception {
        // Known codes pass through unchanged, while an unknown one such as 9999 comes out as
        // LOGIN_FAIL.
        BeanUtil.loginUtil(Constants.LOGIN_CANCEL, "1", "name", "sid", null);
        assertEquals(Constants.LOGIN_CANCEL, unity("OnSdkLoginResult").getInt("code"));
        BeanUtil.loginUtil(9999, "1", "name", "sid", null);
        assertEquals(Constants.LOGIN_FAIL, unity("OnSdkLoginResult").getInt("code"));
        BeanUtil.logoutUtil(Constants.LOGOUT_CANCEL);
        assertEquals(Constants.LOGOUT_CANCEL, unity("OnSdkLogout").getInt("code"));
        BeanUtil.exitUtil(Constants.EXIT_CANCEL);
        assertEquals(Constants.EXIT_CANCEL, unity("OnSdkExit").getInt("code"));

        // A null uid, name, sid and ext must appear as empty strings in data, not as missing keys
        // or JSON null.
        BeanUtil.loginUtil(Constants.LOGIN_SUCCESS, null, null, null, null);
        JSONObject data = json(unity("OnSdkLoginResult").getString("data"));
        assertEquals("", data.getString("uid"));
        assertEquals("", data.getString("sid"));
        assertEquals("", data.getString("ext"));
    }
}
