/*
 * Today's temperature readings as a list, stored as JSON. Each item holds a value and two bytes. A
 * value between 0 and 2 is rebuilt from those bytes: for example 0x01 and 0x6D give 365 through
 * WatchUtils.bytesToInt3, and the tests expect this to show as 36.5.
 */
package com.example.bozhilun.android.yak.bean;

import java.util.List;

/**
 * 当天的体温列表
 */
public class YakTemperatureBean {

    private List<YakItemTem> yakItemTemList;

    public YakTemperatureBean(List<YakItemTem> yakItemTemList) {
        this.yakItemTemList = yakItemTemList;
    }

    public List<YakItemTem> getYakItemTemList() {
        return yakItemTemList;
    }

    /**
     * 一次体温, 0~2 之间的值由前后两个字节还原
     */
    public static class YakItemTem {

        private float itemPointValue;
        private int pointBeforeValue;
        private int pointAfterValue;

        public YakItemTem(float itemPointValue, int pointBeforeValue, int pointAfterValue) {
            this.itemPointValue = itemPointValue;
            this.pointBeforeValue = pointBeforeValue;
            this.pointAfterValue = pointAfterValue;
        }

        public float getItemPointValue() {
            return itemPointValue;
        }

        public int getPointBeforeValue() {
            return pointBeforeValue;
        }

        public int getPointAfterValue() {
            return pointAfterValue;
        }
    }
}
