// Stand-in for RxHttp's rxhttp.wrapper.exception.HttpStatusCodeException (not served here): only the
// members this app calls (MonitorViewModel), written from its callers.
package rxhttp.wrapper.exception;

import java.io.IOException;

/** 响应状态码不是 2xx 时的错误；getResult() 为响应体 */
public class HttpStatusCodeException extends IOException {

    private final String result;

    /**
     * The status code survives only in the message; RxHttp also offers getStatusCode().
     */
    public HttpStatusCodeException(int statusCode, String url, String result) {
        super(statusCode + " " + url);
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
