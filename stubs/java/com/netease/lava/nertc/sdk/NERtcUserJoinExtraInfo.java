// Stand-in for NetEase NERTC's com.netease.lava.nertc.sdk.NERtcUserJoinExtraInfo (not served here): a
// parameter of NERtcCallbackEx.onUserJoined.
package com.netease.lava.nertc.sdk;

public class NERtcUserJoinExtraInfo {
}
