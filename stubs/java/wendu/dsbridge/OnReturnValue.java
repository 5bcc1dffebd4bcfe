// Stand-in for DSBridge's wendu.dsbridge.OnReturnValue (not served here): the value a page's handler
// returns to DWebView.callHandler (AppModule).
package wendu.dsbridge;

public interface OnReturnValue<T> {
    void onValue(T retValue);
}
