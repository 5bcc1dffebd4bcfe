// Plain stand-in for the camera (a device; CameraX is not served here): only what zxing-lite's
// DefaultCameraScan runs when QrCaptureActivity starts and stops scanning. This machine has no
// camera: ProcessCameraProvider never provides one, so no frame is ever delivered.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.Preview;

/** 相机画面的位置；没有相机，所以一直是空的 */
public class PreviewView extends FrameLayout {
    /**
     * A fixed provider that does nothing, unlike CameraX's PreviewView, whose provider creates the
     * surface the camera preview is drawn on.
     */
    private final Preview.SurfaceProvider surfaceProvider = new Preview.SurfaceProvider() {
    };

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }
}
