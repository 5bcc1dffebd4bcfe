/*
 * Holds the month card being renewed, four Long time values and the chosen renewal period, each in
 * a LiveData its getter creates on first call, plus the fixed choices for a period picker. The
 * constructor fills periodList with nine labels in display order and periodMap with the month
 * count each label names, so a label picked from the list can be turned into a number through the
 * map.
 */
package com.valtelix.parking.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.valtelix.parking.bean.MonthCardBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RenewViewModel extends ViewModel {
    private MutableLiveData<MonthCardBean> monthCardBean;
    private MutableLiveData<Long> currentBeginTimeBean;
    private MutableLiveData<Long> currentEndTimeBean;
    private MutableLiveData<Long> currentSelectBeginTimeBean;
    private MutableLiveData<Long> currentSelectEndTimeBean;

    /**
     * Has no value until a caller sets one; the constructor only fills the period choices.
     */
    private MutableLiveData<Long> renewPeriod;

    /**
     * getPeriodList() and getPeriodMap() return these collections themselves, not copies, so any
     * change a caller makes is seen by every later caller.
     */
    private List<String> periodList = new ArrayList<>();
    private HashMap<String, Long> periodMap = new HashMap<>();

    public RenewViewModel() {
        // Each key must match a periodList entry exactly; for example the 6-month label maps to
        // 6L, and a label missing here makes getPeriodMap().get return null.
        periodMap.put("1个月", 1L);
        periodMap.put("2个月", 2L);
        periodMap.put("3个月", 3L);
        periodMap.put("6个月", 6L);
        periodMap.put("9个月", 9L);
        periodMap.put("12个月", 12L);
        periodMap.put("24个月", 24L);
        periodMap.put("36个月", 36L);
        periodMap.put("48个月", 48L);

        // Insertion order here is the order the labels are shown in, from 1 up to 48 months.
        periodList.add("1个月");
        periodList.add("2个月");
        periodList.add("3个月");
        periodList.add("6个月");
        periodList.add("9个月");
        periodList.add("12个月");
        periodList.add("24个月");
        periodList.add("36个月");
        periodList.add("48个月");
    }

    public MutableLiveData<MonthCardBean> getMonthCardBean() {
        if (monthCardBean == null) {
            monthCardBean = new MutableLiveData<>();
        }
        return monthCardBean;
    }

    public MutableLiveData<Long> getCurrentBeginBean() {
        if (currentBeginTimeBean == null) {
            currentBeginTimeBean = new MutableLiveData<>();
        }
        return currentBeginTimeBean;
    }

    public MutableLiveData<Long> getCurrentEndTimeBean() {
        if (currentEndTimeBean == null) {
            currentEndTimeBean = new MutableLiveData<>();
        }
        return currentEndTimeBean;
    }

    public MutableLiveData<Long> getCurrentSelectBeginTimeBean() {
        if (currentSelectBeginTimeBean == null) {
            currentSelectBeginTimeBean = new MutableLiveData<>();
        }
        return currentSelectBeginTimeBean;
    }

    public MutableLiveData<Long> getCurrentSelectEndTimeBean() {
        if (currentSelectEndTimeBean == null) {
            currentSelectEndTimeBean = new MutableLiveData<>();
        }
        return currentSelectEndTimeBean;
    }

    public MutableLiveData<Long> getRenewPeriod() {
        if (renewPeriod == null) {
            renewPeriod = new MutableLiveData<>();
        }
        return renewPeriod;
    }

    public List<String> getPeriodList() {
        return periodList;
    }

    public HashMap<String, Long> getPeriodMap() {
        return periodMap;
    }
}
