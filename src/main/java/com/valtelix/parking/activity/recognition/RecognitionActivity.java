/*
 * Lets the user capture a license plate with the camera, correct it, and return it with a photo to
 * the caller. onCreate checks a stored verify code against the Android ID. If that check fails, a
 * dialog that closes the screen is shown, and neither the recognizer nor the camera is started.
 * Otherwise model files are copied from assets to external storage and a native recognizer is
 * created; its handle is kept in a static field for simpleRecog. The camera preview reports plates
 * through a listener, and the confirm button returns the text in "respond" and a Base64 JPEG in
 * "respondImage".
 */
package com.valtelix.parking.activity.recognition;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.hutool.core.util.StrUtil;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.haohaohu.dialogfactory.VerifyDialog;
import com.valtelix.parking.PlateInfo;
import com.valtelix.parking.PlateRecognition;
import com.valtelix.parking.R;
import com.valtelix.parking.tool.AESUtils;
import com.valtelix.parking.util.CacheManage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.opencv.android.OpenCVLoader;
import org.opencv.android.Utils;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

public class RecognitionActivity extends AppCompatActivity {

    CameraPreviews cameraPreview;
    FrameLayout previewFl;
    EditText plateNoText;
    TextView plateRegButton;
    TextView plateExitButton;
    TextView plateEnsureButton;
    ImageView plateRegImage;
    /**
     * Latest result from the preview listener; reset clears the text and recycles both bitmaps.
     */
    String carNumber;
    Bitmap carBitmap;
    Bitmap totalBitmap;

    static {
        // Runs once when the class loads, before any instance exists; a failed load is only logged
        // and the screen still opens.
        if (OpenCVLoader.initDebug()) {
            Log.e("Opencv", "opencv load_success");
        } else {
            Log.e("Opencv", "opencv can't load opencv .");
        }
    }

    /**
     * Native recognizer handle, 0 until initRecognizer has run. It is static so simpleRecog can
     * use it without an instance, and every RecognitionActivity shares it.
     */
    public static long handle = 0;

