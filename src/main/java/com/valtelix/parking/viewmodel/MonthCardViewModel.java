/*
 * Loads departments, park car types and car owners with three parallel requests and joins them
 * into one list of month card items for the screen to observe. load() resets three completion
 * flags, subscribes to each request, posts each result list to its own LiveData, then sets that
 * request's flag and calls convert(). convert() returns early until all three flags are true. It
 * then indexes departments and car types by id and attaches the matching records to each owner.
 * Each getter creates its LiveData on first call and returns that same instance afterwards.
 */
package com.valtelix.parking.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ViewUtils;
import com.valtelix.parking.R;
import com.valtelix.parking.bean.MonthCardBean;
import com.valtelix.parking.bean.http.CarOwnerListResult;
import com.valtelix.parking.bean.http.CarTypeResult;
import com.valtelix.parking.bean.http.DepartmentListResult;
import com.valtelix.parking.network.HttpYunApi;
import com.valtelix.parking.util.HaoLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MonthCardViewModel extends ViewModel {
    /**
     * Output of convert() holds one item per car owner; failure paths post null here, and clear()
     * posts an empty list.
     */
    private MutableLiveData<List<MonthCardBean>> monthCardBean;
    private MutableLiveData<List<DepartmentListResult.DataDTO.RecordsDTO>> departmentListBean;
    private MutableLiveData<List<CarTypeResult.DataDTO.RecordsDTO>> parkCarTypeBean;
    private MutableLiveData<List<CarOwnerListResult.DataDTO.RecordsDTO>> carOwnerListBean;
    /**
     * Plate number filter sent with the car owner request, empty by default; set it before calling
     * load(), which reads it once per call.
     */
    public String searchPlateNo = "";

    /**
     * Completion flags, set to true only inside the UI thread runnables after a successful
     * response; convert() needs all three to be true.
     */
    private boolean departmentListBeanResult = false;
    private boolean parkCarTypeBeanResult = false;
    boolean carOwnerListBeanResult = false;

    public MonthCardViewModel() {

    }

    public MutableLiveData<List<MonthCardBean>> getMonthCardBean() {
        if (monthCardBean == null) {
            monthCardBean = new MutableLiveData<>();
        }
        return monthCardBean;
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

    public MutableLiveData<List<CarOwnerListResult.DataDTO.RecordsDTO>> getCarOwnerListBean() {
        if (carOwnerListBean == null) {
            carOwnerListBean = new MutableLiveData<>();
        }
        return carOwnerListBean;
    }

    /**
     * The three requests can finish in any order. That is why every success calls convert(), and
     * only the call that sees all three flags set posts a result. If any request fails or returns
     * another code than 200 or 401, its flag stays false and null is posted, which shows the error view.
     */
    public void load() {
        // Resetting first makes a new load wait for fresh responses instead of reusing flags left
        // true by the previous call.
        departmentListBeanResult = false;
        parkCarTypeBeanResult = false;
        carOwnerListBeanResult = false;
        HttpYunApi.departmentList()
                .subscribe(result -> {
                    // A null result only shows a toast: the flag stays false and nothing is
                    // posted, so this load ends without a month card list.
                    if (result == null) {
                        ToastUtils.showLong(Utils.getApp().getResources().getString(R.string.http_null));
                        return;
                    }
                    if (result.getCode() == HttpYunApi.HTTP_SUCCESS) {
                        if (result.getData() == null || result.getData().getRecords() == null) {
                            // A success with no data is stored as an empty list, so the flag is
                            // still set and convert() can run with no departments to match.
                            getDepartmentListBean().postValue(new ArrayList<>());
                        } else {
                            getDepartmentListBean().postValue(result.getData().getRecords());
                        }
                        // convert reads the posted value, so it runs on the UI thread after it is applied
                        ViewUtils.runOnUiThread(() -> {
                            departmentListBeanResult = true;
                            convert();
                        });
                    } else if (result.getCode() != HttpYunApi.HTTP_ERROR_401) {
                        // Reached for any code other than success and 401; a 401 falls through
                        // with no toast and no posted value.
                        ToastUtils.showLong(result.getMessage());
                        getMonthCardBean().postValue(null);
                    }

                }, throwable -> {
                    // Errors raised by the request stream land here and show the same toast text
                    // as a null result.
                    HaoLog.ew("departmentList:" + throwable.toString());
                    ToastUtils.showLong(Utils.getApp().getResources().getString(R.string.http_null));
                    getMonthCardBean().postValue(null);
                });

        HttpYunApi.parkCarTypeList()
                .subscribe(result -> {
                    if (result == null) {
                        ToastUtils.showLong(Utils.getApp().getResources().getString(R.string.http_null));
                        return;
                    }
                    if (result.getCode() == HttpYunApi.HTTP_SUCCESS) {
                        if (result.getData() == null || result.getData().getRecords() == null) {
                            getParkCarTypeBean().postValue(new ArrayList<>());
                        } else {
                            getParkCarTypeBean().postValue(result.getData().getRecords());
                        }
                        ViewUtils.runOnUiThread(() -> {
                            parkCarTypeBeanResult = true;
                            convert();
                        });
                    } else if (result.getCode() != HttpYunApi.HTTP_ERROR_401) {
                        ToastUtils.showLong(result.getMessage());
                        getMonthCardBean().postValue(null);
                    }

                }, throwable -> {
                    HaoLog.ew("parkCarTypeList:" + throwable.toString());
                    ToastUtils.showLong(Utils.getApp().getResources().getString(R.string.http_null));
                    getMonthCardBean().postValue(null);
                });

        // Uses the current searchPlateNo, so only the owner list is filtered; the other two
        // requests take no argument.
        HttpYunApi.carOwnerList(searchPlateNo)
                .subscribe(result -> {
                    if (result == null) {
                        ToastUtils.showLong(Utils.getApp().getResources().getString(R.string.http_null));
                        return;
                    }
                    if (result.getCode() == HttpYunApi.HTTP_SUCCESS) {
                        if (result.getData() == null || result.getData().getRecords() == null) {
                            getCarOwnerListBean().postValue(new ArrayList<>());
                        } else {
                            getCarOwnerListBean().postValue(result.getData().getRecords());
                        }
                        // wait for the posted value to be applied before converting
                        ViewUtils.runOnUiThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The flag is set inside the delayed runnable, so convert() sees
                                // this request as finished only 500 ms after its success.
                                carOwnerListBeanResult = true;
                                convert();
                            }
                        }, 500);

                    } else if (result.getCode() != HttpYunApi.HTTP_ERROR_401) {
                        ToastUtils.showLong(result.getMessage());
                        getMonthCardBean().postValue(null);
                    }

                }, throwable -> {
                    HaoLog.ew("parkCarTypeList:" + throwable.toString());
                    ToastUtils.showLong(Utils.getApp().getResources().getString(R.string.http_null));
                    getMonthCardBean().postValue(null);
                });
    }

    public void convert() {
        HaoLog.e("convert");
        // Every successful response calls convert(), and each call made before the last flag is
        // set returns here with nothing posted.
        if (!(departmentListBeanResult && parkCarTypeBeanResult && carOwnerListBeanResult)) {
            return;
        }

        HaoLog.e("convert1");

        List<DepartmentListResult.DataDTO.RecordsDTO> departmentListBeanList;
        departmentListBeanList = getDepartmentListBean().getValue();

        // Index by id so each owner needs one lookup; if two records share an id, the later one in
        // the list wins because put overwrites.
        HashMap<String, DepartmentListResult.DataDTO.RecordsDTO> _departmentListMap = new HashMap<>();
        if (!CollectionUtils.isEmpty(departmentListBeanList)) {
            for (int i = 0; i < departmentListBeanList.size(); i++) {
                _departmentListMap.put(departmentListBeanList.get(i).getId(), departmentListBeanList.get(i));
            }
        }


        List<CarTypeResult.DataDTO.RecordsDTO> parkCarTypeListBeanList;
        parkCarTypeListBeanList = getParkCarTypeBean().getValue();

        // A null or empty car type list leaves this map empty, so no owner gets a car type or item
        // type.
        HashMap<String, CarTypeResult.DataDTO.RecordsDTO> parkCarTypeListMap = new HashMap<>();
        if (!CollectionUtils.isEmpty(parkCarTypeListBeanList)) {
            for (int i = 0; i < parkCarTypeListBeanList.size(); i++) {
                parkCarTypeListMap.put(parkCarTypeListBeanList.get(i).getId(), parkCarTypeListBeanList.get(i));
            }
        }

        List<CarOwnerListResult.DataDTO.RecordsDTO> carOwnerListBeanList;
        carOwnerListBeanList = getCarOwnerListBean().getValue();
        HaoLog.e("convert3:" + carOwnerListBeanList);

        // A null owner list posts nothing at all, while an empty one posts an empty list.
        if (carOwnerListBeanList != null) {

            List<MonthCardBean> monthCardBeanList = new ArrayList<MonthCardBean>();

            for (int i = 0; i < carOwnerListBeanList.size(); i++) {

                // Example: an owner with department id D1 and car type id T2, where D1 is in the
                // department list but T2 is not among the car types, yields an item with owner and
                // department set and with item type and car type left as the builder leaves them.
                MonthCardBean monthCardBean = MonthCardBean.builder().build();

                monthCardBean.setCarOwner(carOwnerListBeanList.get(i));

                if (_departmentListMap.containsKey(carOwnerListBeanList.get(i).getDepartmentId())) {
                    DepartmentListResult.DataDTO.RecordsDTO departmentType = _departmentListMap.get(carOwnerListBeanList.get(i).getDepartmentId());
                    if (departmentType != null) {
                        monthCardBean.setDepartmentType(departmentType);
                    }
                }

                if (parkCarTypeListMap.containsKey(carOwnerListBeanList.get(i).getCarTypeId())) {
                    CarTypeResult.DataDTO.RecordsDTO carTypeBean = parkCarTypeListMap.get(carOwnerListBeanList.get(i).getCarTypeId());
                    if (carTypeBean != null) {
                        // The item type is copied from the matched car type record, so owners
                        // without a match keep the builder's item type.
                        monthCardBean.setItemType(carTypeBean.getType());
                        monthCardBean.setCarType(carTypeBean);
                    }
                }

                monthCardBeanList.add(monthCardBean);
            }
            // Posted once as a whole list, in the same order as the owner records.
            getMonthCardBean().postValue(monthCardBeanList);
        }

    }

    public void clear() {
        // Posts an empty list rather than null, so observers get no items instead of the null
        // value the failure paths post.
        getMonthCardBean().postValue(new ArrayList<>());
    }
}
