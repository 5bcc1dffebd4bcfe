// Stand-in for Huawei HMS Push's com.huawei.hms.aaid.HmsInstanceId (not served here): only the members
// this app calls (MainActivity.getHuaweiToken). Plain stand-in: there is no HMS Core push service
// here, so getToken gives no token and throws ApiException.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws ApiException {
        throw new ApiException("HMS Core push service is not available");
    }
}
