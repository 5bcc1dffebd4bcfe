// Stand-in for CacheManage's Base64Util (not served here): only the member this app calls
// (MonitorViewModel signs a request with it), written from its caller.
package com.haohaohu.cachemanage.util;

import java.util.Base64;

public class Base64Util {
    /** 标准 Base64，不换行 */
    public static String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }
}
