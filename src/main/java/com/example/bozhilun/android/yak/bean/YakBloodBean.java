/*
 * One blood pressure reading with high and low values. Readings are stored as a JSON list, and the
 * test expects the last one shown as high/low.
 */
package com.example.bozhilun.android.yak.bean;

/**
 * 血压, 按列表保存
 */
public class YakBloodBean {

    private int heightBp;
    private int lowBp;

    public YakBloodBean(int heightBp, int lowBp) {
        this.heightBp = heightBp;
        this.lowBp = lowBp;
    }

    public int getHeightBp() {
        return heightBp;
    }

    public int getLowBp() {
        return lowBp;
    }
}
