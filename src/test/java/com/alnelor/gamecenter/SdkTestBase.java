/*
 * Base for Robolectric tests that drive the SDK the way a game would. Before each test it makes
 * sure one in-process account server is running, builds a fresh GameActivity, sets the recording
 * callback and exits the SDK, then empties the result list. Tests call init and login, move
 * between screens with click, type and next, and wait for results by action code. waitFor and
 * settle alternate short sleeps with draining the main looper, so that work posted to the main
 * thread runs and its results reach the recorder.
 */
package com.alnelor.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alnelor.gamecenter.callback.HRGGameSDKCallback;
import com.alnelor.gamecenter.utils.GetResUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import accountserver.AccountServer;

/** Plays the game's part: an activity that forwards its results to the SDK, and a callback that records each result. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    /**
     * Static so that the server started for the first test is reused by every later test in the
     * JVM, because binding the same port a second time would fail.
     */
    protected static AccountServer server;
    /**
     * Shared counter, so that newEmail gives a new address on every call across tests; the server
     * keeps its accounts for as long as it runs.
     */
    protected static int emailCount;
    /**
     * Each entry is {actionCode, response}, appended in the order the callbacks fire; count and
     * result scan this list.
     */
    protected final List<Object[]> results = new ArrayList<>();
    protected final HRGGameSDK sdk = HRGGameSDK.getInstance();
    protected GameActivity game;

    public static class GameActivity extends Activity {
        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            HRGGameSDK.getInstance().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Every callback kind is appended to the one list, so tests tell the kinds apart only by
     * action code.
     */
    private final HRGGameSDKCallback recorder = new HRGGameSDKCallback() {
        @Override
        public void HRGInitCallback(int actionCode, String response) {
            results.add(new Object[]{actionCode, response});
        }

        @Override
        public void HRGLoginCallback(int actionCode, String response) {
            results.add(new Object[]{actionCode, response});
        }

        @Override
        public void HRGLogoutCallback(int actionCode, String response) {
            results.add(new Object[]{actionCode, response});
        }

        @Override
        public void HRGExitCallback(int actionCode, String response) {
            results.add(new Object[]{actionCode, response});
        }

        @Override
        public void HRGFBInviteCallback(int actionCode, String response) {
            results.add(new Object[]{actionCode, response});
        }
    };

    @Before
    public void startFromExitedSdk() throws IOException {
        // Started once, lazily; the gamecenter.baseUrl system property must be set, or URI.create
        // throws.
        if (server == null) {
            server = AccountServer.start(URI.create(System.getProperty("gamecenter.baseUrl")));
        }
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        sdk.setUserCallback(recorder);
        // Exit comes before the clear, so that any result that exit reports, and anything left
        // over from the previous test, is dropped before the test starts counting.
        sdk.exit(game);
        results.clear();
    }

    protected static String newEmail() {
        // The counter is incremented before it is used, so the first address uses 1.
        return "player" + (++emailCount) + "@mail.example";
    }

    protected int count(int actionCode) {
        // Matches on the action code only; the response text is not checked.
        return (int) results.stream().filter(r -> (int) r[0] == actionCode).count();
    }

    /** The last result of that action, waiting until one more than `before` of them have come. */
    protected JSONObject result(int actionCode, int before) throws Exception {
        // For example, if two LOGIN results were recorded before the action, before is 2 and this
        // waits for a third. The loop below then keeps the last matching entry, which is the
        // newest. A response that is not JSON makes the JSONObject constructor throw.
        waitFor(() -> count(actionCode) > before);
        String response = null;
        for (Object[] r : results) {
            if ((int) r[0] == actionCode) {
                response = (String) r[1];
            }
        }
        return new JSONObject(response);
    }

    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds of 10 ms, about four seconds, each one followed by draining the main
        // looper; the final assert fails with "timed out" if the condition is still false.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Lets any request in flight come back, for checks that nothing was sent. */
    protected static void settle() throws InterruptedException {
        // A fixed 30 rounds, about 300 ms, with no condition to end early; callers check
        // afterwards that nothing changed.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent it returns, so calling next twice on one
        // activity reads its starts one after another.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The new screen is built from the started intent, so it sees the same extras.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static void click(Activity screen, String id) {
        // performClick returns false when the view has no click listener, and that fails the test;
        // the looper is then drained so the work the click posts gets to run.
        assertTrue(screen.findViewById(GetResUtil.getId(screen, id)).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only sets the text and does not drain the looper; anything posted in response runs at the
     * next click or wait.
     */
    protected static void type(Activity screen, String id, String text) {
        ((TextView) screen.findViewById(GetResUtil.getId(screen, id))).setText(text);
    }

    protected static void assertToast(Activity screen, String name) {
        // Compares the string resource with that name against the latest toast only.
        assertEquals(GetResUtil.getString(screen, name), ShadowToast.getTextOfLatestToast());
    }

    protected static void waitForToast(Activity screen, String name) throws InterruptedException {
        // String.valueOf turns the toast's CharSequence into a String, since String.equals is
        // false for any other CharSequence type; with no toast yet it compares against the text
        // null.
        waitFor(() -> GetResUtil.getString(screen, name).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    protected HRGHomeActivity initAndOpenHome() {
        // Init comes before login, and next fails unless login started HRGHomeActivity from game.
        sdk.init(game, "1001", "app-key");
        sdk.login(game);
        return next(game, HRGHomeActivity.class);
    }

    /** Quick start with no guest stored: guest register, then guest login. */
    protected JSONObject quickStartNewGuest() throws Exception {
        // Counting before the click lets result wait for this login, not for an earlier one.
        int before = count(ActionCode.LOGIN);
        click(initAndOpenHome(), "layout_quick_start");
        return result(ActionCode.LOGIN, before);
    }

    protected static JSONObject json(String text) throws JSONException {
        return new JSONObject(text);
    }
}
