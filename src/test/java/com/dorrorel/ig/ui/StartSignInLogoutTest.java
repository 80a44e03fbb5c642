/*
 * Drives the app's start under Robolectric, from a fresh launch or a saved session, through
 * sign-in, Home and both answers to the logout dialog. Each test either writes the session
 * straight into the App's SessionPrefs or signs in on the login page. It then launches through
 * AppDriver and waits for the screen it expects. AppDriver's class-wide setup runs once before all
 * tests and AppDriver.stop after each one, so a test can rely only on what it saves itself.
 */
package com.dorrorel.ig.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.binding.NavigationDrawerBindingImpl;

import com.dorrorel.ig.App;
import com.dorrorel.ig.R;
import com.dorrorel.ig.ui.home.HomeActivity;
import com.dorrorel.ig.ui.login.LoginActivity;
import com.dorrorel.ig.ui.splash.SplashActivity;
import com.dorrorel.ig.ui.welcome.WelcomeActivity;
import com.onesignal.OneSignal;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;

import session.SessionPrefs;
import start.AppDriver;

/** The start: Splash, Welcome, sign-in on the stand-in's page, Home, logout. */
@RunWith(RobolectricTestRunner.class)
public class StartSignInLogoutTest {

    @BeforeClass
    public static void standIns() throws Exception {
        AppDriver.startStandIns();
    }

    @After
    public void stop() {
        AppDriver.stop();
    }

    private static SessionPrefs prefs() {
        // This is the same SessionPrefs object the app reads at start, so a session saved here
        // decides which screen the next launch opens.
        return ((App) RuntimeEnvironment.getApplication()).settingsRepository;
    }

    private static boolean shows(Activity home, String username) {
        TextView name = ((NavigationDrawerBindingImpl) ((HomeActivity) home).getBinding()).usernameText;
        // The drawer shows the username with a leading "@", so alice is matched as "@alice".
        return ("@" + username).equals(name.getText().toString());
    }

    /** Home with alice's saved session, her name shown in the drawer. */
    private static Activity aliceHome() throws Exception {
        // A session saved under user id 1001, with the id that signIn returns, makes the next
        // launch skip Welcome and sign-in.
        prefs().saveSession("1001", AppDriver.standIn.signIn("alice", "alice-pass"));
        Activity home = AppDriver.launch();
        assertTrue(home instanceof HomeActivity);
        // The drawer name fills in after launch, so the test waits up to 10000 ms for it instead
        // of checking at once.
        assertTrue(AppDriver.waitFor(() -> shows(home, "alice"), 10000));
        return home;
    }

    @Test
    public void freshStartShowsWelcomeAndEachTapOpensSignIn() throws Exception {
        // The tags are cleared first, so the user_type tag awaited below can only come from this
        // launch.
        OneSignal.tags.clear();
        Activity welcome = AppDriver.launch();
        assertTrue(welcome instanceof WelcomeActivity);
        assertTrue(AppDriver.waitFor(() -> "standart".equals(OneSignal.tags.get("user_type")), 5000));
        // All three Welcome views must start LoginActivity for a result. Each request is taken off
        // the shadow's queue, so every pass checks its own click.
        for (int id : new int[] {R.id.linearLayoutLogin, R.id.textViewLoginSmallFirst, R.id.textViewLoginSmallSecond}) {
            welcome.findViewById(id).performClick();
            AppDriver.idle();
            ShadowActivity.IntentForResult request = shadowOf(welcome).getNextStartedActivityForResult();
            assertEquals(LoginActivity.class.getName(), request.intent.getComponent().getClassName());
        }
        // With premium saved, a new launch must tag the user as premium again.
        prefs().setPremium(true);
        AppDriver.launch();
        assertTrue(AppDriver.waitFor(() -> "premium".equals(OneSignal.tags.get("user_type")), 5000));
    }

    @Test
    public void signingInAsAliceOpensHomeWithAlice() throws Exception {
        Activity welcome = AppDriver.launch();
        welcome.findViewById(R.id.linearLayoutLogin).performClick();
        Activity[] started = new Activity[1];
        // startForResult puts the started LoginActivity into started[0] and returns the request,
        // so its result can be handed back later.
        ShadowActivity.IntentForResult request = AppDriver.startForResult(welcome, started);
        AppDriver.signInOnPage(started[0], "alice", "alice-pass");
        assertTrue(started[0].isFinishing());
        assertEquals("1001", prefs().getUserId());
        // The result is passed back by hand, so Welcome reacts to the finished sign-in as it would
        // on a device.
        shadowOf(welcome).receiveResult(request.intent, shadowOf(started[0]).getResultCode(), null);
        Activity home = AppDriver.follow(welcome);
        assertTrue(home instanceof HomeActivity);
        assertTrue(AppDriver.waitFor(() -> shows(home, "alice"), 10000));
    }

    @Test
    public void savedSessionStartsAtHome() throws Exception {
        aliceHome();
    }

    @Test
    public void logoutYesClearsSessionAndRestartsAtWelcome() throws Exception {
        Activity home = aliceHome();
        home.findViewById(R.id.imageButtonLogout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The restart ends the process with Runtime.exit; here it throws instead, so the test lives on.
        SecurityManager before = System.getSecurityManager();
        // Every permission is allowed, so only the exit check refuses. The SecurityException it
        // throws ends the click inside assertThrows.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            assertThrows(SecurityException.class, () -> {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                AppDriver.idle();
            });
        } finally {
            // The old security manager is restored in finally, so later tests run with it even if
            // the assertion fails.
            System.setSecurityManager(before);
        }
        // The session must already be cleared at the point where the process would end.
        assertFalse(prefs().isLoggedIn());
        Intent restart = shadowOf(home).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // With no session left, following the restart leads past Splash to Welcome.
        assertTrue(AppDriver.follow(AppDriver.start(restart)) instanceof WelcomeActivity);
    }

    @Test
    public void logoutNoStays() throws Exception {
        Activity home = aliceHome();
        home.findViewById(R.id.imageButtonLogout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative answer only closes the dialog: the session stays and no activity starts.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppDriver.idle();
        assertFalse(dialog.isShowing());
        assertTrue(prefs().isLoggedIn());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());
    }

    @Test
    public void missingOrRefusedSessionOpensSignIn() throws Exception {
        // An empty session id and the id "refused" must each make Home finish, clear the session
        // and open LoginActivity.
        for (String sessionId : new String[] {"", "refused"}) {
            prefs().saveSession("1001", sessionId);
            Activity home = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
            assertTrue(AppDriver.waitFor(home::isFinishing, 10000));
            assertFalse(prefs().isLoggedIn());
            assertTrue(AppDriver.follow(home) instanceof LoginActivity);
        }
    }
}
