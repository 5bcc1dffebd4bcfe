// Stand-in for XUpdate's com.xuexiang.xupdate.entity.CheckVersionResult (not served here): the version
// check JSON that the app's CustomUpdateParser reads, e.g.
// {"Code":0,"Msg":"","UpdateStatus":1,"VersionCode":3,"VersionName":"1.1.2",
//  "ModifyContent":"...","DownloadUrl":"http://.../app.apk","ApkSize":2048,"ApkMd5":"..."}
// UpdateStatus: 0 no update, 1 update, 2 forced update.
package com.xuexiang.xupdate.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Msg from the JSON is not kept here, and the UpdateStatus values 0, 1 and 2 have no named
 * constants, unlike XUpdate's class.
 */
public class CheckVersionResult {

    @SerializedName("Code")
    private int code;
    @SerializedName("UpdateStatus")
    private int updateStatus;
    @SerializedName("VersionCode")
    private int versionCode;
    @SerializedName("VersionName")
    private String versionName;
    @SerializedName("ModifyContent")
    private String modifyContent;
    @SerializedName("DownloadUrl")
    private String downloadUrl;
    @SerializedName("ApkSize")
    private long apkSize;
    @SerializedName("ApkMd5")
    private String apkMd5;

    public int getCode() {
        return code;
    }

    public int getUpdateStatus() {
        return updateStatus;
    }

    /** 设置更新状态（同 UpdateStatus） */
    public CheckVersionResult setRequireUpgrade(int updateStatus) {
        this.updateStatus = updateStatus;
        return this;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getModifyContent() {
        return modifyContent;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public long getApkSize() {
        return apkSize;
    }

    public String getApkMd5() {
        return apkMd5;
    }
}
