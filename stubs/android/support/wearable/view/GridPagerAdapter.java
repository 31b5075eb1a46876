/*
 * Stand-in for the wearable UI support library (not served): a small working replacement.
 */
package android.support.wearable.view;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the pages of a {@link GridViewPager}: a number of rows, each with its own number of
 * columns. The pager asks for one page at a time and gives it back through destroyItem when it
 * moves on.
 */
public abstract class GridPagerAdapter {
    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getRowCount();

    public abstract int getColumnCount(int row);

    /**
     * Creates the page at row/col, adds its view to container and returns a key object for it.
     */
    protected abstract Object instantiateItem(ViewGroup container, int row, int col);

    protected abstract void destroyItem(ViewGroup container, int row, int col, Object object);

    public abstract boolean isViewFromObject(View view, Object object);

    /** Called before the pager instantiates or destroys pages. */
    public void startUpdate(ViewGroup container) {
    }

    /** Called once the pager has finished instantiating or destroying pages. */
    public void finishUpdate(ViewGroup container) {
    }

    /**
     * The column the pager shows when it moves to row. The default starts every row at its
     * first column.
     */
    public int getCurrentColumnForRow(int row, int currentColumn) {
        return 0;
    }

    /** Background the pager shows for a whole row, or null for none. */
    public Drawable getBackgroundForRow(int row) {
        return null;
    }

    /** Background the pager shows for one page; null falls back to the row's background. */
    public Drawable getBackgroundForPage(int row, int column) {
        return null;
    }

    /** Makes every attached pager rebuild its current page from this adapter. */
    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
