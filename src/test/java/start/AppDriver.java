package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.ServiceStandIn;

/**
 * Runs the app under Robolectric as Android would: the stand-ins of stubs/ on this machine, the app's
 * settings pointed at them, activities started as the app starts them, the browser's part of sign-in
 * done against the stand-in's page, and the screen written as a PNG.
 */
public final class AppDriver {
    /**
     * Relative to the working directory; holds the config file, the log and the screenshots.
     */
    public static final File OUT = new File("target/start");
    public static ServiceStandIn standIn;
    /**
     * Every controller created by start, in order, until stop closes them.
     */
    private static final List<ActivityController<? extends Activity>> STARTED = new ArrayList<>();

    private AppDriver() {
    }

    /** Starts the stand-in and points the app's settings at it; call before the application is created. */
    public static ServiceStandIn startStandIns() throws IOException {
        if (standIn == null) {
            standIn = ServiceStandIn.start(0, "stubs/standin/sample-data.json");
        }
        OUT.mkdirs();
        File remoteConfig = new File(OUT, "remote-config.properties");
        Files.write(remoteConfig.toPath(), ("blockerUrl=" + standIn.getBaseUrl() + "blocker/\n"
                + "blockerAuthToken=standin-blocker-token\n").getBytes(StandardCharsets.UTF_8));
        System.setProperty("ig.apiUrl", standIn.getBaseUrl() + "api/v1/");
        // signInOnPage reads ig.loginUrl back, so it depends on this having run.
        System.setProperty("ig.loginUrl", standIn.getBaseUrl() + "accounts/login/");
        System.setProperty("ig.remoteConfig", remoteConfig.getAbsolutePath());
        return standIn;
    }

