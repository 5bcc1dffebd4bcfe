/*
 * Base class for Robolectric tests that drive real activities against CloudServer. A class-wide
 * hook starts the server and sets the properties the app reads. Each test starts with fresh server
 * data, and afterwards every activity opened through launch is torn down and the call service is
 * logged out. The helpers launch and follow activities, pump the main looper and poll with
 * waitFor. Other helpers read or press toasts, dialogs, pickers and web views by their visible
 * text.
 */
package com.valtelix.parking;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.contrarywind.view.WheelView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.valtelix.parking.activity.MainActivity;
import com.valtelix.parking.activity.MonthCardActivity;
import com.valtelix.parking.activity.MonthCardEditActivity;
import com.valtelix.parking.util.CacheManage;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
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
    /**
     * Holds activities that reached onResume; after the test each one gets the full pause, stop
     * and destroy sequence.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * Holds activities that finished during onCreate; they were never started, so destroy alone
     * ends them.
     */
    private final List<ActivityController<?>> created = new ArrayList<>();

    @BeforeClass
    public static void pointAppAtServer() {
        // Runs once per test class, before any activity of that class is built, so every launch
        // sees the server address.
        System.setProperty("parking.server", CloudServer.start());
        System.setProperty("logan.upload.url", CloudServer.baseUrl() + "/logan/upload.json");
    }

    @Before
    public void freshServerData() {
        // Every test starts from the server's initial data, so changes one test makes never reach
        // the next.
        CloudServer.reset();
    }

    /** Closes the test's activities; the call service keeps its login across tests, so it is logged out. */
    @After
    public void closeActivitiesAndLogOut() {
        for (ActivityController<?> controller : started) {
            // Skips activities the test itself already destroyed, since destroying them twice
            // would fail.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        for (ActivityController<?> controller : created) {
            if (!controller.get().isDestroyed()) {
                controller.destroy();
            }
        }
        NIMClient.getService(AuthService.class).logout();
        // Runs whatever the teardown and logout posted to the main looper before the next test
        // begins.
        idle();
    }

    protected <A extends Activity> A launch(Class<A> activity) {
        return launch(activity, new Intent(RuntimeEnvironment.getApplication(), activity));
    }

    /** Starts the activity as Android does: one that finishes in onCreate goes no further. */
    protected <A extends Activity> A launch(Class<A> activity, Intent intent) {
        // create() runs only onCreate, and isFinishing then shows whether the activity called
        // finish there.
        ActivityController<A> controller = Robolectric.buildActivity(activity, intent).create();
        if (controller.get().isFinishing()) {
            created.add(controller);
        } else {
            // postCreate gets null because a fresh start has no saved state.
            controller.start().postCreate(null).resume().visible();
            started.add(controller);
        }
        // Runs the tasks the lifecycle posted, so the returned activity has done the startup work
        // it queued on the main looper.
        idle();
        return controller.get();
    }

    /** Opens the activity that the given one started last, as Android would. */
    protected <A extends Activity> A follow(Activity from, Class<A> expected) {
        // getNextStartedActivity removes the intent from the queue, so each started activity can
        // be followed only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        // A missing intent, one with no component, or one for another class all fail the test; the
        // check compares fully qualified class names.
        if (next == null || next.getComponent() == null || !next.getComponent().getClassName().equals(expected.getName())) {
            fail("expected " + expected.getSimpleName() + " to be started, got " + next);
        }
        // Launches from the recorded intent, extras included, so the new activity sees exactly
        // what the caller sent.
        return launch(expected, next);
    }

    /** Caches admin's session as LoginActivity does after a login (the first start over). */
    protected static void cacheAdminSession() {
        // Clearing the first-start flag keeps the app off whatever path it takes on a first
        // launch.
        CacheManage.setFirstStart(false);
        CacheManage.saveUserId("admin");
        CacheManage.saveUserName("admin");
        // The token comes from CloudServer itself, so the server accepts requests made with it.
        CacheManage.saveToken(CloudServer.tokenOf("admin"));
    }

    /** admin's main screen, the session cached. */
    protected MainActivity mainScreen() {
        cacheAdminSession();
        return launch(MainActivity.class);
    }

    /** admin's owner list (车主管理) with its five owners shown. */
    protected MonthCardActivity ownerList() {
        cacheAdminSession();
        MonthCardActivity list = launch(MonthCardActivity.class);
        ViewGroup rows = list.findViewById(R.id.month_card_recycler);
        // The rows fill from a server reply on another thread, so the list is polled until exactly
        // five rows are attached.
        waitFor("owner rows", () -> rows.getChildCount() == 5);
        return list;
    }

    /** The owner editor, opened from this row of the owner list. */
    protected MonthCardEditActivity ownerEditor(int row) {
        MonthCardActivity list = ownerList();
        ((ViewGroup) list.findViewById(R.id.month_card_recycler)).getChildAt(row).performClick();
        // follow fails the test unless the row click started MonthCardEditActivity.
        MonthCardEditActivity editor = follow(list, MonthCardEditActivity.class);
        // A second idle runs work the editor posted during its own launch idle.
        idle();
        return editor;
    }

    protected static void idle() {
        // Runs only the main-looper tasks already due; delayed tasks wait until the looper clock
        // moves, which waitFor does.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the main thread run until the condition holds (the server's answers arrive on other threads); its clock
     * moves on as it polls, so the app's delayed tasks run as time passes.
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // The limit is ten seconds of real time, not looper time.
        long end = System.currentTimeMillis() + 10_000;
        idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                // The sleep gives worker threads real time to deliver replies; idleFor then moves
                // the looper clock by the same 20 ms and runs what came due. For example, a task
                // posted with a 100 ms delay runs in about the fifth round.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interruption becomes a test failure rather than being swallowed.
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Waits for the call-service login that the main screen starts after the park info, and its toast. */
    protected static void waitForCallServiceLogin() {
        // toasts() sees both plain toasts and overlay toast windows, since which one appears
        // depends on the overlay permission.
        waitFor("call-service login", () -> toasts().contains("呼叫系统登录成功"));
    }

    /** The text of the last toast, whether shown as text or with a view of its own (Blankj ToastUtils). */
    protected static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        // A toast built around its own view has no text of its own, so the texts in that view are
        // joined instead.
        if ((text == null || text.isEmpty()) && toast.getView() != null) {
            return allText(toast.getView());
        }
        return text;
    }

    protected static void waitForToast(String expected) {
        // Only the latest toast is compared, and the match must be exact.
        waitFor("toast " + expected, () -> expected.equals(latestToast()));
    }

    /** Forgets earlier toasts, clicks the button and waits for the toast it should show. */
    protected static void clickSays(View button, String message) {
        // Resetting first keeps an identical toast from before the click from satisfying the wait.
        ShadowToast.reset();
        button.performClick();
        waitForToast(message);
    }

    /**
     * Texts of every toast shown in this test, in order, then of the toast windows on screen: Blankj's ToastUtils
     * shows a window of its own once the overlay permission is granted.
     */
    protected static List<String> toasts() {
        List<String> out = new ArrayList<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            // A toast without a view contributes an empty string rather than being dropped.
            out.add(toast.getView() != null ? allText(toast.getView()) : "");
        }
        WindowManager windows = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            // Only windows of the overlay type are read, so activity and dialog windows are left
            // out.
            if (((WindowManager.LayoutParams) view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                out.add(allText(view));
            }
        }
        return out;
    }

    /** Every visible text of the latest dialog. */
    protected static String dialogText() {
        // Reading from the decor view takes in the title and the buttons as well as the content.
        return allText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** Presses the button of the latest dialog that has this text. */
    protected static void press(String button) {
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button);
    }

    /** Clicks the view under root that shows exactly this text. */
    protected static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            fail("no view with the text " + text);
        }
        // fail throws, so the click runs only when a matching view was found.
        view.performClick();
        // Click handlers often post work, and idle runs it before the test continues.
        idle();
    }

    private static View find(View view, String text) {
        // contentEquals compares characters only, so styled text such as a Spanned matches the
        // same plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // The search is depth-first over children in order, so when two views share a text,
            // the first one in that order wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Turns the wheels of the latest picker dialog (wheel id, position, ...) and confirms. */
    protected static void confirmPicker(int... wheelPositions) {
        Dialog picker = ShadowDialog.getLatestDialog();
        // Arguments must come in pairs of wheel view id and position, and an odd count throws
        // ArrayIndexOutOfBoundsException. Example: (idA, 2, idB, 0) sets wheel idA to item 2 and
        // wheel idB to item 0.
        for (int i = 0; i < wheelPositions.length; i += 2) {
            ((WheelView) picker.findViewById(wheelPositions[i])).setCurrentItem(wheelPositions[i + 1]);
        }
        picker.findViewById(R.id.btnSubmit).performClick();
        // Runs what the submit handler posted before the test reads the result.
        idle();
    }

    /** What a page's dsBridge.call(method, args) gets back from the app through DSBridge's _dsbridge interface. */
    protected static String callFromPage(WebView web, String method, String args) {
        Object bridge = shadowOf(web).getJavascriptInterface("_dsbridge");
        try {
            // getMethod finds call by name and parameter types whatever the bridge's class is, and
            // setAccessible lets the call through when that class is not public.
            Method call = bridge.getClass().getMethod("call", String.class, String.class);
            call.setAccessible(true);
            return (String) call.invoke(bridge, method, args);
        } catch (ReflectiveOperationException e) {
            // Reflection failures surface as assertion errors, so a missing bridge or a missing
            // method fails the test.
            throw new AssertionError(e);
        }
    }

    /** The web view's client hears that a host lookup failed, for the page itself or for one of its parts. */
    protected static void failHostLookup(WebView view, boolean mainFrame) {
        // Hand-built request and error: a GET of a host that cannot resolve, reported as
        // ERROR_HOST_LOOKUP, with mainFrame choosing whether the page itself or one of its parts
        // failed.
        shadowOf(view).getWebViewClient().onReceivedError(view, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("http://no-such-host/"); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        }, new WebResourceError() {
            public int getErrorCode() { return android.webkit.WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
    }

    /** Every visible text under a view, one per line. */
    protected static String allText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        // trim drops the newline after the last text and any blank lines at either end.
        return out.toString().trim();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not visible hides its whole subtree, so no text under an invisible or
        // gone parent is collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Buttons and edit fields extend TextView, so their labels and typed text are included
            // too.
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
