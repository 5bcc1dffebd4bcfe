package com.valtelix.parking;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cloud.CloudServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as its manifest joins it, against the replacement cloud server that the parking.server
 * and logan.upload.url settings point it at. The app's requests answer on worker threads, so tests wait with {@link #waitFor}.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private final List<ActivityController<?>> started = new ArrayList<>();
    private final List<ActivityController<?>> created = new ArrayList<>();

    @BeforeClass
    public static void pointAppAtServer() {
        System.setProperty("parking.server", CloudServer.start());
        System.setProperty("logan.upload.url", CloudServer.baseUrl() + "/logan/upload.json");
    }

    @Before
    public void freshServerData() {
        CloudServer.reset();
    }

    @After
    public void closeActivities() {
        for (ActivityController<?> controller : started) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        for (ActivityController<?> controller : created) {
            if (!controller.get().isDestroyed()) {
                controller.destroy();
            }
        }
    }

    /** Starts the activity as Android does: one that finishes in onCreate goes no further. */
    protected <A extends Activity> A launch(Class<A> activity, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(activity, intent).create();
        if (controller.get().isFinishing()) {
            created.add(controller);
        } else {
            controller.start().postCreate(null).resume().visible();
            started.add(controller);
        }
        idle();
        return controller.get();
    }

    /** Opens the activity that the given one started last, as Android would. */
    protected <A extends Activity> A follow(Activity from, Class<A> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || next.getComponent() == null || !next.getComponent().getClassName().equals(expected.getName())) {
            fail("expected " + expected.getSimpleName() + " to be started, got " + next);
        }
        return launch(expected, next);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main thread run until the condition holds (the server's answers arrive on other threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The text of the last toast, whether shown as text or with a view of its own (Blankj ToastUtils). */
    protected static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        if ((text == null || text.isEmpty()) && toast.getView() != null) {
            return allText(toast.getView());
        }
        return text;
    }

    protected static void waitForToast(String expected) {
        waitFor("toast " + expected, () -> expected.equals(latestToast()));
    }

    /** Every visible text under a view, one per line. */
    protected static String allText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString().trim();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
