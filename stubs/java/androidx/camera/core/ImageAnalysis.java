// Plain stand-in for the camera (a device; CameraX is not served here): only what zxing-lite's
// DefaultCameraScan runs when QrCaptureActivity starts and stops scanning. This machine has no
// camera: ProcessCameraProvider never provides one, so no frame is ever delivered.
package androidx.camera.core;

import java.util.concurrent.Executor;

public class ImageAnalysis {
    private final int backpressureStrategy;
    private Executor executor;
    private Analyzer analyzer;

    /** 收到每一帧画面 */
    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    private ImageAnalysis(int backpressureStrategy) {
        this.backpressureStrategy = backpressureStrategy;
    }

    /**
     * This only stores the executor and analyzer and never calls the analyzer; CameraX runs the
     * analyzer on the executor for each frame once the use case is bound to a camera.
     */
    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    public static class Builder {
        private int backpressureStrategy;

        public Builder setBackpressureStrategy(int strategy) {
            backpressureStrategy = strategy;
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis(backpressureStrategy);
        }
    }
}
