/*
 * Walks the SDK's account flows the way a player would, through its screens and against the local
 * account server. The game activity, SDK, server and UI helpers come from SdkTestBase. Each test
 * finds views by resource name, types and clicks, then checks three things: the JSON each action
 * reported, in order; the requests the server recorded; and what was saved to preferences. Results
 * come back from network calls, so the tests wait for them instead of reading them at once.
 */
package com.alnelor.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.alnelor.gamecenter.bean.HRGGameEntity;
import com.alnelor.gamecenter.bean.HRGUserEntity;
import com.alnelor.gamecenter.behavior.HRGAccountRegister;
import com.alnelor.gamecenter.callback.HRGHttpCallback;
import com.alnelor.gamecenter.http.HRGHttpHelper;
import com.alnelor.gamecenter.utils.AccountUtil;
import com.alnelor.gamecenter.utils.GetResUtil;
import com.alnelor.gamecenter.utils.MD5Util;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

public class AccountJobsTest extends SdkTestBase {

    /**
     * An empty app key fails init with 9999 and a real key succeeds with 01. A third init adds no
     * further result once init has succeeded.
     */
    @Test
    public void initReportsItsResultOnce() throws Exception {
        sdk.init(game, "1001", "");
        assertEquals("9999", result(ActionCode.INIT, 0).getString("resultCode"));
        sdk.init(game, "1001", "app-key");
        assertEquals("01", result(ActionCode.INIT, 1).getString("resultCode"));
        sdk.init(game, "1001", "app-key");
        assertEquals(2, count(ActionCode.INIT));
    }

    /**
     * Before init, login starts no screen at all; after init, it opens the home screen.
     */
    @Test
    public void loginOpensHomeOnlyAfterInit() {
        sdk.login(game);
        assertNull(shadowOf(game).getNextStartedActivity());
        sdk.init(game, "1001", "app-key");
        sdk.login(game);
        next(game, HRGHomeActivity.class);
    }

    /**
     * The first quick start on a fresh install registers a guest named "guest" plus its uid (uid 7
     * would give guest7). It logs that guest in, closes the home screen and saves the account in
     * the guest preferences file.
     */
    @Test
    public void quickStartRegistersAGuestThenLogsItInAgain() throws Exception {
        HRGHomeActivity home = initAndOpenHome();
        click(home, "layout_quick_start");
        JSONObject login = result(ActionCode.LOGIN, 0);
        assertEquals("01", login.getString("resultCode"));
        String uid = login.getString("uid");
        assertEquals("guest" + uid, login.getString("uname"));
        assertFalse(login.getString("token").isEmpty());
        assertTrue(home.isFinishing());
        assertTrue(game.getSharedPreferences(HRGUserEntity.SP_GUEST_USER_FILE_NAME, 0).getString("account", "").startsWith("guest"));
        assertSignedWithoutKey("user/regist/1", "user/auth/1");

        // The second quick start finds the saved guest and opens the guest login screen showing
        // its name; entering logs the same uid in again.
        sdk.login(game);
        HRGHomeActivity again = next(game, HRGHomeActivity.class);
        click(again, "layout_quick_start");
        HRGGuestLoginActivity guest = next(again, HRGGuestLoginActivity.class);
        assertEquals("guest" + uid, text(guest, "hrg_guest_textView_email"));
        click(guest, "hrg_guset_btn_enter");
        JSONObject second = result(ActionCode.LOGIN, 1);
        assertEquals("01", second.getString("resultCode"));
        assertEquals(uid, second.getString("uid"));
        assertTrue(guest.isFinishing());
    }

    /**
     * Empty fields, and then a five-character password, both stop at a toast without producing a
     * login result, so after settle the count is still the one from registeredEmail.
     */
    @Test
    public void emailLoginScreenChecksInputThenLogsIn() throws Exception {
        String email = registeredEmail("secret1");
        HRGLoginActivity login = openLoginScreen();
        click(login, "enter");
        assertToast(login, "hrg_prompt_username_or_userpass_not_null");
        type(login, "edt_username", email);
        type(login, "edt_userpassword", "short");
        click(login, "enter");
        assertToast(login, "hrg_prompt_username_not_match_password");
        settle();
        assertEquals(1, count(ActionCode.LOGIN));

        // A wrong password of valid length reaches the server and fails with 9999 as the second
        // login result.
        type(login, "edt_userpassword", "wrong-password");
        click(login, "enter");
        assertEquals("9999", result(ActionCode.LOGIN, 1).getString("resultCode"));

        // The reopened screen is pre-filled with the e-mail of the last account.
        login = openLoginScreen();
        assertEquals(email, text(login, "edt_username"));
        type(login, "edt_userpassword", "secret1");
        click(login, "enter");
        JSONObject result = result(ActionCode.LOGIN, 2);
        assertEquals("01", result.getString("resultCode"));
        assertEquals(email, result.getString("uname"));
        // The reported uid must be the one kept in AccountUtil.currentUserEntity.
        assertEquals(AccountUtil.currentUserEntity.getUid(), result.getString("uid"));

        // registeredEmail already logged out once, so this logout is the second logout result.
        sdk.logout(game);
        assertEquals("01", result(ActionCode.LOGOUT, 1).getString("resultCode"));
    }

