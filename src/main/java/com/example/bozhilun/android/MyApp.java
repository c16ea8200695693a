/*
 * Keeps the running Application in a static field so code with no Context can reach it. It also
 * reads the paired watch's address and name from shared preferences through that field.
 */
package com.example.bozhilun.android;

import android.app.Application;
import android.content.Context;

import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

public class MyApp extends Application {

    /**
     * Set in onCreate, so getInstance and getContext return null until the Application has been
     * created.
     */
    private static MyApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * 上次连接的手表地址, 搜索页配对时保存, 没有为null
     */
    public String getMacAddress() {
        // The empty default means an absent key and a stored "" both come back as null below, so
        // callers only need a null check.
        String mac = (String) SharedPreferencesUtils.getParam(this, "macAddress", "");
        return WatchUtils.isEmpty(mac) ? null : mac;
    }

    public String getConnectedDeviceName() {
        // Unlike getMacAddress, a missing name is returned as "" and not as null.
        return (String) SharedPreferencesUtils.getParam(this, "deviceName", "");
    }
}
