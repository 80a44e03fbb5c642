package start;

import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (see README): the stand-ins run on this machine, App.onCreate, then the launcher
 * activity; with -Dstart.user and -Dstart.password it also signs in on the stand-in's page. Each screen
 * goes to target/start/*.png, the log to target/start/log.txt. Not a test: mvn runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @BeforeClass
    public static void standIns() throws Exception {
        AppDriver.startStandIns();
        AppDriver.logTo("log.txt");
    }

    @Test
    public void start() throws Exception {
        // NATIVE graphics mode makes drawing produce real pixels, and w360dp-h640dp at xhdpi,
        // twice the base density, is 720x1280 pixels, the size screenshot draws at.
        Activity screen = AppDriver.launch();
        System.out.println("first screen: " + screen.getClass().getName() + " -> "
                + AppDriver.screenshot(screen, "1-first-screen.png"));
        String user = System.getProperty("start.user");
        if (user == null) {
            return;
        }
        Activity home = AppDriver.signIn(screen, user, System.getProperty("start.password"));
        // The condition never holds, so this runs the looper for start.wait milliseconds, 5000 by
        // default, before the screenshot.
        AppDriver.waitFor(() -> false, Long.getLong("start.wait", 5000));
        System.out.println("signed in: " + home.getClass().getName() + " -> "
                + AppDriver.screenshot(home, "2-signed-in.png"));
    }
}
