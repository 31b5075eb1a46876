/*
 * Drives the results screen under Robolectric with JSON answers shaped like those the recognition
 * screen sends, then checks each card's views, the grid pages, the background images and the
 * broadcasts that ask the phone to open links. Every screen test builds its activity through show,
 * which keeps the controller so a test can recreate the activity, and then idles the main looper.
 * Paging moves the GridViewPager and idles again. The broadcast readers scan everything the
 * application has sent and keep only the last match, so a later broadcast of the same action
 * replaces an earlier one. RichTextView is also checked on its own, outside any activity.
 */
package com.baidu.wearsearchapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.wearable.view.GridViewPager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.wearsearchapp.AppState;
import com.baidu.wearsearchapp.R;
import com.baidu.wearsearchapp.views.RichTextView;
import com.baidu.wearsearchapp.views.TemperatureChartView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResultsActivityTest {

    private Application app;
    /**
     * Set by show and kept so a test can recreate the same screen; after a recreate,
     * controller.get() returns the new instance, not the one show returned.
     */
    private ActivityController<ResultsActivity> controller;

    @Before
    public void setUp() {
        // Taken fresh before each test, because the broadcast readers below query this
        // application's shadow.
        app = RuntimeEnvironment.getApplication();
    }

    /** The screen as RecognizeActivity opens it for a search answer; ' stands for ". */
    private ResultsActivity show(String json, String query) {
        // Replacing every ' with " lets the JSON in these tests be written without escapes, so no
        // value in it can hold an apostrophe; the extras' keys are the ones the screen reads.
        Intent intent = new Intent(app, ResultsActivity.class)
                .putExtra("json_result", json.replace('\'', '"'))
                .putExtra("query_string", query);
        // setup() runs the lifecycle through resume and makes the window visible, so findViewById
        // works at once.
        controller = Robolectric.buildActivity(ResultsActivity.class, intent).setup();
        ResultsActivity activity = controller.get();
        // Runs work that creation posted to the main looper, so cards are filled before the test
        // asserts.
        idle();
        return activity;
    }

    private void idle() {
        // Runs every task queued on the main looper up to now; broadcasts and handler posts take
        // effect only after this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void page(ResultsActivity activity, int row, int column) {
        ((GridViewPager) activity.findViewById(R.id.results_grid)).setCurrentItem(row, column);
        idle();
    }

    private String text(ResultsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the URL of the last open-on-phone broadcast, or null if there is none. After two
     * taps it returns the second link, which is how the later checks see each new link.
     */
    private String openedOnPhone() {
        String url = null;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("action_open_url_on_phone".equals(intent.getAction())) {
                url = intent.getStringExtra("open_url");
            }
        }
        return url;
    }

    /**
     * Same last-match scan as openedOnPhone; the page type sits inside a Bundle extra named
     * "bundle", not directly on the intent.
     */
    private String shownType() {
        String type = null;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("action_result_fragment_show".equals(intent.getAction())) {
                type = intent.getBundleExtra("bundle").getString("key_send_fragment_show_type");
            }
        }
        return type;
    }

    /**
     * The background is two stacked ImageViews that swap roles; the one with alpha exactly 1
     * counts as shown and otherwise the other one does. The result is the resource id the drawable
     * was loaded from.
     */
    private int visibleImageRes(ResultsActivity activity) {
        ImageView current = activity.findViewById(R.id.current_image);
        ImageView next = activity.findViewById(R.id.next_image);
        ImageView shown = current.getAlpha() == 1 ? current : next;
        return shadowOf(shown.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void encyclopediaCardWithItsImageAndTheLastPageOpenOnPhone() {
        ResultsActivity activity = show("{'resultTemplates':[{'template_name':'baike',"
                + "'name':'<em>长城</em>','content':'中国古代的军事防御工程',"
                + "'pic':'http://img/cc.jpg','url':'http://baike/cc'}]}", "长城");
        assertEquals("长城", text(activity, R.id.encyc_name));
        assertEquals("中国古代的军事防御工程", text(activity, R.id.encyc_content));
        // Until the phone sends the card's picture, the background is the default card icon.
        assertEquals(R.drawable.icon_default_card, visibleImageRes(activity));

        ((View) activity.findViewById(R.id.encyc_name).getParent()).performClick();
        assertEquals("http://baike/cc", openedOnPhone());
        assertEquals(activity.getString(R.string.toast_open_phone), ShadowToast.getTextOfLatestToast());

        // the phone sends the card's picture: it becomes the background
        Drawable picture = new ColorDrawable(0xff123456);
        // The picture is cached under its URL before the broadcast naming that URL, so the screen
        // can find it when the broadcast arrives.
        AppState.getInstance().cacheImage("http://img/cc.jpg", picture);
        app.sendBroadcast(new Intent("action_image_download_complete").putExtra("image_url", "http://img/cc.jpg"));
        idle();
        assertEquals(picture, ((ImageView) activity.findViewById(R.id.current_image)).getDrawable());

        // With one card, row 1 is the extra last page, which announces itself with the type
        // "last".
        page(activity, 1, 0);
        assertEquals("last", shownType());
        activity.findViewById(R.id.open_on_phone).performClick();
        // The last page's button opens a web search for the query string, percent-encoded as
        // UTF-8.
        assertEquals("https://www.baidu.com/s?wd=%E9%95%BF%E5%9F%8E", openedOnPhone());
    }

    @Test
    public void weatherShowsTheAskedDayThenTheNextDaysChart() {
        // Four days, date0 to date3, with an empty request_day; the screen shows day 0 as the
        // asked day. Each "a℃~b℃" range keeps its order and becomes "a°/b°", so "3℃~10℃" shows as
        // "3°/10°".
        ResultsActivity activity = show("{'resultTemplates':[{'template_name':'weather',"
                + "'location':'北京','request_day':'','real_temp':'','pm25':'',"
                + "'date0':'周一','temp0':'3℃~10℃','time0':'12月1日','weather0':'晴','weathericon0':'22','wind0':'北风3级',"
                + "'date1':'周二','temp1':'12℃~4℃','time1':'12月2日','weather1':'多云','weathericon1':'2','wind1':'',"
                + "'date2':'周三','temp2':'8℃~1℃','time2':'12月3日','weather2':'小雨','weathericon2':'7','wind2':'',"
                + "'date3':'周四','temp3':'6℃~-2℃','time3':'12月4日','weather3':'小雪','weathericon3':'17','wind3':''}]}",
                "北京天气");
        assertEquals("3°/10°", text(activity, R.id.target_weather_temperature));
        assertEquals("晴", text(activity, R.id.target_weather_title));
        assertEquals("北风3级", text(activity, R.id.target_weather_weather));
        // Location, day name and date are joined by single spaces.
        assertEquals("北京 周一 12月1日", text(activity, R.id.target_weather_location));
        // An empty pm25 hides the whole PM2.5 block.
        assertEquals(View.GONE, activity.findViewById(R.id.card_target_pm25_layout).getVisibility());

        // Column 1 of row 0 is the forecast for days 1 to 3; a negative low keeps its sign, as in
        // "6°/-2°".
        page(activity, 0, 1);
        assertEquals("12°/4°", text(activity, R.id.weather_status1));
        assertEquals("6°/-2°", text(activity, R.id.weather_status3));
        ImageView rainy = activity.findViewById(R.id.weather_image2);
        // The icon code given for day 2 selects the rain drawable.
        assertEquals(R.drawable.card_weather_rain, shadowOf(rainy.getDrawable()).getCreatedFromResId());
        ViewGroup chart = activity.findViewById(R.id.weather_layout_chart);
        // The chart is the last child of the chart layout.
        View view = chart.getChildAt(chart.getChildCount() - 1);
        assertTrue(view instanceof TemperatureChartView);
        // The three days' highs, then lows, are drawn inside the chart under their icons.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888));
        // Drawing into a bitmap of the view's own size lets the shadow canvas record each drawText
        // call with its position.
        view.draw(canvas);
        // 6 = three days times one high and one low.
        assertEquals(6, shadowOf(canvas).getTextHistoryCount());
        int[] at = new int[2];
        int[] icon = new int[2];
        view.getLocationOnScreen(at);
        // Texts 0 to 2 are the highs and 3 to 5 the lows, so i % 3 picks the day's icon: i = 4 is
        // day 2's low, under weather_image2. The text's x inside the chart plus the chart's screen
        // x must equal the icon's centre within one pixel.
        for (int i = 0; i < 6; i++) {
            View image = activity.findViewById(new int[] {R.id.weather_image1, R.id.weather_image2,
                    R.id.weather_image3}[i % 3]);
            image.getLocationOnScreen(icon);
            assertEquals(icon[0] + image.getWidth() / 2f,
                    at[0] + shadowOf(canvas).getDrawnTextEvent(i).x, 1);
        }
    }

    @Test
    public void nextDaysCardTakesADayWithOneValueAndIsBuiltAgain() {
        // Day 1 has a single value, "12℃", which shows as "12°" with no slash.
        show("{'resultTemplates':[{'template_name':'weather','location':'北京','request_day':'','pm25':'',"
                + "'date0':'周一','temp0':'3℃~10℃','time0':'','weather0':'晴','weathericon0':'22','wind0':'',"
                + "'date1':'周二','temp1':'12℃','time1':'','weather1':'多云','weathericon1':'2','wind1':'',"
                + "'date2':'周三','temp2':'8℃~1℃','time2':'','weather2':'小雨','weathericon2':'7','wind2':'',"
                + "'date3':'周四','temp3':'6℃~-2℃','time3':'','weather3':'小雪','weathericon3':'17','wind3':''}]}",
                "北京天气");
        page(controller.get(), 0, 1);
        assertEquals("12°", text(controller.get(), R.id.weather_status1));
        // recreate() destroys the activity and builds a new one from the same intent; the forecast
        // page must be built again from it, so day 2 is checked on the new instance.
        controller.recreate();
        idle();
        page(controller.get(), 0, 1);
        assertEquals("8°/1°", text(controller.get(), R.id.weather_status2));
    }

    /**
     * Sets the markup, measures and lays the view out at exactly 300 by 300, then counts the
     * colour spans in lead_view's text after layout.
     */
    private int highlights(RichTextView body, String markup) {
        body.setText(markup);
        body.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        body.layout(0, 0, 300, 300);
        Spanned text = (Spanned) ((TextView) body.findViewById(R.id.lead_view)).getText();
        return text.getSpans(0, text.length(), ForegroundColorSpan.class).length;
    }

    @Test
    public void richTextHighlightsEachSpanOfItsLatestText() {
        RichTextView body = new RichTextView(app);
        // Two <em> runs give two spans; the second call on the same view must give one, so no
        // spans are left over from the earlier text.
        assertEquals(2, highlights(body, "<em>长</em>城和<em>故宫</em>在北京"));
        assertEquals(1, highlights(body, "<em>天</em>坛"));
    }

    @Test
    public void ticketDictionaryTranslationAndBusCards() {
        // Five templates in one answer. The stock template makes no card, so the train ticket is
        // row 0 and the dictionary, translation and bus cards follow as rows 1 to 3.
        ResultsActivity activity = show("{'resultTemplates':["
                + "{'template_name':'stock'},"
                + "{'template_name':'flight2','checi':'G1','deptStation':'北京南','arriStation':'上海虹桥',"
                + "'deptTime':'09:00','arriTime':'13:48','interval':'4小时48分','url':'http://train/G1',"
                + "'seatInfo':[{'label':'二等座','pr':'553','url':'http://seat/2'}],'discount':['学生票75折']},"
                + "{'template_name':'dict3','url':'http://dict/hello',"
                + "'orginal':[{'englishtxt':'hello','txt1tip':'英','txt1':'[həˈləʊ]','txt2tip':'美','txt2':'[həˈloʊ]'}],"
                + "'result':[{'tip1':'int.','txt1':'你好','tip2':'','txt2':'','tip3':'','txt3':''}]},"
                + "{'template_name':'sp_fanyi','title_pre':'你好','result_fanyi':'hello','from':'zh','to':'en'},"
                + "{'template_name':'map_bus','busLines':[{'lineName':'300路','detail':["
                + "{'startName':'甲站','endName':'乙站','startTime':'5:00','endTime':'23:00','price':'2元',"
                + "'stopInfo':[{'name':'甲站'},{'name':'中站'},{'name':'乙站'}]},"
                + "{'startName':'乙站','endName':'甲站','startTime':'5:30','endTime':'23:30','price':'2元',"
                + "'stopInfo':[{'name':'乙站'},{'name':'北站'},{'name':'甲站'}]}]}]}]}", "问");
        // stock has no card: the train ticket comes first
        assertEquals("G1", text(activity, R.id.trainnum_id));
        // deptTime gets the suffix "发车", interval gets the prefix "运行时间:", and the first seat's pr
        // gets "￥".
        assertEquals("09:00发车", text(activity, R.id.time_center_id));
        assertEquals("运行时间:4小时48分", text(activity, R.id.end_time_id));
        assertEquals("￥553", text(activity, R.id.price_tag));
        // Tapping the expand sign shows the discount list, one row per discount entry.
        activity.findViewById(R.id.expand_sign_id).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.expand_part_id).getVisibility());
        assertEquals(1, ((ListView) activity.findViewById(R.id.discount_list_id)).getAdapter().getCount());
        // A seat row opens that seat's url; the ticket's own area opens the train's url.
        activity.findViewById(R.id.ticket_price_item_layout).performClick();
        assertEquals("http://seat/2", openedOnPhone());
        activity.findViewById(R.id.ticket_click_area).performClick();
        assertEquals("http://train/G1", openedOnPhone());

        page(activity, 1, 0);
        // Each page announces its template name as it is shown, and the background switches to
        // that card's icon.
        assertEquals("dict3", shownType());
        assertEquals(R.drawable.master_icon_dict, visibleImageRes(activity));
        assertEquals("hello", text(activity, R.id.dict_chinesetxt));
        // A tip and its text are joined by a space; an empty tip2 and txt2 hide dict_tip2.
        assertEquals("int. 你好", text(activity, R.id.dict_tip1));
        assertEquals(View.GONE, activity.findViewById(R.id.dict_tip2).getVisibility());

        page(activity, 2, 0);
        assertEquals("hello", text(activity, R.id.translation_result));
        ((View) activity.findViewById(R.id.translation_text).getParent()).performClick();
        // The translation link is built from from, to and title_pre, with the Chinese text left
        // unencoded.
        assertEquals("http://fanyi.baidu.com/#zh/en/你好", openedOnPhone());
        // the card's view made again sends the same link
        Fragment card = activity.getFragmentManager().getFragments().get(0);
        activity.getFragmentManager().beginTransaction().detach(card).commitNow();
        activity.getFragmentManager().beginTransaction().attach(card).commitNow();
        ((View) activity.findViewById(R.id.translation_text).getParent()).performClick();
        assertEquals("http://fanyi.baidu.com/#zh/en/你好", openedOnPhone());

        page(activity, 3, 0);
        // The bus card shows the first direction of the first line; its stops are numbered from 1
        // as "n. name".
        assertEquals(R.drawable.master_icon_bendibus, visibleImageRes(activity));
        assertEquals("300路", text(activity, R.id.bus_title));
        assertEquals("甲站", text(activity, R.id.bus_start_name));
        ListView stops = activity.findViewById(R.id.bus_stops);
        // getView with a null convertView builds a fresh row from the adapter's current data.
        TextView middle = (TextView) stops.getAdapter().getView(1, null, stops);
        assertEquals("2. 中站", middle.getText().toString());
        // This tap swaps to the line's other direction: start name, start time and the stop list
        // all come from the second detail.
        activity.findViewById(R.id.bus_stop_layout_special).performClick();
        assertEquals("乙站", text(activity, R.id.bus_start_name));
        assertEquals("5:30", text(activity, R.id.bus_start_time));
        middle = (TextView) stops.getAdapter().getView(1, null, stops);
        assertEquals("2. 北站", middle.getText().toString());
    }
}
