/*
 * Edits the LED display and voice settings of one device, identified by the "id" and "camSerial"
 * intent extras. initData loads the record over HTTP into the view model's LiveData. An observer
 * fills every row from that record, writes defaults for missing times and volumes back into the
 * same object, and posts a Boolean that a second observer turns into row visibility. Each row's
 * click handler builds a fresh option or time picker whose confirm button writes the chosen value
 * to the row text and into the loaded record. Saving runs checkData, sends that record with
 * editLEDInfo and closes the screen after a success, while a status view shows loading, content or
 * error and its retry button reruns initData.
 */
package com.valtelix.parking.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ViewUtils;
import com.haohaohu.dialogfactory.ProgressDialog;
import com.valtelix.parking.R;
import com.valtelix.parking.bean.dto.EnumList;
import com.valtelix.parking.bean.dto.EnumType;
import com.valtelix.parking.bean.http.PassQueryResult;
import com.valtelix.parking.databinding.ActivityLedSettingBinding;
import com.valtelix.parking.network.HttpYunApi;
import com.valtelix.parking.util.HaoLog;
import com.valtelix.parking.util.OptionalUtil;
import com.valtelix.parking.util.TimeTools;
import com.valtelix.parking.viewmodel.LedSettingViewModel;

import java.util.Calendar;
import java.util.Date;

/**
 * The picker fields pvTime and pvOptions are replaced on every row tap, and the button handlers
 * inside each picker read the field only when clicked, so they always act on the picker built most
 * recently.
 */
