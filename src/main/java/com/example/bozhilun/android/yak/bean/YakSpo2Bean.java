/*
 * Latest blood oxygen reading, stored as JSON under the field name lastSPO2Value.
 */
package com.example.bozhilun.android.yak.bean;

/**
 * 最近一次血氧
 */
public class YakSpo2Bean {

    private int lastSPO2Value;

    public YakSpo2Bean(int lastSPO2Value) {
        this.lastSPO2Value = lastSPO2Value;
    }

    public int getLastSPO2Value() {
        return lastSPO2Value;
    }
}
