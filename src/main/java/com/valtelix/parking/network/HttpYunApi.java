/*
 * Static client for the parking backend. Each method builds an RxHttp request from
 * HttpConstant.BASE_HTTP plus an endpoint path and returns an RxJava Observable for the caller to
 * subscribe to. Most methods attach the cached session token and os=1 as query parameters. They
 * then pass the decoded result through a map step that posts MsgTokenInvalid on the default
 * EventBus when the code is 401, and still hand the same result on, so an invalid token is
 * signalled in one place while callers still see the response. login needs no cached token and
 * skips that check. getUser is the one method that subscribes itself: it picks the update-check
 * URL from a user list and then fires its callback.
 */
package com.valtelix.parking.network;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.valtelix.parking.bean.http.CarOwnerListResult;
import com.valtelix.parking.bean.http.CarTypeResult;
import com.valtelix.parking.bean.http.CloseGateResult;
import com.valtelix.parking.bean.http.DelOwnerResult;
import com.valtelix.parking.bean.http.DepartmentListResult;
import com.valtelix.parking.bean.http.EditLEDInfoResult;
import com.valtelix.parking.bean.http.GetLEDInfoResult;
import com.valtelix.parking.bean.http.GetTokenResult;
import com.valtelix.parking.bean.http.GetVurlResult;
import com.valtelix.parking.bean.http.HangUpResult;
import com.valtelix.parking.bean.http.IndexInfoResult;
import com.valtelix.parking.bean.http.LoginResult;
import com.valtelix.parking.bean.http.LogoutResult;
import com.valtelix.parking.bean.http.OpenGateResult;
import com.valtelix.parking.bean.http.PassAddResult;
import com.valtelix.parking.bean.http.PassDelResult;
import com.valtelix.parking.bean.http.PassQueryByIdResult;
import com.valtelix.parking.bean.http.PassQueryResult;
import com.valtelix.parking.bean.http.PassSaveResult;
import com.valtelix.parking.bean.http.RemoteCameraUrlResult;
import com.valtelix.parking.bean.http.RenewMonthResult;
import com.valtelix.parking.bean.http.RenewResult;
import com.valtelix.parking.bean.http.SaveCarOwnerResult;
import com.valtelix.parking.bean.http.UpdateCarOwnerResult;
import com.valtelix.parking.bean.message.MsgTokenInvalid;
import com.valtelix.parking.listener.ICallBackListener;
import com.valtelix.parking.util.CacheManage;

import java.util.ArrayList;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import org.greenrobot.eventbus.EventBus;

import rxhttp.RxHttp;

public class HttpYunApi {
    /**
     * Path segment placed between BASE_HTTP and each endpoint name except the user list, so
     * pass/query resolves under the /yunpark/ path of whichever base is current.
     */
    private final static String YUN_PARK = "/yunpark/";

    /**
     * Code value of a successful response, available for callers to compare with getCode() on the
     * result beans; the methods here test only for 401.
     */
    public final static int HTTP_SUCCESS = 200;
    /**
     * Code that every map step below compares with getCode(). On a match the step posts
     * MsgTokenInvalid and still forwards the result, so subscribers receive the 401 response as an
     * ordinary onNext value and must check the code themselves.
     */
    public final static int HTTP_ERROR_401 = 401;

    /**
     * 描述：用户名单地址，名单内的用户使用测试更新地址
     */
    public static String GetUserUrl = HttpConstant.BASE_HTTP + "/app/user.json";

