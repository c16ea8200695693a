/*
 * Latest heart rate. Gson writes it as latelyHeartValue, and the stored JSON checked in the tests
 * depends on that name.
 */
package com.example.bozhilun.android.yak.bean;

/**
 * 最近一次心率, -1 为没有测量
 */
public class YakDetailHeartBean {

    private int latelyHeartValue;

    public YakDetailHeartBean(int latelyHeartValue) {
        this.latelyHeartValue = latelyHeartValue;
    }

    public int getLatelyHeartValue() {
        return latelyHeartValue;
    }
}
