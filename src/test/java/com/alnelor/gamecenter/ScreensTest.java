/*
 * Walks the account screens from home to login, then to register and to reset password, building
 * each screen from the intent its parent started. assertShows checks that a known view is on the
 * screen and that the layout resolves by name.
 */
package com.alnelor.gamecenter;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.alnelor.gamecenter.utils.GetResUtil;

import org.junit.Test;

public class ScreensTest extends SdkTestBase {
    private static void assertShows(Activity screen, String layout, String viewId) {
        assertNotNull(screen.findViewById(GetResUtil.getId(screen, viewId)));
        assertNotNull(screen.getResources().getLayout(GetResUtil.getLayoutId(screen, layout)));
    }

    @Test
    public void homeScreenLeadsToLoginRegisterAndResetPassword() {
        HRGHomeActivity home = initAndOpenHome();
        assertShows(home, "hrg_activity_home", "img_facebook");

        click(home, "layout_email_login");
        HRGLoginActivity login = next(home, HRGLoginActivity.class);
        assertShows(login, "hrg_activity_login", "edt_userpassword");

        click(login, "register");
        assertShows(next(login, HRGRegisterActivity.class), "hrg_activity_register", "edt_confirm_password");

        // Clicking on login a second time works because next() removes each started intent as it
        // reads it, so this reads the reset screen's intent and not the register one.
        click(login, "forget_pwd");
        assertShows(next(login, HRGResetPasswordActivity.class), "hrg_activity_reset_password", "hrg_find_pwd_textView_getVerifyCode");
    }
}
