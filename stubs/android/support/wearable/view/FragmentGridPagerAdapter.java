/*
 * Stand-in for the wearable UI support library (not served): a small working replacement.
 */
package android.support.wearable.view;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

/**
 * A {@link GridPagerAdapter} whose pages are fragments. Each page's fragment is added to the
 * pager (which needs a view id) and removed again when the pager leaves the page.
 */
public abstract class FragmentGridPagerAdapter extends GridPagerAdapter {
    private final FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    public FragmentGridPagerAdapter(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    /** Returns the fragment shown at row/column. */
    public abstract Fragment getFragment(int row, int column);

    private static String makeTag(int containerId, int row, int column) {
        return "grid-pager:" + containerId + ":" + row + ":" + column;
    }

    @Override
    protected Object instantiateItem(ViewGroup container, int row, int col) {
        if (container.getId() == View.NO_ID) {
            container.setId(View.generateViewId());
        }
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        String tag = makeTag(container.getId(), row, col);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null && !fragment.isRemoving()) {
            transaction.attach(fragment);
        } else {
            fragment = getFragment(row, col);
            transaction.add(container.getId(), fragment, tag);
        }
        return fragment;
    }

    @Override
    protected void destroyItem(ViewGroup container, int row, int col, Object object) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        transaction.remove((Fragment) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            transaction.commitAllowingStateLoss();
            transaction = null;
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
