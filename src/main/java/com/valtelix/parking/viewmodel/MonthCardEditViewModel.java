/*
 * Backs a month-card owner form, where type 0 means a new owner and any other value means an
 * update. load fetches owner departments and car types in parallel. For each list it posts the
 * list, sets that list's flag and calls convert, whose check passes only once both flags are true.
 * loadDepartment and loadParkOwnerType each reload a single list. loadParkOwnerType also drops the
 * 临时车 type and reports completion through ILoading. save sends the bean's car owner to the insert
 * or update call chosen by type and posts the result.
 */
package com.valtelix.parking.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.valtelix.parking.R;
import com.valtelix.parking.bean.MonthCardBean;
import com.valtelix.parking.bean.http.CarTypeResult;
import com.valtelix.parking.bean.http.DepartmentListResult;
import com.valtelix.parking.bean.http.SaveCarOwnerResult;
import com.valtelix.parking.bean.http.UpdateCarOwnerResult;
import com.valtelix.parking.network.HttpYunApi;
import com.valtelix.parking.util.HaoLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MonthCardEditViewModel extends ViewModel {
    private MutableLiveData<MonthCardBean> monthCardBean;//月卡数据
    /**
     * save reads this with getValue and compares it with 0, so it must be set before save is
     * called.
     */
    private MutableLiveData<Integer> type;//0 新增  其他 更新
    private MutableLiveData<List<DepartmentListResult.DataDTO.RecordsDTO>> departmentListBean;//车主单位
    private MutableLiveData<List<CarTypeResult.DataDTO.RecordsDTO>> parkCarTypeBean;//车主类型
    /**
     * Set only by a successful department response, and reset at the start of load or
     * loadDepartment. Together with parkCarTypeBeanResult it tells convert whether both lists have
     * arrived.
     */
    private boolean departmentListBeanResult = false;//  标志
    private boolean parkCarTypeBeanResult = false;//  标志
    private MutableLiveData<SaveCarOwnerResult> saveCarOwnerResultBean;//插入车主
    private MutableLiveData<UpdateCarOwnerResult> updateCarOwnerResultBean;//更新车主
    private MutableLiveData<Boolean> insertSuccess;//插入车主成功

    public MutableLiveData<MonthCardBean> getMonthCardBean() {
        if (monthCardBean == null)
            monthCardBean = new MutableLiveData<>();
        return monthCardBean;
    }

    public MutableLiveData<Integer> getType() {
        if (type == null) {
            type = new MutableLiveData<>();
        }
        return type;
    }

    public MutableLiveData<List<DepartmentListResult.DataDTO.RecordsDTO>> getDepartmentListBean() {
        if (departmentListBean == null) {
            departmentListBean = new MutableLiveData<>();
        }
        return departmentListBean;
    }

    public MutableLiveData<List<CarTypeResult.DataDTO.RecordsDTO>> getParkCarTypeBean() {
        if (parkCarTypeBean == null) {
            parkCarTypeBean = new MutableLiveData<>();
        }
        return parkCarTypeBean;
    }

    public MutableLiveData<SaveCarOwnerResult> getSaveCarOwnerResultBean() {
        if (saveCarOwnerResultBean == null) {
            saveCarOwnerResultBean = new MutableLiveData<>();
        }
        return saveCarOwnerResultBean;
    }

    public MutableLiveData<UpdateCarOwnerResult> getUpdateCarOwnerResultBean() {
        if (updateCarOwnerResultBean == null) {
            updateCarOwnerResultBean = new MutableLiveData<>();
        }
        return updateCarOwnerResultBean;
    }

    public MutableLiveData<Boolean> getInsertSuccess() {
        if (insertSuccess == null) {
            insertSuccess = new MutableLiveData<>();
        }
        return insertSuccess;
    }

    //加载数据
    public void load() {
        // Both flags are reset before the two requests start, so a result from an earlier round
        // can't satisfy convert's check.
        departmentListBeanResult = false;
        parkCarTypeBeanResult = false;
        HttpYunApi.departmentList().subscribe(result -> {
            if (result == null) {
                ToastUtils.showLong(Utils.getApp().getResources().getString(R.string.http_null));
                return;
            }
            if (result.getCode() == HttpYunApi.HTTP_SUCCESS) {
                // A success without data or records still posts an empty list, so observers get a
                // non-null list on every success. Failures and 401 responses post nothing here.
                if (result.getData() != null && result.getData().getRecords() != null)
                    getDepartmentListBean().postValue(result.getData().getRecords());
                else
                    getDepartmentListBean().postValue(new ArrayList<>());
                // Whichever of the two responses arrives second finds both flags true in convert,
                // so the order in which they arrive doesn't matter.
                departmentListBeanResult = true;
                convert();
            } else if (result.getCode() != HttpYunApi.HTTP_ERROR_401) {
                ToastUtils.showLong(result.getMessage());
            }
        }, e -> {
            HaoLog.ew("departmentList:" + e.toString());
            // On a request error no list is posted and the flag stays false.
            ToastUtils.showLong(Utils.getApp().getResources().getString(R.string.http_null));
        });

        HttpYunApi.parkCarTypeList().subscribe(result -> {
            if (result == null) {
                ToastUtils.showLong(Utils.getApp().getResources().getString(R.string.http_null));
                return;
            }
            if (result.getCode() == HttpYunApi.HTTP_SUCCESS) {
                if (result.getData() != null && result.getData().getRecords() != null)
                    getParkCarTypeBean().postValue(result.getData().getRecords());
                else
                    getParkCarTypeBean().postValue(new ArrayList<>());
                parkCarTypeBeanResult = true;
                convert();
            } else if (result.getCode() != HttpYunApi.HTTP_ERROR_401) {
                ToastUtils.showLong(result.getMessage());
            }
        }, e -> {
            HaoLog.ew("parkCarTypeList:" + e.toString());
            ToastUtils.showLong(Utils.getApp().getResources().getString(R.string.http_null));
        });

    }

    public void convert() {
        HaoLog.e("convert");
        // True only once both lists have loaded successfully since their flags were last reset.
        if (departmentListBeanResult && parkCarTypeBeanResult) {

        }
    }

    //加载车主类型  去除临时车
    public void loadParkOwnerType(ILoading iLoading) {
        parkCarTypeBeanResult = false;
        HttpYunApi.parkCarTypeList().subscribe(result -> {
            // finish is called first on both the response path and the error path, so the caller's
            // loading state ends whatever the outcome.
            iLoading.finish();
            if (result == null) {
                ToastUtils.showLong(Utils.getApp().getResources().getString(R.string.http_null));
                return;
            }
            if (result.getCode() == HttpYunApi.HTTP_SUCCESS) {
                if (result.getData() != null && result.getData().getRecords() != null) {
                    List<CarTypeResult.DataDTO.RecordsDTO> dataList = result.getData().getRecords();
                    // 遍历列表，如果找到名称为"临时车"的项，则删除该项
                    Iterator<CarTypeResult.DataDTO.RecordsDTO> iterator = dataList.iterator();
                    while (iterator.hasNext()) {
                        CarTypeResult.DataDTO.RecordsDTO item = iterator.next();
                        if (item.getName().equals("临时车")) {
                            iterator.remove();
                        }
                    }
                    getParkCarTypeBean().postValue(dataList);
                } else
                    getParkCarTypeBean().postValue(new ArrayList<>());
                parkCarTypeBeanResult = true;
            } else if (result.getCode() != HttpYunApi.HTTP_ERROR_401) {
                ToastUtils.showLong(result.getMessage());
                // Unlike load, a failure code other than 401 posts an empty list, and so does a
                // request error, so observers are cleared rather than left with an older list.
                getParkCarTypeBean().postValue(new ArrayList<>());
            }
        }, e -> {
            iLoading.finish();
            HaoLog.ew("parkCarTypeList:" + e.toString());
            ToastUtils.showLong(Utils.getApp().getResources().getString(R.string.http_null));
            getParkCarTypeBean().postValue(new ArrayList<>());
        });

    }

    //加载车主单位
    public void loadDepartment() {
        departmentListBeanResult = false;
        HttpYunApi.departmentList().subscribe(result -> {
            if (result == null) {
                ToastUtils.showLong(Utils.getApp().getResources().getString(R.string.http_null));
                return;
            }
            if (result.getCode() == HttpYunApi.HTTP_SUCCESS) {
                if (result.getData() != null && result.getData().getRecords() != null)
                    getDepartmentListBean().postValue(result.getData().getRecords());
                else
                    getDepartmentListBean().postValue(new ArrayList<>());
                departmentListBeanResult = true;
            } else if (result.getCode() != HttpYunApi.HTTP_ERROR_401) {
                ToastUtils.showLong(result.getMessage());
                // Uses the same empty-list fallback as loadParkOwnerType, but with no loading
                // callback.
                getDepartmentListBean().postValue(new ArrayList<>());
            }
        }, e -> {
            HaoLog.ew("departmentList:" + e.toString());
            ToastUtils.showLong(Utils.getApp().getResources().getString(R.string.http_null));
            getDepartmentListBean().postValue(new ArrayList<>());
        });
    }

    //保存车主
    public void save() {
        // Type 0 inserts and every other value updates. Both calls send the owner taken from
        // monthCardBean's current value, which must already be set.
        if (getType().getValue() == 0) {
            //保存
            HttpYunApi.saveCarOwner(monthCardBean.getValue().getCarOwner()).subscribe(result -> {
                if (result == null) {
                    ToastUtils.showLong(Utils.getApp().getResources().getString(R.string.http_null));
                    return;
                }
                if (result.getCode() == HttpYunApi.HTTP_SUCCESS) {
                    ToastUtils.showLong("保存成功");
                    // insertSuccess is posted only on a success code. The raw result is still
                    // posted below for any non-null response, including failures.
                    getInsertSuccess().postValue(true);
                } else if (result.getCode() != HttpYunApi.HTTP_ERROR_401) {
                    ToastUtils.showLong(result.getMessage());
                }
                getSaveCarOwnerResultBean().postValue(result);
            }, e -> {
                HaoLog.ew("saveCarOwner:" + e.toString());
                ToastUtils.showLong(Utils.getApp().getResources().getString(R.string.http_null));
            });
        } else {
            //更新
            HttpYunApi.updateCarOwner(monthCardBean.getValue().getCarOwner()).subscribe(result -> {
                if (result == null) {
                    ToastUtils.showLong(Utils.getApp().getResources().getString(R.string.http_null));
                    return;
                }
                if (result.getCode() == HttpYunApi.HTTP_SUCCESS) {
                    ToastUtils.showLong("保存成功");
                    // After a successful update the type is posted as 1, so later saves keep
                    // taking the update path.
                    getType().postValue(1);
                } else if (result.getCode() != HttpYunApi.HTTP_ERROR_401) {
                    ToastUtils.showLong(result.getMessage());
                }
                getUpdateCarOwnerResultBean().postValue(result);
            }, e -> {
                HaoLog.ew("updateCarOwner:" + e.toString());
                // A request error only shows a toast, and neither result LiveData gets a value.
                ToastUtils.showLong(Utils.getApp().getResources().getString(R.string.http_null));
            });
        }
    }

    /**
     * Completion hook for loadParkOwnerType. finish is called on both the response path and the
     * error path, before the result is handled.
     */
    public interface ILoading {
        void finish();
    }
}
