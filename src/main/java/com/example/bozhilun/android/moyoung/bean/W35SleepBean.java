/*
 * Total sleep in minutes, stored as JSON by Gson under the field name totalTime.
 */
package com.example.bozhilun.android.moyoung.bean;

/**
 * 睡眠总时长(分钟)
 */
public class W35SleepBean {

    private int totalTime;

    public W35SleepBean(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getTotalTime() {
        return totalTime;
    }
}
