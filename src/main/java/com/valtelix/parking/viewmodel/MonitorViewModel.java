/*
 * Loads the lane list from the server, turns each lane record into a MonitorBean for display, and
 * starts video playback for a chosen lane. loadMonitors feeds convert, which also rebuilds
 * passHashMap so that getRecordsDTO can later return the full record for a lane id. The two
 * video-URL methods take one of two paths. With type 1 they play the lane's stored monitor URL at
 * once. Otherwise they fetch a stream URL asynchronously and use the fields type, currentId and
 * currentSn so that only the latest request's answer reaches videoPlay.
 */
package com.valtelix.parking.viewmodel;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import anet.channel.util.StringUtils;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.haohaohu.cachemanage.util.Base64Util;
import com.valtelix.parking.bean.MonitorBean;
import com.valtelix.parking.bean.http.PassQueryResult;
import com.valtelix.parking.network.HttpYunApi;
import com.valtelix.parking.util.HaoLog;
import com.valtelix.parking.util.TimeTools;
import com.valtelix.parking.video.JZMediaIjk;
import com.valtelix.parking.view.MyJzvdStd;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import rxhttp.RxHttp;
import rxhttp.wrapper.exception.HttpStatusCodeException;

public class MonitorViewModel extends ViewModel {
    private MutableLiveData<List<MonitorBean>> monitors;//车道列表
    private HashMap<String, PassQueryResult.DataDTO.RecordsDTO> passHashMap = new HashMap<>();//车道map Key：车道ID
    public int current = 0;//当前
    private String currentId;//当前请求的车道ID
    private String currentSn;//相机的sn
    /**
     * Every video-URL call overwrites this field. The async callbacks compare it with the type
     * they started with, and they drop any answer that belongs to an older request.
     */
    private int type = 0;//1 直接播放监控地址

    /**
     * loadMonitors posts straight to the field, so this getter must run before any lane load.
     */
    public LiveData<List<MonitorBean>> getMonitors() {
        if (monitors == null) {
            monitors = new MutableLiveData<>();
        }
        return monitors;
    }

    //车道
    public void loadMonitors(String passName) {
        // A null result and a failed request both post null, which observers can tell apart from
        // an empty list. A 401 code leaves the list unchanged and shows no toast.
        HttpYunApi.passQuery(passName).subscribe(result -> {
            if (result == null) {
                monitors.postValue(null);
                return;
            }
            if (result.getCode() == HttpYunApi.HTTP_SUCCESS) {
                List<PassQueryResult.DataDTO.RecordsDTO> records = result.getData().getRecords();
                monitors.postValue(convert(records));
            } else if (result.getCode() != HttpYunApi.HTTP_ERROR_401) {
                ToastUtils.showLong(result.getMessage());
            }
        }, e -> {
            monitors.postValue(null);
            HaoLog.ew("loadMonitors" + e.toString());
        });
    }

    //将车道数据转为监控列表
    private List<MonitorBean> convert(List<PassQueryResult.DataDTO.RecordsDTO> records) {
        HashMap<String, PassQueryResult.DataDTO.RecordsDTO> hashMap = new HashMap<>();
        List<MonitorBean> monitorBeans = new ArrayList<>();
        // A null or empty list gives an empty result and also empties passHashMap, so lanes from
        // an earlier load can no longer be looked up.
        if (CollectionUtils.isEmpty(records)) {//无数据
            passHashMap.clear();
            passHashMap.putAll(hashMap);
            return monitorBeans;
        }

        for (int i = 0; i < records.size(); i++) {
            PassQueryResult.DataDTO.RecordsDTO record = records.get(i);
            MonitorBean monitorBean = new MonitorBean();
            // A lane counts as online when its last heartbeat is strictly less than 60 000 ms old.
            // For example, a heartbeat 45 000 ms ago is online and one 60 000 ms ago is not. A
            // null heartbeat leaves the bean's online flag as it was.
            if (record.getHeartbeatTime() != null)
                monitorBean.setOnline(TimeTools.getCurrentTimeMillis() - record.getHeartbeatTime() < 60 * 1000L);
            monitorBean.setPassId(record.getId());
            monitorBean.setCameraURL("");
            monitorBean.setMonitorURL(record.getMonitorUrl());
            monitorBean.setPassName(record.getPassname());
            monitorBean.setIsSelected(0);
            monitorBean.setSN(record.getCamSerial());
            monitorBean.setPassType(record.getPasstype());
            monitorBeans.add(monitorBean);
            // When several records share an id, only the last one stays in the map, but each of
            // them still gets its own bean in the list.
            hashMap.put(record.getId(), record);
        }
        passHashMap.clear();
        passHashMap.putAll(hashMap);

        return monitorBeans;
    }