    /**
     * Fetches the user list. It points OKHttpUpdateHttpService.mUpdateUrl at the test update
     * address when the cached user id is listed, and at the production one otherwise, then calls
     * listener. The request starts immediately because this method subscribes itself. The caller
     * gets no Observable and learns of completion only through listener, which may be null.
     */
    public static void getUser(ICallBackListener listener) {
        // GetUserUrl was concatenated once when this class was initialized. An
        // HttpConstant.initDebug call made after that does not change the address used here, while
        // the other methods read BASE_HTTP afresh on each call.
        RxHttp.get(GetUserUrl).asClass(String.class).subscribe((s) -> {
            try {
                // Any failure to read the user field or split it throws into the catch block
                // below. That skips both assignments and leaves mUpdateUrl at whatever value it
                // held before.
                String userStr = JsonUtils.getString(s, "user");
                // Splitting is on bare commas with no trimming, so entries must equal the user id
                // exactly. For user value "a,b,c" and cached id "b" the list is [a, b, c] and
                // contains b, but "a, b" yields the entry " b", which does not match.
                ArrayList<String> list = CollectionUtils.newArrayList(userStr.split(","));
                String user = CacheManage.getUserId();
                // ArrayList.contains uses String.equals, so matching is exact and case-sensitive.
                // split never produces a null entry, so a null cached id falls through to the
                // production address.
                if (list.contains(user)) {
                    OKHttpUpdateHttpService.mUpdateUrl = OKHttpUpdateHttpService.mUpdateUrl_TEST;
                } else {
                    OKHttpUpdateHttpService.mUpdateUrl = OKHttpUpdateHttpService.mUpdateUrl_PRO;
                }
                // The callback runs after mUpdateUrl is assigned, so the listener already sees the
                // chosen address.
                if (listener != null) {
                    listener.onCallBack();
                }
            } catch (Exception e) {
                // Parsing failed: the callback still runs so the caller's flow continues, with
                // mUpdateUrl unchanged.
                if (listener != null) {
                    listener.onCallBack();
                }
            }
        }, throwable -> {
            // Request failure path: the same callback fires, so the listener runs whether the
            // fetch succeeded, failed to parse or failed in transport.
            if (listener != null) {
                listener.onCallBack();
            }
        });

    }

    //登录
    public static Observable<LoginResult> login(String userId, String pass) {
        // Sends the credentials in the JSON body, with the literal token value false in the query
        // instead of a cached token. Unlike the token-carrying calls, the result skips the 401
        // check, so a rejected login reaches the subscriber without posting MsgTokenInvalid.
        return RxHttp.postJson(HttpConstant.BASE_HTTP + YUN_PARK + "login")
                .addQuery("token", "false")
                .addQuery("os", "1")
                .add("userId", userId)
                .add("pass", pass)
                .asClass(LoginResult.class);
    }

    //园区首页信息
    public static Observable<IndexInfoResult> parkIndex() {
        // Token and base address are read when this method runs, not when the Observable is
        // subscribed. An Observable built before login therefore carries whatever token was cached
        // at that moment.
        return RxHttp.postJson(HttpConstant.BASE_HTTP + YUN_PARK + "park/index")
                .addQuery("token", CacheManage.getToken())
                .addQuery("os", "1")
                .asClass(IndexInfoResult.class)
                .map(new Function<IndexInfoResult, IndexInfoResult>() {
                    @Override
                    public IndexInfoResult apply(IndexInfoResult indexInfoResult) throws Throwable {
                        // If the response lacks a code, getCode() yields null and intValue throws,
                        // so the subscriber gets onError instead of a result.
                        if (indexInfoResult.getCode().intValue() == HTTP_ERROR_401) {
                            // The event is posted on the thread running this map step, so EventBus
                            // subscribers using the default posting mode also run on that thread.
                            EventBus.getDefault().post(new MsgTokenInvalid());
                        }
                        // The original result is forwarded unchanged; the map step only adds the
                        // event as a side effect.
                        return indexInfoResult;
                    }
                });
    }

    //获取通话token
    public static Observable<GetTokenResult> getToken(String callUserId, String channelName) {
        // Requests a call token: type is fixed at 1, and callUserId is sent under the key jsCode
        // next to channelName in the JSON body.
        return RxHttp.postJson(HttpConstant.BASE_HTTP + YUN_PARK + "call/getToken")
                .addQuery("token", CacheManage.getToken())
                .addQuery("os", "1")
                .add("type", 1)
                .add("jsCode", callUserId)
                .add("channelName", channelName)
                .asClass(GetTokenResult.class)
                .map(new Function<GetTokenResult, GetTokenResult>() {
                    @Override
                    public GetTokenResult apply(GetTokenResult getTokenResult) throws Throwable {
                        if (getTokenResult.getCode().intValue() == HTTP_ERROR_401) {
                            EventBus.getDefault().post(new MsgTokenInvalid());
                        }
                        return getTokenResult;
                    }
                });
    }

