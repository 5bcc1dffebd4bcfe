/*
 * Callback for a room that receives call-time text and a hangup signal.
 */
package com.valtelix.parking.call;

public interface IRoomListener {

    void showTime(String time);

    void hangup();

}
