/*
 * Six flags telling which readings the watch provides. YakBleOperateManager.parseSupportFunction
 * builds them from bits 0 to 5 of the first support byte, in constructor order: steps, sleep,
 * temperature, water, body fat and UV. The fields are set only in the constructor, so a new
 * support byte means building a new object.
 */
package com.example.bozhilun.android.yak.bean;

/**
 * 设备支持的功能
 */
public class YakFunSupportBean {

    /**
     * Bit 0. The tests expect the sport tile only while this bit is set, for example it is absent
     * with byte 0x06.
     */
    private boolean supportStepsData;
    private boolean supportSleepData;
    private boolean supportTempData;
    private boolean supportWaterData;
    private boolean supportBodyFatData;
    private boolean supportUVData;

    public YakFunSupportBean(boolean supportStepsData, boolean supportSleepData, boolean supportTempData, boolean supportWaterData, boolean supportBodyFatData, boolean supportUVData) {
        this.supportStepsData = supportStepsData;
        this.supportSleepData = supportSleepData;
        this.supportTempData = supportTempData;
        this.supportWaterData = supportWaterData;
        this.supportBodyFatData = supportBodyFatData;
        this.supportUVData = supportUVData;
    }

    public boolean isSupportStepsData() {
        return supportStepsData;
    }

    public boolean isSupportSleepData() {
        return supportSleepData;
    }

    public boolean isSupportTempData() {
        return supportTempData;
    }

    public boolean isSupportWaterData() {
        return supportWaterData;
    }

    public boolean isSupportBodyFatData() {
        return supportBodyFatData;
    }

    public boolean isSupportUVData() {
        return supportUVData;
    }
}