    public void getVUrlByPassId(String passId, int type, MonitorBean bean, MyJzvdStd myJzvdStd, ImageView imgPreView) {
        this.type = type;
        if (type == 1) {//直接播放监控地址
            String url = bean.getMonitorURL();
            if (StringUtils.isBlank(url)) {
                ToastUtils.showLong("监控地址为空，请检查监控地址");
                return;
            }
            videoPlay(myJzvdStd, imgPreView, url);
        } else {
            currentId = passId;
            HttpYunApi.getVurl(passId).subscribe(result -> {
                if (result == null) {
                    monitors.postValue(null);
                    return;
                }
                if (result.getCode() == HttpYunApi.HTTP_SUCCESS) {
                    String url = result.getData();
                    HaoLog.e("视频地址:" + url);
                    if (StringUtils.isBlank(url)) {
                        ToastUtils.showLong("请检查相机状态");
                        return;
                    }
                    // Example: a request for lane A is sent, then one for lane B before A answers.
                    // A's callback then sees currentId B and is dropped. A type 1 call made in
                    // between also drops it, because this.type no longer matches.
                    if (currentId.equals(passId) && this.type == type) {//仍是当前请求时才播放
                        // Playback touches views, so it is moved from the network callback onto
                        // the UI thread.
                        ViewUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                videoPlay(myJzvdStd, imgPreView, url);
                            }
                        });
                    }
                } else if (result.getCode() != HttpYunApi.HTTP_ERROR_401) {
                    // The message depends on the online flag from the last lane load: an offline
                    // camera gets the camera-status message and an online one gets the network
                    // message.
                    if (!bean.isOnline())
                        ToastUtils.showLong("请检查相机在线状态");
                    else
                        ToastUtils.showLong("网络错误，请检查网络");
                }
            }, e -> {
                HaoLog.e("videoUrl:请求失败");
                if (!bean.isOnline())
                    ToastUtils.showLong("请检查相机在线状态");
                else
                    ToastUtils.showLong("网络错误，请检查网络");
            });

        }
    }

    public void getVideoUrlBySn(String sn, int type, MonitorBean bean, MyJzvdStd myJzvdStd, ImageView imgPreView) {
        this.type = type;
        if (type == 1) {//直接播放监控地址
            String url = bean.getMonitorURL();
            if (StringUtils.isBlank(url)) {
                ToastUtils.showLong("监控地址为空，请检查监控地址");
                return;
            }
            videoPlay(myJzvdStd, imgPreView, url);
        } else {
            // Same stale-response guard as in getVUrlByPassId, but keyed on the camera serial.
            currentSn = sn;
            String AccessKeyID = "YOUR_ACCESS_KEY_ID";
            // Expiry is in Unix seconds. For example, now = 1 000 000 s gives expires = 1 001 200.
            long expires = System.currentTimeMillis() / 1000 + 20 * 60;//20分钟
            String reQuestPath = "/v2/stp/user/devices/vurl?sn=" + sn + "&type=rtmp";

            // The string to sign is the method, two empty fields, the expiry and the request path,
            // joined by newlines. It is signed with HMAC-SHA1, Base64-encoded, and then
            // URL-encoded so it can be sent as a query parameter.
            String stringToSign = "GET\n" + "\n" + "\n" + expires + "\n" + reQuestPath;
            String signature = Base64Util.encode(EncryptUtils.encryptHmacSHA1(stringToSign.getBytes(), "YOUR_ACCESS_KEY_SECRET".getBytes()));
            String url = "/v2/stp/user/devices/vurl" + "?" + "accesskey_id" + "=" + AccessKeyID + "&" + "expires" + "=" + expires + "&" + "sn" + "=" + sn + "&" + "type" + "=" + "rtmp";
            try {
                String signatureEncode = URLEncoder.encode(signature, "UTF-8");
                url = "https://www.vzicar.com" + url + "&signature=" + signatureEncode;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            RxHttp.get(url)
                    .asString()
                    .subscribe(response -> {
                        // The body is parsed as JSON and only its url field is used. A missing or
                        // blank value shows the camera-status toast and plays nothing.
                        String result = JsonUtils.getString(response, "url");
                        HaoLog.e("视频地址:" + result);
                        if (StringUtils.isBlank(result)) {
                            ToastUtils.showLong("请检查相机状态");
                            return;
                        }
                        if (currentSn.equals(sn) && this.type == type) {//仍是当前请求时才播放
                            ViewUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    videoPlay(myJzvdStd, imgPreView, result);
                                }
                            });
                        }
                    }, error -> {
                        try {
                            // Only an HTTP status error whose body is JSON with error_code 1201
                            // gets the unbound-camera toast. Any other error is swallowed here and
                            // falls through to the online/offline messages, including one that
                            // fails the cast or has no such field.
                            JSONObject jsonObject = new JSONObject(((HttpStatusCodeException) error).getResult());
                            int errorCode = jsonObject.getInt("error_code");
                            if (errorCode == 1201) {
                                ToastUtils.showLong("该相机未绑定");
                                return;
                            }
                        } catch (Exception e) {
                        }
                        HaoLog.e("videoUrl:请求失败");
                        if (!bean.isOnline())
                            ToastUtils.showLong("请检查相机在线状态");
                        else
                            ToastUtils.showLong("网络错误，请检查网络");
                    });
        }
    }

    public void videoPlay(MyJzvdStd myJzvdStd, ImageView imgPreView, String url) {
        // Releases every existing player first, so that only one stream plays at a time.
        Jzvd.releaseAllVideos();
        myJzvdStd.setUp(url, "", Jzvd.SCREEN_NORMAL, JZMediaIjk.class);//首先有地址后，才可以播放
        myJzvdStd.setCoverImage(imgPreView);

        myJzvdStd.startVideo();
        imgPreView.setVisibility(View.GONE);
    }

    /**
     * @Description: 根据车道ID获取车道数据
     **/
    public PassQueryResult.DataDTO.RecordsDTO getRecordsDTO(String passId) {
        // Returns the record stored by the last convert call. An unknown id, or any call made
        // before lanes are loaded, gives null.
        if (passHashMap == null)
            return null;
        if (passHashMap.containsKey(passId)) {
            return passHashMap.get(passId);
        }
        return null;
    }
}
