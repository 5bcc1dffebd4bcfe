/*
 * Drives the whole app on the JVM. main fixes the server address in system properties, then runs
 * start through JUnitCore so that Robolectric creates the application with those properties
 * already visible. start resolves the package's launcher activity and builds it. It then keeps
 * building whichever activity the shown one asked to start, calling settle after each so network
 * replies and posted work can land. The last activity reached is the one whose visible texts and
 * drawn decor view are written out.
 */
package com.valtelix.parking.host;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.List;

import cloud.CloudServer;

/**
 * The app's host here (not a test): starts the replacement cloud server, points the app at it through
 * the parking.server and logan.upload.url settings, runs the manifest's launcher activity under Robolectric, follows the
 * activities it starts, and leaves the shown screen's texts (target/screen.txt) and a screenshot
 * (target/screen.png).
 * Run: mvn -q -B test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    public static void main(String[] args) {
        // This must run before runClasses, because BaseApplication.onCreate reads parking.server
        // when Robolectric builds the application; the upload URL is derived from baseUrl.
        System.setProperty("parking.server", CloudServer.start());
        System.setProperty("logan.upload.url", CloudServer.baseUrl() + "/logan/upload.json");
        // Failures are only printed as stack traces on stderr; the process exits with status 0
        // either way.
        JUnitCore.runClasses(StartApp.class).getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(0);
    }

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0);
        // Only the first resolved launcher activity is used; an empty list throws here.
        Class<? extends Activity> first = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity shown = settle(Robolectric.buildActivity(first, launcher).setup().get());
        Intent next;
        // Each poll takes one recorded intent off the shown activity. Once a new activity is
        // built, later polls read from that one, so further intents of the previous activity are
        // not followed.
        while ((next = Shadows.shadowOf(shown).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                // Skipping an intent without a component polls the same activity again for its
                // next started intent.
                continue; // a system screen (settings, permissions): not part of this app
            }
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            shown = settle(Robolectric.buildActivity(cls, next).setup().get());
        }
        View root = shown.getWindow().getDecorView();
        File dir = new File("target");
        dir.mkdirs();
        try (PrintWriter out = new PrintWriter(new File(dir, "screen.txt"), "UTF-8")) {
            out.println(shown.getClass().getName());
            texts(root, out);
        }
        // createBitmap rejects a side of zero, so a view that was never laid out still gets a 1×1
        // picture.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(dir, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Shown: " + shown.getClass().getName() + "; texts in target/screen.txt, picture in target/screen.png");
    }

    /** Lets the app's requests to the server answer and the main thread run what they post. */
    private static Activity settle(Activity activity) throws InterruptedException {
        // Twenty rounds of draining the main looper and then sleeping 100 ms give each screen
        // about two seconds for background replies to arrive and be posted.
        for (int i = 0; i < 20; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        return activity;
    }

    /**
     * Walks the tree depth first and skips any view that is not VISIBLE, together with its whole
     * subtree; buttons and edit fields are printed too, since they are TextView subclasses.
     */
    private static void texts(View view, PrintWriter out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
