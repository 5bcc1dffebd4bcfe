/*
 * Runs a camera barcode scan screen that collects every distinct decoded text and lets the user
 * send one of them to the rest of the app. onCreate sets the layout, and initUI wires the views,
 * builds a DefaultCameraScan over the preview and starts it, asking for the camera permission
 * first when it is missing. Each new result from onScanResultCallback is appended to qrList, shown
 * as a count, and triggers a click on the list button, which rebuilds an options picker over
 * qrList. Picking an entry posts it as a MsgQr on the default EventBus and closes the screen, and
 * onDestroy releases the camera.
 */
package com.valtelix.parking.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.google.zxing.Result;
import com.king.zxing.CameraScan;
import com.king.zxing.DefaultCameraScan;
import com.king.zxing.ViewfinderView;
import com.king.zxing.util.LogUtils;
import com.king.zxing.util.PermissionUtils;
import com.valtelix.parking.R;
import com.valtelix.parking.bean.dto.EnumType;
import com.valtelix.parking.bean.message.MsgQr;
import com.valtelix.parking.databinding.ActivityZxlCaptureBinding;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QrCaptureActivity extends BaseActivity<ActivityZxlCaptureBinding> implements CameraScan.OnScanResultCallback {


    /**
     * Request code that onRequestPermissionsResult matches so that only the camera request is
     * routed to requestCameraPermissionResult.
     */
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 0x86;

    protected PreviewView previewView;
    protected ViewfinderView viewfinderView;
    protected View ivFlashlight;

    private CameraScan mCameraScan;

    protected ImageView titleBack;
    protected ImageView zxlCaptureList;
    protected TextView zxlCaptureListNum;

    /**
     * Picker currently shown, if any; kept so a later rebuild can dismiss it and so the custom
     * layout's buttons can reach it.
     */
    private OptionsPickerView<EnumType> pvOptions;

    /**
     * Scanned texts in first-seen order without duplicates; an entry's index is also its picker
     * position and EnumType id.
     */
    private List<String> qrList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        // isContentView always returns true here, so the layout is always set before initUI looks
        // up its views.
        if (isContentView(layoutId)) {
            setContentView(layoutId);
        }
        initUI();
    }

    public void initUI() {
        previewView = findViewById(getPreviewViewId());
        int viewfinderViewId = getViewfinderViewId();
        // A zero id means the hook opted out of that view, so the lookup and its listener are
        // skipped.
        if (viewfinderViewId != 0) {
            viewfinderView = findViewById(viewfinderViewId);
        }
        int flashlightId = getFlashlightId();
        if (flashlightId != 0) {
            ivFlashlight = findViewById(flashlightId);
            if (ivFlashlight != null) {
                ivFlashlight.setOnClickListener(view -> onClickFlashlight());
            }
        }
        // The scanner must exist before startCamera, which does nothing while mCameraScan is null.
        initCameraScan();
        startCamera();


        titleBack = findViewById(R.id.title_back);
        zxlCaptureList = findViewById(R.id.zxl_capture_list);
        zxlCaptureListNum = findViewById(R.id.zxl_capture_list_num);

        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        zxlCaptureList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing scanned the picker would have no options, so only a toast is shown.
                if (qrList.size() == 0) {
                    ToastUtils.showLong("未扫描到二维码/条形码");
                    return;
                }
                // Each click builds a fresh picker over the current qrList, so a picker already on
                // screen is dismissed first rather than stacked.
                if (pvOptions != null) {
                    pvOptions.dismiss();
                }
                pvOptions = new OptionsPickerBuilder(QrCaptureActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 indexes qrList directly because getEnumTypeList keeps the same
                        // order; choosing the second row sends qrList.get(1).
                        String s = qrList.get(options1);
                        EventBus.getDefault().post(new MsgQr(s));
                        finish();
                    }
                }).setLayoutRes(R.layout.view_pickerview, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        TextView tvCancel = v.findViewById(R.id.btnCancel);
                        final TextView tvSubmit = v.findViewById(R.id.btnSubmit);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData passes the current selection to the
                                // OnOptionsSelectListener above, which posts it and finishes the
                                // activity.
                                pvOptions.returnData();
                                pvOptions.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvOptions.dismiss();
                            }
                        });
                    }
                })
                        .build();
                pvOptions.setPicker(getEnumTypeList());
                pvOptions.show();
            }
        });

        // The count badge stays hidden until the first new code arrives in onScanResultCallback.
        zxlCaptureListNum.setVisibility(View.GONE);
    }

    private List<EnumType> getEnumTypeList() {
        List<EnumType> list = new ArrayList<>();
        for (int i = 0; i < qrList.size(); i++) {
            // The loop index doubles as the id, so picker rows and qrList entries stay aligned.
            EnumType enumType = new EnumType(i, qrList.get(i));
            list.add(enumType);
        }
        return list;
    }

    protected void onClickFlashlight() {
        toggleTorchState();
    }

    public void initCameraScan() {
        mCameraScan = new DefaultCameraScan(this, previewView);
        mCameraScan.setOnScanResultCallback(this);
    }

    public void startCamera() {
        if (mCameraScan != null) {
            // When the permission is missing, the answer comes back through
            // onRequestPermissionsResult, which calls startCamera again on grant and re-runs this
            // check.
            if (PermissionUtils.checkPermission(this, Manifest.permission.CAMERA)) {
                mCameraScan.startCamera();
            } else {
                LogUtils.d("checkPermissionResult != PERMISSION_GRANTED");
                PermissionUtils.requestPermission(this, Manifest.permission.CAMERA, CAMERA_PERMISSION_REQUEST_CODE);
            }
        }
    }

    private void releaseCamera() {
        if (mCameraScan != null) {
            mCameraScan.release();
        }
    }

    protected void toggleTorchState() {
        if (mCameraScan != null) {
            // The new torch state is the inverse of the current one, and the flashlight view's
            // selected flag is set to match it.
            boolean isTorch = mCameraScan.isTorchEnabled();
            mCameraScan.enableTorch(!isTorch);
            if (ivFlashlight != null) {
                ivFlashlight.setSelected(!isTorch);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            requestCameraPermissionResult(permissions, grantResults);
        }
    }

    public void requestCameraPermissionResult(String[] permissions, int[] grantResults) {
        // A denied camera permission leaves nothing to scan with, so the screen is closed.
        if (PermissionUtils.requestPermissionsResult(Manifest.permission.CAMERA, permissions, grantResults)) {
            startCamera();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the camera held by mCameraScan when the screen goes away.
        releaseCamera();
        super.onDestroy();
    }

    public CameraScan getCameraScan() {
        return mCameraScan;
    }

    // Collects each distinct scanned code and opens the picker to choose one
    @Override
    public boolean onScanResultCallback(Result result) {
        // A repeated text changes nothing, so scanning the same code twice leaves the count at 1
        // and the picker untouched.
        if (qrList.contains(result.getText())) {
            return true;
        }
        qrList.add(result.getText());
        zxlCaptureListNum.setVisibility(View.VISIBLE);
        zxlCaptureListNum.setText("" + qrList.size());
        // Simulates a tap on the list button, so the picker is rebuilt with the new entry and
        // shown at once.
        zxlCaptureList.performClick();
        return true;
    }

    /**
     * Overridable id hooks read by initUI; returning 0 from getFlashlightId or getViewfinderViewId
     * skips that view.
     */
    public int getFlashlightId() {
        return R.id.ivFlashlight;
    }

    public int getLayoutId() {
        return R.layout.activity_zxl_capture;
    }


    public int getPreviewViewId() {
        return R.id.previewView;
    }

    public int getViewfinderViewId() {
        return R.id.viewfinderView;
    }

    public boolean isContentView(int layoutId) {
        return true;
    }
}
