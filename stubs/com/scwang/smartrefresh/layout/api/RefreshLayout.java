/*
 * Stand-in for SmartRefreshLayout's RefreshLayout interface (this version is served by no package registry).
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
