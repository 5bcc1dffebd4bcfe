// Stand-in for NetEase NERTC's com.netease.lava.nertc.sdk.NERtcOption (not served here): the option
// type of NERtcEx.init (CallManage passes null).
package com.netease.lava.nertc.sdk;

public class NERtcOption {
}
