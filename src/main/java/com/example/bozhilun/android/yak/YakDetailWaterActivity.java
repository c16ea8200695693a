package com.example.bozhilun.android.yak;

import android.app.Activity;

/**
 * 记录页打开的页面, 内容属于应用的其他部分
 */
public class YakDetailWaterActivity extends Activity {
}
