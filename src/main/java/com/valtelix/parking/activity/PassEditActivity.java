/*
 * Shows one lane record and lets the user view it, edit it or add a new one, with a main camera
 * and an optional auxiliary camera. The integer type in PassEditViewModel picks the mode: 0 is
 * read-only, 1 edits an existing record and 2 adds a new one. The record LiveData fills the views,
 * and the type LiveData toggles which controls are shown and enabled through showCameraUI. On
 * save, checkData copies view text back into the same record object, and that object is then sent
 * to the add or update request. QR scans come back as MsgQr events and are written into whichever
 * serial field was chosen last.
 */
package com.valtelix.parking.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ViewUtils;
import com.haohaohu.dialogfactory.ProgressDialog;
import com.valtelix.parking.R;
import com.valtelix.parking.bean.dto.EnumList;
import com.valtelix.parking.bean.dto.EnumType;
import com.valtelix.parking.bean.http.PassQueryResult;
import com.valtelix.parking.bean.message.MsgNeedLoadPass;
import com.valtelix.parking.bean.message.MsgNeedLoadPassRefresh;
import com.valtelix.parking.bean.message.MsgQr;
import com.valtelix.parking.databinding.ActivityPassEditBinding;
import com.valtelix.parking.network.HttpYunApi;
import com.valtelix.parking.util.DoubleClickHelper;
import com.valtelix.parking.util.EditTextUtil;
import com.valtelix.parking.util.HaoLog;
import com.valtelix.parking.util.TimeTools;
import com.valtelix.parking.viewmodel.PassEditViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PassEditActivity extends BaseActivity<ActivityPassEditBinding> {
    PassEditViewModel viewModel;

    ProgressDialog progressDialog;
    /**
     * Both pickers are rebuilt on every tap and kept in fields so their custom submit and cancel
     * buttons can reach the built instance.
     */
    private OptionsPickerView<EnumType> pvOptions;
    private OptionsPickerView<EnumType> mLEDTypeOptions;


    /**
     * The serial field that the next scan result fills. It stays null until one of the two QR
     * buttons is pressed.
     */
    private EditText selectSerial;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MsgQr msg) {
        // If a MsgQr arrives before any QR button was pressed, there is no target field, so the
        // event is ignored.
        if (selectSerial != null)
            selectSerial.setText(msg.getResult());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Observers are attached in initViewModel before initData sets the type and record, so
        // both values reach them. initView runs before any click can happen, so progressDialog
        // already exists when save is pressed.
        super.onCreate(savedInstanceState);
        initViewModel();
        initView();
        initEvent();
        initData();
    }

    private void initEvent() {
        //添加辅助相机
        binding.passEditCamera1Add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty object only marks that an auxiliary camera is present, so the second
                // block appears. checkData later replaces it with a new object built from the
                // auxiliary serial and IP fields.
                viewModel.getPassInfo().getValue().setAssociatedCamInfo(new PassQueryResult.DataDTO.RecordsDTO.AssociatedCamInfoDTO());
                // The second argument is true for types 1 and 2, so the block opens in its
                // editable form.
                showCameraUI(true, viewModel.getType().getValue() != 0);
            }
        });

        //移除辅助相机
        binding.passEditCamera2Add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the container hidden, checkData skips the auxiliary checks, so the record
                // is saved without an associated camera.
                viewModel.getPassInfo().getValue().setAssociatedCamInfo(null);
                showCameraUI(false, viewModel.getType().getValue() != 0);
            }
        });

        //返回
        binding.titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.titleEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching to type 1 makes the type observer call showCameraUI in edit mode.
                viewModel.getType().postValue(1);

            }
        });
        DoubleClickHelper.click(binding.titleSave, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown before validation, so each early return has to dismiss it
                // again.
                progressDialog.show();
                if (!checkData()) {
                    progressDialog.dismiss();
                    return;
                }
                // Type 2 sends the record as a new lane. Types 0 and 1 send it as an update, and
                // only type 1 or 2 can show the save button.
                if (viewModel.getType().getValue() == 2) {
                    HttpYunApi.passAdd(viewModel.getPassInfo().getValue()).subscribe(result -> {
                        // The dismiss is posted to the UI thread because the shown code does not
                        // fix which thread runs this callback.
                        ViewUtils.runOnUiThread(() -> progressDialog.dismiss());
                        if (result == null) {
                            ToastUtils.showLong(Utils.getApp().getResources().getString(R.string.http_null));
                            return;
                        }
                        // On success the mode is set back to 0. If the type still reads 2 at the
                        // next check, a list refresh is broadcast and the screen closes after 1000
                        // ms; otherwise a saved toast is shown.
                        if (result.getCode() == HttpYunApi.HTTP_SUCCESS) {
                            ToastUtils.showLong("添加成功");
                            viewModel.getType().postValue(0);
                            if (viewModel.getType().getValue() == 2) {
                                EventBus.getDefault().post(new MsgNeedLoadPassRefresh());
                                ViewUtils.runOnUiThreadDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, 1000);
                            } else
                                ToastUtils.showLong("保存成功");
                        } else if (result.getCode() != HttpYunApi.HTTP_ERROR_401) {
                            ToastUtils.showLong(result.getMessage());
                        }
                    }, throwable -> {
                        ViewUtils.runOnUiThread(() -> progressDialog.dismiss());
                        HaoLog.ew("passAdd:" + throwable.toString());
                        ToastUtils.showLong(Utils.getApp().getResources().getString(R.string.http_null));
                    });
                } else {
                    HttpYunApi.passUpdate(viewModel.getPassInfo().getValue()).subscribe(result -> {
                        ViewUtils.runOnUiThread(() -> progressDialog.dismiss());
                        if (result == null) {
                            ToastUtils.showLong(Utils.getApp().getResources().getString(R.string.http_null));
                            return;
                        }
                        if (result.getCode() == HttpYunApi.HTTP_SUCCESS) {
                            // After an update the screen stays open in read-only mode, and
                            // MsgNeedLoadPass is broadcast for any subscribers.
                            EventBus.getDefault().post(new MsgNeedLoadPass());
                            ToastUtils.showLong("保存成功");
                            viewModel.getType().postValue(0);
                        } else if (result.getCode() != HttpYunApi.HTTP_ERROR_401) {
                            ToastUtils.showLong(result.getMessage());
                        }
                    }, throwable -> {
                        ViewUtils.runOnUiThread(() -> progressDialog.dismiss());
                        HaoLog.ew("passAdd:" + throwable.toString());
                        ToastUtils.showLong(Utils.getApp().getResources().getString(R.string.http_null));
                    });
                }

            }
        });
        //通行方向
        binding.passEditType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In read-only mode the tap does nothing. In edit mode showCameraUI disables this
                // view unless the type is 2, so the direction can only be picked when adding.
                if (viewModel.getType().getValue() == 0) return;
                pvOptions = new OptionsPickerBuilder(PassEditActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 is the index of the chosen entry in EnumList.getPassType(). The
                        // type is stored in the record as a string, for example type 1 becomes
                        // "1".
                        EnumType passtype = EnumList.getPassType(options1);
                        viewModel.getPassInfo().getValue().setPasstype(passtype.getType() + "");
                        binding.passEditType.setText(passtype.getName());
                    }
                }).setLayoutRes(R.layout.view_pickerview, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvCancel = v.findViewById(R.id.btnCancel);
                        final TextView tvSubmit = v.findViewById(R.id.btnSubmit);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires the select listener above with the current
                                // wheel position, and then the picker is closed.
                                pvOptions.returnData();
                                pvOptions.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.dismiss();
                            }
                        });
                    }
                })
                        .build();
                pvOptions.setPicker(EnumList.getPassType());
                // The current text is looked up by name, and its type code is used as the wheel
                // index. This places the wheel correctly only while type codes match list
                // positions.
                pvOptions.setSelectOptions(EnumList.getPassType(binding.passEditType.getText().toString()).getType());
                pvOptions.show();

            }
        });

        //LED类型
        binding.passLed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same read-only guard as the direction picker, but in edit mode the LED picker is
                // enabled for both type 1 and type 2.
                if (viewModel.getType().getValue() == 0) return;
                mLEDTypeOptions = new OptionsPickerBuilder(PassEditActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        EnumType ledType = EnumList.getLEDType(options1);
                        // The LED type is kept in the record's voiceType field as an integer,
                        // unlike the direction, which is stored as a string.
                        viewModel.getPassInfo().getValue().setVoiceType(ledType.getType());
                        binding.passLed.setText(ledType.getName());
                    }
                }).setLayoutRes(R.layout.view_pickerview, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvCancel = v.findViewById(R.id.btnCancel);
                        final TextView tvSubmit = v.findViewById(R.id.btnSubmit);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mLEDTypeOptions.returnData();
                                mLEDTypeOptions.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mLEDTypeOptions.dismiss();
                            }
                        });
                    }
                })
                        .build();
                mLEDTypeOptions.setPicker(EnumList.getLEDTypeList());
                mLEDTypeOptions.setSelectOptions(EnumList.getLEDType(binding.passLed.getText().toString()).getType());
                mLEDTypeOptions.show();

            }
        });
        //LED设置
        binding.passLedSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = viewModel.getPassInfo().getValue().getId();
                // LED settings need the server id, so a record that has not been added yet, with
                // an empty or null id, is refused with a toast.
                if (StringUtils.isEmpty(id)) {
                    ToastUtils.showLong("请先保存车道");
                    return;
                }
                String camSerial = viewModel.getPassInfo().getValue().getCamSerial();
                PassQueryResult.DataDTO.RecordsDTO recordsDTO = viewModel.getPassInfo().getValue();

                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                bundle.putString("camSerial", camSerial);
                // The whole current record is passed as JSON along with its id and main camera
                // serial. Unsaved edits in the views are not in it, because only checkData copies
                // them.
                bundle.putString("RecordsDTO", GsonUtils.toJson(recordsDTO));
                ActivityUtils.startActivity(bundle, LedSettingActivity.class);

            }
        });
        //监控主相机
        binding.passEditCamera1Web.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The remote view uses the serial already in the record, not the text currently
                // typed in the field.
                goToCamera(viewModel.getPassInfo().getValue().getCamSerial());
            }
        });

        //监控辅助相机
        binding.passEditCamera2Web.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button is visible only in read-only mode when the record has an associated
                // camera, so getAssociatedCamInfo is non-null on that path.
                goToCamera(viewModel.getPassInfo().getValue().getAssociatedCamInfo().getCamSerial());
            }
        });

        //主相机二维码
        binding.passEditCamera1Qr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target is remembered before the scanner starts, so the MsgQr handler knows
                // which field receives the result.
                selectSerial = binding.passEditCamera1Serial;
                ActivityUtils.startActivity(QrCaptureActivity.class);
            }
        });
        //辅助相机二维码
        binding.passEditCamera2Qr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSerial = binding.passEditCamera2Serial;
                ActivityUtils.startActivity(QrCaptureActivity.class);
            }
        });

    }


    /**
     * Validates fields in order and writes each accepted value into the live record right away. It
     * stops at the first failure with a toast, so a failed check can leave the record partly
     * updated. For example, a valid name and serial with the IP "1.2.3" are stored, then the IP
     * check fails and false is returned.
     */
    final boolean checkData() {
        PassQueryResult.DataDTO.RecordsDTO result = viewModel.getPassInfo().getValue();
        //车道名称
        String name = binding.passEditName.getText().toString();
        if (StringUtils.isEmpty(name)) {
            ToastUtils.showLong("请输入名称");
            return false;
        } else
            result.setPassname(name);
        //车道主相机序列号
        String serial = binding.passEditCamera1Serial.getText().toString();
        if (StringUtils.isEmpty(serial)) {
            ToastUtils.showLong("相机序列号不能为空！");
            return false;
        } else
            result.setCamSerial(serial);
        //主相机Ip
        result.setCamIp(binding.passEditCamera1Ip.getText().toString());
        String camera1Ip = binding.passEditCamera1Ip.getText().toString();
        if (!StringUtils.isEmpty(camera1Ip)) {
            if (!RegexUtils.isIP(camera1Ip)) {
                ToastUtils.showLong("将检查主相机IP地址！");
                return false;
            }
        }
        // Visibility of the auxiliary container, not the record, decides whether the auxiliary
        // camera is checked and saved.
        if (binding.passEditCamera2.getVisibility() == View.VISIBLE) {
            //辅助相机序列号
            String serial2 = binding.passEditCamera2Serial.getText().toString();
            if (StringUtils.isEmpty(serial2)) {
                ToastUtils.showLong("辅助相机序列号不能为空！");
                return false;
            } else {
                // A fresh object replaces any earlier associated camera, so only its serial and IP
                // are carried over, not its heartbeat time.
                PassQueryResult.DataDTO.RecordsDTO.AssociatedCamInfoDTO dto = new PassQueryResult.DataDTO.RecordsDTO.AssociatedCamInfoDTO();
                dto.setCamSerial(serial2);
                dto.setCamIp(binding.passEditCamera2Ip.getText().toString());
                result.setAssociatedCamInfo(dto);
            }
            //辅助相机IP
            String camera2Ip = binding.passEditCamera2Ip.getText().toString();
            if (!StringUtils.isEmpty(camera2Ip)) {
                if (!RegexUtils.isIP(camera2Ip)) {
                    ToastUtils.showLong("将检查辅助相机IP地址！");
                    return false;
                }
            }
        }
        //监控地址
        result.setMonitorUrl(binding.passEditMonitor.getText().toString());

        return true;
    }

    private void initView() {
        // One dialog is built here and reused by every save.
        progressDialog = ProgressDialog.newBuilder(PassEditActivity.this).build();
        // Limits the serial and IP inputs to a single line.
        EditTextUtil.editMaxLine(binding.passEditCamera1Serial, 1);
        EditTextUtil.editMaxLine(binding.passEditCamera1Ip, 1);
        EditTextUtil.editMaxLine(binding.passEditCamera2Serial, 1);
        EditTextUtil.editMaxLine(binding.passEditCamera2Ip, 1);

    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(PassEditViewModel.class);
        // Calls showCameraUI whenever the mode changes. It skips the call while no record has been
        // set yet, because initData posts the record later than it sets the type.
        viewModel.getType().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer type) {
                if (viewModel.getPassInfo().getValue() != null) {
                    showCameraUI(viewModel.getPassInfo().getValue().getAssociatedCamInfo() != null, type != 0);
                }
            }
        });
        // Fills every view from the record. A missing direction is written back into the record as
        // "0" and a missing LED type as 0, so a later save sends those defaults.
        viewModel.getPassInfo().observe(this, dto -> {
            if (viewModel.getType().getValue() != null)
                showCameraUI(dto.getAssociatedCamInfo() != null, viewModel.getType().getValue() != 0);
            //通行方向
            int passType = 0;
            if (!StringUtils.isEmpty(dto.getPasstype())) {
                // A non-numeric direction string makes Integer.parseInt throw a
                // NumberFormatException here.
                passType = Integer.parseInt(dto.getPasstype());
            } else
                dto.setPasstype(0 + "");

            binding.passEditType.setText(EnumList.getPassType(passType).getName());
            //LED类型
            int lightType = 0;
            if (dto.getVoiceType() != null) {
                lightType = dto.getVoiceType();
            } else
                dto.setVoiceType(0);
            binding.passLed.setText(EnumList.getLEDType(lightType).getName());
            //车道名称
            binding.passEditName.setText(dto.getPassname());
            //主相机序列号
            binding.passEditCamera1Serial.setText(dto.getCamSerial());
            //主相机IP
            binding.passEditCamera1Ip.setText(dto.getCamIp());
            //主相机在线
            if (dto.getHeartbeatTime() == null) {
                binding.passEditCamera1Online.setText("离线");
                binding.passEditCamera1Online.setTextColor(ColorUtils.getColor(R.color.red));
            } else {
                // A camera counts as online when its last heartbeat is less than 60000 ms old. For
                // example, a heartbeat 45 s ago gives 45000 < 60000, so it is online; one 90 s ago
                // gives 90000, so it is offline.
                boolean camera1Online = (TimeTools.getCurrentTimeMillis() - dto.getHeartbeatTime()) < 60 * 1000;
                binding.passEditCamera1Online.setText(camera1Online ? "在线" : "离线");
                binding.passEditCamera1Online.setTextColor(camera1Online ? ColorUtils.getColor(R.color.green_dark) : ColorUtils.getColor(R.color.red));
            }
            //辅助相机序列号
            if (dto.getAssociatedCamInfo() != null) {
                binding.passEditCamera2Serial.setText(dto.getAssociatedCamInfo().getCamSerial());
                //辅助相机IP
                binding.passEditCamera2Ip.setText(dto.getAssociatedCamInfo().getCamIp());
                //辅助相机在线
                if (dto.getAssociatedCamInfo().getHeartbeatTime() == null) {
                    binding.passEditCamera2Online.setText("离线");
                    binding.passEditCamera2Online.setTextColor(ColorUtils.getColor(R.color.red));
                } else {
                    boolean camera2Online = (TimeTools.getCurrentTimeMillis() - dto.getAssociatedCamInfo().getHeartbeatTime()) < 60 * 1000;
                    binding.passEditCamera2Online.setText(camera2Online ? "在线" : "离线");
                    binding.passEditCamera2Online.setTextColor(camera2Online ? ColorUtils.getColor(R.color.green_dark) : ColorUtils.getColor(R.color.red));
                }
            }
            //监控地址
            binding.passEditMonitor.setText(dto.getMonitorUrl());

        });
    }


    /**
     * Sets visibility and enabled state for the whole form: camera2 says whether the auxiliary
     * camera block is shown, and isEdit picks edit or read-only mode. Read-only mode shows the
     * online labels and monitor buttons and disables every input. Edit mode hides them and shows
     * the QR buttons. In edit mode, the first add button adds the auxiliary camera and the second
     * removes it, and only one of them is visible at a time.
     */
    public void showCameraUI(boolean camera2, boolean isEdit) {
        if (!isEdit) {
            //标题
            binding.titleEdit.setVisibility(View.VISIBLE);
            binding.titleSave.setVisibility(View.GONE);
            //相机添加
            binding.passEditCamera1Add.setVisibility(View.INVISIBLE);
            binding.passEditCamera2Add.setVisibility(View.INVISIBLE);
            //相机二维码
            binding.passEditCamera1Qr.setVisibility(View.INVISIBLE);
            binding.passEditCamera2Qr.setVisibility(View.INVISIBLE);
            //主相机在线
            binding.passEditCamera1Online.setVisibility(View.VISIBLE);
            //主相机监控
            binding.passEditCamera1Web.setVisibility(View.VISIBLE);
            //车道名称
            binding.passEditName.setEnabled(false);
            //主相机序列号输入
            binding.passEditCamera1Serial.setEnabled(false);
            //主相机IP输入
            binding.passEditCamera1Ip.setEnabled(false);
            //监控地址输入
            binding.passEditMonitor.setEnabled(false);
            //通行方向
            binding.passEditType.setEnabled(false);
            //LED选择器
            binding.passLed.setEnabled(false);


            if (camera2) {
                binding.passEditCamera2.setVisibility(View.VISIBLE);
                //辅助相机在线
                binding.passEditCamera2Online.setVisibility(View.VISIBLE);
                //辅助相机监控
                binding.passEditCamera2Web.setVisibility(View.VISIBLE);
                //辅助相机序列号
                binding.passEditCamera2Serial.setEnabled(false);
                //辅助相机IP
                binding.passEditCamera2Ip.setEnabled(false);

            } else {
                // Without an auxiliary camera the whole second block is hidden, so its inner views
                // need no changes.
                binding.passEditCamera2.setVisibility(View.GONE);
            }
        } else {
            //标题
            binding.titleEdit.setVisibility(View.GONE);
            binding.titleSave.setVisibility(View.VISIBLE);
            //相机二维码
            binding.passEditCamera1Qr.setVisibility(View.VISIBLE);
            binding.passEditCamera2Qr.setVisibility(View.VISIBLE);
            //主相机在线
            binding.passEditCamera1Online.setVisibility(View.GONE);
            binding.passEditCamera1Web.setVisibility(View.GONE);

            //辅助相机在线
            binding.passEditCamera2Online.setVisibility(View.GONE);
            binding.passEditCamera2Web.setVisibility(View.GONE);
            //车道名称
            binding.passEditName.setEnabled(true);
            //主相机序列号输入
            binding.passEditCamera1Serial.setEnabled(true);
            //主相机IP输入
            binding.passEditCamera1Ip.setEnabled(true);
            //监控地址输入
            binding.passEditMonitor.setEnabled(true);
            //通行方向
            if (viewModel.getType().getValue() == 2)
                binding.passEditType.setEnabled(true);
            else
                binding.passEditType.setEnabled(false);

            //LED选择器
            binding.passLed.setEnabled(true);
            if (camera2) {
                binding.passEditCamera1Add.setVisibility(View.INVISIBLE);
                binding.passEditCamera2Add.setVisibility(View.VISIBLE);
                binding.passEditCamera2.setVisibility(View.VISIBLE);
                binding.passEditCamera2Serial.setEnabled(true);
                binding.passEditCamera2Ip.setEnabled(true);

            } else {
                binding.passEditCamera1Add.setVisibility(View.VISIBLE);
                binding.passEditCamera2Add.setVisibility(View.GONE);
                binding.passEditCamera2.setVisibility(View.GONE);
            }
        }
    }

    private void initData() {
        // With no "type" extra the screen opens read-only, with type 0.
        int showMode = getIntent().getIntExtra("type", 0);

        String data = getIntent().getStringExtra("data");
        // The type is set at once but the record is posted, so the type observer may run before
        // the record exists. That is why it checks for null.
        viewModel.getType().setValue(showMode);
        PassQueryResult.DataDTO.RecordsDTO info = GsonUtils.fromJson(data, PassQueryResult.DataDTO.RecordsDTO.class);
        // An absent or unparsable "data" extra leads to an empty record, so the form starts blank.
        if (info == null) {
            info = initDefaultData();
        }
        viewModel.getPassInfo().postValue(info);
    }

    private PassQueryResult.DataDTO.RecordsDTO initDefaultData() {
        return new PassQueryResult.DataDTO.RecordsDTO();
    }

    private void goToCamera(String serial) {
        // Asks the server for a viewing URL for the given serial and opens it in Html5Activity. A
        // null result is ignored with no message, an empty URL asks the user to check the camera,
        // and request errors or non-401 codes show a network toast.
        HttpYunApi.getRemoteCameraUrl(serial).subscribe(result -> {
            if (result == null) return;
            if (result.getCode() == HttpYunApi.HTTP_SUCCESS) {
                String data = result.getData();
                HaoLog.e("视频地址:" + data);
                if (StringUtils.isEmpty(data)){
                    ToastUtils.showLong("请检查相机状态");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("data", data);
                ActivityUtils.startActivity(bundle, Html5Activity.class);
            } else if (result.getCode() != HttpYunApi.HTTP_ERROR_401) {
                ToastUtils.showLong("网络错误，请检查网络");
            }
        }, throwable -> {
            HaoLog.e("getRemoteCameraUrl:请求失败");
            ToastUtils.showLong("网络错误，请检查网络");
        });
    }
}
