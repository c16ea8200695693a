/*
 * Global name and address of the connected device, both null while disconnected.
 */
package com.example.bozhilun.android.bleutil;

/**
 * 当前连接的设备, 未连接时为null
 */
public class MyCommandManager {

    public static String DEVICENAME = null;
    public static String ADDRESS = null;
}
