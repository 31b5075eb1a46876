/*
 * Shows parsed search results as rows of a GridViewPager, with two stacked ImageViews behind the
 * pager that cross-fade each result's picture as the user scrolls. The JSON and query come from
 * the launching Intent; an empty string or an empty parse finishes the activity before any view is
 * set up. Scroll callbacks feed updatePageImages, which picks a drawable per page through
 * getTemplateDrawable, and settle events update settledPage. An image-download broadcast calls
 * onImageLoaded to swap in a picture once it arrives, and each change of row broadcasts the
 * result's template name. The activity finishes itself in onStop.
 */
package com.baidu.wearsearchapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.wearable.view.GridViewPager;
import android.support.wearable.view.GridViewPager.OnPageChangeListener;
import android.widget.ImageView;

import com.baidu.wearsearchapp.AppState;
import com.baidu.wearsearchapp.R;
import com.baidu.wearsearchapp.adapter.SearchResultAdapter;
import com.baidu.wearsearchapp.model.SearchResultTemplate;
import com.baidu.wearsearchapp.util.JsonResultParser;
import com.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ResultsActivity extends Activity implements OnPageChangeListener {
    GridViewPager resultPager;
    SearchResultAdapter resultAdapter;
    
    /**
     * settledPage is the pager row at the last idle scroll state; scrollState mirrors the pager's
     * latest scroll state; lastPage is the last selected row, used to skip repeated selections.
     */
    private int settledPage = 0;
    private ImageView currentImage;
    private ImageView nextImage;
    /**
     * blankDrawable is plain black and stands in past the last result; defaultDrawable is the
     * generic card icon used when a result has no picture.
     */
    private ColorDrawable blankDrawable;
    private Drawable defaultDrawable;
    private int scrollState = 0;
    private int lastPage = 0;
    private ImageDownloadReceiver imageReceiver;

    private void loadResults() {
        String jsonStr = getIntent().getStringExtra("json_result");
        String query = getIntent().getStringExtra("query_string");
        // Both extras are required; an empty value in either ends the activity with no views
        // bound.
        if (CommonUtils.isEmpty(jsonStr) || CommonUtils.isEmpty(query)) {
            finish();
            return;
        }
        ArrayList<SearchResultTemplate> results = JsonResultParser.getResultFromJson(jsonStr);
        if (results == null || results.size() == 0) {
            finish();
            return;
        }

        blankDrawable = new ColorDrawable(getResources().getColor(android.R.color.black));
        defaultDrawable = getResources().getDrawable(R.drawable.icon_default_card);
        currentImage = (ImageView)findViewById(R.id.current_image);
        nextImage = (ImageView)findViewById(R.id.next_image);
        resultPager = (GridViewPager)findViewById(R.id.results_grid);
        // The results and the query go to the insets listener rather than being bound here.
        resultPager.setOnApplyWindowInsetsListener(new ResultsInsetsListener(this, results, query));
    }

    /**
     * Cross-fades two stacked views for the given row and offset. The views swap roles by parity:
     * on even rows currentImage holds that row's picture and fades out, on odd rows nextImage
     * holds it, so at a row boundary the view already showing the picture keeps it. Example: row 1
     * at offset 0.25, not settled on 0, puts picture 1 in nextImage at alpha 0.75 and picture 2 in
     * currentImage at alpha 0.25.
     */
    private void updatePageImages(int page, float progress) {
        if (page == 0) {
            currentImage.setImageDrawable(getTemplateDrawable(page));
            nextImage.setImageDrawable(getTemplateDrawable(page + 1));
            currentImage.setAlpha(1 - progress);
            nextImage.setAlpha(progress);
        /****  page < size  ****/
        } else if (page < resultAdapter.getResults().size() && page > 0) {
            /**** when page touch the end  ****/
            if (page == resultAdapter.getResults().size() - 1) {
                // Arriving from the row above, the fade runs between the previous row and this
                // one; otherwise, on the last result, the partner is the black blank rather than a
                // next result.
                if (settledPage == page - 1) {
                    if (page % 2 == 1) {
                        currentImage.setImageDrawable(getTemplateDrawable(page - 1));
                        nextImage.setImageDrawable(getTemplateDrawable(page));
                        currentImage.setAlpha(progress);
                        nextImage.setAlpha(1 - progress);
                    } else {
                        currentImage.setImageDrawable(getTemplateDrawable(page));
                        nextImage.setImageDrawable(getTemplateDrawable(page - 1));
                        currentImage.setAlpha(1 - progress);
                        nextImage.setAlpha(progress);
                    }
                } else {
                    if (page % 2 == 1) {
                        currentImage.setImageDrawable(blankDrawable);
                        nextImage.setImageDrawable(getTemplateDrawable(page));
                        currentImage.setAlpha(progress);
                        nextImage.setAlpha(1 - progress);
                    } else {
                        currentImage.setImageDrawable(getTemplateDrawable(page));
                        nextImage.setImageDrawable(blankDrawable);
                        currentImage.setAlpha(1 - progress);
                        nextImage.setAlpha(progress);
                    }
                }
            /**** when page does not touch the end  ****/
            } else {
                if (settledPage == page - 1) {
                    if (page % 2 == 1) {
                        currentImage.setImageDrawable(getTemplateDrawable(page - 1));
                        nextImage.setImageDrawable(getTemplateDrawable(page));
                        currentImage.setAlpha(progress);
                        nextImage.setAlpha(1 - progress);
                    } else {
                        currentImage.setImageDrawable(getTemplateDrawable(page));
                        nextImage.setImageDrawable(getTemplateDrawable(page - 1));
                        currentImage.setAlpha(1 - progress);
                        nextImage.setAlpha(progress);
                    }
                } else {
                    if (page % 2 == 1) {
                        currentImage.setImageDrawable(getTemplateDrawable(page + 1));
                        nextImage.setImageDrawable(getTemplateDrawable(page));
                        currentImage.setAlpha(progress);
                        nextImage.setAlpha(1 - progress);
                    } else {
                        currentImage.setImageDrawable(getTemplateDrawable(page));
                        nextImage.setImageDrawable(getTemplateDrawable(page + 1));
                        currentImage.setAlpha(1 - progress);
                        nextImage.setAlpha(progress);
                    }
                }
            }
        /****  page == size  ****/
        } else if (page == resultAdapter.getResults().size()) {
            // The row just past the results fades against black until it is settled on, then both
            // views go black.
            if (page != settledPage) {
                if (page % 2 == 1) {
                    currentImage.setImageDrawable(getTemplateDrawable(page - 1));
                    nextImage.setImageDrawable(blankDrawable);
                    currentImage.setAlpha(progress);
                    nextImage.setAlpha(1 - progress);
                } else {
                    currentImage.setImageDrawable(blankDrawable);
                    nextImage.setImageDrawable(getTemplateDrawable(page - 1));
                    currentImage.setAlpha(1 - progress);
                    nextImage.setAlpha(progress);
                }
            } else {
                currentImage.setImageDrawable(blankDrawable);
                nextImage.setImageDrawable(blankDrawable);
            }
        }
    }
    
    /**
     * Rows at or beyond the result count, or an empty list, get the default card, which lets the
     * trailing row ask safely. Baike results use the downloaded picture cached in AppState,
     * falling back to the default until it arrives; several template names map to fixed icons.
     */
    private Drawable getTemplateDrawable(int page) {
        Drawable drawable = null;
        if (resultAdapter.getResults().size() == 0 || page >= resultAdapter.getResults().size()) {
            return defaultDrawable;
        }

        if (resultAdapter.getResults().get(page).template_name.equals("baike")) {
            String imageUrl = resultAdapter.getResults().get(page).pic;
            drawable = AppState.getInstance().getImageDrawable(imageUrl);
            if (drawable == null) {
                drawable = defaultDrawable;
            }
        } else if (resultAdapter.getResults().get(page).template_name.equals("weather")) {
            drawable = getWeatherDrawable(page);
        } else if (resultAdapter.getResults().get(page).template_name.equals("flight2")) {
            drawable = getResources().getDrawable(R.drawable.master_icon_flight);
        } else if (resultAdapter.getResults().get(page).template_name.equals("dict3")
                    || resultAdapter.getResults().get(page).template_name.equals("sp_fanyi")) {
            drawable = getResources().getDrawable(R.drawable.master_icon_dict);
        } else if (resultAdapter.getResults().get(page).template_name.equals("map_bus")) {
            drawable = getResources().getDrawable(R.drawable.master_icon_bendibus);
        } else if (resultAdapter.getResults().get(page).template_name.equals("map_subway")) {
            drawable = getResources().getDrawable(R.drawable.master_icon_subway);
        } else if (resultAdapter.getResults().get(page).template_name.equals("stock")) {
            drawable = getResources().getDrawable(R.drawable.master_icon_stock);
        } else {
           drawable = defaultDrawable;
        }

        return drawable;
    }
    
    /**
     * At night a fixed night card is used. Otherwise request_day, which is 0 when empty and must
     * be 0–3, picks one of four weather icon codes. Example: request_day "2" with weathericon2
     * "10" gives the rain card. A non-numeric code makes Integer.valueOf throw, and code 0 or
     * below falls to the default.
     */
    private Drawable getWeatherDrawable(int page) {
        Drawable drawable = null;
        boolean isNight = resultAdapter.getResults().get(page).isNightNow();
        if (isNight) {
            drawable = getResources().getDrawable(R.drawable.card_weather_night);
        } else {
            List<String> code = new ArrayList<String>();
            code.add(resultAdapter.getResults().get(page).weathericon0);
            code.add(resultAdapter.getResults().get(page).weathericon1);
            code.add(resultAdapter.getResults().get(page).weathericon2);
            code.add(resultAdapter.getResults().get(page).weathericon3);

            int resultRequestDay = 0;
            if (!CommonUtils.isEmpty(resultAdapter.getResults().get(page).request_day)) {
                resultRequestDay = Integer.valueOf(resultAdapter.getResults().get(page).request_day);
            }
            int iconCode = Integer.valueOf(code.get(resultRequestDay));

            if (iconCode >= 1 && iconCode < 4) {
                drawable = getResources().getDrawable(R.drawable.card_weather_cloudy);
            } else if (iconCode == 4) {
                drawable = getResources().getDrawable(R.drawable.card_weather_hail);
            } else if (iconCode == 5) {
                drawable = getResources().getDrawable(R.drawable.card_weather_rain_snow);
            } else if (iconCode > 5 && iconCode <= 16) {
                drawable = getResources().getDrawable(R.drawable.card_weather_rain);
            } else if (iconCode > 16 && iconCode <= 21) {
                drawable = getResources().getDrawable(R.drawable.card_weather_snow);
            } else if (iconCode > 21) {
                drawable = getResources().getDrawable(R.drawable.card_weather_sun);
            } else {
               drawable = defaultDrawable;
            }
        }
        return drawable;
    }
    
    /**
     * Rows past the results report "last" instead of a template name.
     */
    private void sendFragmentShowType(int page) {
        String fragmentShowType;
        if (page < resultAdapter.getResults().size()) {
            fragmentShowType = resultAdapter.getResults().get(page).template_name;
        } else {
            fragmentShowType = "last";
        }
        Bundle bundle = new Bundle();
        bundle.putString("key_send_fragment_show_type", fragmentShowType);
        CommonUtils.sendAction(this, "action_result_fragment_show", bundle);
    }
    
    /**
     * Matches the URL against every baike result but repaints only when the pager is idle on that
     * result's row. The fully opaque view is the one showing the row, so it gets the picture, and
     * the other view is used when currentImage is not at alpha 1.
     */
    public void onImageLoaded(String url) {
        if (CommonUtils.isEmpty(url) || resultAdapter == null) {
            return;
        } else {
            List<SearchResultTemplate> imageList = resultAdapter.getResults();
            for (int i = 0; i < imageList.size(); i++) {
                SearchResultTemplate result = imageList.get(i);
                if (result.template_name.equals("weather")) {
                    continue;
                } else if (result.template_name.equals("baike")) {
                    String imageUrl = result.pic;
                    if (!CommonUtils.isEmpty(imageUrl) && url.equals(imageUrl)) {
                        if (scrollState == GridViewPager.SCROLL_STATE_IDLE && settledPage == i) {
                            if (currentImage.getAlpha() == 1) {
                                currentImage.setImageDrawable(AppState.getInstance().getImageDrawable(url));
                            } else {
                                nextImage.setImageDrawable(AppState.getInstance().getImageDrawable(url));
                            }
                        }
                    }
                }
            }
        }
    }
    
    public void openUrlOnPhone(String url) {
        // Sent only within this package; the receiver is expected to open the URL on the phone.
        Intent intent = new Intent("action_open_url_on_phone");
        intent.putExtra("open_url", url);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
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
        setContentView(R.layout.results_activity);

        AppState.getInstance().addActivity(this);
        // The receiver is registered before loadResults so it exists even if loadResults finishes
        // early, letting onDestroy unregister it without a check.
        imageReceiver = new ImageDownloadReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_image_download_complete");
        this.registerReceiver(imageReceiver, intentFilter);
        loadResults();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(imageReceiver);
        AppState.getInstance().removeActivity(this);
        super.onDestroy();
    }

    
    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        // The settled row is read only when scrolling stops, so it stays on the last resting row
        // during a drag.
        if (state == GridViewPager.SCROLL_STATE_IDLE) {
           settledPage = resultPager.getCurrentItem().y;
        }
    }

    @Override
    public void onPageScrolled(int page, int screenNumber, float rowOffset, float colOffset, int rowOffsetPixels, int colOffsetPixels) {
        // Only the row and the vertical offset matter here; column movement is ignored.
        updatePageImages(page, rowOffset);
    }

    @Override
    public void onPageSelected(int page, int column) {
        // Repeated selections of the same row send nothing.
        if (page != lastPage) {
            sendFragmentShowType(page);
        }

        lastPage = page;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing on stop means the results screen is not kept once it is hidden.
        finish();
    }

}
