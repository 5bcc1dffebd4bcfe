// Stand-in for NetEase NERTC's com.netease.lava.nertc.sdk.NERtcJoinChannelOptions (not served here):
// the option type of NERtcEx.joinChannel (CallManage passes null).
package com.netease.lava.nertc.sdk;

public class NERtcJoinChannelOptions {
}
