/*
 * Parses the update-check response for the XUpdate library into an UpdateEntity, first rechecking
 * the server's verdict against the installed version code.
 */
package com.valtelix.parking.util;

import android.text.TextUtils;

import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.CheckVersionResult;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.impl.AbstractUpdateParser;
import com.xuexiang.xupdate.utils.UpdateUtils;

/**
 * 描述: 自定义更新解析器
 */
public class CustomUpdateParser extends AbstractUpdateParser {

    /**
     * 解析json
     *
     * @param json 接口返回的json
     * @return 更新实体
     */
    @Override
    public UpdateEntity parseJson(String json) {
        if (!TextUtils.isEmpty(json)) {
            CheckVersionResult result = UpdateUtils.fromJson(json, CheckVersionResult.class);
            // A blank body, a failed parse or a non-zero code falls through to null.
            if (result != null && result.getCode() == 0) {
                //自己这里又做了一次比较，不过这样就能处理接口返回有更新，但是版本比较了已经更新了，就不需要更新的逻辑
                result = doLocalCompare(result);
                UpdateEntity updateEntity = new UpdateEntity();
                // Status 0 means no update and 2 marks a forced update. Any other non-zero status,
                // such as 1, is an optional update with the download details filled in.
                if(result.getUpdateStatus() == 0) {
                    updateEntity.setHasUpdate(false);
                }else {
                    if(result.getUpdateStatus() == 2) {
                        //强制更新判断
                        updateEntity.setForce(true);
                    }
                    updateEntity.setHasUpdate(true).setUpdateContent(result.getModifyContent())
                            .setVersionCode(result.getVersionCode()).setVersionName(result.getVersionName())
                            .setDownloadUrl(result.getDownloadUrl()).setSize(result.getApkSize())
                            .setMd5(result.getApkMd5());
                }
                return updateEntity;
            }
        }
        return null;
    }

    // 注意：接口如果认为有更新，这里比对一下本地版本，已是最新则置为不需要更新，就不会执行更新的逻辑
    protected CheckVersionResult doLocalCompare(CheckVersionResult result) {
        // A server-offered version at or below the installed one resets the status to 0, so
        // offered 12 with 12 installed gives no update.
        if (result.getUpdateStatus() != 0 && result.getVersionCode() <= UpdateUtils.getVersionCode(XUpdate.getContext())) {
            result.setRequireUpgrade(0);
        }
        return result;
    }
}
