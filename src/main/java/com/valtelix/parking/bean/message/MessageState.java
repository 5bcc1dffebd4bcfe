/*
 * Carries one int state, set in the constructor and only readable after that.
 */
package com.valtelix.parking.bean.message;

public class MessageState {
    private int state;
    public MessageState(int state){
        this.state=state;
    }

    public int getState() {
        return state;
    }
}
