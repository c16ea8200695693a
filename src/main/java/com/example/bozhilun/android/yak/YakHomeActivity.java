/*
 * Hosts the record screen fragment in the activity's content area.
 */
package com.example.bozhilun.android.yak;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * 主页, 显示记录页
 */
public class YakHomeActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on first creation. After a recreation the fragment manager
        // restores the existing one, and adding again would give two.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new YakRecordFragment()).commit();
        }
    }
}
