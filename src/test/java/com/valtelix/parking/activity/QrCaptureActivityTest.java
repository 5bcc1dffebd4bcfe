/*
 * Drives the QR scanner screen from the add-lane screen. Each test optionally grants the camera
 * permission, clicks a scan button on PassEditActivity and follows the QrCaptureActivity it
 * starts. It then feeds decoded frames straight into onScanResultCallback. Calls follow a fixed
 * order: launch, click, follow, then scan. scan idles the main looper after every frame so the
 * counter badge and picker dialog are current before the assertions run. The tests cover
 * de-duplication of codes, routing the picked code back to the field whose button opened the
 * scanner, the empty-list toast, closing with back, and closing when the camera is refused.
 */
package com.valtelix.parking.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.valtelix.parking.AppTestBase;
import com.valtelix.parking.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QrCaptureActivityTest extends AppTestBase {

    /** The add-lane screen, as the lane list's 添加 opens it. */
    private PassEditActivity addScreen() {
        // launch builds the activity from this intent, so PassEditActivity reads type 2 from
        // getIntent() as it would when opened from the lane list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PassEditActivity.class).putExtra("type", 2);
        return launch(PassEditActivity.class, intent);
    }

    /** What ZXing-Lite hands the screen for each decoded frame. */
    private static void scan(QrCaptureActivity qr, String text) {
        // The Result carries only text and format; raw bytes and result points are null, so any
        // path reading them gets null.
        qr.onScanResultCallback(new Result(text, null, null, BarcodeFormat.QR_CODE));
        // The count and the picker are updated from the callback, so the looper must run before
        // they are read.
        idle();
    }

    private static String count(QrCaptureActivity qr) {
        TextView num = qr.findViewById(R.id.zxl_capture_list_num);
        // A hidden badge reads as the empty string, so an assertion of "" means nothing has been
        // listed yet rather than a count of zero.
        return num.getVisibility() == View.VISIBLE ? num.getText().toString() : "";
    }

    @Test
    public void aScannedSerialIsWrittenIntoTheFieldWhoseButtonOpenedTheScanner() {
        // Granting the permission first keeps the scanner from asking for it; the last test leaves
        // it out to reach the request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PassEditActivity screen = addScreen();
        screen.binding.passEditCamera1Qr.performClick();
        QrCaptureActivity qr = follow(screen, QrCaptureActivity.class);
        assertEquals("", count(qr));
        scan(qr, "CAM0100");
        assertEquals("1", count(qr));
        // The first listed code already opens the picker dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        scan(qr, "CAM0100"); // the same code again is not listed twice
        assertEquals("1", count(qr));
        scan(qr, "CAM0200");
        assertEquals("2", count(qr));
        WheelView wheel = ShadowDialog.getLatestDialog().findViewById(R.id.options1);
        // Two distinct codes give two wheel items, and index 1 below picks the second, CAM0200.
        assertEquals(2, wheel.getAdapter().getItemsCount());
        confirmPicker(R.id.options1, 1);
        assertTrue(qr.isFinishing());
        assertEquals("CAM0200", screen.binding.passEditCamera1Serial.getText().toString());

        // The add button shows the second camera row, whose scan button is clicked next.
        screen.binding.passEditCamera1Add.performClick();
        screen.binding.passEditCamera2Qr.performClick();
        QrCaptureActivity second = follow(screen, QrCaptureActivity.class);
        scan(second, "CAM0300");
        confirmPicker(R.id.options1, 0);
        assertEquals("CAM0300", screen.binding.passEditCamera2Serial.getText().toString());
        // Camera 1 still holds CAM0200, so the second scan went only to the field whose button
        // opened it.
        assertEquals("CAM0200", screen.binding.passEditCamera1Serial.getText().toString());
    }

    @Test
    public void theListButtonSaysWhenNothingWasScannedAndBackCloses() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PassEditActivity screen = addScreen();
        screen.binding.passEditCamera1Qr.performClick();
        QrCaptureActivity qr = follow(screen, QrCaptureActivity.class);
        qr.findViewById(R.id.zxl_capture_list).performClick();
        assertEquals("未扫描到二维码/条形码", latestToast());
        // With nothing scanned the list button only toasts and keeps the scanner open.
        assertFalse(qr.isFinishing());
        qr.findViewById(R.id.title_back).performClick();
        assertTrue(qr.isFinishing());
        // Leaving with back writes nothing into the field.
        assertEquals("", screen.binding.passEditCamera1Serial.getText().toString());
    }

    @Test
    public void refusingTheCameraClosesTheScanner() {
        // No permission is granted here, so the scanner requests CAMERA when it starts.
        PassEditActivity screen = addScreen();
        screen.binding.passEditCamera1Qr.performClick();
        QrCaptureActivity qr = follow(screen, QrCaptureActivity.class);
        ShadowActivity.PermissionsRequest asked = shadowOf(qr).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        assertFalse(qr.isFinishing());
        // The test answers the recorded request itself, passing its own request code and a denial,
        // since no user is there to answer.
        qr.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(qr.isFinishing());
    }
}
