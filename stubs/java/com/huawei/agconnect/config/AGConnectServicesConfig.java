// Stand-in for Huawei AGConnect's com.huawei.agconnect.config.AGConnectServicesConfig (not served
// here): only the members this app calls (MainActivity.getHuaweiToken). Plain stand-in: the app has
// no agconnect-services.json, so every value is absent (null).
package com.huawei.agconnect.config;

import android.content.Context;

public class AGConnectServicesConfig {

    private AGConnectServicesConfig() {
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig();
    }

    public String getString(String path) {
        return null;
    }
}
