// Stand-in for NetEase NIM signalling's com.netease.nimlib.sdk.avsignalling.SignallingService (not
// served here): the requests CallManage sends; SignallingPeer answers them.
package com.netease.nimlib.sdk.avsignalling;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder;
import com.netease.nimlib.sdk.avsignalling.model.CallExParam;
import com.netease.nimlib.sdk.avsignalling.model.CallExResult;
import com.netease.nimlib.sdk.avsignalling.model.JoinAndAcceptParam;
import com.netease.nimlib.sdk.avsignalling.model.JoinAndAcceptResult;

public interface SignallingService {
    /** 创建频道、加入并邀请对方 */
    InvocationFuture<CallExResult> callEx(CallExParam param);

    /** 加入频道并接受邀请 */
    InvocationFuture<JoinAndAcceptResult> joinAndAccept(JoinAndAcceptParam param);

    InvocationFuture<Void> rejectInvite(InviteParamBuilder param);

    /** 取消本端发出、对方还未接受的邀请 */
    InvocationFuture<Void> cancelInvite(InviteParamBuilder param);
}
