/*
 * No-argument callback; getUser fires it once its request ends, whether it succeeded or failed.
 */
package com.valtelix.parking.listener;

public interface ICallBackListener {
    void onCallBack();
}
