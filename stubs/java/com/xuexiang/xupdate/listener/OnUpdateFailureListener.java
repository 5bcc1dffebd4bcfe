// Stand-in for XUpdate's com.xuexiang.xupdate.listener.OnUpdateFailureListener (not served here): as
// MainActivity and MeFragment implement it.
package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateError;

public interface OnUpdateFailureListener {
    void onFailure(UpdateError error);
}
