// Stand-in for NetEase NIM signalling's com.netease.nimlib.sdk.avsignalling.SignallingServiceObserver
// (not served here): NIMClient.getService(SignallingServiceObserver.class).
package com.netease.nimlib.sdk.avsignalling;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent;

public interface SignallingServiceObserver {
    /** register true 注册，false 注销；信令事件在主线程回调 */
    void observeOnlineNotification(Observer<ChannelCommonEvent> observer, boolean register);
}
