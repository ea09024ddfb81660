package com.jalmeria.study;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.daldalia.a25175utils.PreferenceCache;
import com.jalmeria.study.a25175Http.OKHttpHelper;
import com.jalmeria.study.manager.CourseLevelManager;
import com.jalmeria.study.manager.CourseRightManager;
import com.jalmeria.study.manager.LocalPracticeManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import stubs.server.StudyServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tests of the app's jobs: the server replacement on a free port for each test class, the app
 * pointed at it through study.server, and the app's singletons cleared before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static StudyServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StudyServer.start(0);
        System.setProperty("study.server", server.origin());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void clearSingletons() throws Exception {
        for (Class<?> c : new Class<?>[]{PreferenceCache.class, LocalPracticeManager.class,
                CourseLevelManager.class, CourseRightManager.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /** Runs the main looper, and so the HTTP callbacks, until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not met in 10 s");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits while HTTP calls are in flight, then runs the main looper, until the callbacks and the
     * calls they start are done. The looper stays still while waiting, so animations do not move
     * the clock meanwhile.
     */
    protected static void settle() {
        long end = System.currentTimeMillis() + 10000;
        for (int quiet = 0; quiet < 3; ) {
            if (callsInFlight() > 0) {
                quiet = 0;
                if (System.currentTimeMillis() > end) fail("HTTP calls still running after 10 s");
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            } else {
                shadowOf(Looper.getMainLooper()).idle();
                quiet++;
            }
        }
    }

    private static int callsInFlight() {
        try {
            Field client = OKHttpHelper.class.getDeclaredField("client");
            client.setAccessible(true);
            Dispatcher dispatcher = ((OkHttpClient) client.get(null)).dispatcher();
            return dispatcher.runningCallsCount() + dispatcher.queuedCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Opens the screen the given one started last, as the system would. */
    protected static Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertNotNull("not in the manifest: " + intent.getComponent(), from.getPackageManager().resolveActivity(intent, 0));
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        view.performClick();
        settle();
    }

    /** Signs phone in on the server and stores the login the way SendCodeActivity does. */
    protected static JSONObject loginAs(String phone) throws Exception {
        post("/app/appuser/sendCode", "phone=" + phone);
        JSONObject data = post("/app/appuser/registerOrLoginAppUser",
                "phone=" + phone + "&autoCode=" + server.lastCode(phone)).getJSONObject("data");
        PreferenceCache cache = PreferenceCache.getInstance(RuntimeEnvironment.getApplication());
        JSONObject user = data.getJSONObject("user");
        cache.putString("userId", user.getString("userId"));
        cache.putString("name", user.getString("name"));
        cache.putString("avatar", user.getString("avatar"));
        cache.putString("phone", user.getString("phone"));
        cache.putString("token", data.getString("token"));
        return data;
    }

    /** A form POST to the server as another client would send it; returns the reply. */
    protected static JSONObject post(String path, String form) throws Exception {
        return post(path, null, form);
    }

    /** The same, signed in with token in the Authorization header, as the app sends it. */
    protected static JSONObject post(String path, String token, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.origin() + path).openConnection();
        if (token != null) c.setRequestProperty("Authorization", token);
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return JSON.parseObject(s.useDelimiter("\\A").next());
        }
    }
}