public class LedSettingActivity extends BaseActivity<ActivityLedSettingBinding>{
    /**
     * Holds the loaded record, the id, the camSerial and the volume-time-control flag; it is
     * created in initViewModel, which has to run before initData posts into it.
     */
    LedSettingViewModel viewModel;
    /**
     * Created in initView; it is shown when Save is tapped and dismissed on every exit from the
     * save flow: a failed check, no loaded record, a response or an error.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the view model and its observers must exist before initData posts the
        // loaded record, and initView builds the progress dialog and the retry hook before any
        // click or status change can use them.
        initViewModel();
        initView();
        initEvent();
        initData();
    }

    private void initData() {
        // Reads the device keys from the launching intent; either may be null if the caller left
        // it out, and both are passed to getLEDInfo unchanged.
        String id = getIntent().getStringExtra("id");
        String camSerial = getIntent().getStringExtra("camSerial");
        PassQueryResult.DataDTO.RecordsDTO  recordsDTO= GsonUtils.fromJson(getIntent().getStringExtra("RecordsDTO"), PassQueryResult.DataDTO.RecordsDTO.class);
        // postValue hands the value to the main thread later, so a read made right after this call
        // may still see the old value.
        viewModel.getId().postValue(id);
        viewModel.getCamSerial().postValue(camSerial);
        // Shows the loading state before the request starts; the callbacks below then switch it to
        // content or error.
        showStatusView(0);
        HttpYunApi.getLEDInfo(id,camSerial).subscribe(result->{
            // A null result counts as a failure: it shows the error view, or the no-network view
            // when the device is offline (see showStatusView).
            if (result == null){
                showStatusView(-1);
                return;
            }
            // On success the record is posted to the LiveData, which makes the observer in
            // initViewModel fill the rows. A 401 code gets neither a toast nor a status change, so
            // the view stays in the loading state; any other code shows the error view and the
            // server's message.
            if (result.getCode() == HttpYunApi.HTTP_SUCCESS){
                showStatusView(1);
                viewModel.getRecordsDTOMutableLiveData().postValue(result.getData());
            }else if (result.getCode()!=HttpYunApi.HTTP_ERROR_401) {
                showStatusView(-1);
                ToastUtils.showLong(result.getMessage());
            }
        },e->{
            // Transport or parsing errors end in the error view and are only logged, with no
            // toast.
            showStatusView(-1);
            HaoLog.ew("getLEDInfo:"+e.toString());
        });
    }

    private void initEvent() {
        // Back only closes the screen; edits made in the pickers live only in the in-memory record
        // and are not sent.
        binding.titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.titleSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown first and then dismissed on each early return, so no path
                // out of this handler leaves it on screen.
                progressDialog.show();
                // checkData also writes the volume-time-control flag into the record as 1 or 0
                // before it validates anything.
                if (!checkData()){
                    progressDialog.dismiss();
                    return;
                }
                // This is the same object the pickers have been writing into, so it carries every
                // edit made since loading.
                PassQueryResult.DataDTO.RecordsDTO value = viewModel.getRecordsDTOMutableLiveData().getValue();
                if (value == null){progressDialog.dismiss();return;}
                HttpYunApi.editLEDInfo(value).subscribe(result->{
                    // Dismissal is posted to the UI thread because the thread this callback runs
                    // on is decided by HttpYunApi, not by this code.
                    ViewUtils.runOnUiThread(()->progressDialog.dismiss());
                    if (result == null){
                        ToastUtils.showLong(Utils.getApp().getResources().getString(R.string.http_null));
                        return;
                    }
                    if (result.getCode() == HttpYunApi.HTTP_SUCCESS){
                        // On success a toast is shown and the activity finishes 1000 ms later, so
                        // the toast appears while the screen is still up.
                        ToastUtils.showLong("保存成功");
                        ViewUtils.runOnUiThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        },1000);
                    }else if (result.getCode()!=HttpYunApi.HTTP_ERROR_401) {
                        // Server failures other than 401 show the server's message; a 401 only
                        // dismisses the dialog.
                        ToastUtils.showLong(result.getMessage());
                    }
                },error->{
                    // Errors also dismiss the dialog and show the same generic http_null text as a
                    // null result.
                    ViewUtils.runOnUiThread(()->progressDialog.dismiss());
                    HaoLog.ew("getLEDInfo:"+error.toString());
                    ToastUtils.showLong(Utils.getApp().getResources().getString(R.string.http_null));
                });
            }
        });

        // Every option row follows the same pattern: build a new picker on each tap, store it in
        // pvOptions, load the list, preselect from the row text and show it.
        binding.ledShowRemainingSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // options1 is the index in the list given to setPicker. It is mapped back through
                // EnumList.getEnumType(int), and both the row text and the record's
                // showRemainingSpace are updated.
                pvOptions = new OptionsPickerBuilder(LedSettingActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        EnumType enumType = EnumList.getEnumType(options1);
                        binding.ledShowRemainingSpace.setText(enumType.getName());
                        // A fresh RecordsDTO is passed as the alternative for when no record is
                        // loaded yet; a value set on that inline object is not stored anywhere.
                        OptionalUtil.of(viewModel.getRecordsDTOMutableLiveData().getValue(), new PassQueryResult.DataDTO.RecordsDTO())
                                .setShowRemainingSpace(enumType.getType());
                    }
                }).setLayoutRes(R.layout.view_pickerview, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout view_pickerview has its own btnSubmit and btnCancel,
                        // so both buttons are wired by hand here.
                        final TextView cancel = v.findViewById(R.id.btnCancel);

                        TextView submit = v.findViewById(R.id.btnSubmit);
                        submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires the OnOptionsSelectListener above with the
                                // current selection, and dismiss then closes the picker. pvOptions
                                // is read at click time, after build has assigned it.
                                pvOptions.returnData();
                                pvOptions.dismiss();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Cancel closes the picker without calling returnData, so neither
                                // the row nor the record changes.
                                pvOptions.dismiss();
                            }
                        });
                    }
                })
                        .build();
                //设置数据
                pvOptions.setPicker(EnumList.getEnumTypeList());
                // Preselects from the row's current text, so reopening the picker starts at the
                // value already shown.
                pvOptions.setSelectOptions(EnumList.getEnumType(binding.ledShowRemainingSpace.getText().toString()).getType());
                pvOptions.show();
            }
        });

        binding.ledEditVolumeTimeControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(LedSettingActivity.this, new OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        EnumType enumType = EnumList.getEnumType(options1);
                        binding.ledEditVolumeTimeControl.setText(enumType.getName());
                        // Type 1 posts true and anything else posts false. The visibility observer
                        // then shows or hides the time-slot rows, and checkData later writes this
                        // flag back into the record as 1 or 0.
                        viewModel.getVolumeTimeControl().postValue(enumType.getType() == 1);
                        OptionalUtil.of(viewModel.getRecordsDTOMutableLiveData().getValue(), new PassQueryResult.DataDTO.RecordsDTO())
                                .setVolumeTimeControl(enumType.getType());
                    }
                });
                optionsPickerBuilder.setLayoutRes(R.layout.view_pickerview, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView cancel = v.findViewById(R.id.btnCancel);

                        TextView submit = v.findViewById(R.id.btnSubmit);
                        submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.returnData();
                                pvOptions.dismiss();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                pvOptions.dismiss();
                            }
                        });
                    }
                });
                // Assigned to the shared field so that the button handlers in customLayout act on
                // this picker.
                pvOptions = optionsPickerBuilder.build();
                //设置数据
                pvOptions.setPicker(EnumList.getEnumTypeList());
                String s = binding.ledEditVolumeTimeControl.getText().toString();
                // Preselection goes through the row text, for example the name set by the record
                // observer, and maps it back to its type.
                EnumType enumType = EnumList.getEnumType(s);
                pvOptions.setSelectOptions(enumType.getType());
                pvOptions.show();
            }
        });
        binding.ledEditVolumeTime1StartTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                TimePickerBuilder timePickerBuilder = new TimePickerBuilder(LedSettingActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // The picked Date is turned into millis through TimeTools and formatted as
                        // HH:mm, for example 08:30. This is the same form the record stores and
                        // the preselection code splits.
                        Long time = TimeTools.toMilliSecond(date.getTime());
                        String timeString = TimeUtils.millis2String(time, "HH:mm");
                        binding.ledEditVolumeTime1StartTime.setText(timeString);
                        OptionalUtil.of(viewModel.getRecordsDTOMutableLiveData().getValue(), new PassQueryResult.DataDTO.RecordsDTO())
                                .setVolumeTime1StartTime(timeString);
                    }
                });
                timePickerBuilder.setLayoutRes(R.layout.view_pickerview_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView cancel = v.findViewById(R.id.btnCancel);

                        TextView submit = v.findViewById(R.id.btnSubmit);
                        submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTime.returnData();
                                pvTime.dismiss();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                pvTime.dismiss();
                            }
                        });
                    }
                });

                // The six flags follow the library's year, month, day, hour, minute, second order,
                // so only the hour and minute wheels appear.
                timePickerBuilder.setType(new boolean[]{false, false, false, true, true, false});
                pvTime = timePickerBuilder.build();
                // Reads the stored start time; a missing record or a null time becomes an empty
                // string.
                String volumeTime1StartTime = OptionalUtil.of(OptionalUtil.of(viewModel.getRecordsDTOMutableLiveData().getValue(), new PassQueryResult.DataDTO.RecordsDTO())
                        .getVolumeTime1StartTime(),"");
                // Without a stored time the wheels start at 8:00. A stored "08:30" splits into
                // "08" and "30", which parse as 8 and 30.
                String[] split = new String[]{"8","0"};
                if (!StringUtils.isEmpty(volumeTime1StartTime)){split = volumeTime1StartTime.split(":");}
                Calendar selectedDate = Calendar.getInstance();
                // The date part is fixed and has no effect, because only the hour and minute
                // wheels are shown (Calendar months count from zero, so 1 is February). Seconds
                // are set to zero.
                selectedDate.set(2000, 1, 1, Integer.parseInt(split[0]), Integer.parseInt(split[1]), 0);
                pvTime.setDate(selectedDate);
                pvTime.show();
            }
        });

        binding.ledEditVolumeTime1Number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvOptions = new OptionsPickerBuilder(LedSettingActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        EnumType enumType = EnumList.getEnumVolumeList(options1);
                        binding.ledEditVolumeTime1Number.setText(enumType.getName());
                        OptionalUtil.of(viewModel.getRecordsDTOMutableLiveData().getValue(), new PassQueryResult.DataDTO.RecordsDTO())
                                .setVolumeTime1Number(enumType.getType());
                    }
                }).setLayoutRes(R.layout.view_pickerview, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView cancel = v.findViewById(R.id.btnCancel);

                        TextView submit = v.findViewById(R.id.btnSubmit);
                        submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.returnData();
                                pvOptions.dismiss();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                pvOptions.dismiss();
                            }
                        });
                    }
                }).build();
                //设置数据
                pvOptions.setPicker(EnumList.getEnumVolumeList());
                // Here the row text goes through getEnumVolumeList(String) to choose the
                // preselected position.
                pvOptions.setSelectOptions(EnumList.getEnumVolumeList(binding.ledEditVolumeTime1Number.getText().toString()));
                pvOptions.show();
            }
        });

        binding.ledEditLightingTime1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvOptions = new OptionsPickerBuilder(LedSettingActivity.this, new OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        EnumType enumType = EnumList.getEnumType(options1);
                        binding.ledEditLightingTime1.setText(enumType.getName());
                        OptionalUtil.of(viewModel.getRecordsDTOMutableLiveData().getValue(), new PassQueryResult.DataDTO.RecordsDTO())
                                .setLightingTime1(enumType.getType());
                    }
                }).setLayoutRes(R.layout.view_pickerview, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView cancel = v.findViewById(R.id.btnCancel);

                        TextView submit = v.findViewById(R.id.btnSubmit);
                        submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.returnData();
                                pvOptions.dismiss();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                pvOptions.dismiss();
                            }
                        });
                    }
                }).build();
                //设置数据
                pvOptions.setPicker(EnumList.getEnumTypeList());
                pvOptions.setSelectOptions(EnumList.getEnumType(binding.ledEditLightingTime1.getText().toString()).getType());
                pvOptions.show();
            }
        });

        binding.ledEditVolumeTime2StartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerBuilder timePickerBuilder = new TimePickerBuilder(LedSettingActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // Works like the first slot's handler: the time is formatted as HH:mm and
                        // written to both the row and volumeTime2StartTime.
                        Long time = TimeTools.toMilliSecond(date.getTime());
                        String s = TimeUtils.millis2String(time, "HH:mm");
                        binding.ledEditVolumeTime2StartTime.setText(s);
                        OptionalUtil.of(viewModel.getRecordsDTOMutableLiveData().getValue(), new PassQueryResult.DataDTO.RecordsDTO())
                                .setVolumeTime2StartTime(s);
                    }
                });
                timePickerBuilder.setLayoutRes(R.layout.view_pickerview_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView cancel = v.findViewById(R.id.btnCancel);

                        TextView submit = v.findViewById(R.id.btnSubmit);
                        submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTime.returnData();
                                pvTime.dismiss();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                pvTime.dismiss();
                            }
                        });
                    }
                });

                timePickerBuilder.setType(new boolean[]{false, false, false, true, true, false});
                pvTime = timePickerBuilder.build();
                String volumeTime2StartTime = viewModel.getRecordsDTOMutableLiveData().getValue()
                        .getVolumeTime2StartTime();
                // When no second start time is stored, the wheels start at 18:00.
                String[] split = new String[]{"18","0"};
                if (!StringUtils.isEmpty(volumeTime2StartTime)){split = volumeTime2StartTime.split(":");}
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.set(2000, 1, 1, Integer.parseInt(split[0]), Integer.parseInt(split[1]), 0);
                pvTime.setDate(selectedDate);
                pvTime.show();
            }
        });

        binding.ledEditVolumeTime2Number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvOptions = new OptionsPickerBuilder(LedSettingActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        EnumType enumType = EnumList.getEnumVolumeList(options1);
                        binding.ledEditVolumeTime2Number.setText(enumType.getName());
                        OptionalUtil.of(viewModel.getRecordsDTOMutableLiveData().getValue(), new PassQueryResult.DataDTO.RecordsDTO())
                                .setVolumeTime2Number(enumType.getType());
                    }
                }).setLayoutRes(R.layout.view_pickerview, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView cancel = v.findViewById(R.id.btnCancel);

                        TextView submit = v.findViewById(R.id.btnSubmit);
                        submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.returnData();
                                pvOptions.dismiss();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                pvOptions.dismiss();
                            }
                        });
                    }
                }).build();
                //设置数据

                pvOptions.setPicker(EnumList.getEnumVolumeList());
                pvOptions.setSelectOptions(EnumList.getEnumVolumeList(binding.ledEditVolumeTime2Number.getText().toString()));
                pvOptions.show();
            }
        });

        binding.ledEditLightingTime2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvOptions = new OptionsPickerBuilder(LedSettingActivity.this, new OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        EnumType enumType = EnumList.getEnumType(options1);
                        binding.ledEditLightingTime2.setText(enumType.getName());
                        OptionalUtil.of(viewModel.getRecordsDTOMutableLiveData().getValue(), new PassQueryResult.DataDTO.RecordsDTO())
                                .setLightingTime2(enumType.getType());
                    }
                }).setLayoutRes(R.layout.view_pickerview, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView cancel = v.findViewById(R.id.btnCancel);

                        TextView submit = v.findViewById(R.id.btnSubmit);
                        submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.returnData();
                                pvOptions.dismiss();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                pvOptions.dismiss();
                            }
                        });
                    }
                }).build();
                //设置数据
                pvOptions.setPicker(EnumList.getEnumTypeList());
                pvOptions.setSelectOptions(EnumList.getEnumType(binding.ledEditLightingTime2.getText().toString()).getType());
                pvOptions.show();
            }
        });
    }

    /**
     * Shared by both time rows; each tap replaces it with a newly built picker.
     */
    private TimePickerView pvTime;
    /**
     * Shared by all option rows; the submit and cancel handlers act on whichever picker was built
     * last.
     */
    private OptionsPickerView<EnumType> pvOptions;

