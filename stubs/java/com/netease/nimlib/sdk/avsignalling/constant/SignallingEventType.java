// Stand-in for NetEase NIM signalling's
// com.netease.nimlib.sdk.avsignalling.constant.SignallingEventType (not served here): the event types
// CallManage switches on.
package com.netease.nimlib.sdk.avsignalling.constant;

public enum SignallingEventType {
    CLOSE, JOIN, INVITE, CANCEL_INVITE, REJECT, ACCEPT, LEAVE, CONTROL
}
