package com.example.bozhilun.android.yak;

/**
 * YAK 设备的常量
 */
public class YakConstant {
}
