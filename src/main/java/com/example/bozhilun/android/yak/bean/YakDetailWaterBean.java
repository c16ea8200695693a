/*
 * Latest water reading, serialized by Gson under the field name lastValue.
 */
package com.example.bozhilun.android.yak.bean;

/**
 * 最近一次水含量
 */
public class YakDetailWaterBean {

    private int lastValue;

    public YakDetailWaterBean(int lastValue) {
        this.lastValue = lastValue;
    }

    public int getLastValue() {
        return lastValue;
    }
}