    /** Sends the app's log to target/start/log.txt and to the console. */
    public static void logTo(String name) throws IOException {
        OUT.mkdirs();
        OutputStream file = new FileOutputStream(new File(OUT, name));
        // Every byte written to the log goes to the file and to standard output; autoflush true
        // flushes the print stream at each println.
        ShadowLog.stream = new PrintStream(new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                file.write(b);
                System.out.write(b);
            }
        }, true);
    }

    /** The manifest's launcher activity, started with its launch intent. */
    public static Activity launch() throws ClassNotFoundException {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // The launch intent names the launcher activity's component explicitly, which start needs
        // to load the class.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return follow(start(intent));
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws ClassNotFoundException {
        // Only explicit intents work here: the class comes from the intent's component name, so an
        // intent without one fails.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start, post-create, resume and becoming
        // visible, with this intent as its getIntent().
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        STARTED.add(controller);
        // Runs work the activity posted while starting, so the caller sees its settled state and
        // any activities it started.
        idle();
        return controller.get();
    }

    /** Starts, one after another, the activities that the given one started; returns the last. */
    public static Activity follow(Activity activity) throws ClassNotFoundException {
        Intent next;
        // getNextStartedActivity removes the intent it returns; after each start only the new
        // activity's queue is read, so the loop ends at the first activity that started nothing.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = start(next);
        }
        return activity;
    }

    /**
     * Starts the activity that caller started for a result, as its caller; returns the request, whose
     * intent goes back with the result (shadowOf(caller).receiveResult).
     */
    public static ShadowActivity.IntentForResult startForResult(Activity caller, Activity[] started)
            throws ClassNotFoundException {
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        // startActivityForResult also records the intent in the plain started queue; dropping it
        // here keeps a later follow(caller) from starting the same activity a second time.
        shadowOf(caller).getNextStartedActivity();
        // started is an out-parameter because the return value is already the request.
        started[0] = start(request.intent);
        // Lets the started activity see its caller through getCallingActivity, as after a real
        // startActivityForResult.
        shadowOf(started[0]).setCallingActivity(caller.getComponentName());
        return request;
    }

    /** Recreates a started activity as a configuration change does; returns the new instance. */
    public static Activity recreate(Activity activity) {
        for (ActivityController<? extends Activity> controller : STARTED) {
            // Matched by identity, so only the current instance of a started activity is found;
            // after recreate the controller holds the new one.
            if (controller.get() == activity) {
                controller.recreate();
                idle();
                return controller.get();
            }
        }
        throw new IllegalArgumentException("not started here: " + activity);
    }

    /**
     * Destroys the activities started since the last stop, latest first, so that their view models'
     * work ends with the test instead of reaching the main looper of the next one.
     */
    public static void stop() {
        // Latest first, so a screen is destroyed before the one that started it; clearing
        // afterwards lets the next test begin with an empty list.
        for (int i = STARTED.size() - 1; i >= 0; i--) {
            STARTED.get(i).close();
        }
        STARTED.clear();
        // Runs what destroying posted to the main looper.
        idle();
    }

    /** Runs the main looper's due work. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for up to timeoutMs of real time. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        // Real wall-clock time, not the looper's clock: each round idles the looper, checks, then
        // sleeps 50 ms so background threads can progress. With a condition that never holds, as
        // StartApp passes, it just runs the looper for the whole timeout and returns false.
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        // One last idle and check after the deadline, so work finished during the final sleep
        // still counts.
        idle();
        return condition.getAsBoolean();
    }

    /**
     * The browser's part of sign-in: posts username and password to the stand-in's page, stores the
     * cookies it sets for the page's address and lets the login activity's page finish.
     */
    public static void signInOnPage(Activity loginActivity, String username, String password) throws IOException {
        String page = System.getProperty("ig.loginUrl");
        HttpURLConnection connection = (HttpURLConnection) new URL(page).openConnection();
        // Redirects are not followed, so the cookies are read from the login response itself.
        connection.setInstanceFollowRedirects(false);
        // setDoOutput turns the request into a POST carrying the form body.
        connection.setDoOutput(true);
        connection.getOutputStream().write(("username=" + username + "&password=" + password)
                .getBytes(StandardCharsets.UTF_8));
        // The status line's entry has a null key, which equalsIgnoreCase simply rejects; each
        // Set-Cookie value is stored under the login page's URL.
        for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
            if ("Set-Cookie".equalsIgnoreCase(header.getKey())) {
                for (String cookie : header.getValue()) {
                    CookieManager.getInstance().setCookie(page, cookie);
                }
            }
        }
        connection.disconnect();
        // Robolectric's WebView loads nothing, so the login activity's WebViewClient is told
        // directly that the page finished; the activity's window must contain a WebView.
        WebView webView = findWebView(loginActivity.getWindow().getDecorView());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, page);
        idle();
    }

    /** Signs user (password user-pass) in from the launcher as StartApp does; returns the screen it leads to. */
    public static Activity signIn(String user) throws Exception {
        return signIn(launch(), user, user + "-pass");
    }

    /** Taps Welcome, signs in on the stand-in's page and hands the result back; returns the next screen. */
    public static Activity signIn(Activity welcome, String user, String password) throws Exception {
        // Tapping the login row makes Welcome start the login activity for a result, which
        // startForResult then creates.
        welcome.findViewById(com.dorrorel.ig.R.id.linearLayoutLogin).performClick();
        Activity[] started = new Activity[1];
        ShadowActivity.IntentForResult request = startForResult(welcome, started);
        signInOnPage(started[0], user, password);
        // Hands RESULT_OK with no data back to Welcome as the reply to that request, then follows
        // whatever Welcome starts next.
        shadowOf(welcome).receiveResult(request.intent, Activity.RESULT_OK, null);
        return follow(welcome);
    }

    /**
     * Depth-first, in child order; returns the first WebView found, or null when there is none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Draws the activity's window at 720x1280 into target/start/name. */
    public static File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // EXACTLY specs force 720x1280 pixels whatever the layout asks for; measure and layout
        // must both run before draw, or the views have no size.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        OUT.mkdirs();
        File file = new File(OUT, name);
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
