/*
 * Tests the plate recogniser that the page opens through appCarReg. mainOnTab selects a bottom
 * tab, and plateFromPage makes the page call and follows the activity it starts for result. camera
 * gets past the licence check by setting the private isVerify flag and invoking initCamera, then
 * returns the preview's listener so a test can feed in a recognised plate. The tests cover refusal
 * without a valid licence, and confirming a plate and its image through to the page's JavaScript.
 * They also cover leaving without a result, a pause and resume keeping one preview, and a failed
 * model load ending the screen.
 */
package com.valtelix.parking.activity.recognition;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valtelix.parking.AppTestBase;
import com.valtelix.parking.R;
import com.valtelix.parking.activity.MainActivity;
import com.valtelix.parking.util.CacheManage;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics give bitmaps real pixels, which the JPEG encoding, decoding and drawing below
 * rely on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecognitionActivityTest extends AppTestBase {

    /** The main screen of a cached admin session, showing the given tab. */
    private MainActivity mainOnTab(int tab) {
        MainActivity main = mainScreen();
        View title = ((CommonTabLayout) main.findViewById(R.id.main_bottom)).getTitleView(tab);
        // The tab's title view may not take clicks itself, so the walk goes up to the first
        // clickable ancestor, which the tab layout listens on.
        while (!title.isClickable()) {
            title = (View) title.getParent();
        }
        title.performClick();
        idle();
        return main;
    }

    /** The page (tab 管理) asks for a plate: dsBridge.call("appCarReg"); the app opens the recogniser for 1000. */
    private RecognitionActivity plateFromPage(MainActivity main) {
        // The page's call answers ok at once; the recogniser opens separately.
        assertEquals("{\"code\":0,\"data\":\"ok\"}",
                callFromPage((WebView) AppModule.getInstance().dWebView.getView(), "appCarReg", "{\"data\":\"\"}"));
        // peek leaves the started intent queued, so follow can still take it.
        assertEquals(AppModule.REQUEST_CODE, shadowOf(main).peekNextStartedActivityForResult().requestCode);
        return follow(main, RecognitionActivity.class);
    }

    private static String shownDialogText() {
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return dialogText();
    }

    /** Behind the licence check: the screen as a passed check leaves it, with its own camera set-up, whose listener the camera answers. */
    private static CameraPreviews.IRegResultListener camera(RecognitionActivity screen) {
        try {
            // isVerify and initCamera are private, so reflection reproduces the state a passed
            // licence check would leave.
            Field isVerify = RecognitionActivity.class.getDeclaredField("isVerify");
            isVerify.setAccessible(true);
            isVerify.setBoolean(screen, true);
            Method initCamera = RecognitionActivity.class.getDeclaredMethod("initCamera");
            initCamera.setAccessible(true);
            initCamera.invoke(screen);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure fails the test instead of being declared.
            throw new AssertionError(e);
        }
        return screen.cameraPreview.getRegResultListener();
    }

    @Test
    public void withoutAValidLicenceTheRecogniserNeverStarts() {
        MainActivity main = mainOnTab(1);
        RecognitionActivity screen = plateFromPage(main);
        // With no cached code the dialog asks for a licence, no preview is added and handle stays
        // 0.
        assertTrue(shownDialogText().startsWith("需要证书,请联系技术支持"));
        assertEquals(0, screen.previewFl.getChildCount());
        assertEquals(0, RecognitionActivity.handle);
        press("确定");
        assertTrue(screen.isFinishing());

        // a code entered in the Me tab's dialog is refused as well
        main = mainOnTab(2);
        main.findViewById(R.id.me_verify).performClick();
        idle();
        Dialog entry = ShadowDialog.getLatestDialog();
        ((EditText) entry.findViewById(R.id.dialog_line2_edit)).setText("A1B2-C3D4");
        entry.findViewById(R.id.dialog_ios_ok).performClick();
        idle();
        // The entered code is cached even though it is later refused.
        assertEquals("A1B2-C3D4", CacheManage.getAndroidVerifyCode());
        screen = plateFromPage(main);
        // A cached but wrong code gets a different message from a missing one.
        assertTrue(shownDialogText().startsWith("证书错误,请联系技术支持"));
        assertEquals(0, screen.previewFl.getChildCount());
        assertEquals(0, RecognitionActivity.handle);
        press("确定");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRecognisedPlateIsConfirmedAndHandedToThePage() {
        MainActivity main = mainOnTab(1);
        RecognitionActivity screen = plateFromPage(main);
        Intent request = screen.getIntent();

        Bitmap plate = Bitmap.createBitmap(40, 12, Bitmap.Config.ARGB_8888);
        Bitmap frame = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        // The listener gets the plate text, the plate crop and the whole frame.
        camera(screen).regResult("粤B12345", plate, frame);
        idle();
        assertEquals("粤B12345", screen.plateNoText.getText().toString());
        assertEquals(plate, ((BitmapDrawable) screen.plateRegImage.getDrawable()).getBitmap());
        // After a result the button offers a new recognition, and clicking it shows 识别中 again.
        assertEquals("重新识别", screen.plateRegButton.getText().toString());
        screen.plateRegButton.performClick();
        assertEquals("识别中", screen.plateRegButton.getText().toString());

        // A blank plate counts as none, so the screen stays open.
        screen.plateNoText.setText(" ");
        screen.plateEnsureButton.performClick();
        assertEquals("未识别到车牌", latestToast());
        assertFalse(screen.isFinishing());

        // The edited text is what gets returned, not the recognised one.
        screen.plateNoText.setText("粤B12346");
        screen.plateEnsureButton.performClick();
        assertEquals("正在确认中", latestToast());
        assertTrue(screen.isFinishing());
        ShadowActivity result = shadowOf(screen);
        // The result code is AppModule.REQUEST_CODE itself, and MainActivity hands it on below.
        assertEquals(AppModule.REQUEST_CODE, result.getResultCode());
        Intent data = result.getResultIntent();
        assertEquals("粤B12346", data.getStringExtra("respond"));
        String image = data.getStringExtra("respondImage");
        // Base64.DEFAULT breaks lines, while the page receives the image without them.
        assertTrue(image.contains("\n"));
        byte[] jpeg = Base64.decode(image, Base64.DEFAULT);
        Bitmap sent = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(36, sent.getWidth()); // turned a quarter
        assertEquals(64, sent.getHeight());

        // MainActivity hands the result on to the page's AppCarReg handler
        ShadowWebView web = shadowOf((WebView) AppModule.getInstance().dWebView.getView());
        // The original request is replayed with the screen's result, as the system would deliver
        // it to MainActivity.
        shadowOf(main).receiveResult(request, result.getResultCode(), data);
        String script = web.getLastEvaluatedJavascript();
        assertTrue(script.contains("\"AppCarReg\""));
        // 13 is the length of "f.apply(null,", so the cut leaves only the argument array passed to
        // the page's handler.
        String arg = script.substring(script.indexOf("f.apply(null,") + 13, script.lastIndexOf("):undefined"));
        // The array's first element is a string that itself holds the JSON reply, hence the two
        // parses.
        JsonObject json = JsonParser.parseString(JsonParser.parseString(arg).getAsJsonArray().get(0).getAsString()).getAsJsonObject();
        assertEquals("0", json.get("code").getAsString());
        assertEquals("粤B12346", json.get("carNumber").getAsString());
        assertEquals(image.replace("\n", ""), json.get("carPic").getAsString());
    }

    @Test
    public void exitClosesWithoutAResult() {
        MainActivity main = mainOnTab(1);
        RecognitionActivity screen = plateFromPage(main);
        Intent request = screen.getIntent();
        camera(screen).regResult("粤B12345", Bitmap.createBitmap(40, 12, Bitmap.Config.ARGB_8888),
                Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888));
        idle();
        screen.plateExitButton.performClick();
        assertTrue(screen.isFinishing());
        // the recycled plate is no longer shown: the screen can still be drawn before it goes
        screen.plateRegImage.draw(new Canvas(Bitmap.createBitmap(40, 12, Bitmap.Config.ARGB_8888)));
        // Exit sets no result, so MainActivity evaluates no script for the page.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertNull(shadowOf(screen).getResultIntent());

        ShadowWebView web = shadowOf((WebView) AppModule.getInstance().dWebView.getView());
        shadowOf(main).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertNull(web.getLastEvaluatedJavascript());
    }

    @Test
    public void behindTheLicenceAPauseLeavesOnePreviewAndAFailedModelCopyEndsTheScreen() {
        RecognitionActivity screen = plateFromPage(mainOnTab(1));
        camera(screen);
        // A pause and resume after the camera is set up must leave one preview in the frame, not
        // add a second.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        assertEquals(1, screen.previewFl.getChildCount());

        // the app ships no model files under assets/pr
        screen.initRecognizer();
        // The copy failure toasts, finishes the screen and leaves handle at 0.
        assertEquals("识别模型加载失败", latestToast());
        assertTrue(screen.isFinishing());
        assertEquals(0, RecognitionActivity.handle);
    }
}
