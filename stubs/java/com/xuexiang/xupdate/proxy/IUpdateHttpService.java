// Stand-in for XUpdate's com.xuexiang.xupdate.proxy.IUpdateHttpService (not served here): the HTTP
// service the app registers (network.OKHttpUpdateHttpService); XUpdate's check calls asyncGet /
// asyncPost and the prompt's 更新 calls download.
package com.xuexiang.xupdate.proxy;

import java.io.File;
import java.util.Map;

public interface IUpdateHttpService {

    /** GET url（params 为查询参数），结果回调给 callBack */
    void asyncGet(String url, Map<String, Object> params, Callback callBack);

    /** POST url（params 为 JSON 请求体），结果回调给 callBack */
    void asyncPost(String url, Map<String, Object> params, Callback callBack);

    /** 把 url 下载到 path/fileName */
    void download(String url, String path, String fileName, DownloadCallback callback);

    void cancelDownload(String url);

    interface Callback {
        void onSuccess(String result);

        void onError(Throwable throwable);
    }

    interface DownloadCallback {
        void onStart();

        /** progress 0..1，total 为总字节数 */
        void onProgress(float progress, long total);

        void onSuccess(File file);

        void onError(Throwable throwable);
    }
}
