/*
 * Callbacks through which RefreshListView starts a refresh and asks its owner whether to report
 * reaching the list's end.
 */
package com.baidu.views;

public interface RefreshListener {

	 public abstract void onRefresh(RefreshListView view);
	 
	 public abstract boolean isRefreshEnabled(RefreshListView view);
	 
	 public abstract void onRefreshStateChanged(RefreshListView view, boolean isHeaderShown);

	 public abstract boolean isHeaderShown(RefreshListView view);

	 public abstract boolean isLoadMoreReady(RefreshListView view); 
}
