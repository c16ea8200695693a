/*
 * Today's steps, distance in metres and kilocalories. The same bean is used for live pushes and
 * for JSON storage, and the tests expect 1234 m to show as 1.23 km.
 */
package com.example.bozhilun.android.yak.bean;

/**
 * 当天步数, 距离(米), 卡路里
 */
public class YakStepNumberBean {

    private int yCountStep;
    private int yDistance;
    private int yKcal;

    public YakStepNumberBean(int yCountStep, int yDistance, int yKcal) {
        this.yCountStep = yCountStep;
        this.yDistance = yDistance;
        this.yKcal = yKcal;
    }

    public int getyCountStep() {
        return yCountStep;
    }

    public int getyDistance() {
        return yDistance;
    }

    public int getyKcal() {
        return yKcal;
    }
}
