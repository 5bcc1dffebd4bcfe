/*
 * Callback set for a call screen: time text, an incoming call's type and two names, hands-free,
 * audio and camera flags, and closing.
 */
package com.valtelix.parking.call;

public interface IViewCallListener {

    void showTime(String time);

    void onCalled(int type, String parkName, String passName);

    void isHandsFree(boolean handsFree);

    void close();

    void isOpenAudio(boolean isOpen);

    void isOpenCamera(boolean isOpen);

}
