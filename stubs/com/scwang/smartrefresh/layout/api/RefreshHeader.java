/*
 * Stand-in for SmartRefreshLayout 1.x: a header shown above the content while pulling down.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
