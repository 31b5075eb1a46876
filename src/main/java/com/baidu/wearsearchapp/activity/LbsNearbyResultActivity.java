/*
 * Shows nearby places parsed from the JSON in the key_lbs_nearby_json extra on a vertical
 * GridViewPager. Two stacked ImageViews behind the pager cross-fade a category icon per row as the
 * rows scroll. loadResults parses the extra, finishes on an empty string or an empty list, and
 * hands the list to a NearbyInsetsListener set on the pager. Each scroll frame goes through
 * onPageScrolled to updateImages, which compares the scrolled row with currentPosition, the row
 * last settled on. The screen finishes once it leaves the foreground.
 */
package com.baidu.wearsearchapp.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.wearable.view.GridViewPager;
import android.widget.ImageView;

import com.baidu.wearsearchapp.R;
import com.baidu.wearsearchapp.adapter.NearbyResultAdapter;
import com.baidu.wearsearchapp.model.NearByResults;
import com.baidu.wearsearchapp.util.JsonResultParser;
import com.common.util.CommonUtils;

import java.util.List;

public class LbsNearbyResultActivity extends Activity implements
        GridViewPager.OnPageChangeListener {

    private Drawable defaultIcon;

    GridViewPager pager;

    NearbyResultAdapter resultAdapter;

    private ImageView currentImage;

    private ImageView nextImage;

    private int currentPosition = 0;

    /**
     * Maps a row to its icon, falling back to defaultIcon for an empty adapter or a row past the
     * end. detailType is checked in order, with tag text as a second test for the food and
     * hospital icons. The first match wins, so a beauty place whose tag names food still gets the
     * beauty icon.
     */
    private Drawable getIconForPosition(int position) {
        if (resultAdapter.getRowCount() == 0
                || position >= resultAdapter.getRowCount()) {
            return defaultIcon;
        }
        NearByResults.NearByResult result = (NearByResults.NearByResult) resultAdapter.getResults().get(position);
        if (result.detailType.equals("beauty")) {
            return getResources().getDrawable(R.drawable.ic_beauty);
        } else if (result.detailType.equals("cater")
                || result.tag.contains("美食")) {
            return getResources().getDrawable(R.drawable.ic_eat);
        } else if (result.detailType.equals("life")) {
            return getResources().getDrawable(R.drawable.ic_life);
        } else if (result.detailType.equals("hospital")
                || result.tag.contains("医疗")) {
            return getResources().getDrawable(R.drawable.ic_hospital);
        } else if (result.detailType.equals("hotel")) {
            return getResources().getDrawable(R.drawable.ic_hotel);
        } else if (result.detailType.equals("shopping")) {
            return getResources().getDrawable(R.drawable.icon_shopping);
        }
        return defaultIcon;
    }

    private void loadResults() {
        String lbsNearbyResult = getIntent().getStringExtra(
                "key_lbs_nearby_json");

        if (CommonUtils.isEmpty(lbsNearbyResult)) {
            finish();
            return;
        }

        NearByResults results = JsonResultParser
                .getNearByResults(lbsNearbyResult);
        List<NearByResults.NearByResult> resultsList = results.nearByResults;
        if (resultsList == null || resultsList.size() == 0) {
            finish();
            return;
        }
        defaultIcon = getResources().getDrawable(R.drawable.icon_poi_default);
        currentImage = (ImageView) findViewById(R.id.lbs_nearby_icon_current);
        nextImage = (ImageView) findViewById(R.id.lbs_nearby_icon_next);
        pager = (GridViewPager) findViewById(R.id.lbs_nearby_pager);
        // The pager is set up only once the list is known to be non-empty; on either failure the
        // activity finishes before any view lookup.
        pager.setOnApplyWindowInsetsListener(new NearbyInsetsListener(this,
                resultsList));
    }

    // Cross-fades the two background icons while the pager scrolls vertically.
    void updateImages(int toPosition, float yOffset) {
        // In every branch, icons of even rows go into currentImage and icons of odd rows into
        // nextImage, so a row's icon stays in one view across row boundaries and mostly only the
        // alphas change. Example: row 0 at offset 0.4 shows icon 0 at alpha 0.6 and icon 1 at
        // alpha 0.4.
        if (toPosition == 0) {
            currentImage.setImageDrawable(getIconForPosition(toPosition));
            nextImage.setImageDrawable(getIconForPosition(toPosition + 1));

            currentImage.setAlpha(1 - yOffset);
            nextImage.setAlpha(yOffset);
        } else if (toPosition < resultAdapter.getRowCount() - 1
                && toPosition > 0) {
            // Arriving from the row above: with toPosition 1 and offset 0.25, currentImage gets
            // icon 0 at 0.25 and nextImage gets icon 1 at 0.75. With toPosition 2, currentImage
            // gets icon 2 at 0.75 and nextImage gets icon 1 at 0.25.
            if (currentPosition == toPosition - 1) {
                if ((toPosition & 0x01) == 1) {
                    currentImage.setImageDrawable(getIconForPosition(toPosition - 1));
                    nextImage.setImageDrawable(getIconForPosition(toPosition));

                    currentImage.setAlpha(yOffset);
                    nextImage.setAlpha(1 - yOffset);
                } else {
                    currentImage.setImageDrawable(getIconForPosition(toPosition));
                    nextImage.setImageDrawable(getIconForPosition(toPosition - 1));

                    currentImage.setAlpha(1 - yOffset);
                    nextImage.setAlpha(yOffset);
                }
            } else {
                // Otherwise the neighbour below is paired in: toPosition 2 at offset 0.25 puts
                // icon 2 at 0.75 in currentImage and icon 3 at 0.25 in nextImage.
                if ((toPosition & 0x01) == 1) {
                    currentImage.setImageDrawable(getIconForPosition(toPosition + 1));
                    nextImage.setImageDrawable(getIconForPosition(toPosition));

                    currentImage.setAlpha(yOffset);
                    nextImage.setAlpha(1 - yOffset);
                } else {
                    currentImage.setImageDrawable(getIconForPosition(toPosition));
                    nextImage.setImageDrawable(getIconForPosition(toPosition + 1));

                    currentImage.setAlpha(1 - yOffset);
                    nextImage.setAlpha(yOffset);
                }
            }
        } else if (toPosition == resultAdapter.getRowCount() - 1) {
            // When the last row is reached from elsewhere, it is paired with the row above, as in
            // the first middle branch. Once settled on it, both views show its icon and their
            // alphas are left as they were.
            if(toPosition != currentPosition){
                if (toPosition % 2 == 1) {
                    currentImage.setImageDrawable(getIconForPosition(toPosition - 1));
                    nextImage.setImageDrawable(getIconForPosition(toPosition));

                    currentImage.setAlpha(yOffset);
                    nextImage.setAlpha(1 - yOffset);
                } else {
                    currentImage.setImageDrawable(getIconForPosition(toPosition));
                    nextImage.setImageDrawable(getIconForPosition(toPosition - 1));

                    currentImage.setAlpha(1 - yOffset);
                    nextImage.setAlpha(yOffset);
                }
            }else{
                currentImage.setImageDrawable(getIconForPosition(toPosition));
                nextImage.setImageDrawable(getIconForPosition(toPosition));
            }
            
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pager's adapter builds every page afresh, so the system does not bring back the
        // pages it saved: their fragments take their data in constructors of their own.
        super.onCreate(null);
        // From Android 11 the decor consumes the window insets before the pager's insets
        // listener, which fills the pager, sees them; this lets them through.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().setDecorFitsSystemWindows(false);
        }
        setContentView(R.layout.am_lbs_nearby_result_layout);
        loadResults();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (GridViewPager.SCROLL_STATE_IDLE == state) {
            // currentPosition changes only when scrolling settles, so during a drag updateImages
            // compares against the row the drag started from.
            currentPosition = pager.getCurrentItem().y;
        }
    }

    @Override
    public void onPageScrolled(int row, int column, float rowOffset, float columnOffset,
            int rowOffsetPixels, int columnOffsetPixels) {
        updateImages(row, rowOffset);
    }

    @Override
    public void onPageSelected(int row, int column) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Together with onStop, this finishes the screen once it leaves the foreground: at pause
        // from API 22, at stop below it, and never both.
        if (Build.VERSION.SDK_INT >= 22) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (Build.VERSION.SDK_INT < 22) {
            finish();
        }
    }
}