    /**
     * Validates the record before saving and returns false after a toast naming the first missing
     * field. The view-model flag decides volumeTimeControl: true becomes 1, and false or unset
     * becomes 0, overwriting whatever the record held. Only with 1 are both start times and both
     * volumes required; with 0 it returns true without further checks.
     */
    final boolean checkData(){
        // When no record is loaded the checks run on a fresh RecordsDTO, and the save handler then
        // stops at its own null check.
        PassQueryResult.DataDTO.RecordsDTO value = OptionalUtil.of(viewModel.getRecordsDTOMutableLiveData().getValue(), new PassQueryResult.DataDTO.RecordsDTO());
        int volumeTimeControl = OptionalUtil.of(viewModel.getVolumeTimeControl().getValue(),false)?1:0;
        value.setVolumeTimeControl(volumeTimeControl);
        // The record observer already fills 08:00, 18:00 and volume 5 into a loaded record, so
        // these checks mostly catch a record that never passed through it.
        if (volumeTimeControl==1){
            if (StringUtils.isEmpty(value.getVolumeTime1StartTime())){
                ToastUtils.showLong("请设置一时段开始时间");
                return false;
            }
            if (StringUtils.isEmpty(value.getVolumeTime2StartTime())){
                ToastUtils.showLong("请设置二时段开始时间");
                return false;
            }
            if (value.getVolumeTime1Number() == null){
                ToastUtils.showLong("请设置一时段音量");
                return false;
            }
            if (value.getVolumeTime2Number() == null){
                ToastUtils.showLong("请设置二时段音量");
                return false;
            }

        }


        return true;
    }

