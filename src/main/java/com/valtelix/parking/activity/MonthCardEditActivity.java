/*
 * Runs one form screen that either adds a monthly-card car owner (type 0) or edits an existing one
 * (type 1). The intent extras "type" and "data" seed the view model. Its LiveData values then
 * drive the form: type sets the title, the buttons and whether car type can be changed. The
 * MonthCardBean fills the form fields, and the car-type and department lists open pickers that
 * write their choice back into the bean. Save copies the form text into the bean's car owner and
 * calls viewModel.save(), delete calls HttpYunApi.delOwner directly, and pay hands the bean as
 * JSON to a renew or recharge screen.
 */
package com.valtelix.parking.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.haohaohu.dialogfactory.IOSDialog;
import com.haohaohu.dialogfactory.ProgressDialog;
import com.valtelix.parking.R;
import com.valtelix.parking.bean.MonthCardBean;
import com.valtelix.parking.bean.http.CarOwnerListResult;
import com.valtelix.parking.bean.http.CarTypeResult;
import com.valtelix.parking.bean.http.DepartmentListResult;
import com.valtelix.parking.bean.http.SaveCarOwnerResult;
import com.valtelix.parking.bean.http.UpdateCarOwnerResult;
import com.valtelix.parking.bean.message.MsgRenewFinish;
import com.valtelix.parking.databinding.ActivityMonthCardEditBinding;
import com.valtelix.parking.network.HttpYunApi;
import com.valtelix.parking.util.DoubleClickHelper;
import com.valtelix.parking.util.HaoLog;
import com.valtelix.parking.util.OptionalUtil;
import com.valtelix.parking.util.RegexTools;
import com.valtelix.parking.view.keyboard.VehicleKeyboardHelper;
import com.valtelix.parking.viewmodel.MonthCardEditViewModel;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MonthCardEditActivity extends BaseActivity<ActivityMonthCardEditBinding> {

    /**
     * Holds the state shared by every handler here: the screen type, the MonthCardBean being
     * edited, the picker lists and the save outcome.
     */
    private MonthCardEditViewModel viewModel;
    /**
     * Kept as a field so the custom Confirm and Cancel buttons built inside the picker layout can
     * reach the picker. It is rebuilt each time a car-type list arrives.
     */
    private OptionsPickerView<CarTypeResult.DataDTO.RecordsDTO> pvOptions;
    /**
     * Same role as pvOptions, but for the department list. It is rebuilt on each department list
     * emission.
     */
    private OptionsPickerView<DepartmentListResult.DataDTO.RecordsDTO> pv1Options;
    /**
     * Built in initView and shown only while the car-type list loads.
     */
    private ProgressDialog progressDialog;

    /**
     * ThreadMode.MAIN has EventBus deliver this on the main thread, so finish() is called there.
     * Any posted MsgRenewFinish closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MsgRenewFinish msgRenewFinish) {
        HaoLog.e("MsgRenewFinish");
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Observers must be registered before initData sets values. Type is set synchronously, and
        // the bean observer needs that type to be present.
        initViewModel();
        initView();
        initEvent();
        initData();
    }

    private void initData() {
        // A missing extra defaults to 0 (add). Only 1 parses the "data" extra; every other value
        // takes the add path here, while the type observer treats any nonzero value as edit.
        int type = getIntent().getIntExtra("type", 0);
        String json = getIntent().getStringExtra("data");
        // setValue runs the type observer at once. The bean below is sent with postValue and
        // arrives later on the main thread, so by then the bean observer's null check on type
        // passes.
        viewModel.getType().setValue(type);
        if (type == 1) {
//            编辑状态
            MonthCardBean monthCardBean = GsonUtils.fromJson(json, MonthCardBean.class);
            viewModel.getMonthCardBean().postValue(monthCardBean);
        } else {
//            添加状态
            MonthCardBean monthCardBean = initDefaultData();
            viewModel.getMonthCardBean().postValue(monthCardBean);
        }

    }

    /**
     * Every nested object is created empty, so later calls like getCarOwner().setName(...) or
     * getCarType().getType() have an object to act on. The car type's type stays null until one is
     * picked.
     */
    private MonthCardBean initDefaultData() {
        MonthCardBean monthCardBean =
                MonthCardBean.builder()
                        .carOwner(new CarOwnerListResult.DataDTO.RecordsDTO())
                        .departmentType(new DepartmentListResult.DataDTO.RecordsDTO())
                        .carType(new CarTypeResult.DataDTO.RecordsDTO())
                        .itemType(0)
                        .build();
        return monthCardBean;
    }

    private void initView() {
        // Created here because the car-type click handler shows and dismisses this dialog.
        progressDialog=ProgressDialog.newBuilder(this).build();
        // Attaches the vehicle keyboard helper to the plate input, so plate text is entered
        // through it.
        VehicleKeyboardHelper.bind(binding.parkOwnerPlateNoLayout);

    }

    private void initEvent() {
        binding.titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        DoubleClickHelper.click(binding.parkOwnerTypeText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is shown before the request and dismissed in the callback given to
                // loadParkOwnerType. The list itself arrives through the getParkCarTypeBean
                // observer, which opens the picker.
                progressDialog.show();
                viewModel.loadParkOwnerType(()->{
                    progressDialog.dismiss();
                });
            }
        });

        DoubleClickHelper.click(binding.parkOwnerDepartmentText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // No progress dialog here. The result comes back through the getDepartmentListBean
                // observer, which builds and shows the department picker.
                viewModel.loadDepartment();
            }
        });

        binding.parkOwnerSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is copied into the bean unless every check passes, so a failed save
                // leaves the bean as it was.
                if (!check()) {
                    return;
                }
                // The bean held by LiveData is changed in place and not re-posted, so the bean
                // observer does not run again. viewModel.save() is called only after all fields
                // are copied.
                MonthCardBean monthCardBean = viewModel.getMonthCardBean().getValue();
                monthCardBean.getCarOwner().setName(binding.parkOwnerNameText.getText().toString());
                monthCardBean.getCarOwner().setMobile(binding.parkOwnerTelText.getText().toString());
                if (viewModel.getMonthCardBean().getValue().getCarType().getType() == 1) {
                    // This parse only runs for car type 1, where check() has already required an
                    // integer in 1..1000000. For example, "12" is stored as 12.
                    monthCardBean.getCarOwner().setSpaceNum(Integer.valueOf(binding.parkOwnerNumText.getText().toString()));
                }
                // The plate field's whole text is stored as the owner's carNumbers string.
                monthCardBean.getCarOwner().setCarNumbers(binding.parkOwnerPlateNoLayout.getText().toString());
                viewModel.save();
            }
        });

        binding.parkOwnerDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation first. The request only runs from onOK, and Cancel does
                // nothing.
                IOSDialog.newBuilder(MonthCardEditActivity.this)
                        .setText("该操作不可撤回，请确定是否删除")
                        .setOkText("确定")
                        .setCancelText("取消")
                        .setHeight(360)
                        .setOnButtonListener(new IOSDialog.OnButtonListener() {
                            @Override
                            public void onOK() {
                                // Guards the getCarOwner().getId() chain below against a bean that
                                // was never posted.
                                if (viewModel.getMonthCardBean().getValue() == null) {
                                    ToastUtils.showLong("数据异常");
                                    return;
                                }
                                // Deletes by the car owner's id. The result and any error go to
                                // the two lambdas below; no scheduler is set in this call.
                                HttpYunApi.
                                        delOwner(viewModel.getMonthCardBean().getValue().getCarOwner().getId())
                                        .subscribe(delOwnerResult -> {
                                            if (delOwnerResult == null) {
                                                ToastUtils.showLong(Utils.getApp().getResources().getString(R.string.http_null));
                                                return;
                                            }
                                            // There are three outcomes: success shows a toast and
                                            // closes the screen, 401 does nothing, and any other
                                            // code shows the server's message.
                                            if (delOwnerResult.getCode() == HttpYunApi.HTTP_SUCCESS) {
                                                ToastUtils.showLong("删除成功");
                                                finish();
                                            } else if (delOwnerResult.getCode() == HttpYunApi.HTTP_ERROR_401) {
                                                //登录过期
                                            } else {
                                                ToastUtils.showLong(delOwnerResult.getMessage());
                                            }

                                        }, throwable -> {
                                            // A failed request is logged and shows the same
                                            // http_null text as a null response, so both look the
                                            // same to the user.
                                            HaoLog.ew("delOwner:" + throwable.toString());
                                            ToastUtils.showLong(Utils.getApp().getResources().getString(R.string.http_null));
                                        });
                            }

                            @Override
                            public void onCancel() {

                            }
                        })
                        .build()
                        .show();
            }
        });

        binding.parkOwnerPlateNoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        binding.parkOwnerPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 means the owner has not been saved yet, so payment is refused until the
                // screen is opened in edit mode.
                if (viewModel.getType().getValue() == 0) {
                    ToastUtils.showLong("请先保存，后再缴费");
                    return;
                }

                // Car type 1 goes to RenewActivity and any other type goes to RechargeActivity.
                // Both get the current bean as JSON under "data".
                if (viewModel.getMonthCardBean().getValue().getCarType().getType() == 1) {
                    MonthCardBean model = viewModel.getMonthCardBean().getValue();
                    Bundle bundle = new Bundle();
                    bundle.putString("data", GsonUtils.toJson(model));
                    ActivityUtils.startActivity(bundle, RenewActivity.class);
                } else {
                    MonthCardBean model = viewModel.getMonthCardBean().getValue();
                    Bundle bundle = new Bundle();
                    bundle.putString("data", GsonUtils.toJson(model));
                    ActivityUtils.startActivity(bundle, RechargeActivity.class);
                }
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure, showing exactly one toast. An empty
     * car-type text means no type has been picked, since the default bean's car type has no name.
     */
    private boolean check() {
        if (StringUtils.isEmpty(binding.parkOwnerTypeText.getText())) {
            ToastUtils.showLong("需选择车辆类型");
            return false;
        } else if (StringUtils.isEmpty(binding.parkOwnerPlateNoLayout.getText())) {
            ToastUtils.showLong("车牌不能为空");
            return false;
        } else if (viewModel.getMonthCardBean().getValue().getCarType().getType() == 1) {
            //校验车位
            if (StringUtils.isEmpty(binding.parkOwnerNumText.getText())) {
                ToastUtils.showLong("车位数不能为空");
                return false;
            }
            if (!RegexTools.isInteger(binding.parkOwnerNumText.getText().toString())) {
                ToastUtils.showLong("请输入正确数字");
                return false;
            }
            if (Integer.parseInt(binding.parkOwnerNumText.getText().toString()) <= 0) {
                ToastUtils.showLong("车位数不能小于等于0");
                return false;
            }
            if (Integer.parseInt(binding.parkOwnerNumText.getText().toString()) > 1000000) {
                ToastUtils.showLong("车位数不能大于1000000");
                return false;
            }
        }
        // Name and phone are checked for every car type. The phone must pass
        // RegexUtils.isMobileSimple.
        if (StringUtils.isEmpty(binding.parkOwnerNameText.getText())) {
            ToastUtils.showLong("车主姓名不能空");
            return false;
        } else if (!RegexUtils.isMobileSimple(binding.parkOwnerTelText.getText())) {
            ToastUtils.showLong("请输入正确的手机号码");
            return false;
        }
        return true;
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(MonthCardEditViewModel.class);
        // Type 0 hides delete and pay and lets the car type be picked. Any other value shows all
        // three buttons and disables the car-type text, so a saved owner's car type cannot be
        // changed here.
        viewModel.getType().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer type) {
                if (type == 0) {
                    binding.titleText.setText("车主添加");
                    binding.parkOwnerDel.setVisibility(View.GONE);
                    binding.parkOwnerSave.setVisibility(View.VISIBLE);
                    binding.parkOwnerPay.setVisibility(View.GONE);
                    binding.parkOwnerTypeText.setEnabled(true);
                } else {
                    binding.titleText.setText("车主编辑");
                    binding.parkOwnerDel.setVisibility(View.VISIBLE);
                    binding.parkOwnerSave.setVisibility(View.VISIBLE);
                    binding.parkOwnerPay.setVisibility(View.VISIBLE);
                    binding.parkOwnerTypeText.setEnabled(false);
                }
            }
        });
        viewModel.getMonthCardBean().observe(this, new Observer<MonthCardBean>() {
            @Override
            public void onChanged(MonthCardBean monthCardBean) {
                // Ignores bean updates until the type is known. initData sets the type before
                // posting the bean.
                if (viewModel.getType().getValue() == null)
                    return;
                if (monthCardBean == null)
                    return;
                // Runs on every bean post, including after each picker choice, so the type and
                // department texts always match the bean.
                binding.parkOwnerTypeText.setText(monthCardBean.getCarType().getName());
                if (monthCardBean.getDepartmentType() != null) {
                    binding.parkOwnerDepartmentText.setText(monthCardBean.getDepartmentType().getName());
                }
                // The default bean's car type has no type. In add mode, the space-number and owner
                // fields below are not touched until a car type is picked.
                if (monthCardBean.getCarType().getType() == null){
                    return;
                }
                // Car type 1 shows the space-number row. Other types hide it, and check() and save
                // then skip it.
                if (monthCardBean.getCarType().getType() == 1) {
                    binding.parkOwnerNumHint.setVisibility(View.VISIBLE);
                    binding.parkOwnerNumText.setVisibility(View.VISIBLE);
                    // The space number is filled only while the field is empty, so a picker
                    // re-post does not overwrite what the user typed. The value comes from
                    // OptionalUtil.of with 1 as the fallback argument.
                    if (TextUtils.isEmpty(binding.parkOwnerNumText.getText())) {
                        binding.parkOwnerNumText.setText(String.valueOf(OptionalUtil.of(monthCardBean.getCarOwner().getSpaceNum(), 1)));
                    }
                } else {
                    binding.parkOwnerNumHint.setVisibility(View.GONE);
                    binding.parkOwnerNumText.setVisibility(View.GONE);
                }
                // Each owner field is filled only when empty, for the same reason: typed values
                // survive later bean posts.
                if (StringUtils.isEmpty(binding.parkOwnerPlateNoLayout.getText())){
                    binding.parkOwnerPlateNoLayout.setText(monthCardBean.getCarOwner().getCarNumbers());
                }
                if (StringUtils.isEmpty(binding.parkOwnerNameText.getText())){
                    binding.parkOwnerNameText.setText(monthCardBean.getCarOwner().getName());
                }
                if (StringUtils.isEmpty(binding.parkOwnerTelText.getText())){
                    binding.parkOwnerTelText.setText(monthCardBean.getCarOwner().getMobile());
                }
            }
        });

        viewModel.getParkCarTypeBean().observe(this, new Observer<List<CarTypeResult.DataDTO.RecordsDTO>>() {
            @Override
            public void onChanged(List<CarTypeResult.DataDTO.RecordsDTO> recordsDTOList) {
                // A new picker is built and shown for every list emission. The picked index
                // selects from the same list passed to setPicker.
                pvOptions = new OptionsPickerBuilder(MonthCardEditActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        MonthCardBean monthCardBean = viewModel.getMonthCardBean().getValue();
                        // Falls back to the same empty shape initDefaultData builds, in case the
                        // bean is still unset when a type is picked.
                        if (monthCardBean == null) {
                            monthCardBean = MonthCardBean.builder()
                                    .carOwner(new CarOwnerListResult.DataDTO.RecordsDTO())
                                    .departmentType(new DepartmentListResult.DataDTO.RecordsDTO())
                                    .carType(new CarTypeResult.DataDTO.RecordsDTO())
                                    .itemType(0)
                                    .build();
                        }
                        // Both the owner's carTypeId and the whole carType object are updated. The
                        // post then reruns the bean observer, which refreshes the type text and
                        // the space-number visibility.
                        monthCardBean.getCarOwner().setCarTypeId(recordsDTOList.get(options1).getId());
                        monthCardBean.setCarType(recordsDTOList.get(options1));
                        viewModel.getMonthCardBean().postValue(monthCardBean);
                    }
                })
                        .setLayoutRes(R.layout.view_pickerview, new CustomListener() {
                            @Override
                            public void customLayout(View v) {
                                final TextView btnCancel = v.findViewById(R.id.btnCancel);
                                TextView btnSubmit = v.findViewById(R.id.btnSubmit);
                                btnSubmit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // returnData passes the current wheel selection to the
                                        // onOptionsSelect listener above, and dismiss then closes
                                        // the picker. Cancel closes it without picking anything.
                                        pvOptions.returnData();
                                        pvOptions.dismiss();
                                    }
                                });
                                btnCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pvOptions.dismiss();
                                    }
                                });

                            }
                        })
                        .build();
                pvOptions.setPicker(recordsDTOList);//一级选择器
                pvOptions.show();

            }
        });

        viewModel.getDepartmentListBean().observe(this, new Observer<List<DepartmentListResult.DataDTO.RecordsDTO>>() {
            @Override
            public void onChanged(List<DepartmentListResult.DataDTO.RecordsDTO> departmentListBeans) {

                // Same pattern as the car-type picker, except there is no null fallback. The bean
                // must already be set, which initData ensures.
                pv1Options = new OptionsPickerBuilder(MonthCardEditActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        MonthCardBean monthCardBean = viewModel.getMonthCardBean().getValue();
                        // Stores the department id on the owner and the department object on the
                        // bean. The post then refreshes the department text.
                        monthCardBean.getCarOwner().setDepartmentId(departmentListBeans.get(options1).getId());
                        monthCardBean.setDepartmentType(departmentListBeans.get(options1));
                        viewModel.getMonthCardBean().postValue(monthCardBean);
                    }
                })
                        .setLayoutRes(R.layout.view_pickerview, new CustomListener() {
                            @Override
                            public void customLayout(View v) {
                                final TextView btnCancel = v.findViewById(R.id.btnCancel);
                                TextView btnSubmit = v.findViewById(R.id.btnSubmit);
                                btnSubmit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Same confirm path as the car-type picker: it reports the
                                        // selection, then closes.
                                        pv1Options.returnData();
                                        pv1Options.dismiss();
                                    }
                                });
                                btnCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pv1Options.dismiss();
                                    }
                                });

                            }
                        })
                        .build();
                pv1Options.setPicker(departmentListBeans);//一级选择器
                pv1Options.show();
            }
        });

        viewModel.getSaveCarOwnerResultBean().observe(this, new Observer<SaveCarOwnerResult>() {
            @Override
            public void onChanged(SaveCarOwnerResult saveCarOwnerResult) {

            }
        });

        viewModel.getUpdateCarOwnerResultBean().observe(this, new Observer<UpdateCarOwnerResult>() {
            @Override
            public void onChanged(UpdateCarOwnerResult updateCarOwnerResult) {

            }
        });

        // Closes the screen whenever insertSuccess emits, without reading the Boolean's value.
        viewModel.getInsertSuccess().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                finish();
            }
        });

    }

    public void addPlateNo(String plateNo) {
        plateNo.split(",");
    }

    public String getPlateNo() {
        return "";
    }
}
