/*
 * Shows a month card owner's plate and balance, lets the user type a top-up amount, previews the
 * resulting balance and submits the top-up through HttpYunApi.renew. The card arrives as JSON in
 * the "data" intent extra and, like each accepted amount, flows through RechargeViewModel LiveData
 * whose observers update the labels. initViewModel runs before initData, so the observers are
 * registered by the time the card is posted. On a successful renew it posts MsgRenewFinish on the
 * default EventBus and finishes after a short delay.
 */
package com.valtelix.parking.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ViewUtils;
import com.haohaohu.dialogfactory.IOSDialog;
import com.valtelix.parking.R;
import com.valtelix.parking.bean.MonthCardBean;
import com.valtelix.parking.bean.message.MsgRenewFinish;
import com.valtelix.parking.databinding.ActivityRechargeBinding;
import com.valtelix.parking.network.HttpYunApi;
import com.valtelix.parking.util.HaoLog;
import com.valtelix.parking.util.OptionalUtil;
import com.valtelix.parking.util.PriceTools;
import com.valtelix.parking.util.RegexTools;
import com.valtelix.parking.viewmodel.RechargeViewModel;

import org.greenrobot.eventbus.EventBus;

public class RechargeActivity extends BaseActivity<ActivityRechargeBinding> {

    private RechargeViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
        initView();
        initEvent();
        initData();
    }

    private void initData() {
        String data = getIntent().getStringExtra("data");
        // The parsed card is posted rather than set, so the labels fill in on a later main-thread
        // pass.
        MonthCardBean monthCardBean = GsonUtils.fromJson(data, MonthCardBean.class);
        viewModel.getMonthCardBean().postValue(monthCardBean);
    }

    private void initEvent() {

        binding.rechargeRechargeText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rejected text leaves the last accepted amount in the view model; the save button
                // checks the text again, so only an accepted amount is confirmed and sent.
                if (!checkMoney(s.toString())) {
                    return;
                }
                // The text is taken as yuan; the observer in initViewModel turns it into the
                // after-top-up balance label.
                viewModel.getRechargeMoneyBean().postValue(Double.valueOf(s.toString()));
            }
        });

        binding.titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.rechargeAfterSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Disabled up front so repeated taps cannot open more dialogs or send a second
                // renew; every exit path below turns it back on, right away for early exits and
                // cancel, after 1.5 s for responses and errors.
                binding.rechargeAfterSave.setEnabled(false);

                if (StringUtils.isEmpty(binding.rechargeRechargeText.getText().toString())) {
                    binding.rechargeAfterSave.setEnabled(true);
                    ToastUtils.showLong("金额不能为空");
                    return;
                }
                if (!checkMoney(binding.rechargeRechargeText.getText().toString())) {
                    binding.rechargeAfterSave.setEnabled(true);
                    return;
                }
                // The dialog shows the raw typed text as the amount to confirm.
                IOSDialog.newBuilder(RechargeActivity.this)
                        .setText("确认充值金额：" + binding.rechargeRechargeText.getText().toString() + "元")
                        .setOkText("确定")
                        .setCancelText("取消")
                        .setHeight(300)
                        .setOnButtonListener(new IOSDialog.OnButtonListener() {
                            @Override
                            public void onOK() {
                                // Sends the owner id from the loaded card and the amount last
                                // posted to the view model, in yuan.
                                HttpYunApi.renew(viewModel.getMonthCardBean().getValue().getCarOwner().getId(), viewModel.getRechargeMoneyBean().getValue())
                                        .subscribe(result -> {
                                                // Re-enabled 1.5 s after any response, whatever its
                                                // code.
                                                ViewUtils.runOnUiThreadDelayed(()-> {
                                                    binding.rechargeAfterSave.setEnabled(true);
                                                }, 1500L);
                                                if (result == null) {
                                                    ToastUtils.showLong(Utils.getApp().getResources().getString(R.string.http_null));
                                                    return;
                                                }
                                                // On success the finish message and finish() wait
                                                // the same 1.5 s, so the toast is seen before the
                                                // screen closes.
                                                if (result.getCode() == HttpYunApi.HTTP_SUCCESS) {
                                                    ToastUtils.showLong("充值成功");
                                                    ViewUtils.runOnUiThreadDelayed(()-> {
                                                        EventBus.getDefault().post(new MsgRenewFinish());
                                                        finish();
                                                    }, 1500L);

                                                } else if (result.getCode() == HttpYunApi.HTTP_ERROR_401) {
                                                } else {
                                                    ToastUtils.showLong(result.getMessage());
                                                }
                                        }, e -> {
                                                // Network or parse failures get the same generic
                                                // message as a null result, with the error logged.
                                                ViewUtils.runOnUiThreadDelayed(()-> {
                                                    binding.rechargeAfterSave.setEnabled(true);
                                                }, 1500L);
                                                HaoLog.ew("renew:" + e.toString());
                                                ToastUtils.showLong(Utils.getApp().getResources().getString(R.string.http_null));
                                        });
                            }

                            @Override
                            public void onCancel() {
                                binding.rechargeAfterSave.setEnabled(true);
                            }
                        })
                        .build().show();
            }
        });
    }

    /**
     * Returns false with a toast for text RegexTools rejects or values above 1000000; exactly
     * 1000000 passes. It is called on every edit, so a toast can appear while the user is still
     * typing.
     */
    private boolean checkMoney(String money) {
        if (!RegexTools.isNumber(money)) {
            ToastUtils.showLong("请输入正确数字");
            return false;
        }
        if (Double.parseDouble(money) > 1000000) {
            ToastUtils.showLong("金额需小于1000000");
            return false;
        }
        return true;
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(RechargeViewModel.class);
        viewModel.getMonthCardBean().observe(this, new Observer<MonthCardBean>() {
            @Override
            public void onChanged(MonthCardBean monthCardBean) {

                binding.rechargePlateNoText.setText(monthCardBean.getCarOwner().getCarNumbers());
                // The owner's money is treated as fen, defaulting to 0 when absent, and converted
                // with Fen2Yuan for the current-balance label.
                Double money = PriceTools.Fen2Yuan(OptionalUtil.of(monthCardBean.getCarOwner().getMoney(), 0L).intValue());
                binding.rechargeCurrentMoneyText.setText(money.toString() + "元");
            }
        });
        viewModel.getRechargeMoneyBean().observe(this, new Observer<Double>() {
            @Override
            public void onChanged(Double rechargeMoney) {
                // Adds the amount in fen to the stored balance: balance 1500 and input 20.5 give
                // 1500 + 2050.0 = 3550 before conversion; the int cast drops any fraction, so an
                // input of 0.125 adds only 12.
                Double afterMoney = PriceTools.Fen2Yuan((int) (OptionalUtil.of(viewModel.getMonthCardBean().getValue().getCarOwner().getMoney(), 0L) + (rechargeMoney * 100)));
                binding.rechargeAfterMoneyText.setText(afterMoney.toString() + "元");
            }
        });
    }

    private void initView() {
    }
}
