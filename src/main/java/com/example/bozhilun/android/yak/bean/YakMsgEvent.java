/*
 * EventBus message carrying a numeric id. YakBleOperateManager posts 1 after saving new support
 * bytes.
 */
package com.example.bozhilun.android.yak.bean;

/**
 * EventBus 消息, 1 为设备支持功能已更新
 */
public class YakMsgEvent {

    private int msgId;

    public YakMsgEvent(int msgId) {
        this.msgId = msgId;
    }

    public int getMsgId() {
        return msgId;
    }
}