    //通道列表(分页)
    public static Observable<PassQueryResult> passQuery(String parkId) {
        // Only page 1 is requested, with at most 100 records, so records past the 100th are not
        // returned by this call. The parameter parkId is sent under the key passId.
        return RxHttp.postJson(HttpConstant.BASE_HTTP + YUN_PARK + "pass/query")
                .addQuery("token", CacheManage.getToken())
                .addQuery("os", "1")
                .add("passId", parkId)
                .add("pageNum", 1)
                .add("pageSize", 100)
                .asClass(PassQueryResult.class)
                .map(new Function<PassQueryResult, PassQueryResult>() {
                    @Override
                    public PassQueryResult apply(PassQueryResult passQueryResult) throws Throwable {
                        if (passQueryResult.getCode().intValue() == HTTP_ERROR_401) {
                            EventBus.getDefault().post(new MsgTokenInvalid());
                        }
                        return passQueryResult;
                    }
                });
    }

    //通道查询（根据Id)
    public static Observable<PassQueryByIdResult> passById(String id) {
        // Looks up a single channel, sending id in the JSON body.
        return RxHttp.postJson(HttpConstant.BASE_HTTP + YUN_PARK + "pass/queryById")
                .addQuery("token", CacheManage.getToken())
                .addQuery("os", "1")
                .add("id", id)
                .asClass(PassQueryByIdResult.class)
                .map(new Function<PassQueryByIdResult, PassQueryByIdResult>() {
                    @Override
                    public PassQueryByIdResult apply(PassQueryByIdResult passQueryByIdResult) throws Throwable {
                        if (passQueryByIdResult.getCode().intValue() == HTTP_ERROR_401) {
                            EventBus.getDefault().post(new MsgTokenInvalid());
                        }
                        return passQueryByIdResult;
                    }
                });
    }

    //新增通道
    public static Observable<PassAddResult> passAdd(PassQueryResult.DataDTO.RecordsDTO dataDTO) {
        // Builds the add request from a record of the query result type, so one bean serves both
        // listing and creating channels. No id is sent here, unlike passUpdate. A null dataDTO
        // throws before any request is built.
        String url = HttpConstant.BASE_HTTP + YUN_PARK + "pass/add";
        String associatedCamSerial = "";
        String associatedCamIp = "";
        // Without associated camera info, the associated serial and IP go out as empty strings
        // rather than being omitted, so the body carries both keys in every case.
        if (dataDTO.getAssociatedCamInfo() != null) {
            associatedCamSerial = dataDTO.getAssociatedCamInfo().getCamSerial();
            associatedCamIp = dataDTO.getAssociatedCamInfo().getCamIp();

        }
        return RxHttp.postJson(url)
                .addQuery("token", CacheManage.getToken())
                .addQuery("os", "1")
                .add("passname", dataDTO.getPassname())
                .add("camSerial", dataDTO.getCamSerial())
                .add("camIp", dataDTO.getCamIp())
                .add("state", dataDTO.getState())
                .add("passtype", dataDTO.getPasstype())
                .add("voiceType", dataDTO.getVoiceType())
                .add("monitorUrl", dataDTO.getMonitorUrl())
                .add("associatedCamSerial", associatedCamSerial)
                .add("associatedCamIp", associatedCamIp)
                .asClass(PassAddResult.class)
                .map(new Function<PassAddResult, PassAddResult>() {
                    @Override
                    public PassAddResult apply(PassAddResult passAddResult) throws Throwable {
                        if (passAddResult.getCode().intValue() == HTTP_ERROR_401) {
                            EventBus.getDefault().post(new MsgTokenInvalid());
                        }
                        return passAddResult;
                    }
                });
    }

    //修改通道
    public static Observable<PassSaveResult> passUpdate(PassQueryResult.DataDTO.RecordsDTO dataDTO) {
        // Same body as passAdd plus the record id, posted to the edit endpoint; the associated
        // camera fields use the same empty-string default.
        String url = HttpConstant.BASE_HTTP + YUN_PARK + "pass/edit";
        String associatedCamSerial = "";
        String associatedCamIp = "";
        if (dataDTO.getAssociatedCamInfo() != null) {
            associatedCamSerial = dataDTO.getAssociatedCamInfo().getCamSerial();
            associatedCamIp = dataDTO.getAssociatedCamInfo().getCamIp();

        }
        return RxHttp.postJson(url)
                .addQuery("token", CacheManage.getToken())
                .addQuery("os", "1")
                .add("id", dataDTO.getId())
                .add("passname", dataDTO.getPassname())
                .add("camSerial", dataDTO.getCamSerial())
                .add("camIp", dataDTO.getCamIp())
                .add("state", dataDTO.getState())
                .add("passtype", dataDTO.getPasstype())
                .add("voiceType", dataDTO.getVoiceType())
                .add("monitorUrl", dataDTO.getMonitorUrl())
                .add("associatedCamSerial", associatedCamSerial)
                .add("associatedCamIp", associatedCamIp)
                .asClass(PassSaveResult.class)
                .map(new Function<PassSaveResult, PassSaveResult>() {
                    @Override
                    public PassSaveResult apply(PassSaveResult passSaveResult) throws Throwable {
                        if (passSaveResult.getCode().intValue() == HTTP_ERROR_401) {
                            EventBus.getDefault().post(new MsgTokenInvalid());
                        }
                        return passSaveResult;
                    }
                });
    }

