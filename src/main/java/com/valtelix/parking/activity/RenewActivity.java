/*
 * Lets a user renew a monthly parking card. The card arrives as JSON in the launching intent, the
 * user picks a renewal period and begin/end dates, and the screen submits the renewal and closes
 * on success. State lives in RenewViewModel LiveData fields, and observers registered in
 * initViewModel keep the texts in sync and recompute the end date whenever the begin date or
 * period changes. The period picker and the shared date picker write into those fields, and the
 * save button reads them back to build the request. initViewModel must run first because every
 * later step uses viewModel.
 */
package com.valtelix.parking.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ViewUtils;
import com.valtelix.parking.R;
import com.valtelix.parking.bean.MonthCardBean;
import com.valtelix.parking.bean.message.MsgRenewFinish;
import com.valtelix.parking.databinding.ActivityRenewBinding;
import com.valtelix.parking.network.HttpYunApi;
import com.valtelix.parking.util.DoubleClickHelper;
import com.valtelix.parking.util.HaoLog;
import com.valtelix.parking.util.OptionalUtil;
import com.valtelix.parking.util.RegexTools;
import com.valtelix.parking.util.TimeTools;
import com.valtelix.parking.viewmodel.RenewViewModel;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class RenewActivity extends BaseActivity<ActivityRenewBinding> {
    private OptionsPickerView<String> pvOptions;
    private TimePickerView pvTime;
    private RenewViewModel viewModel;
    /**
     * Selects which date field the shared time picker fills: 0 means the begin text and any other
     * value (the code sets 1) means the end text. The two date-text click handlers set it just
     * before showing the picker.
     */
    private int selectTime = 0;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Observers are registered before initData sets the card. The pickers are built last,
        // which works because the click handlers only touch pvOptions and pvTime when a click
        // happens.
        initViewModel();
        initView();
        initEvent();
        initData();
        initOptionsPicker();
    }

    /**
     * Builds the period picker and the date-only picker, and schedules the initial period so the
     * amount and end date are filled in without any user action.
     */
    private void initOptionsPicker() {
        //条件选择器
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                binding.renewTime.setText(viewModel.getPeriodList().get(options1));
                // The chosen label is mapped back to its month count through periodMap. Posting
                // that count fires the renewPeriod observer, which recomputes the end date.
                Long period = viewModel.getPeriodMap().get(viewModel.getPeriodList().get(options1));
                viewModel.getRenewPeriod().postValue(period);
                int spaceNum = OptionalUtil.of(viewModel.getMonthCardBean().getValue().getCarOwner().getSpaceNum(), 0);
                // The amount is price × months × spaces; for example, price 200, 3 months and 2
                // spaces gives 1200. A null space count falls back to 0, making the amount 0. Save
                // later parses this text as the amount sent.
                binding.renewMoneyText.setText(viewModel.getMonthCardBean().getValue().getCarType().getPrice() * period * spaceNum + "");
            }
        })
                .setLayoutRes(R.layout.view_pickerview, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvCancel = v.findViewById(R.id.btnCancel);
                        TextView btnSubmit = v.findViewById(R.id.btnSubmit);
                        btnSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the current wheel position to onOptionsSelect
                                // before the dialog closes, so submit updates the period and
                                // amount while cancel leaves them unchanged.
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
        // The picker starts on the first period, which matches the label and amount set by the
        // delayed initializer below.
        pvOptions.setPicker(viewModel.getPeriodList());//一级选择器
        pvOptions.setSelectOptions(0);


        // Runs on the UI thread after onCreate returns. Both postValue calls happen before the
        // main thread can dispatch, so LiveData delivers only the second value (the mapped period
        // of the first label) and the 1L is overwritten.
        ViewUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                //初始化
                viewModel.getRenewPeriod().postValue(1L);
                binding.renewTime.setText(viewModel.getPeriodList().get(0));
                Long period = viewModel.getPeriodMap().get(viewModel.getPeriodList().get(0));
                viewModel.getRenewPeriod().postValue(period);
                int spaceNum = OptionalUtil.of(viewModel.getMonthCardBean().getValue().getCarOwner().getSpaceNum(), 0);
                binding.renewMoneyText.setText(viewModel.getMonthCardBean().getValue().getCarType().getPrice() * period * spaceNum + "");
            }
        }, 10);


        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Only the date part is shown (yyyy-MM-dd), while the stored value is the raw
                // date.getTime().
                String rStr = TimeUtils.millis2String(TimeTools.toMilliSecond(date.getTime()), "yyyy-MM-dd");
                // Picking a begin date fires the begin observer, which recomputes and overwrites
                // the end date. Picking an end date only replaces the end.
                if (selectTime == 0) {
                    //点击第一个
                    binding.renewBeginText.setText(rStr);
                    viewModel.getCurrentSelectBeginTimeBean().postValue(date.getTime());
                } else {
                    //点击第二个
                    binding.renewEndText.setText(rStr);
                    viewModel.getCurrentSelectEndTimeBean().postValue(date.getTime());
                }
            }
        }).setLayoutRes(R.layout.view_pickerview_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvCancel = v.findViewById(R.id.btnCancel);
                TextView btnSubmit = v.findViewById(R.id.btnSubmit);
                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvTime.returnData();
                        pvTime.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvTime.dismiss();
                    }
                });
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
    }

    private void initData() {
        Intent intent = getIntent();
        String stringExtra = intent.getStringExtra("data");
        // The card is parsed from the intent's "data" JSON extra. Setting it triggers the card
        // observer once the activity is active, and that observer seeds the begin and end fields.
        viewModel.getMonthCardBean().setValue(GsonUtils.fromJson(stringExtra, MonthCardBean.class));
    }

    private void initEvent() {
        binding.renewTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvOptions.show();
            }
        });

        binding.parkOwnerSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //检验参数有效性
                binding.parkOwnerSave.setEnabled(false);
                String money = binding.renewMoneyText.getText().toString();
                // The amount is read back from the displayed text, so it is whatever the period
                // picker or initializer last computed.
                if (StringUtils.isEmpty(money) || !RegexTools.isNumber(money)) {
                    ToastUtils.showLong("金额错误");
                    binding.parkOwnerSave.setEnabled(true);
                    return;
                }
                if (viewModel.getMonthCardBean().getValue() == null) {
                    ToastUtils.showLong("数据异常");
                    binding.parkOwnerSave.setEnabled(true);
                    return;
                }
                String monthId = viewModel.getMonthCardBean().getValue().getCarOwner().getId();
                // Falls back to one month when no period was posted, and to the current time when
                // no begin date was chosen.
                long period = OptionalUtil.of(viewModel.getRenewPeriod().getValue(), 1L);
                double renewMoney = Double.parseDouble(money);
                long beginTime = OptionalUtil.of(viewModel.getCurrentSelectBeginTimeBean().getValue(), TimeTools.getCurrentTimeMillis());
                // Unboxed with no fallback, so this relies on the begin or period observer having
                // already posted an end date.
                long endTime = viewModel.getCurrentSelectEndTimeBean().getValue();
                // Equal begin and end pass; only an end strictly before the begin is rejected.
                if (beginTime > endTime) {
                    ToastUtils.showLong("结束时间需晚于开始时间");
                    binding.parkOwnerSave.setEnabled(true);
                    return;
                }
                // The first lambda handles a result and the second a failure. Each schedules the
                // button to be re-enabled after one second.
                HttpYunApi.renewMonth(monthId, period, renewMoney,beginTime,endTime)
                        .subscribe(renewMonthResult -> {
                            ViewUtils.runOnUiThreadDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    binding.parkOwnerSave.setEnabled(true);
                                }
                            }, 1000);
                            // A null result and any non-success code other than 401 show a toast,
                            // while a 401 shows nothing here.
                            if (renewMonthResult == null) {
                                ToastUtils.showLong(Utils.getApp().getResources().getString(R.string.http_null));
                                return;
                            } else if (renewMonthResult.getCode() == HttpYunApi.HTTP_SUCCESS) {
                                ToastUtils.showLong("缴费成功");
                                // After one second, MsgRenewFinish is posted to the default
                                // EventBus and the screen closes.
                                ViewUtils.runOnUiThreadDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        EventBus.getDefault().post(new MsgRenewFinish());
                                        finish();
                                    }
                                }, 1000);
                            } else if (renewMonthResult.getCode() != HttpYunApi.HTTP_ERROR_401) {
                                ToastUtils.showLong(renewMonthResult.getMessage());
                            }
                        }, throwable -> {
                            HaoLog.ew("renewMonth:" + throwable.toString());
                            ToastUtils.showLong(Utils.getApp().getResources().getString(R.string.http_null));
                            ViewUtils.runOnUiThreadDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    binding.parkOwnerSave.setEnabled(true);
                                }
                            }, 1000);
                        });

            }
        });

        binding.titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        DoubleClickHelper.click(binding.renewBeginText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preloads the picker with the current selected begin date. selectTime tells the
                // shared callback which field to fill.
                selectTime = 0;
                Calendar instance = Calendar.getInstance();
                instance.setTimeInMillis(viewModel.getCurrentSelectBeginTimeBean().getValue());
                pvTime.setDate(instance);
                pvTime.show();
            }

        });

        DoubleClickHelper.click(binding.renewEndText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTime = 1;
                Calendar instance = Calendar.getInstance();
                // Works like the begin field but targets the end date, starting the picker from
                // the current selected end.
                instance.setTimeInMillis(viewModel.getCurrentSelectEndTimeBean().getValue());
                pvTime.setDate(instance);
                pvTime.show();
            }
        });
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(RenewViewModel.class);
        //观察数据变化
        viewModel.getMonthCardBean().observe(this, new Observer<MonthCardBean>() {
            @Override
            public void onChanged(MonthCardBean monthCardBean) {
                //配置界面数据
                binding.renewPlateNoText.setText(monthCardBean.getCarOwner().getCarNumbers());
                int spaceNum = OptionalUtil.of(monthCardBean.getCarOwner().getSpaceNum(), 0);
                binding.renewSpaceText.setText(String.valueOf(spaceNum));
                // A card with no start date is treated as not begun. The original begin, original
                // end and selected begin all become now, so the renewal runs from today.
                if (monthCardBean.getCarOwner().getStartDate() == null) {
                    binding.renewCurrentEndTimeText.setText("未开始");
                    viewModel.getCurrentBeginBean().postValue(TimeUtils.getNowMills());
                    viewModel.getCurrentEndTimeBean().postValue(TimeUtils.getNowMills());
                    viewModel.getCurrentSelectBeginTimeBean().postValue(TimeUtils.getNowMills());
                } else {
                    // The start and end pass through TimeTools.toMilliSecond, so the times below
                    // are all in milliseconds.
                    String rStr = TimeUtils.millis2String(TimeTools.toMilliSecond(monthCardBean.getCarOwner().getEndDate()), "yyyy-MM-dd");
                    binding.renewCurrentEndTimeText.setText(rStr);
                    // The original begin and end are stored separately from the selected begin so
                    // that the observers below can tell whether the user moved the begin date.
                    viewModel.getCurrentBeginBean().postValue(TimeTools.toMilliSecond(monthCardBean.getCarOwner().getStartDate()));
                    viewModel.getCurrentEndTimeBean().postValue(TimeTools.toMilliSecond(monthCardBean.getCarOwner().getEndDate()));
                    viewModel.getCurrentSelectBeginTimeBean().postValue(TimeTools.toMilliSecond(monthCardBean.getCarOwner().getStartDate()));
                }
            }
        });
        viewModel.getCurrentSelectBeginTimeBean().observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long beginTime) {
                //配置界面数据
                String rStr = TimeUtils.millis2String(beginTime, "yyyy-MM-dd");
                binding.renewBeginText.setText(rStr);
                // Defaults to one month until a period has been posted.
                Long period = 1L;
                if (viewModel.getRenewPeriod().getValue() != null) {
                    period = viewModel.getRenewPeriod().getValue();
                }
                long endTime = getEndTime(period, beginTime);
                // If the selected begin still equals the card's original begin, the renewal
                // extends from the existing end instead. For example, a card ending in month M
                // renewed for 3 months ends in M+3, not at begin+3. The casts unbox both values
                // for the comparison.
                if ((long) viewModel.getCurrentSelectBeginTimeBean().getValue() == (long) viewModel.getCurrentBeginBean().getValue()) {
                    if (viewModel.getCurrentEndTimeBean().getValue() != null) {
                        endTime = getEndTime(period, viewModel.getCurrentEndTimeBean().getValue());
                    }
                }
                viewModel.getCurrentSelectEndTimeBean().postValue(endTime);

            }
        });
        viewModel.getCurrentSelectEndTimeBean().observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long endTime) {
                //配置界面数据
                String rStr = TimeUtils.millis2String(endTime, "yyyy-MM-dd");
                binding.renewEndText.setText(rStr);
            }
        });
        // Applies the same end-date rule as the begin observer, triggered by a period change. It
        // also writes the end text directly instead of waiting for the end observer.
        viewModel.getRenewPeriod().observe(this, new Observer<Long>() {
            @Override
            public void onChanged(Long period) {
                long endTime = getEndTime(period, viewModel.getCurrentSelectBeginTimeBean().getValue());
                if ((long) viewModel.getCurrentSelectBeginTimeBean().getValue() == (long) viewModel.getCurrentBeginBean().getValue()) {
                    if (viewModel.getCurrentEndTimeBean().getValue() != null) {
                        endTime = getEndTime(period, viewModel.getCurrentEndTimeBean().getValue());
                    }
                }
                viewModel.getCurrentSelectEndTimeBean().postValue(endTime);
                //配置界面数据
                String rStr = TimeUtils.millis2String(endTime, "yyyy-MM-dd");
                binding.renewEndText.setText(rStr);
            }
        });
    }

    //计算结束时间
    public long getEndTime(Long addMonth, long beginTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(beginTime));
        calendar.add(Calendar.MONTH, addMonth.intValue());
        return calendar.getTimeInMillis();
    }

    private void initView() {

    }
}
