// Stand-in for Logan (com.dianping.logan.Logan, not served here): only the members this app calls
// (LoganUpdateUtil, BaseApplication's init), written from its callers. A plain-text log: one file per
// day, named by the day's date "yyyy-MM-dd" (the date LoganUpdateUtil.send passes), in the
// directory of the config; each line is "yyyy-MM-dd HH:mm:ss.SSS [type] log". w() buffers, f()
// writes the buffer out, s() uploads a day's file with an HTTP POST (application/octet-stream, the
// given map as request headers) on its own thread and reports the status code and response body.
//
// Setting: when the JVM system property "logan.upload.url" is set, s() uploads there instead of the
// url it is given (e.g. -Dlogan.upload.url=http://127.0.0.1:<port>/logan/upload.json).
//
// Init (Application.onCreate):
//   Logan.init(new LoganConfig.Builder().setPath(getFilesDir() + "/logan").build());
package com.dianping.logan;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class Logan {

    public static final String UPLOAD_URL_PROPERTY = "logan.upload.url";

    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
    /** 缓冲超过此大小时自动写出 */
    private static final int MAX_BUFFER = 16 * 1024;

    private static File dir;
    private static final StringBuilder buffer = new StringBuilder();
    private static String bufferDay;

    /**
     * Only makes the directory; the library's init also starts its native writer and takes
     * encryption settings from the config.
     */
    public static synchronized void init(LoganConfig config) {
        dir = new File(config.path);
        dir.mkdirs();
    }

    /** 记一行日志（init 之前的日志被丢弃） */
    public static synchronized void w(String log, int type) {
        if (dir == null) {
            return;
        }
        Date now = new Date();
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now);
        if (!day.equals(bufferDay)) {
            f();
            bufferDay = day;
        }
        // Each line is written as plain text, whereas the library encrypts and compresses entries
        // before they reach the file.
        buffer.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now))
                .append(" [").append(type).append("] ").append(log).append('\n');
        if (buffer.length() > MAX_BUFFER) {
            f();
        }
    }

    /** 把缓冲写进当天的文件 */
    public static synchronized void f() {
        if (dir == null || buffer.length() == 0) {
            return;
        }
        try (OutputStream out = new FileOutputStream(new File(dir, bufferDay), true)) {
            out.write(buffer.toString().getBytes(StandardCharsets.UTF_8));
            buffer.setLength(0);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传 date（yyyy-MM-dd）那天的日志文件
     *
     * @param url      上传地址（系统属性 logan.upload.url 优先）
     * @param headers  作为请求头发送
     * @param callback 上传结果，在上传线程上回调
     */
    public static void s(String url, String date, Map headers, SendLogCallback callback) {
        String target = System.getProperty(UPLOAD_URL_PROPERTY, url);
        File file = dir == null ? null : new File(dir, date);
        new Thread(() -> {
            int code = -1;
            byte[] data = null;
            try {
                if (file == null) {
                    throw new IOException("Logan is not initialised");
                }
                Headers.Builder header = new Headers.Builder();
                for (Object entry : headers.entrySet()) {
                    Map.Entry<?, ?> e = (Map.Entry<?, ?>) entry;
                    header.addUnsafeNonAscii(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                }
                Request request = new Request.Builder().url(target).headers(header.build())
                        .post(RequestBody.create(OCTET_STREAM, Files.readAllBytes(file.toPath())))
                        .build();
                try (Response response = new OkHttpClient().newCall(request).execute()) {
                    code = response.code();
                    data = response.body() == null ? null : response.body().bytes();
                }
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
            if (callback != null) {
                callback.onLogUpload(code, data);
            }
        }, "logan-upload").start();
    }
}
