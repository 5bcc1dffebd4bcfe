// Plain stand-in for the camera (a device; CameraX is not served here): only what zxing-lite's
// DefaultCameraScan runs when QrCaptureActivity starts and stops scanning. This machine has no
// camera: ProcessCameraProvider never provides one, so no frame is ever delivered.
package androidx.camera.core;

/** 一帧画面 */
public interface ImageProxy {
    /**
     * Only close() is declared here; CameraX's ImageProxy also gives the frame's size, format,
     * planes and image info.
     */
    void close();
}
