/*
 * Keeps four pieces of observable state in LiveData holders: an id, a camera serial, one lane
 * record and a volume time-period flag. Each getter creates its holder on the first call, so every
 * reader and writer gets the same non-null instance through the getter.
 */
package com.valtelix.parking.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.valtelix.parking.bean.http.PassQueryResult;

public class LedSettingViewModel extends ViewModel {
    private MutableLiveData<String> id;
    private MutableLiveData<String> camSerial;
    private MutableLiveData<PassQueryResult.DataDTO.RecordsDTO> recordsDTOMutableLiveData;//车道数据

    public MutableLiveData<String> getId() {
        if (id == null)
            id = new MutableLiveData<>();
        return id;
    }

    public MutableLiveData<String> getCamSerial() {
        if (camSerial == null)
            camSerial = new MutableLiveData<>();
        return camSerial;
    }

    public MutableLiveData<PassQueryResult.DataDTO.RecordsDTO> getRecordsDTOMutableLiveData() {
        if (recordsDTOMutableLiveData == null) {
            recordsDTOMutableLiveData = new MutableLiveData<>();
        }
        return recordsDTOMutableLiveData;
    }

    /**
     * Read it only through getVolumeTimeControl, because the field stays null until that getter
     * first runs.
     */
    private MutableLiveData<Boolean> volumeTimeControl;//音量时间段设置

    public MutableLiveData<Boolean> getVolumeTimeControl() {
        if (volumeTimeControl == null) {
            volumeTimeControl = new MutableLiveData<>();
        }
        return volumeTimeControl;
    }
}