    /** Inits, registers a new e-mail through the SDK's register behaviour, which logs it in, then logs out. */
    private String registeredEmail(String pwd) throws Exception {
        String email = newEmail();
        sdk.init(game, "1001", "app-key");
        // The counts are taken first so that the indexes checked below point at the results
        // produced here, whatever earlier steps reported.
        int logouts = count(ActionCode.LOGOUT);
        int logins = count(ActionCode.LOGIN);
        // The password is passed already MD5-hashed, the same form the stored password takes.
        HRGAccountRegister.emailRegister(game, email, MD5Util.encode(pwd));
        assertEquals("01", result(ActionCode.LOGIN, logins).getString("resultCode"));
        // Registration also logs in, so both the register request and the auth request are
        // checked.
        assertSignedWithoutKey("user/regist/2", "user/auth/2");
        sdk.logout(game);
        result(ActionCode.LOGOUT, logouts);
        return email;
    }

    /**
     * The checks run in order on one form: a bad address, then unequal passwords, then a taken
     * address that only the server can catch, then a fresh address that registers and logs in.
     */
    @Test
    public void registerScreenChecksInputAndTakenAddresses() throws Exception {
        String taken = registeredEmail("secret1");
        HRGRegisterActivity register = openRegister();

        type(register, "edt_account", "not-an-email");
        click(register, "hrg_signup_btn_submit");
        assertToast(register, "hrg_prompt_input_correct_emailbox_number");
        type(register, "edt_account", taken);
        type(register, "edt_password", "secret1");
        type(register, "edt_confirm_password", "secret2");
        click(register, "hrg_signup_btn_submit");
        assertToast(register, "hrg_prompt_password_not_match_password");
        type(register, "edt_confirm_password", "secret1");
        click(register, "hrg_signup_btn_submit");
        // A taken address is caught by the server's existence check, so the toast appears only
        // after that request returns.
        waitForToast(register, "hrg_hint_bind_addressisbinded");
        assertSignedWithoutKey("user/checkUserInfoExist/2");

        String fresh = newEmail();
        // The password fields still hold secret1 from before, so only the address changes.
        type(register, "edt_account", fresh);
        click(register, "hrg_signup_btn_submit");
        JSONObject login = result(ActionCode.LOGIN, 1);
        assertEquals("01", login.getString("resultCode"));
        assertEquals(fresh, login.getString("uname"));
    }

    /**
     * Assumes init has already run, since login opens the home screen only after init.
     */
    private HRGLoginActivity openLoginScreen() {
        sdk.login(game);
        HRGHomeActivity home = next(game, HRGHomeActivity.class);
        click(home, "layout_email_login");
        return next(home, HRGLoginActivity.class);
    }

    private HRGRegisterActivity openRegister() {
        HRGLoginActivity login = openLoginScreen();
        click(login, "register");
        return next(login, HRGRegisterActivity.class);
    }

    /**
     * An unknown address gets an account-not-exist toast. A known address gets a code by mail; the
     * button then shows a countdown ending in the reacquire text and cannot be pressed. The mailed
     * code and a new password then log in, and the stored password becomes the MD5 of the new one.
     */
    @Test
    public void resetPasswordMailsACodeAndLogsInWithTheNewPassword() throws Exception {
        String email = registeredEmail("secret1");
        HRGLoginActivity login = openLoginScreen();
        click(login, "forget_pwd");
        HRGResetPasswordActivity reset = next(login, HRGResetPasswordActivity.class);

        type(reset, "edt_account", newEmail());
        click(reset, "hrg_find_pwd_textView_getVerifyCode");
        waitForToast(reset, "hrg_prompt_account_not_exist");

        type(reset, "edt_account", email);
        click(reset, "hrg_find_pwd_textView_getVerifyCode");
        waitFor(() -> server.mailedCode(email) != null);
        waitFor(() -> text(reset, "hrg_find_pwd_textView_getVerifyCode").endsWith(GetResUtil.getString(reset, "hrg_resetPwd_reacquire")));
        assertFalse(reset.findViewById(GetResUtil.getId(reset, "hrg_find_pwd_textView_getVerifyCode")).isClickable());

        type(reset, "verifycode", server.mailedCode(email));
        type(reset, "edt_reset_password", "newsecret");
        click(reset, "hrg_find_pwd_btn_submit");
        JSONObject result = result(ActionCode.LOGIN, 1);
        assertEquals("01", result.getString("resultCode"));
        assertEquals(email, result.getString("uname"));
        assertEquals(MD5Util.encode("newsecret"), AccountUtil.currentUserEntity.getPassword());
        assertSignedWithoutKey("captcha/sendCaptchaByMail", "user/changePasswordWithoutVerify/2");
    }

