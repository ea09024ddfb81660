/*
 * Boots the app against a locally started server replacement and prints what its first screen
 * shows; it checks nothing. start sets the study.server system property to the server's origin
 * before any activity is built. It then resolves the launcher activity from the manifest, runs it
 * through setup and calls settle until the visible texts stop changing. visibleTexts walks the
 * decor view tree, both for the settle check and for the printed summary. The settled window is
 * drawn into a bitmap and saved as a PNG.
 */
package com.jalmeria.study;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StudyServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): the server replacement on a free loopback port, study.server pointed at it,
 * the manifest's launcher activity under Robolectric; prints what the screen shows and writes it
 * to target/start-screen.png. Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 lets the server take a free port, so origin() is read only after start to get the
        // real address.
        StudyServer server = StudyServer.start(0);
        // Set before the activity is built, so anything the app reads from this property at
        // start-up already sees this server.
        System.setProperty("study.server", server.origin());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first launcher match; if the manifest declares none, this throws
        // IndexOutOfBoundsException.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        // asSubclass throws ClassCastException if the declared launcher class is not an Activity.
        Class<? extends Activity> screen = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        settle(activity);

        View root = activity.getWindow().getDecorView();
        System.out.println("== " + screen.getName() + " (server " + server.origin() + ")");
        List<String> texts = new ArrayList<>();
        visibleTexts(root, texts);
        System.out.println("shows: " + String.join(" | ", texts));
        BottomNavigationBar bar = activity.findViewById(R.id.act_bottom);
        System.out.println("selected tab: " + bar.getCurrentSelectedPosition());

        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must exist relative to the working directory, or FileOutputStream
        // throws.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/start-screen.png");
        server.stop();
    }

    /** Runs the main looper until the screen's texts stay the same for a second. */
    static void settle(Activity activity) throws InterruptedException {
        // The texts are compared through their toString. An empty screen prints as "[]", which
        // differs from "", so the first pass always counts as a change.
        String last = "";
        // stable holds the time of the last change. The loop ends only after 1000 ms pass with no
        // change, and each change restarts that count.
        for (long stable = System.currentTimeMillis(); System.currentTimeMillis() - stable < 1000; ) {
            // idle runs what is queued on the main looper now. The real sleep after it gives work
            // on other threads time to post results before the next look.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            List<String> texts = new ArrayList<>();
            visibleTexts(activity.getWindow().getDecorView(), texts);
            if (!texts.toString().equals(last)) {
                last = texts.toString();
                stable = System.currentTimeMillis();
            }
        }
    }

    static void visibleTexts(View view, List<String> texts) {
        // isShown is false for a view that is hidden itself or under a hidden ancestor, so whole
        // hidden subtrees are skipped.
        if (!view.isShown()) return;
        // A TextView's text is added before its children are visited, giving depth-first layout
        // order; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
