// Stand-in for XUpdate's com.xuexiang.xupdate.entity.UpdateEntity (not served here): the chained
// setters the app's CustomUpdateParser calls and the getters XUpdate's prompt reads.
package com.xuexiang.xupdate.entity;

/**
 * Version code, size and MD5 are stored but have no getters here, while XUpdate's UpdateEntity
 * exposes all three.
 */
public class UpdateEntity {

    private boolean hasUpdate;
    private boolean isForce;
    private String updateContent;
    private int versionCode;
    private String versionName;
    private String downloadUrl;
    /** 安装包大小（KB） */
    private long size;
    private String md5;

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public UpdateEntity setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
        return this;
    }

    public boolean isForce() {
        return isForce;
    }

    public UpdateEntity setForce(boolean force) {
        isForce = force;
        return this;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public UpdateEntity setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
        return this;
    }

    public UpdateEntity setVersionCode(int versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public String getVersionName() {
        return versionName;
    }

    public UpdateEntity setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public UpdateEntity setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public UpdateEntity setSize(long size) {
        this.size = size;
        return this;
    }

    public UpdateEntity setMd5(String md5) {
        this.md5 = md5;
        return this;
    }
}
