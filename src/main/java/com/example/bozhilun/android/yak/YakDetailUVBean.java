/*
 * Latest UV reading, stored as JSON under the field name lastValue.
 */
package com.example.bozhilun.android.yak;

/**
 * 最近一次UV
 */
public class YakDetailUVBean {

    private int lastValue;

    public YakDetailUVBean(int lastValue) {
        this.lastValue = lastValue;
    }

    public int getLastValue() {
        return lastValue;
    }
}
