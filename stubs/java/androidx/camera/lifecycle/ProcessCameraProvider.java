// Plain stand-in for the camera (a device; CameraX is not served here): only what zxing-lite's
// DefaultCameraScan runs when QrCaptureActivity starts and stops scanning. This machine has no
// camera: ProcessCameraProvider never provides one, so no frame is ever delivered.
package androidx.camera.lifecycle;

import android.content.Context;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class ProcessCameraProvider {
    private ProcessCameraProvider() {
    }

    /** 没有相机：返回的 future 已失败，get() 抛出 ExecutionException（DefaultCameraScan 捕获并记日志） */
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        // The context is ignored, and the future has always failed already; CameraX's getInstance
        // resolves to the process-wide camera provider that cameras are bound through.
        return new ListenableFuture<ProcessCameraProvider>() {
            @Override
            public void addListener(Runnable listener, Executor executor) {
                executor.execute(listener);
            }

            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                return false;
            }

            @Override
            public boolean isCancelled() {
                return false;
            }

            @Override
            public boolean isDone() {
                return true;
            }

            @Override
            public ProcessCameraProvider get() throws ExecutionException {
                throw new ExecutionException(new IllegalStateException("No camera on this device"));
            }

            @Override
            public ProcessCameraProvider get(long timeout, TimeUnit unit) throws ExecutionException {
                return get();
            }
        };
    }
}
