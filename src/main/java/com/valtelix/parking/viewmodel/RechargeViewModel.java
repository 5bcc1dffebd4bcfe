/*
 * Holds the month card being recharged and the recharge amount as a Double, each in a LiveData
 * that its getter creates on first call and returns again on later calls.
 */
package com.valtelix.parking.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.valtelix.parking.bean.MonthCardBean;

public class RechargeViewModel extends ViewModel {

    private MutableLiveData<MonthCardBean> monthCardBean;
    private MutableLiveData<Double> rechargeMoney;

    public RechargeViewModel() {
    }

    public MutableLiveData<MonthCardBean> getMonthCardBean() {

        if (monthCardBean == null) {
            monthCardBean = new MutableLiveData<>();
        }
        return monthCardBean;
    }

    public MutableLiveData<Double> getRechargeMoneyBean() {

        if (rechargeMoney == null) {
            rechargeMoney = new MutableLiveData<>();
        }
        return rechargeMoney;
    }
}