    /**
     * Binding an e-mail to a guest keeps the guest's uid and makes the last login type 2.
     */
    @Test
    public void guestBindsAnEmailAndThenSignsInByEmail() throws Exception {
        String uid = quickStartNewGuest().getString("uid");
        sdk.login(game);
        HRGHomeActivity home = next(game, HRGHomeActivity.class);
        click(home, "layout_quick_start");
        HRGGuestLoginActivity guest = next(home, HRGGuestLoginActivity.class);
        click(guest, "hrg_guest_btn_bindEmail");
        HRGGuestBindActivity bind = next(guest, HRGGuestBindActivity.class);

        String email = newEmail();
        type(bind, "edt_account", email);
        click(bind, "getverifycode");
        waitFor(() -> text(bind, "getverifycode").endsWith(GetResUtil.getString(bind, "hrg_resetPwd_reacquire")));
        type(bind, "verifycode", server.mailedCode(email));
        type(bind, "edt_password", "secret1");
        click(bind, "hrg_bind_btn_submit");
        JSONObject login = result(ActionCode.LOGIN, 1);
        assertEquals("01", login.getString("resultCode"));
        assertEquals(uid, login.getString("uid"));
        assertEquals(2, AccountUtil.currentUserEntity.lastLoginType());
        assertSignedWithoutKey("user/bindEmail");

        // After binding, the home screen paints quick start in a set solid colour. Pressing it
        // shows a dialog about the connected guest account instead of opening the guest screen.
        sdk.login(game);
        HRGHomeActivity after = next(game, HRGHomeActivity.class);
        TextView quickStart = after.findViewById(GetResUtil.getId(after, "layout_quick_start"));
        assertEquals(0xFF2E7D32, ((GradientDrawable) quickStart.getBackground()).getColor().getDefaultColor());
        click(after, "layout_quick_start");
        AlertDialog tips = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(tips.isShowing());
        assertTrue(shadowOf(tips).getMessage().toString().contains("connected your guest account"));
    }

    /** The app key signs each request but never travels in one: whoever saw it could sign requests too. */
    private static void assertSignedWithoutKey(String... routes) {
        // The route is the assertion message, so a failure names the request that broke the rule.
        for (String route : routes) {
            JSONObject request = server.lastRequest(route);
            assertTrue(route, request.has("sign"));
            assertFalse(route, request.has("appkey"));
        }
    }

    /**
     * Mobile binding must post to user/bindMobile rather than the e-mail route; the test waits
     * until the server has recorded that request.
     */
    @Test
    public void guestBindMobileGoesToTheMobileEndpoint() throws Exception {
        HRGHttpHelper.guestBindMobile(game, new JSONObject().put("act", "bindm"), new HRGHttpCallback());
        waitFor(() -> server.lastRequest("user/bindMobile") != null);
    }

    /**
     * A logout with nobody logged in reports nothing, so only the first logout is counted.
     */
    @Test
    public void logoutReportsOnlyWhenSomeoneIsLoggedIn() throws Exception {
        quickStartNewGuest();
        sdk.logout(game);
        assertEquals("01", result(ActionCode.LOGOUT, 0).getString("resultCode"));
        sdk.logout(game);
        settle();
        assertEquals(1, count(ActionCode.LOGOUT));
    }

    /**
     * Exit reports 01 and clears the inited flag; after that, login starts no screen.
     */
    @Test
    public void exitReportsAndUninitsTheSdk() throws Exception {
        sdk.init(game, "1001", "app-key");
        sdk.exit(game);
        assertEquals("01", result(ActionCode.EXIT, 0).getString("resultCode"));
        assertFalse(HRGGameEntity.getInstance().isInited());
        sdk.login(game);
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    /**
     * Only the line logged while debug output was on shows up under Constants.TAG.
     */
    @Test
    public void openDebugLogSwitchesTheDebugLines() {
        sdk.init(game, "1001", "app-key");
        sdk.openDebugLog(false);
        sdk.facebookGameInviteResult(new StringBuilder("silenced"));
        sdk.openDebugLog(true);
        sdk.facebookGameInviteResult(new StringBuilder("shown"));
        String log = ShadowLog.getLogsForTag(Constants.TAG).toString();
        assertFalse(log.contains("silenced"));
        assertTrue(log.contains("result = shown"));
    }

    /**
     * The id must name a TextView or a subclass such as an EditText, or the cast fails.
     */
    private static String text(Activity screen, String id) {
        return ((TextView) screen.findViewById(GetResUtil.getId(screen, id))).getText().toString();
    }
}
