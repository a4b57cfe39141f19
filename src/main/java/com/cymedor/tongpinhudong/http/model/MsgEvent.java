package com.cymedor.tongpinhudong.http.model;

/**
 * EventBus message: code 103 selects the tab given in msg.
 */
public class MsgEvent {
    public int code;
    public int msg;

    public MsgEvent(int code, int msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "MsgEvent{code=" + code + ", msg=" + msg + "}";
    }
}