    /**
     * Set by initVerify and read by onResume to decide whether a camera preview may be built.
     */
    private boolean isVerify = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getSupportActionBar().hide();
        setContentView(R.layout.activity_rego);
        initView();
        // On failure the method returns early; onResume then also skips the camera because
        // isVerify stays false.
        if (initVerify() == false) {
            return;
        } else {
            initRecognizer();
        }

    }

    private boolean initVerify() {
        String AndroidId = CacheManage.getAndroidId();
        String androidVerifyCode = CacheManage.getAndroidVerifyCode();
        String text = "";
        // A blank stored code and a code rejected by AESUtils.checkForL each get their own message
        // text; in both cases isVerify ends false.
        isVerify = false;
        if (StrUtil.isBlank(androidVerifyCode)) {
            text = "需要证书,请联系技术支持";
            isVerify = false;
        } else {
            isVerify = AESUtils.checkForL(AndroidId, androidVerifyCode);
            if (isVerify) {

            } else {
                text = "证书错误,请联系技术支持";
            }
        }
        if (!isVerify) {
            // The dialog's button finishes the activity.
            VerifyDialog aCache = VerifyDialog.newBuilder(this)
                    .setText(text)
                    .setHeight(300)
                    .setOnButtonListener(new VerifyDialog.OnButtonListener() {
                        @Override
                        public void onOK() {
                            finish();
                        }
                    })
                    .build();

            if (aCache != null) {
                aCache.show();
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check keeps an existing preview, but onPause clears it, so once verified a new
        // preview is built on each resume.
        if (cameraPreview == null && isVerify) {
            initCamera();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dropping the preview makes the next onResume build a fresh one in its place.
        previewFl.removeAllViews();
        cameraPreview = null;
    }

    @Override
    protected void onStop() {
        super.onStop();
        previewFl.removeAllViews();
    }

    private void initCamera() {
        cameraPreview = new CameraPreviews(this);
        previewFl.addView(cameraPreview);
        cameraPreview.setRegResultListener(new CameraPreviews.IRegResultListener() {
            @Override
            public String regResult(String result, Bitmap nowImage, Bitmap nowTotalImage) {
                carNumber = result;
                carBitmap = nowImage;
                totalBitmap = nowTotalImage;
                // The fields above are written on the caller's thread, while the view updates are
                // posted to the UI thread, so any thread may call the listener.
                ViewUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        plateNoText.setText(result);
                        plateRegImage.setImageBitmap(nowImage);
                        plateRegButton.setTextColor(ColorUtils.getColor(R.color.green));
                        plateRegButton.setText("重新识别");
                    }
                });
                return null;
            }
        });
    }

    private void initView() {
        previewFl = findViewById(R.id.plate_preview_fl);
        plateNoText = findViewById(R.id.plate_no_edit);
        plateRegButton = findViewById(R.id.plate_reg_btn);
        plateExitButton = findViewById(R.id.plate_exit_btn);
        plateEnsureButton = findViewById(R.id.plate_ensure_btn);
        plateRegImage = findViewById(R.id.plate_reg_image);

        // Clicking moves the button from green 重新识别 back to red 识别中 and asks the preview to
        // recognize again.
        plateRegButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraPreview.reStartReg();
                plateRegButton.setTextColor(ColorUtils.getColor(R.color.red));
                plateRegButton.setText("识别中");
            }
        });
        plateExitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
                finish();
            }
        });
        plateEnsureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The edit text, not carNumber, is returned, so a manual correction by the user is
                // what the caller receives.
                String plateNo = plateNoText.getText().toString();
                if (StrUtil.isBlank(plateNo)) {
                    ToastUtils.showLong("未识别到车牌");
                } else {
                    ToastUtils.showLong("正在确认中");
                    Intent intent = new Intent();
                    intent.putExtra("respond", plateNo);// 车牌号
                    // totalBitmap, not the cropped carBitmap, is sent. If text was typed before
                    // any recognition, it is null, bitmapToBase64 shows a toast, and the extra is
                    // null.
                    intent.putExtra("respondImage", bitmapToBase64(totalBitmap));// 车牌图片
                    // Seen by the caller as resultCode; AppModule checks only requestCode and the
                    // extras.
                    setResult(AppModule.REQUEST_CODE, intent);
                    // reset runs after encoding because it recycles totalBitmap, which could not
                    // be compressed afterwards.
                    reset();
                    finish();
                }
            }
        });
        // The button starts in its red scanning state.
        plateRegButton.setTextColor(ColorUtils.getColor(R.color.red));
        plateRegButton.setText("识别中");
    }

    /**
     * Rotates about the centre into a new filtered bitmap; for 90 degrees a 640x480 input becomes
     * 480x640. Returns null instead of throwing when memory runs out.
     */
    private Bitmap adjustPhotoRotation(Bitmap bm, final int orientationDegree) {

        Matrix m = new Matrix();
        m.setRotate(orientationDegree, (float) bm.getWidth() / 2, (float) bm.getHeight() / 2);

        try {
            return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);

        } catch (OutOfMemoryError ex) {
        }
        return null;
    }

    private String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        if (bitmap == null) {
            ToastUtils.showLong("图片丢失");
            return null;
        }
        // The returned image is turned a quarter turn from the bitmap the preview delivered.
        Bitmap bitmap1 = adjustPhotoRotation(bitmap, 90);

        if (bitmap1 == null) {
            ToastUtils.showLong("图片解析错误");
            return null;
        }
        try {
            if (bitmap1 != null) {

                baos = new ByteArrayOutputStream();
                // Quality 30 on the 0 to 100 JPEG scale trades detail for a shorter Base64 string.
                bitmap1.compress(Bitmap.CompressFormat.JPEG, 30, baos);
                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                // DEFAULT inserts line breaks in the output; AppModule removes them before
                // building its JSON.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);

            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Call only when the bitmaps are no longer needed: recycle frees their pixel memory, and the
     * image view is cleared first so it stops drawing carBitmap.
     */
    public void reset() {
        carNumber = "";
        plateRegImage.setImageBitmap(null);
        if (carBitmap != null) {
            carBitmap.recycle();
            carBitmap = null;
        }
        if (totalBitmap != null) {
            totalBitmap.recycle();
            totalBitmap = null;
        }
    }

    public void initRecognizer() {
        // InitPlateRecognizer is given file paths under external storage, so the assets in "pr"
        // must be copied there first. A failed copy ends the screen before init.
        String plateRecognitionFolderName = Environment.getExternalStorageDirectory() + File.separator + "pr";
        String cascade_model_file = plateRecognitionFolderName + File.separator + "cascade.xml";

        String finemapping_prototxt = plateRecognitionFolderName + File.separator + "HorizonalFinemapping.prototxt";
        String finemapping_caffemodel = plateRecognitionFolderName + File.separator + "HorizonalFinemapping.caffemodel";
        String segmentation_prototxt = plateRecognitionFolderName + File.separator + "Segmentation.prototxt";
        String segmentation_caffemodel = plateRecognitionFolderName + File.separator + "Segmentation.caffemodel";
        String character_prototxt = plateRecognitionFolderName + File.separator + "CharacterRecognization.prototxt";
        String character_caffemodel = plateRecognitionFolderName + File.separator + "CharacterRecognization.caffemodel";
        String segmentationfree_prototxt = plateRecognitionFolderName + File.separator + "SegmenationFree-Inception.prototxt";
        String segmentationfree_caffemodel = plateRecognitionFolderName + File.separator + "SegmenationFree-Inception.caffemodel";

        if (!copyFilesFromAssets(this, "pr", plateRecognitionFolderName)) {
            ToastUtils.showLong("识别模型加载失败");
            finish();
            return;
        }

        // The nine paths must match file names inside the copied pr assets; the returned handle
        // goes into the static field used by simpleRecog.
        handle = PlateRecognition.InitPlateRecognizer(
                cascade_model_file,
                finemapping_prototxt,
                finemapping_caffemodel,
                segmentation_prototxt,
                segmentation_caffemodel,
                character_prototxt,
                character_caffemodel,
                segmentationfree_prototxt,
                segmentationfree_caffemodel
        );
    }

    /**
     * AssetManager.list returns an empty array for a plain file. A non-empty list means a folder,
     * which is recursed into; an empty one means a file, whose bytes are copied. Existing files
     * are overwritten, and a failed mkdir, such as on an existing folder, only logs. Returns false
     * when a file could not be copied.
     */
    public boolean copyFilesFromAssets(Context context, String oldPath, String newPath) {
        try {
            String[] fileNames = context.getAssets().list(oldPath);
            if (fileNames.length > 0) {
                File file = new File(newPath);

                boolean mksucess = file.mkdir();
                if (false == mksucess) {
                    Log.d("mkdir", "can't make folder");
                }

                for (String fileName : fileNames) {
                    // Recursion stops at the first failed child and returns false; files already
                    // copied stay in place.
                    if (!copyFilesFromAssets(context, oldPath + "/" + fileName, newPath + "/" + fileName)) {
                        return false;
                    }
                }
            } else {
                try (InputStream is = context.getAssets().open(oldPath);
                     FileOutputStream fos = new FileOutputStream(new File(newPath))) {
                    // Copies in 1 KB chunks until read returns -1 at end of stream.
                    byte[] buffer = new byte[1024];
                    int byteCount = 0;
                    while ((byteCount = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, byteCount);
                    }

                    fos.flush();
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * scalePercen is in tenths: 5 gives a factor of 0.5, so a 1280x720 bitmap is resized to
     * 640x360 before the native call. handle must already hold the value from initRecognizer.
     */
    public static PlateInfo simpleRecog(Bitmap bitmap, int scalePercen) {
        float newScale = scalePercen / 10.0f;
        Mat image = new Mat(bitmap.getWidth(), bitmap.getHeight(), CvType.CV_8UC4);
        float fw = bitmap.getWidth() * newScale;
        float fh = bitmap.getHeight() * newScale;
        Size sz = new Size(fw, fh);
        Utils.bitmapToMat(bitmap, image);
        // Resizes in place, with image as both source and destination.
        Imgproc.resize(image, image, sz);
        long start_time = System.currentTimeMillis();
        // The Mat is passed by its native address, so image must stay alive until this call
        // returns.
        return PlateRecognition.PlateInfoRecognization(image.getNativeObjAddr(), handle);
    }


}