    //删除通道
    public static Observable<PassDelResult> passDel(String id) {
        // Deletes the channel with the given id, sent in the JSON body.
        return RxHttp.postJson(HttpConstant.BASE_HTTP + YUN_PARK + "pass/delete")
                .addQuery("token", CacheManage.getToken())
                .addQuery("os", "1")
                .add("id", id)
                .asClass(PassDelResult.class)
                .map(new Function<PassDelResult, PassDelResult>() {
                    @Override
                    public PassDelResult apply(PassDelResult passDelResult) throws Throwable {
                        if (passDelResult.getCode().intValue() == HTTP_ERROR_401) {
                            EventBus.getDefault().post(new MsgTokenInvalid());
                        }
                        return passDelResult;
                    }
                });
    }

    //开闸
    public static Observable<OpenGateResult> openGate(String passId) {
        // passId travels in the query string, not the JSON body; the body holds only remark with
        // the fixed value app.
        return RxHttp.postJson(HttpConstant.BASE_HTTP + YUN_PARK + "sentryBox/openGate")
                .addQuery("token", CacheManage.getToken())
                .addQuery("os", "1")
                .addQuery("passId", passId)
                .add("remark", "app")
                .asClass(OpenGateResult.class)
                .map(new Function<OpenGateResult, OpenGateResult>() {
                    @Override
                    public OpenGateResult apply(OpenGateResult openGateResult) throws Throwable {
                        if (openGateResult.getCode().intValue() == HTTP_ERROR_401) {
                            EventBus.getDefault().post(new MsgTokenInvalid());
                        }
                        return openGateResult;
                    }
                });
    }

    //关闸
    public static Observable<CloseGateResult> closeGate(String passId) {
        // Mirrors openGate with passId in the query string, but adds no body fields at all.
        return RxHttp.postJson(HttpConstant.BASE_HTTP + YUN_PARK + "sentryBox/closeGate")
                .addQuery("token", CacheManage.getToken())
                .addQuery("os", "1")
                .addQuery("passId", passId)
                .asClass(CloseGateResult.class)
                .map(new Function<CloseGateResult, CloseGateResult>() {
                    @Override
                    public CloseGateResult apply(CloseGateResult closeGateResult) throws Throwable {
                        if (closeGateResult.getCode().intValue() == HTTP_ERROR_401) {
                            EventBus.getDefault().post(new MsgTokenInvalid());
                        }
                        return closeGateResult;
                    }
                });
    }

    //部门列表
    public static Observable<DepartmentListResult> departmentList() {
        // GET request whose paging values sit in the query string; pageSize 10000 requests up to
        // 10000 departments in a single page.
        return RxHttp.get(HttpConstant.BASE_HTTP + YUN_PARK + "carOwner/department/list")
                .addQuery("token", CacheManage.getToken())
                .addQuery("os", "1")
                .addQuery("pageNum", 1)
                .addQuery("pageSize", 10000)
                .asClass(DepartmentListResult.class)
                .map(new Function<DepartmentListResult, DepartmentListResult>() {
                    @Override
                    public DepartmentListResult apply(DepartmentListResult departmentListResult) throws Throwable {
                        if (departmentListResult.getCode().intValue() == HTTP_ERROR_401) {
                            EventBus.getDefault().post(new MsgTokenInvalid());
                        }
                        return departmentListResult;
                    }
                });
    }

