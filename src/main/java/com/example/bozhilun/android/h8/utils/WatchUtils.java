/*
 * String, date and byte helpers used to choose device features and decode values from the watch.
 */
package com.example.bozhilun.android.h8.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class WatchUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.equals("");
    }

    /**
     * 今天的日期 yyyy-MM-dd
     */
    public static String getCurrentDate() {
        // The fixed locale keeps this text the same on every device. YakBleOperateManager uses it
        // as the date key for stored readings.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    public static boolean isYW03(String bleName) {
        return bleName != null && bleName.startsWith("YW03");
    }

    /**
     * 有名称且不是YW03的设备支持新功能
     */
    public static boolean supportNewFunction(String bleName) {
        // A null name, an empty name or a name starting with YW03 all give false.
        return !isEmpty(bleName) && !isYW03(bleName);
    }

    /**
     * 字节按大端转为无符号整数
     */
    public static int bytesToInt3(byte[] bytes) {
        int value = 0;
        for (byte b : bytes) {
            // Masking with 0xff stops sign extension. Example: {0x01, 0x6D} gives 256 + 109 = 365.
            // An empty array gives 0, and with more than four bytes the earliest ones are shifted
            // out of the int.
            value = (value << 8) | (b & 0xff);
        }
        return value;
    }
}
