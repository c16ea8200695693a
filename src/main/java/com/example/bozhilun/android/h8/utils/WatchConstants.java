/*
 * Holds process-wide mutable flags shared between screens.
 */
package com.example.bozhilun.android.h8.utils;

public class WatchConstants {

    //搜索页扫描连接后为true, 主页自动刷新一次
    public static boolean isScanConn = false;
}
