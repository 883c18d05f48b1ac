// Stand-in for com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
// (SmartRefreshLayout 1.x, not served): both listeners in one.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
