// Stand-in for NetEase NERTC's com.netease.lava.nertc.sdk.NERtcUserLeaveExtraInfo (not served here): a
// parameter of NERtcCallbackEx.onUserLeave.
package com.netease.lava.nertc.sdk;

public class NERtcUserLeaveExtraInfo {
}