    //车辆类型列表
    public static Observable<CarTypeResult> parkCarTypeList() {
        // Same single-page pattern as departmentList, requesting up to 10000 car types on page 1.
        return RxHttp.get(HttpConstant.BASE_HTTP + YUN_PARK + "parkCarType/list")
                .addQuery("token", CacheManage.getToken())
                .addQuery("os", "1")
                .addQuery("pageNum", 1)
                .addQuery("pageSize", 10000)
                .asClass(CarTypeResult.class)
                .map(new Function<CarTypeResult, CarTypeResult>() {
                    @Override
                    public CarTypeResult apply(CarTypeResult carTypeResult) throws Throwable {
                        if (carTypeResult.getCode().intValue() == HTTP_ERROR_401) {
                            EventBus.getDefault().post(new MsgTokenInvalid());
                        }
                        return carTypeResult;
                    }
                });
    }

    //车主查询列表
    public static Observable<CarOwnerListResult> carOwnerList(String carNumbers) {
        // Owner search filtered by the carNumbers query value, limited to the first page of 100
        // records.
        return RxHttp.get(HttpConstant.BASE_HTTP + YUN_PARK + "carOwner/list")
                .addQuery("token", CacheManage.getToken())
                .addQuery("os", "1")
                .addQuery("pageNum", 1)
                .addQuery("pageSize", 100)
                .addQuery("carNumbers", carNumbers)
                .asClass(CarOwnerListResult.class)
                .map(new Function<CarOwnerListResult, CarOwnerListResult>() {
                    @Override
                    public CarOwnerListResult apply(CarOwnerListResult carOwnerListResult) throws Throwable {
                        if (carOwnerListResult.getCode().intValue() == HTTP_ERROR_401) {
                            EventBus.getDefault().post(new MsgTokenInvalid());
                        }
                        return carOwnerListResult;
                    }
                });
    }

    //新增车主信息
    public static Observable<SaveCarOwnerResult> saveCarOwner(CarOwnerListResult.DataDTO.RecordsDTO item) {
        // The whole record is turned into JSON with GsonUtils and merged into the body by addAll.
        // Every field Gson writes for the bean is posted, so adding a field to the bean changes
        // what the server receives.
        return RxHttp.postJson(HttpConstant.BASE_HTTP + YUN_PARK + "carOwner/add")
                .addQuery("token", CacheManage.getToken())
                .addQuery("os", "1")
                .addAll(GsonUtils.toJson(item))
                .asClass(SaveCarOwnerResult.class)
                .map(new Function<SaveCarOwnerResult, SaveCarOwnerResult>() {
                    @Override
                    public SaveCarOwnerResult apply(SaveCarOwnerResult saveCarOwnerResult) throws Throwable {
                        if (saveCarOwnerResult.getCode().intValue() == HTTP_ERROR_401) {
                            EventBus.getDefault().post(new MsgTokenInvalid());
                        }
                        return saveCarOwnerResult;
                    }
                });
    }

    //更新车主信息
    public static Observable<UpdateCarOwnerResult> updateCarOwner(CarOwnerListResult.DataDTO.RecordsDTO item) {
        // Same record-to-JSON body as saveCarOwner, posted to the update endpoint instead.
        return RxHttp.postJson(HttpConstant.BASE_HTTP + YUN_PARK + "carOwner/update")
                .addQuery("token", CacheManage.getToken())
                .addQuery("os", "1")
                .addAll(GsonUtils.toJson(item))
                .asClass(UpdateCarOwnerResult.class)
                .map(new Function<UpdateCarOwnerResult, UpdateCarOwnerResult>() {
                    @Override
                    public UpdateCarOwnerResult apply(UpdateCarOwnerResult updateCarOwnerResult) throws Throwable {
                        if (updateCarOwnerResult.getCode().intValue() == HTTP_ERROR_401) {
                            EventBus.getDefault().post(new MsgTokenInvalid());
                        }
                        return updateCarOwnerResult;
                    }
                });
    }

    //车主续费
    public static Observable<RenewResult> renew(String id, double money) {
        // Renews an owner by amount only, posting id and money to carOwner/renew.
        return RxHttp.postJson(HttpConstant.BASE_HTTP + YUN_PARK + "carOwner/renew")
                .addQuery("token", CacheManage.getToken())
                .addQuery("os", "1")
                .add("id", id)
                .add("money", money)
                .asClass(RenewResult.class)
                .map(new Function<RenewResult, RenewResult>() {
                    @Override
                    public RenewResult apply(RenewResult renewResult) throws Throwable {
                        if (renewResult.getCode().intValue() == HTTP_ERROR_401) {
                            EventBus.getDefault().post(new MsgTokenInvalid());
                        }
                        return renewResult;
                    }
                });
    }

