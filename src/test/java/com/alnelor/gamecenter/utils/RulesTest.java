/*
 * Robolectric unit checks of the utility rules that requests and screens depend on: MD5 hex
 * encoding, JSON reading that falls back to defaults instead of throwing, password and email
 * validation, and the device token. Each test calls a utility directly with the application
 * context, with no screens and no server.
 */
package com.alnelor.gamecenter.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules that every request and screen rests on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * Application context from Robolectric, passed to the utilities that take one; no activity is
     * started.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void md5IsLowerCaseHexOfTheUtf8Bytes() {
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5Util.encode(""));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Util.encode("abc"));
        // The non-ASCII case pins UTF-8 as the byte encoding used before hashing.
        assertEquals("a8105204604a0b11e916f3879aae3b0b", MD5Util.encode("密码"));
    }

    @Test
    public void aReplyThatIsNotJsonOrLacksAKeyTakesTheFailureBranch() {
        // Decoding text that is not JSON must not throw; the result still answers the getters,
        // with an int other than 200 and an empty string for the missing key.
        JSONObject notJson = JsonHelper.decode("<html>502 Bad Gateway</html>");
        assertFalse(JsonHelper.GetIntElement(notJson, "code") == 200);
        assertEquals("", JsonHelper.GetStringElement(notJson, "uid"));
        JSONObject reply = JsonHelper.decode("{\"code\":200,\"uid\":\"7\"}");
        assertEquals(200, JsonHelper.GetIntElement(reply, "code"));
        // A key that is absent must not read as 0, so a check such as exist == 0 does not pass by
        // default.
        assertFalse(JsonHelper.GetIntElement(reply, "exist") == 0);
        assertEquals("7", JsonHelper.GetStringElement(reply, "uid"));
    }

    @Test
    public void passwordsAreSixToSixteenCharactersAndMustMatch() {
        // Boundaries: 5 characters fail, 6 and 16 pass, 17 fail; two strings of the same valid
        // length that differ also fail.
        assertFalse(UserInputUtil.isPassword(context, "12345", "12345"));
        assertTrue(UserInputUtil.isPassword(context, "123456", "123456"));
        assertTrue(UserInputUtil.isPassword(context, "1234567890123456", "1234567890123456"));
        assertFalse(UserInputUtil.isPassword(context, "12345678901234567", "12345678901234567"));
        assertFalse(UserInputUtil.isPassword(context, "123456", "123457"));
    }

    @Test
    public void emailsNeedANameAndADomain() {
        assertTrue(UserInputUtil.isEmail("player.one@mail.example"));
        // Text with no @, or with nothing after the @, fails; null gives false instead of
        // throwing.
        assertFalse(UserInputUtil.isEmail("player.one"));
        assertFalse(UserInputUtil.isEmail("player@"));
        assertFalse(UserInputUtil.isEmail(null));
    }

    @Test
    public void theDeviceTokenIsStableAndNotEmpty() {
        String token = DeviceUtil.getDeviceToken(context);
        assertFalse(StringUtil.isEmpty(token));
        // A second call gives the same token, so the token is not made anew on each call.
        assertEquals(token, DeviceUtil.getDeviceToken(context));
    }
}
