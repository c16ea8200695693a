/*
 * Callback from YakBleOperateManager for each pushed step reading; battery goes to preferences
 * instead.
 */
package com.example.bozhilun.android.yak.interfaces;

import com.example.bozhilun.android.yak.bean.YakStepNumberBean;

/**
 * 手表推送的实时步数和电量
 */
public interface OnYakCurrStepListener {

    void onCurrStepAdBattery(YakStepNumberBean yakStepNumberBean);
}