    //车主按月续费
    public static Observable<RenewMonthResult> renewMonth(String id, double monthNum, double money, long startDate, long endDate) {
        // Posts to the same carOwner/renew endpoint as renew, adding monthNum, startDate and
        // endDate to id and money. monthNum is a double, so a fractional month count is sent as
        // given.
        return RxHttp.postJson(HttpConstant.BASE_HTTP + YUN_PARK + "carOwner/renew")
                .addQuery("token", CacheManage.getToken())
                .addQuery("os", "1")
                .add("id", id)
                .add("money", money)
                .add("monthNum", monthNum)
                .add("startDate", startDate)
                .add("endDate",endDate)
                .asClass(RenewMonthResult.class)
                .map(new Function<RenewMonthResult, RenewMonthResult>() {
                    @Override
                    public RenewMonthResult apply(RenewMonthResult renewResult) throws Throwable {
                        if (renewResult.getCode().intValue() == HTTP_ERROR_401) {
                            EventBus.getDefault().post(new MsgTokenInvalid());
                        }
                        return renewResult;
                    }
                });
    }

    //删除车主
    public static Observable<DelOwnerResult> delOwner(String id) {
        return RxHttp.postJson(HttpConstant.BASE_HTTP + YUN_PARK + "carOwner/delete")
                .addQuery("token", CacheManage.getToken())
                .addQuery("os", "1")
                .add("id", id)
                .asClass(DelOwnerResult.class)
                .map(new Function<DelOwnerResult, DelOwnerResult>() {
                    @Override
                    public DelOwnerResult apply(DelOwnerResult delOwnerResult) throws Throwable {
                        if (delOwnerResult.getCode().intValue() == HTTP_ERROR_401) {
                            EventBus.getDefault().post(new MsgTokenInvalid());
                        }
                        return delOwnerResult;
                    }
                });
    }

    //获取LED信息
    public static Observable<GetLEDInfoResult> getLEDInfo(String id, String camSerial) {
        // Fetches LED settings for a channel, sending both id and camSerial in the body.
        return RxHttp.postJson(HttpConstant.BASE_HTTP + YUN_PARK + "pass/getLEDInfo")
                .addQuery("token", CacheManage.getToken())
                .addQuery("os", "1")
                .add("id", id)
                .add("camSerial", camSerial)

                .asClass(GetLEDInfoResult.class)
                .map(new Function<GetLEDInfoResult, GetLEDInfoResult>() {
                    @Override
                    public GetLEDInfoResult apply(GetLEDInfoResult getLEDInfoResult) throws Throwable {
                        if (getLEDInfoResult.getCode().intValue() == HTTP_ERROR_401) {
                            EventBus.getDefault().post(new MsgTokenInvalid());
                        }
                        return getLEDInfoResult;
                    }
                });
    }

    //修改LED信息
    public static Observable<EditLEDInfoResult> editLEDInfo(PassQueryResult.DataDTO.RecordsDTO dataDTO) {
        // Posts only the LED-related fields of the channel record together with id and camSerial;
        // other channel fields such as passname are not sent.
        return RxHttp.postJson(HttpConstant.BASE_HTTP + YUN_PARK + "pass/editLEDInfo")
                .addQuery("token", CacheManage.getToken())
                .addQuery("os", "1")

                .add("id", dataDTO.getId())
                .add("camSerial", dataDTO.getCamSerial())
                .add("showRemainingSpace", dataDTO.getShowRemainingSpace())
                .add("volumeTimeControl", dataDTO.getVolumeTimeControl())
                .add("volumeTime1StartTime", dataDTO.getVolumeTime1StartTime())
                .add("volumeTime2StartTime", dataDTO.getVolumeTime2StartTime())
                .add("volumeTime1Number", dataDTO.getVolumeTime1Number())
                .add("volumeTime2Number", dataDTO.getVolumeTime2Number())
                .add("lightingTime1", dataDTO.getLightingTime1())
                .add("lightingTime2", dataDTO.getLightingTime2())

                .asClass(EditLEDInfoResult.class)
                .map(new Function<EditLEDInfoResult, EditLEDInfoResult>() {
                    @Override
                    public EditLEDInfoResult apply(EditLEDInfoResult editLEDInfoResult) throws Throwable {
                        if (editLEDInfoResult.getCode().intValue() == HTTP_ERROR_401) {
                            EventBus.getDefault().post(new MsgTokenInvalid());
                        }
                        return editLEDInfoResult;
                    }
                });
    }

