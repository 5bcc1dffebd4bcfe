// Plain stand-in for the camera (a device; CameraX is not served here): only what zxing-lite's
// DefaultCameraScan runs when QrCaptureActivity starts and stops scanning. This machine has no
// camera: ProcessCameraProvider never provides one, so no frame is ever delivered.
package androidx.camera.core;

public class Preview {
    private SurfaceProvider surfaceProvider;

    /** 接收相机画面的一方（PreviewView） */
    public interface SurfaceProvider {
    }

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        // The provider is only stored and never called, unlike CameraX, which hands it a
        // SurfaceRequest when the preview starts.
        this.surfaceProvider = surfaceProvider;
    }

    public static class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
