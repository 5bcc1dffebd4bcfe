/*
 * Holds the pass record being edited and an integer type, each in a LiveData that its getter
 * creates on first call.
 */
package com.valtelix.parking.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.valtelix.parking.bean.http.PassQueryResult;

public class PassEditViewModel extends ViewModel {
    private MutableLiveData<PassQueryResult.DataDTO.RecordsDTO> passInfo;
    private MutableLiveData<Integer> type;


    public PassEditViewModel() {
    }


    public MutableLiveData<PassQueryResult.DataDTO.RecordsDTO> getPassInfo() {
        if (passInfo == null) {
            passInfo = new MutableLiveData<>();
        }
        return passInfo;
    }

    /**
     * Replaces the whole LiveData, so observers attached to the previous instance stop receiving
     * values; passing null makes the next getPassInfo() create a fresh one.
     */
    public void setPassInfo(MutableLiveData<PassQueryResult.DataDTO.RecordsDTO> passInfo) {
        this.passInfo = passInfo;
    }

    public MutableLiveData<Integer> getType() {
        if (type == null) {
            type = new MutableLiveData<>();
        }
        return type;
    }

    /**
     * Same replacement rule as setPassInfo: observers of the old instance are not moved to the new
     * one.
     */
    public void setType(MutableLiveData<Integer> type) {
        this.type = type;
    }
}
