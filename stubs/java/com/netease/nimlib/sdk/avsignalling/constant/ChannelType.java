// Stand-in for NetEase NIM signalling's com.netease.nimlib.sdk.avsignalling.constant.ChannelType (not
// served here): the call types CallManage compares (getValue goes to CallActivity's EXTRA_TYPE).
package com.netease.nimlib.sdk.avsignalling.constant;

public enum ChannelType {
    AUDIO(1), VIDEO(2);

    private final int value;

    ChannelType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
