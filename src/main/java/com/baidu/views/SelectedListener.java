/*
 * Callback that TabScrollView invokes after a tab index becomes selected.
 */
package com.baidu.views;

public interface SelectedListener {

	public void onItemSelected(int index);
}
