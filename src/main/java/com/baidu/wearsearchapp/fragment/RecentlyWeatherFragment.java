/*
 * Renders a three-day forecast card from a SearchResultTemplate, with an icon and temperature text
 * per day and a TemperatureChartView of highs and lows. The constructor parses each day's range
 * string into lowTemps and highTemps, and any day that fails keeps the fixed defaults. onAttach
 * loads icon resource ids from R.array.weather_icons, so onCreateContentView depends on attachment
 * having happened first. Each day's weathericon string is used as a 1-based index into those ids.
 */
package com.baidu.wearsearchapp.fragment;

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
import com.baidu.wearsearchapp.views.TemperatureChartView;
import com.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class RecentlyWeatherFragment extends CardFragment {
    private SearchResultTemplate template;

    /**
     * Defaults for days whose range fails to parse; such days are charted at 27 high and 15 low.
     */
    private int[] lowTemps = {15, 15, 15};
    private int[] highTemps = {27, 27, 27};

    /**
     * Icon resource ids in array order, null until onAttach fills them.
     */
    private int[] icons;

    public RecentlyWeatherFragment(SearchResultTemplate template) {
        super();
        this.template = template;

        parseTemperatures(template);
    }

    /**
     * Each range is read as "high~low" once ℃ is removed; for example, "27℃~15℃" gives high 27 and
     * low 15. Days are parsed in order, so a failure keeps the earlier days' values and leaves the
     * later days at their defaults. A range without a number on each side of ~ counts as a
     * failure.
     */
    private void parseTemperatures(SearchResultTemplate template) {
        try {
            String[] tmp1 = template.temp1.replaceAll("℃", "").split("~");
            lowTemps[0] = Integer.valueOf(tmp1[1].trim());
            highTemps[0] = Integer.valueOf(tmp1[0].trim());
            String[] tmp2 = template.temp2.replaceAll("℃", "").split("~");
            lowTemps[1] = Integer.valueOf(tmp2[1].trim());
            highTemps[1] = Integer.valueOf(tmp2[0].trim());
            String[] tmp3 = template.temp3.replaceAll("℃", "").split("~");
            lowTemps[2] = Integer.valueOf(tmp3[1].trim());
            highTemps[2] = Integer.valueOf(tmp3[0].trim());
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Copies each entry's resource id, using 0 for an entry without one. The TypedArray is
     * recycled after copying, so only the copied ints are kept.
     */
    private int[] loadWeatherIcons() {
        TypedArray weatherIcons = getActivity().getResources().obtainTypedArray(
                R.array.weather_icons);
        int[] icons = new int[weatherIcons.length()];
        for (int i = 0; i < icons.length; i++) {
            icons[i] = weatherIcons.getResourceId(i, 0);
        }
        weatherIcons.recycle();
        return icons;
    }
    
    /**
     * Highest of the three highs; for example, 27, 30 and 25 give 30.
     */
    private int maxHighTemp() {
        return Math.max(Math.max(highTemps[0], highTemps[1]), highTemps[2]);
    }

    /**
     * Lowest of the three lows; for example, 15, 12 and 18 give 12.
     */
    private int minLowTemp() {
        return Math.min(Math.min(lowTemps[0], lowTemps[1]), lowTemps[2]);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Loaded here because getActivity() has no host until the fragment is attached.
        icons = loadWeatherIcons();
    }
    
    @Override
    protected View onCreateContentView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstance) {
        View root = inflater.inflate(R.layout.recent_weather_content_layout, null);
        TextView name1 = (TextView) root.findViewById(R.id.weather_date1);
        ImageView image1 = (ImageView) root.findViewById(R.id.weather_image1);
        TextView status1 = (TextView) root.findViewById(R.id.weather_status1);

        TextView name2 = (TextView) root.findViewById(R.id.weather_date2);
        ImageView image2 = (ImageView) root.findViewById(R.id.weather_image2);
        TextView status2 = (TextView) root.findViewById(R.id.weather_status2);

        TextView name3 = (TextView) root.findViewById(R.id.weather_date3);
        ImageView image3 = (ImageView) root.findViewById(R.id.weather_image3);
        TextView status3 = (TextView) root.findViewById(R.id.weather_status3);
        
        List<WeatherInfo> weatherList = new ArrayList<WeatherInfo>();
        // Display text for day one: replacing ℃ with ° and then ~ with / turns "27℃~15℃" into
        // "27°/15°".
        weatherList.add(new WeatherInfo(
        		this,
                template.date1,
                template.temp1.replaceAll("℃", "°").replaceAll("~",
                        "/"),
                template.time1,
                template.weather1,
                template.weathericon1,
                template.wind1
        ));
        weatherList
                .add(new WeatherInfo(
                		this,
                        template.date2,
                        template.temp2.replaceAll("℃", "°").replaceAll("~",
                                "/"),
                        template.time2,
                        template.weather2,
                        template.weathericon2,
                        template.wind2
                ));
        weatherList
                .add(new WeatherInfo(
                		this,
                        template.date3,
                        template.temp3.replaceAll("℃", "°").replaceAll("~",
                                "/"),
                        template.time3,
                        template.weather3,
                        template.weathericon3,
                        template.wind3
                ));

        // weathericon is 1-based, so "1" selects icons[0]. A non-numeric value throws
        // NumberFormatException, and a value outside the array throws
        // ArrayIndexOutOfBoundsException.
        image1.setImageResource(icons[Integer.valueOf(weatherList.get(0).weatherIcon) - 1]);
        status1.setText(weatherList.get(0).temperature);

        image2.setImageResource(icons[Integer.valueOf(weatherList.get(1).weatherIcon) - 1]);
        status2.setText(weatherList.get(1).temperature);
        
        image3.setImageResource(icons[Integer.valueOf(weatherList.get(2).weatherIcon) - 1]);
        status3.setText(weatherList.get(2).temperature);
        
        LinearLayout chartContainer = (LinearLayout) root.findViewById(R.id.weather_layout_chart);
        // The chart is sized from 113 dp converted to pixels and from one third of the screen
        // width.
        TemperatureChartView view = new TemperatureChartView(getActivity(),
                CommonUtils.dipToPx(getActivity(), 113),
                CommonUtils.getScreenWidth(getActivity()) / 3);
        // Passes the highest high and the lowest low minus 3; with all defaults these are 27 and
        // 12.
        view.setTemperatureRange(
                maxHighTemp(),
                minLowTemp() - 3);
        // Both lines use x labels "1" to "3" with one point per day in day order, so highTemps[i]
        // and lowTemps[i] line up.
        view.addHighTemperatureLine("", new String[] {
                "1",
                "2",
                "3"
        }, new float[] {
                highTemps[0],
                highTemps[1],
                highTemps[2]
        }, true, true);
        view.addLowTemperatureLine("", new String[] {
                "1",
                "2",
                "3"
        }, new float[] {
                lowTemps[0],
                lowTemps[1],
                lowTemps[2]
        }, true, true);
        // The chart is created in code and appended to the layout's chart container on each
        // content-view creation.
        chartContainer.addView(view);
        return root;
    }
    
    

}
