/*
 * Stand-in for SmartRefreshLayout (this version is served by no package registry): a vertical layout
 * whose first child is the header, shown only while refreshing; a pull down on the content or
 * autoRefresh() starts a refresh, finishRefresh() ends it.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Unlike the library, which slides its header in above the content and animates it back out, this
 * stub only switches the first child between GONE and VISIBLE at once, and finishRefresh() hides
 * it with no delay.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private OnRefreshListener onRefreshListener;
    private boolean enableRefresh = true;
    private boolean refreshing;
    private float downY;
    private final float pullDistance;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pullDistance = 60 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getChildAt(0).setVisibility(View.GONE);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void autoRefresh() {
        if (!enableRefresh || refreshing) return;
        refreshing = true;
        getChildAt(0).setVisibility(View.VISIBLE);
        if (onRefreshListener != null) onRefreshListener.onRefresh(this);
    }

    public void finishRefresh() {
        refreshing = false;
        getChildAt(0).setVisibility(View.GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return pulled(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        pulled(ev);
        return enableRefresh;
    }

    //下拉超过一定距离就刷新
    private boolean pulled(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - downY > pullDistance && enableRefresh && !refreshing) {
            autoRefresh();
            return true;
        }
        return false;
    }
}
