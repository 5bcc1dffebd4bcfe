// Stand-in for NetEase NERTC's com.netease.lava.nertc.sdk.video.NERtcVideoView (not served here): the
// video canvas of activity_call. The renderer is a device: a plain View that draws nothing.
package com.netease.lava.nertc.sdk.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NERtcVideoView extends View {
    public NERtcVideoView(Context context) {
        super(context);
    }

    public NERtcVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
