/*
 * Gives XUpdate its network layer on one OkHttp client. asyncGet and asyncPost fetch update data
 * and pass the body text to XUpdate's callback. download streams a file to disk, reporting
 * progress, and cancelDownload stops a download by its URL. The downloads map is shared by
 * download, its callbacks on OkHttp threads and cancelDownload, which is why it is concurrent. The
 * static URLs are fixed once at class load from HttpConstant.BASE_HTTP.
 */
package com.valtelix.parking.network;

import com.google.gson.Gson;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 版本更新使用的网络服务（OkHttp）
 */
public class OKHttpUpdateHttpService implements IUpdateHttpService {

    /**
     * 测试版更新地址（名单内用户，见 HttpYunApi.getUser）
     */
    public static String mUpdateUrl_TEST = HttpConstant.BASE_HTTP + "/app/update_test.json";
    /**
     * 正式版更新地址
     */
    public static String mUpdateUrl_PRO = HttpConstant.BASE_HTTP + "/app/update.json";
    /**
     * 当前使用的更新地址
     */
    public static String mUpdateUrl = mUpdateUrl_PRO;

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * One shared client with 20-second connect and read timeouts. The read timeout applies between
     * reads, so a long download has no overall limit.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();

    /**
     * 正在进行的下载，按 url
     */
    private final Map<String, Call> downloads = new ConcurrentHashMap<>();

    @Override
    public void asyncGet(String url, Map<String, Object> params, Callback callBack) {
        // HttpUrl.get throws on a malformed URL. Each value goes through String.valueOf, so
        // {version: 3} becomes ?version=3 and a null value is sent as "null".
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        Request request = new Request.Builder().url(builder.build()).get().build();
        enqueue(request, callBack);
    }

    @Override
    public void asyncPost(String url, Map<String, Object> params, Callback callBack) {
        // The params map is sent as one JSON object body; for example {a: 1} becomes {"a":1}.
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(JSON, new Gson().toJson(params)))
                .build();
        enqueue(request, callBack);
    }

    private void enqueue(Request request, Callback callBack) {
        // Both callbacks run on OkHttp's worker threads, not the main thread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the body on every path, including a failure status, releases the
                // connection.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        // A status outside 2xx becomes an error carrying the code and URL, such as
                        // "HTTP 404" followed by the URL.
                        callBack.onError(new IOException("HTTP " + response.code() + " " + request.url()));
                        return;
                    }
                    // A missing body is reported as an empty string rather than an error.
                    callBack.onSuccess(body == null ? "" : body.string());
                } catch (IOException e) {
                    callBack.onError(e);
                }
            }
        });
    }

    @Override
    public void download(String url, String path, String fileName, DownloadCallback callback) {
        Call call = client.newCall(new Request.Builder().url(url).get().build());
        // The call is stored before it is enqueued, so cancelDownload can find it at once. A
        // second download of the same URL replaces the entry, and only the latest call is then
        // reachable.
        downloads.put(url, call);
        // onStart runs on the caller's thread, before any network activity.
        callback.onStart();
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call also ends here, as an IOException.
                downloads.remove(url);
                callback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File dir = new File(path);
                File file = new File(dir, fileName);
                try (ResponseBody body = response.body()) {
                    // Throwing routes a bad status or a missing body into the same
                    // delete-and-report path as a read failure.
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code() + " " + url);
                    }
                    // If the directory cannot be made, the FileOutputStream below throws an
                    // IOException, which is handled by the catch.
                    dir.mkdirs();
                    // contentLength is -1 when unknown, and then no progress is reported. With a
                    // total of 1,000,000, the first 8192-byte read reports 0.008192.
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            done += len;
                            if (total > 0) {
                                callback.onProgress(done / (float) total, total);
                            }
                        }
                    }
                    // Reported only after both streams are closed, so the file is complete on
                    // disk.
                    callback.onSuccess(file);
                } catch (IOException e) {
                    // Any partial file is removed, including one cut off by cancellation.
                    file.delete();
                    callback.onError(e);
                } finally {
                    // This has no effect if cancelDownload already removed the entry.
                    downloads.remove(url);
                }
            }
        });
    }

    @Override
    public void cancelDownload(String url) {
        // The entry is removed before cancelling. The cancelled call then surfaces through
        // onFailure or an IOException in onResponse, and both reach callback.onError.
        Call call = downloads.remove(url);
        if (call != null) {
            call.cancel();
        }
    }
}
