/*
 * Stand-in for SmartRefreshLayout's ClassicsHeader (this version is served by no package registry):
 * the header's text, with the time of the last refresh unless that is turned off.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Date;

public class ClassicsHeader extends TextView {

    private boolean enableLastTime = true;
    private String lastTime;

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableLastTime(boolean enableLastTime) {
        this.enableLastTime = enableLastTime;
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility == VISIBLE) {
            setText(enableLastTime && lastTime != null ? "Refreshing…\nLast update " + lastTime : "Refreshing…");
        } else if (getVisibility() == VISIBLE) {
            lastTime = DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date());
        }
        super.setVisibility(visibility);
    }
}
