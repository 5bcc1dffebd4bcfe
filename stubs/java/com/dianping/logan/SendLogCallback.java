// Stand-in for Logan's com.dianping.logan.SendLogCallback (not served here): the upload result, as
// LoganUpdateUtil's lambdas take it.
package com.dianping.logan;

public interface SendLogCallback {
    /** statusCode：HTTP 状态码（未能发出时为 -1）；data：响应体 */
    void onLogUpload(int statusCode, byte[] data);
}
