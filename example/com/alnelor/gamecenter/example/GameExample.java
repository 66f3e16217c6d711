/*
 * Plays two callers of the SDK in one Robolectric run: first a game that registers its own
 * callback and calls init, login, logout and exit directly, then a Unity-style caller that goes
 * through GameSDKPlugin. Both drive the SDK's screens by taking the Intent each step started,
 * building that activity and pressing a button found by resource name. waitFor idles the main
 * looper until the expected results have arrived. The game part leaves a guest account behind, so
 * the Unity part's quick start leads to the guest enter button instead of registering again.
 */
package com.alnelor.gamecenter.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alnelor.gamecenter.HRGGameSDK;
import com.alnelor.gamecenter.callback.HRGGameSDKCallback;
import com.telnovo.android.GameSDKPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.net.URI;
import java.util.function.BooleanSupplier;

import accountserver.AccountServer;

/**
 * An example, not a test: it plays a game's and a Unity script's part under Robolectric, against the
 * account server stand-in, and prints what they get. Run it with `mvn -B test -Dtest=GameExample`.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    /**
     * Counts the callback results passed to print; the game part waits for it to reach 2, the init
     * and login results.
     */
    private int results;

    @Test
    public void run() throws Exception {
        AccountServer server = AccountServer.start(URI.create(System.getProperty("gamecenter.baseUrl")));
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        HRGGameSDK sdk = HRGGameSDK.getInstance();

        System.out.println("== As a game");
        sdk.setUserCallback(new HRGGameSDKCallback() {
            @Override
            public void HRGInitCallback(int actionCode, String response) {
                print("init", response);
            }

            @Override
            public void HRGLoginCallback(int actionCode, String response) {
                print("login", response);
            }

            @Override
            public void HRGLogoutCallback(int actionCode, String response) {
                print("logout", response);
            }

            @Override
            public void HRGExitCallback(int actionCode, String response) {
                print("exit", response);
            }
        });
        sdk.init(game, "1001", "app-key");
        sdk.login(game);
        pressOnNextScreen(game, "layout_quick_start");
        // Logout and exit are called only after login has reported, and their results are printed
        // without being waited for.
        waitFor(() -> results == 2);
        sdk.logout(game);
        sdk.exit(game);

        System.out.println("== As a Unity script");
        GameSDKPlugin.init(game, "1001", "app-key");
        GameSDKPlugin.login(game);
        Activity home = pressOnNextScreen(game, "layout_quick_start");
        // Quick start now finds the guest account the game part made, so it opens a second screen
        // whose enter button logs that guest in.
        pressOnNextScreen(home, "hrg_guset_btn_enter");
        // The plugin's messages to Unity appear as log lines under the UnityPlayer tag; two are
        // expected, one for init and one for login.
        waitFor(() -> ShadowLog.getLogsForTag("UnityPlayer").size() == 2);
        for (ShadowLog.LogItem message : ShadowLog.getLogsForTag("UnityPlayer")) {
            System.out.println("UnitySendMessage " + message.msg);
        }
        server.stop();
    }

    private void print(String action, String response) {
        results++;
        System.out.println(action + " result: " + response);
    }

    /** Opens the screen that `from` started, as Android would, and presses one of its buttons. */
    private static Activity pressOnNextScreen(Activity from, String button) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        screen.findViewById(screen.getResources().getIdentifier(button, "id", screen.getPackageName())).performClick();
        return screen;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds; each round idles the main looper so
        // posted results run. It returns quietly when time runs out.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