    /**
     * Builds the progress dialog used by Save and hooks up the status view's retry button.
     */
    private void initView() {
        progressDialog = ProgressDialog.newBuilder(this).build();
        initStatusView();
    }

    /**
     * Both observers are bound to this activity's lifecycle: they fire only while it is started
     * and are removed when it is destroyed.
     */
    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(LedSettingViewModel.class);
        // Fills every row from a newly loaded record and writes defaults into that record, so what
        // is saved matches what is shown.
        viewModel.getRecordsDTOMutableLiveData().observe(this, new Observer<PassQueryResult.DataDTO.RecordsDTO>() {
            @Override
            public void onChanged(PassQueryResult.DataDTO.RecordsDTO recordsDTO) {
                if (recordsDTO == null){
                    return;
                }
                // passtype "0" shows the remaining-space row. Any other value hides the row and
                // sets showRemainingSpace to 0, so the saved record carries 0.
                if (recordsDTO.getPasstype().equals("0")){
                    binding.ledShowRemainingSpaceLayout.setVisibility(View.VISIBLE);
                    // A null setting shows the name from EnumList.getEnumType(0) and leaves the
                    // record unchanged; the volume-control and lighting rows below use the same
                    // fallback.
                    EnumType enumType = recordsDTO.getShowRemainingSpace() != null?EnumList.getEnumType(recordsDTO.getShowRemainingSpace()):EnumList.getEnumType(0);
                    binding.ledShowRemainingSpace.setText(enumType.getName());
                }else {
                    binding.ledShowRemainingSpaceLayout.setVisibility(View.GONE);
                    recordsDTO.setShowRemainingSpace(0);
                }
                EnumType enumType1 = recordsDTO.getVolumeTimeControl() != null?EnumList.getEnumType(recordsDTO.getVolumeTimeControl()):EnumList.getEnumType(0);
                binding.ledEditVolumeTimeControl.setText(enumType1.getName());

                String volumeTime1StartTime = recordsDTO.getVolumeTime1StartTime();
                // An empty or null start time becomes 08:00 in both the row and the record.
                if (TextUtils.isEmpty(volumeTime1StartTime)){volumeTime1StartTime = "08:00";recordsDTO.setVolumeTime1StartTime("08:00");}
                binding.ledEditVolumeTime1StartTime.setText(volumeTime1StartTime);

                // The volume row shows the raw number; a null volume becomes 5 in both the row and
                // the record.
                if (recordsDTO.getVolumeTime1Number() != null){
                    binding.ledEditVolumeTime1Number.setText(String.valueOf(recordsDTO.getVolumeTime1Number()));
                }else {
                    binding.ledEditVolumeTime1Number.setText("5");
                    recordsDTO.setVolumeTime1Number(5);
                }
                EnumType enumType2 = recordsDTO.getLightingTime1() != null?EnumList.getEnumType(recordsDTO.getLightingTime1()):EnumList.getEnumType(0);
                binding.ledEditLightingTime1.setText(enumType2.getName());
                binding.ledEditVolumeTime2StartTime.setText(recordsDTO.getVolumeTime2StartTime());

                String volumeTime2StartTime = recordsDTO.getVolumeTime2StartTime();
                // The second slot is filled the same way, with 18:00 and volume 5 as defaults.
                if (TextUtils.isEmpty(volumeTime2StartTime)){volumeTime2StartTime = "18:00";recordsDTO.setVolumeTime2StartTime("18:00");}
                binding.ledEditVolumeTime2StartTime.setText(volumeTime2StartTime);
                if (recordsDTO.getVolumeTime2Number() != null){
                    binding.ledEditVolumeTime2Number.setText(String.valueOf(recordsDTO.getVolumeTime2Number()));
                }else {
                    binding.ledEditVolumeTime2Number.setText("5");
                    recordsDTO.setVolumeTime2Number(5);
                }
                EnumType enumType = recordsDTO.getLightingTime2() != null?EnumList.getEnumType(recordsDTO.getLightingTime2()):EnumList.getEnumType(0);
                binding.ledEditLightingTime2.setText(enumType.getName());

                // The flag is true only for control value 1 (a missing value is off). Its observers
                // show or hide the time slot rows, and checkData reads it back when saving.
                viewModel.getVolumeTimeControl().postValue(ObjectUtils.equals(recordsDTO.getVolumeTimeControl(), 1));
                // voiceType 2 shows both lighting rows. The flag observer can change them again
                // once the flag posted above arrives.
                if (ObjectUtils.equals(recordsDTO.getVoiceType(), 2)){
                    binding.ledEditLightingTime1Layout.setVisibility(View.VISIBLE);
                    binding.ledEditLightingTime2Layout.setVisibility(View.VISIBLE);
                }else {
                    binding.ledEditLightingTime1Layout.setVisibility(View.GONE);
                    binding.ledEditLightingTime2Layout.setVisibility(View.GONE);
                }
            }
        });
        viewModel.getVolumeTimeControl().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean volumeTimeControl) {
                if (volumeTimeControl){
                    binding.ledEditVolumeTime1StartTimeLayout.setVisibility(View.VISIBLE);
                }else {
                    binding.ledEditVolumeTime1StartTimeLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // Drives the time-slot rows. true shows both start-time and both volume rows, and shows
        // the lighting rows only when the loaded record's voiceType is 2; false hides all six. The
        // value is unboxed in the if, and every post in this file is a computed true or false.
        viewModel.getVolumeTimeControl().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean volumeTimeControl) {
                if (volumeTimeControl){
                    binding.ledEditVolumeTime1StartTimeLayout.setVisibility(View.VISIBLE);
                    binding.ledEditVolumeTime1NumberLayout.setVisibility(View.VISIBLE);
                    binding.ledEditVolumeTime2StartTimeLayout.setVisibility(View.VISIBLE);
                    binding.ledEditVolumeTime2NumberLayout.setVisibility(View.VISIBLE);
                    PassQueryResult.DataDTO.RecordsDTO value = viewModel.getRecordsDTOMutableLiveData().getValue();
                    if (value!=null&&ObjectUtils.equals(value.getVoiceType(), 2)){
                        binding.ledEditLightingTime1Layout.setVisibility(View.VISIBLE);
                        binding.ledEditLightingTime2Layout.setVisibility(View.VISIBLE);
                    }else {
                        binding.ledEditLightingTime1Layout.setVisibility(View.GONE);
                        binding.ledEditLightingTime2Layout.setVisibility(View.GONE);
                    }
                }else {
                    binding.ledEditVolumeTime1StartTimeLayout.setVisibility(View.GONE);
                    binding.ledEditVolumeTime1NumberLayout.setVisibility(View.GONE);
                    binding.ledEditLightingTime1Layout.setVisibility(View.GONE);
                    binding.ledEditVolumeTime2StartTimeLayout.setVisibility(View.GONE);
                    binding.ledEditVolumeTime2NumberLayout.setVisibility(View.GONE);
                    binding.ledEditLightingTime2Layout.setVisibility(View.GONE);
                }
            }
        });


    }

     /**
      * Retry reloads by running initData again, which first switches back to the loading state.
      */
     public void initStatusView() {
        binding.multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    /**
     * Maps a code to a view state: -2 no network, -1 error (or no network when offline), 0
     * loading, 1 content, 2 empty, and anything else loading. The switch runs on the UI thread, so
     * the request callbacks can call it from any thread.
     */
    public void showStatusView(int status) {
        ViewUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HaoLog.e("status:"+status);
                switch (status) {
                    case -2: {
                        binding.multipleStatusView.showNoNetwork();
                        break;
                    }
                    case -1: {
                        // Connectivity is checked when the error is shown, so a request that
                        // failed while offline shows the no-network view instead of the error
                        // view.
                        if (NetworkUtils.isConnected()) {
                            binding.multipleStatusView.showError();
                        } else {
                            binding.multipleStatusView.showNoNetwork();
                        }
                        break;
                    }
                    case 0:  binding.multipleStatusView.showLoading();break;
                    case 1: binding.multipleStatusView.showContent(); break;
                    case 2:  binding.multipleStatusView.showEmpty();break;
                    default:  binding.multipleStatusView.showLoading();
                }
            }
        });
    }


}
