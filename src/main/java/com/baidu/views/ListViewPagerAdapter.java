/*
 * Adapts a DataSource to a PagerAdapter. Page views come from the source and are added to or
 * removed from the pager container here. The page most recently set as primary is kept so that
 * ViewPagerEx can read it back.
 */
package com.baidu.views;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

public class ListViewPagerAdapter extends PagerAdapter {
	private DataSource dataSource;
    private View currentView;
	TabScrollView tabView;

	
	private void checkDataSource(){
		if(dataSource == null){
			throw new IllegalArgumentException("ListViewPagerAdapter:The dataSource can not be null.");
		}
	}
	@Override
	public int getCount() {
		checkDataSource();
		// The page count follows the tab titles array and not the data source, so the source must
		// supply a view for each title index.
		return tabView.titles.length;
	}
	@Override
	public Object instantiateItem(View container, int position) {
		checkDataSource();
		Object o = dataSource.instantiateItem(container, position);
		((ViewPager) container).addView((View) o);
		return o;
	}
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
		checkDataSource();
		dataSource.destroyItem(container, position, object);
	}
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    	currentView = (View) object;
    }
    
    public View getCurrentView(){
    	return currentView;
    }

}
