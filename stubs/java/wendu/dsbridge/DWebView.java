// Stand-in for DSBridge's wendu.dsbridge.DWebView, X5 flavour (not served here): only the members this
// app calls (H5Fragment, AppModule), written from its callers; it extends the X5 WebView stand-in.
//
// Page -> app: addJavascriptObject(obj, namespace) puts obj's @JavascriptInterface methods that take
// one Object under the namespace ("" for null). The page calls them through the JS interface
// "_dsbridge": _dsbridge.call("ns.method" or "method", '{"data": arg}') runs obj.method(arg) (arg is
// a String when the page sends a string, else the JSON text of the value) and returns
// '{"code":0,"data":result}' ('{"code":-1,"data":"<error>"}' when there is no such method or it fails).
// App -> page: callHandler(method, args, onReturnValue) evaluates the page's handler of that name
// (registered with dsBridge.register, i.e. in window._dsf, or a global function) with args and hands
// its return value to onReturnValue.
package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends com.tencent.smtt.sdk.WebView {

    private static final Gson GSON = new Gson();

    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();

    public DWebView(Context context) {
        this(context, null);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String methodName, String argStr) {
                return callJava(methodName, argStr);
            }
        }, "_dsbridge");
    }

    /** 把 object 的 @JavascriptInterface 方法放在 namespace 下供网页调用 */
    public void addJavascriptObject(Object object, String namespace) {
        javaScriptNamespaceInterfaces.put(namespace == null ? "" : namespace, object);
    }

    /** 调用网页里名为 method 的处理函数，返回值交给 handler */
    @SuppressWarnings("unchecked")
    public <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        String name = GSON.toJson(method);
        // The handler is evaluated at once with no queue; DSBridge holds calls until the page's
        // bridge has initialised and routes them through _handleMessageFromNative.
        String script = "(function(){var f=(window._dsf&&window._dsf[" + name + "])||window[" + name + "];"
                + "return typeof f==='function'?f.apply(null," + GSON.toJson(args == null ? new Object[0] : args)
                + "):undefined;})()";
        ((android.webkit.WebView) getView()).evaluateJavascript(script, value -> {
            if (handler == null) {
                return;
            }
            if (value == null || "null".equals(value)) {
                handler.onValue(null);
                return;
            }
            JsonElement element = JsonParser.parseString(value);
            handler.onValue((T) (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()
                    ? element.getAsString() : value));
        });
    }

    private String callJava(String methodName, String argStr) {
        int dot = methodName.lastIndexOf('.');
        Object object = javaScriptNamespaceInterfaces.get(dot < 0 ? "" : methodName.substring(0, dot));
        JsonObject ret = new JsonObject();
        try {
            if (object == null) {
                throw new NoSuchMethodException(methodName);
            }
            // Only one-argument Object methods are found; DSBridge also invokes asynchronous
            // methods taking (Object, CompletionHandler) and answers through the page's callback
            // stub.
            Method method = object.getClass().getMethod(methodName.substring(dot + 1), Object.class);
            if (!method.isAnnotationPresent(JavascriptInterface.class)) {
                throw new NoSuchMethodException(methodName);
            }
            method.setAccessible(true);
            Object arg = null;
            JsonElement data = argStr == null ? null : JsonParser.parseString(argStr).getAsJsonObject().get("data");
            if (data != null && !data.isJsonNull()) {
                // Non-string values arrive as JSON text here; DSBridge passes the parsed value,
                // such as a JSONObject or number, instead.
                arg = data.isJsonPrimitive() && data.getAsJsonPrimitive().isString() ? data.getAsString() : data.toString();
            }
            ret.addProperty("code", 0);
            ret.add("data", GSON.toJsonTree(method.invoke(object, arg)));
        } catch (Exception e) {
            ret.addProperty("code", -1);
            ret.addProperty("data", String.valueOf(e));
        }
        return ret.toString();
    }
}