    //获取视频流地址
    public static Observable<GetVurlResult> getVurl(String passId) {
        // GET for one channel's video stream address, keyed by passId.
        return RxHttp.get(HttpConstant.BASE_HTTP + YUN_PARK + "maintenanceManage/getVurlForRtmp")
                .addQuery("token", CacheManage.getToken())
                .addQuery("os", "1")
                .add("passId", passId)
                .asClass(GetVurlResult.class)
                .map(new Function<GetVurlResult, GetVurlResult>() {
                    @Override
                    public GetVurlResult apply(GetVurlResult getVurl) throws Throwable {
                        if (getVurl.getCode().intValue() == HTTP_ERROR_401) {
                            EventBus.getDefault().post(new MsgTokenInvalid());
                        }
                        return getVurl;
                    }
                });
    }

    //获取远程摄像头地址
    public static Observable<RemoteCameraUrlResult> getRemoteCameraUrl(String camSerial) {
        // GET for the remote camera address of the given camera serial.
        return RxHttp.get(HttpConstant.BASE_HTTP + YUN_PARK + "pass/get/remoteCameraUrl")
                .addQuery("token", CacheManage.getToken())
                .addQuery("os", "1")
                .add("camSerial", camSerial)
                .asClass(RemoteCameraUrlResult.class)
                .map(new Function<RemoteCameraUrlResult, RemoteCameraUrlResult>() {
                    @Override
                    public RemoteCameraUrlResult apply(RemoteCameraUrlResult remoteCameraUrlResult) throws Throwable {
                        if (remoteCameraUrlResult.getCode().intValue() == HTTP_ERROR_401) {
                            EventBus.getDefault().post(new MsgTokenInvalid());
                        }
                        return remoteCameraUrlResult;
                    }
                });
    }

    //登出
    public static Observable<LogoutResult> logout() {
        // A 401 on logout also posts MsgTokenInvalid, so logging out with an already invalid token
        // raises the same event as any other call.
        return RxHttp.get(HttpConstant.BASE_HTTP + YUN_PARK + "user/logout")
                .addQuery("token", CacheManage.getToken())
                .addQuery("os", "1")
                .asClass(LogoutResult.class)
                .map(new Function<LogoutResult, LogoutResult>() {
                    @Override
                    public LogoutResult apply(LogoutResult logoutResult) throws Throwable {
                        if (logoutResult.getCode().intValue() == HTTP_ERROR_401) {
                            EventBus.getDefault().post(new MsgTokenInvalid());
                        }
                        return logoutResult;
                    }
                });
    }

    //挂断(按呼叫方用户)
    public static Observable<HangUpResult> hangUp(String callUserId) {
        // Hangs up by the caller's user id, sent as a query parameter.
        return RxHttp.get(HttpConstant.BASE_HTTP + YUN_PARK + "call/hangUp")
                .addQuery("token", CacheManage.getToken())
                .addQuery("os", "1")
                .addQuery("callUserId", callUserId)
                .asClass(HangUpResult.class)
                .map(new Function<HangUpResult, HangUpResult>() {
                    @Override
                    public HangUpResult apply(HangUpResult hangUpResult) throws Throwable {
                        if (hangUpResult.getCode().intValue() == HTTP_ERROR_401) {
                            EventBus.getDefault().post(new MsgTokenInvalid());
                        }
                        return hangUpResult;
                    }
                });
    }

    //挂断(按被叫用户，附带原因)
    public static Observable<HangUpResult> hangUpByCalledId(String userId,String reason) {
        // Hangs up by the called user's id with a reason, both in the query string. The response
        // reuses HangUpResult, so subscribers can handle both hang-up calls the same way.
        return RxHttp.get(HttpConstant.BASE_HTTP + YUN_PARK + "call/hangUpByCalledId")
                .addQuery("token", CacheManage.getToken())
                .addQuery("os", "1")
                .addQuery("userId", userId)
                .addQuery("reason", reason)
                .asClass(HangUpResult.class)
                .map(new Function<HangUpResult, HangUpResult>() {
                    @Override
                    public HangUpResult apply(HangUpResult hangUpResult) throws Throwable {
                        if (hangUpResult.getCode().intValue() == HTTP_ERROR_401) {
                            EventBus.getDefault().post(new MsgTokenInvalid());
                        }
                        return hangUpResult;
                    }
                });
    }


}
