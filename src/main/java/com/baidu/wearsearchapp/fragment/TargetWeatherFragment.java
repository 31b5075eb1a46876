/*
 * Builds a watch card for one day of a weather search result. onAttach loads the weather icon
 * resource ids, and onCreateContentView uses them later, since attach runs before the content view
 * is created. The view step wraps the template's four numbered forecast field sets in WeatherItem
 * objects and picks one by request_day. It then fills the temperature, wind line, icon,
 * description, place and date, and a PM2.5 badge with a colour and a level label.
 */
package com.baidu.wearsearchapp.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.wearable.view.CardFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.wearsearchapp.R;
import com.baidu.wearsearchapp.model.SearchResultTemplate;
import com.baidu.wearsearchapp.views.MarqueeTextView;
import com.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class TargetWeatherFragment extends CardFragment {

    /**
     * Search result given at construction; only onCreateContentView reads it.
     */
    private SearchResultTemplate mTemplate;

    /**
     * Icon resource ids in array order; a weather icon code n normally maps to index n - 1.
     */
    private int[] iconIds;

    public TargetWeatherFragment(SearchResultTemplate weather) {
        mTemplate = weather;
    }

    /**
     * Reads each entry of weather_icon_names as a resource id, storing 0 for an entry that is not
     * a resource, then recycles the TypedArray as obtainTypedArray requires. It needs
     * getActivity() to be non-null, so it only works once the fragment is attached.
     */
    private int[] loadIconIds() {

        int[] ids = null;
        TypedArray a = getActivity().getResources().obtainTypedArray(R.array.weather_icon_names);
        int count = a.length();
        ids = new int[count];
        int index = 0;

        for (index = 0; index < count; ++index) {
            ids[index] = a.getResourceId(index, 0);
        }
        a.recycle();
        return ids;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        iconIds = loadIconIds();
    }

    /**
     * setBackground, used in the PM2.5 block, is an API 16 method, so the lint check is
     * suppressed.
     */
    @SuppressLint("NewApi")
    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Inflated with no parent; the finished view is returned to CardFragment.
        View view = inflater.inflate(R.layout.card_target_weather_layout, null);
        ImageView weatherIcon = (ImageView)view.findViewById(R.id.target_weather_icon);
        TextView temperature = (TextView)view.findViewById(R.id.target_weather_temperature);
        MarqueeTextView weatherTitle = (MarqueeTextView)view.findViewById(R.id.target_weather_title);
        MarqueeTextView location = (MarqueeTextView)view.findViewById(R.id.target_weather_location);
        MarqueeTextView infoLine = (MarqueeTextView)view.findViewById(R.id.target_weather_weather);
        final TextView pmData = (TextView)view.findViewById(R.id.target_pm25_data);
        final TextView pmState = (TextView)view.findViewById(R.id.target_pm25_state);
        final LinearLayout pmLayout = (LinearLayout)view.findViewById(R.id.card_target_pm25_layout);
        StringBuilder weatherInfo = new StringBuilder();

        // An empty request_day means today (0). A non-numeric value throws NumberFormatException,
        // and a value outside 0..3 makes items.get throw.
        int day = CommonUtils.isEmpty(mTemplate.request_day) ? 0 : Integer
                .valueOf(mTemplate.request_day);
        List<WeatherItem> items = new ArrayList<WeatherItem>();
        // Items are added in order so the list index equals the day number. Temperatures are
        // normalised, so "3~10℃" becomes "3/10°".
        items.add(new WeatherItem(this, mTemplate.date0, mTemplate.temp0.replaceAll("℃", "°").replaceAll("~", "/"), mTemplate.time0, mTemplate.weather0, mTemplate.weathericon0, mTemplate.wind0));
        items.add(new WeatherItem(this, mTemplate.date1, mTemplate.temp1.replaceAll("℃", "°").replaceAll("~", "/"), mTemplate.time1, mTemplate.weather1, mTemplate.weathericon1, mTemplate.wind1));
        items.add(new WeatherItem(this, mTemplate.date2, mTemplate.temp2.replaceAll("℃", "°").replaceAll("~", "/"), mTemplate.time2, mTemplate.weather2, mTemplate.weathericon2, mTemplate.wind2));
        items.add(new WeatherItem(this, mTemplate.date3, mTemplate.temp3.replaceAll("℃", "°").replaceAll("~", "/"), mTemplate.time3, mTemplate.weather3, mTemplate.weathericon3, mTemplate.wind3));

        // 天气数据
        if ((day == 0) && (!CommonUtils.isEmpty(mTemplate.real_temp)) && (!"false".equals(mTemplate.real_temp))) {
            temperature.setText(mTemplate.real_temp.replaceAll("℃", "°"));
            weatherInfo.append(items.get(day).temperature);
            if (!CommonUtils.isEmpty(items.get(day).wind)) {
                weatherInfo.append("  " + items.get(day).wind);
            }
        } else {

            // A range of five or more characters, such as "3/10°", switches to 25sp text with
            // pixel margins so the wider string fits next to the title.
            if (items.get(day).temperature.length() >= 5) {
                LinearLayout.LayoutParams llps = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                llps.setMargins(0, 15, 0, 0);

                temperature.setTextSize(25);
                temperature.setLayoutParams(llps);

                LinearLayout.LayoutParams llps1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                llps1.setMargins(0, -5, 0, 15);
                weatherTitle.setLayoutParams(llps1);
            }

            temperature.setText(items.get(day).temperature);
            // Hidden here for days without a live reading; the PM2.5 block below never makes it
            // visible again.
            pmLayout.setVisibility(View.GONE);
            if (!CommonUtils.isEmpty(items.get(day).wind)) {
                weatherInfo.append(items.get(day).wind);
            }
        }
        infoLine.setText(weatherInfo.toString());

        // The icon code string is parsed as an int and must be at least 1 and within the array. At
        // night, codes 1 and 4 use the fixed entries 26 and 27, and every other code uses code -
        // 1, so code 3 maps to index 2.
        if (mTemplate.isNightNow()) {
            // 夜间部分天气使用单独的图标
            switch (Integer.valueOf(items.get(day).weatherIcon)) {
            case 1:
                weatherIcon.setImageResource(iconIds[26]);
                break;
            case 4:
                weatherIcon.setImageResource(iconIds[27]);
                break;

            default:
                weatherIcon.setImageResource(iconIds[Integer.valueOf(items.get(day).weatherIcon) - 1]);
                break;
            }
        } else {
            weatherIcon.setImageResource(iconIds[Integer.valueOf(items.get(day).weatherIcon) - 1]);
        }

        // 天气描述
        weatherTitle.setText(items.get(day).weather);
        // 地点和日期
        location.setText(mTemplate.location + " " + items.get(day).date + " " + items.get(day).time);

        // PM2.5数据
        String[] pmResult = getActivity().getResources().getStringArray(R.array.pm_array);
        // An empty pm25 hides the panel; otherwise it is shown as given and parsed as a float,
        // which throws if it is not numeric.
        if (CommonUtils.isEmpty(mTemplate.pm25)) {
            pmLayout.setVisibility(View.GONE);
        } else {
            pmData.setText(mTemplate.pm25);
            Float pm25 = Float.valueOf(mTemplate.pm25);
            // Background bands: [0, 50), [50, 300) and 300 or more. A negative value matches no
            // band and keeps the layout's own background.
            if (0 <= pm25 && pm25 < 50) {
                // 绿色背景
                pmLayout.setBackground(getResources().getDrawable(
                        R.drawable.pm25_weather_top_green_background));
            } else if (50 <= pm25 && pm25 < 300) {
                // 橙色背景
                pmLayout.setBackground(getResources().getDrawable(
                        R.drawable.pm25_weather_top_orange_background));
            } else if (pm25 >= 300) {
                // 重度污染背景
                pmLayout.setBackground(getResources().getDrawable(
                        R.drawable.pm25_weather_top_key_background));
            }

            // Level label taken from pm_array at band edges 35, 75, 115, 150 and 250, e.g. 80
            // picks index 2. Anything else, including 250 or more and negatives, picks index 5, so
            // the array needs at least six entries.
            if (pm25 >= 0 && pm25 < 35) { // 0 - 35
                pmState.setText(pmResult[0]);
            } else if (pm25 >= 35 && pm25 < 75) { // 35 - 75
                pmState.setText(pmResult[1]);
            } else if (pm25 >= 75 && pm25 < 115) { // 75 - 115
                pmState.setText(pmResult[2]);
            } else if (pm25 >= 115 && pm25 < 150) { // 115 - 150
                pmState.setText(pmResult[3]);
            } else if (pm25 >= 150 && pm25 < 250) { // 150 - 250
                pmState.setText(pmResult[4]);
            } else {
                pmState.setText(pmResult[5]);
            }
        }
        return view;
    }

}
