/*
 * Latest body fat reading, stored as JSON under the field name lastValue.
 */
package com.example.bozhilun.android.yak;

/**
 * 最近一次体脂
 */
public class YakDetailFatBean {

    private int lastValue;

    public YakDetailFatBean(int lastValue) {
        this.lastValue = lastValue;
    }

    public int getLastValue() {
        return lastValue;
    }
}
