/*
 * Contract for supplying the view for each pager position and for releasing it afterwards.
 */
package com.baidu.views;

import android.view.View;
import android.view.ViewGroup;

public interface DataSource {
	public Object instantiateItem(View container, int position);

	public void destroyItem(ViewGroup container, int position, Object object);
}
