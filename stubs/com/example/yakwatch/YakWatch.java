/*
 * Plain stand-in for the watch at the other end of the Bluetooth link (a device, not rebuilt here).
 * It holds what the watch measured today and its support bytes, which runs and tests set; it answers
 * only the phone it is linked to (pairing on the search screen links it; runs and tests call link);
 * pushSteps is the watch sending live steps and battery.
 */
package com.example.yakwatch;

import com.example.bozhilun.android.moyoung.bean.W35SleepBean;
import com.example.bozhilun.android.yak.YakDetailFatBean;
import com.example.bozhilun.android.yak.YakDetailUVBean;
import com.example.bozhilun.android.yak.bean.YakBloodBean;
import com.example.bozhilun.android.yak.bean.YakDetailHeartBean;
import com.example.bozhilun.android.yak.bean.YakDetailWaterBean;
import com.example.bozhilun.android.yak.bean.YakSpo2Bean;
import com.example.bozhilun.android.yak.bean.YakStepNumberBean;
import com.example.bozhilun.android.yak.bean.YakTemperatureBean;

import java.util.List;

public class YakWatch {

    public interface OnStepListener {
        void onSteps(YakStepNumberBean yakStepNumberBean, int battery);
    }

    private static YakWatch instance;

    // What the watch measured today (null: nothing of that kind) and its support bytes
    public YakStepNumberBean steps;
    public YakDetailHeartBean heart;
    public List<YakBloodBean> blood;
    public YakTemperatureBean temperature;
    public YakSpo2Bean spo2;
    public W35SleepBean sleep;
    public YakDetailWaterBean water;
    public YakDetailFatBean fat;
    public YakDetailUVBean uv;
    public byte[] support;

    private String linkedMac;
    private OnStepListener onStepListener;

    public static synchronized YakWatch getInstance() {
        if (instance == null) instance = new YakWatch();
        return instance;
    }

    public void link(String mac) {
        linkedMac = mac;
    }

    public void disconnect(String mac) {
        if (mac.equals(linkedMac)) linkedMac = null;
    }

    /**
     * The watch, when it is linked to this MAC; else null: it does not answer.
     */
    public YakWatch answer(String mac) {
        return mac != null && mac.equals(linkedMac) ? this : null;
    }

    public void setOnStepListener(OnStepListener onStepListener) {
        this.onStepListener = onStepListener;
    }

    public void pushSteps(YakStepNumberBean yakStepNumberBean, int battery) {
        if (onStepListener != null) onStepListener.onSteps(yakStepNumberBean, battery);
    }
}
