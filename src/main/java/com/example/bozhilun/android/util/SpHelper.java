/*
 * Reads and writes the watch's Bluetooth name and its support bytes in shared preferences through
 * the application Context. The bytes are kept as a Base64 string.
 */
package com.example.bozhilun.android.util;

import android.util.Base64;

import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.h8.utils.WatchUtils;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

public class SpHelper {

    //设备的蓝牙名称
    public static String getTruthBleName() {
        return (String) SharedPreferencesUtils.getParam(MyApp.getContext(), "truthBleName", "");
    }

    public static void putTruthBleName(String bleName) {
        SharedPreferencesUtils.setParam(MyApp.getContext(), "truthBleName", bleName);
    }

    //设备支持的功能, 没有为null
    public static byte[] getSupportFunction() {
        String funStr = (String) SharedPreferencesUtils.getParam(MyApp.getContext(), "supportFunction", "");
        // Output written with NO_WRAP decodes fine with DEFAULT. An absent or empty entry gives
        // null, not an empty array.
        return WatchUtils.isEmpty(funStr) ? null : Base64.decode(funStr, Base64.DEFAULT);
    }

    public static void putSupportFunction(byte[] funData) {
        // Encoded without line breaks, so the stored value is a single line.
        SharedPreferencesUtils.setParam(MyApp.getContext(), "supportFunction", Base64.encodeToString(funData, Base64.NO_WRAP));
    }
}
