/*
 * Robolectric tests of RecognizeActivity as driven by taps and by the watch service's broadcasts.
 * They cover the voice page's record, speak-finish and answer cycle, and the toasts for
 * recognition errors and timeouts. They also cover recreation by the system, the voice-sample and
 * launcher pages, and the pull-down toolbar. AppState's shared numeric state starts at 3 and is
 * checked after each step: 5 while recording, 4 while awaiting the answer, then back to 3. Helpers
 * register fake launcher apps, start the screen and replay service broadcasts, draining the main
 * looper after each.
 */
package com.baidu.wearsearchapp.activity;

import static com.baidu.wearsearchapp.service.TestSupport.lastBroadcast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.wearsearchapp.AppState;
import com.baidu.wearsearchapp.R;
import com.baidu.wearsearchapp.util.RecorderManager;
import com.baidu.wearsearchapp.views.RecognizeGridViewPager;
import com.baidu.wearsearchapp.views.ToolBarLayout;
import com.common.prefs.AppUsageTracker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RecognizeActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Each test starts from state 3, which the voice flow returns to after an answer, error or
        // timeout. Tests that need state 2 set it themselves.
        AppState.getInstance().setState(3);
    }

    /**
     * Registers a launcher entry with the given package, the activity name pkg + ".Main" and a
     * plain label. The app pages list it under that label, and launching it builds exactly that
     * component.
     */
    private void addLauncherApp(String pkg, String label) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        info.activityInfo.nonLocalizedLabel = label;
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
    }

    private RecognizeActivity start() {
        RecognizeActivity activity = Robolectric.buildActivity(RecognizeActivity.class).setup().get();
        idle();
        return activity;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The service's broadcast to the screen. */
    private void serviceSays(Intent intent) {
        app.sendBroadcast(intent);
        idle();
    }

    @Test
    public void voicePageRecordsThenOpensTheAnswer() {
        RecognizeActivity activity = start();
        // resumed on the voice page: recording is asked of the watch service
        assertTrue(lastBroadcast("intent.action.start_record") != null);
        assertEquals(5, AppState.getInstance().getState());

        // the service starts the recorder, which puts the screen into listening
        assertEquals(RecorderManager.STATUS_START_RECORD_SUCESS, RecorderManager.getInstance().start());
        idle();
        TextView action = activity.findViewById(R.id.recognize_action);
        assertEquals(activity.getString(R.string.action_stop_recognize), action.getText().toString());

        // a tap ends the speaking: the phone is told, recording stops and the answer is awaited
        action.performClick();
        idle();
        assertTrue(lastBroadcast("intent.action.speak_finish") != null);
        // Here the stop-record extra is false, so only recording stops and recognition continues.
        // Reading it with default true makes a missing extra fail.
        assertFalse(lastBroadcast("intent.action.stop_record")
                .getBooleanExtra("key_stop_record_need_stop_recognize", true));
        assertFalse(RecorderManager.getInstance().isRecording());
        assertEquals(4, AppState.getInstance().getState());

        // A search result with state 0 opens ResultsActivity carrying the JSON and query word
        // unchanged, and the state returns to 3.
        serviceSays(new Intent("intent.action.get_search_result")
                .putExtra("key_search_result_state", 0)
                .putExtra("key_search_result_json_str", "{\"resultTemplates\":[]}")
                .putExtra("key_search_result_query_word", "长城"));
        Intent results = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultsActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("{\"resultTemplates\":[]}", results.getStringExtra("json_result"));
        assertEquals("长城", results.getStringExtra("query_string"));
        assertEquals(3, AppState.getInstance().getState());
    }

    @Test
    public void recognizeErrorsShowTheirSpeechErrorText() {
        RecognizeActivity activity = start();
        AppState.getInstance().setState(2);

        // nothing was made out of the speech
        serviceSays(new Intent("intent.action.search_text_change")
                .putExtra("key_search_changed_text", "").putExtra("key_search_is_last_change_text", true));
        TextView hint = activity.findViewById(R.id.recognize_sub_text);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals(activity.getString(R.string.prompt_recognize_empty), hint.getText().toString());

        // Status 131074 is shown through its own string resource. Unlike the answer path, its
        // stop-record request asks for recognition to be stopped as well, and the state goes back
        // to 3.
        serviceSays(new Intent("intent.action.recognize_status_change")
                .putExtra("key_changed_recognize_status", 131074));
        assertEquals(activity.getString(R.string.speech_error_code_131074), ShadowToast.getTextOfLatestToast());
        // the recognising is cancelled on the phone too
        assertTrue(lastBroadcast("intent.action.stop_record")
                .getBooleanExtra("key_stop_record_need_stop_recognize", false));
        assertEquals(3, AppState.getInstance().getState());

        // Recognize error 7 shows the general speech-error text.
        serviceSays(new Intent("intent.action.on_recognize_error").putExtra("key_on_recognize_error", 7));
        assertEquals(activity.getString(R.string.speech_error_general), ShadowToast.getTextOfLatestToast());

        // Start result -1003 shows speech_state_error_neg1002_1003.
        serviceSays(new Intent("intent.action.start_recognize_result")
                .putExtra("key_start_recognize_result", -1003));
        assertEquals(activity.getString(R.string.speech_state_error_neg1002_1003),
                ShadowToast.getTextOfLatestToast());

        // no answer within 20 s of speaking
        AppState.getInstance().setState(2);
        activity.findViewById(R.id.recognize_action).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(activity.getString(R.string.recognize_timeout), ShadowToast.getTextOfLatestToast());
        assertEquals(3, AppState.getInstance().getState());

        // a start error that comes after the voice page was left shows nothing
        ((RecognizeGridViewPager) activity.findViewById(R.id.pager)).setCurrentItem(0, 1);
        serviceSays(new Intent("intent.action.start_recognize_result")
                .putExtra("key_start_recognize_result", -1001));
        assertEquals(activity.getString(R.string.recognize_timeout), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void screenBuiltAgainBySystemShowsTheVoicePage() {
        // The pager is moved to page 0 before recreate. After recreation the action view and the
        // recognize fragment exist again, so the voice page is rebuilt.
        ActivityController<RecognizeActivity> screen = Robolectric.buildActivity(RecognizeActivity.class).setup();
        idle();
        ((RecognizeGridViewPager) screen.get().findViewById(R.id.pager)).setCurrentItem(0, 1);
        idle();
        screen.recreate();
        idle();
        assertTrue(screen.get().findViewById(R.id.recognize_action) != null);
        assertTrue(screen.get().mGridAdapter.getRecognizeFragment() != null);
    }

    @Test
    public void pagesShowVoiceSamplesAndLaunchApps() {
        addLauncherApp("com.example.compass", "Compass");
        addLauncherApp("com.example.alarm", "Alarm");
        RecognizeActivity activity = start();
        RecognizeGridViewPager pager = activity.findViewById(R.id.pager);

        // The mic icon opens the sample list with 9 entries, the first headed 天气.
        activity.findViewById(R.id.mic_icon).performClick();
        idle();
        ListView samples = activity.findViewById(R.id.voice_sample_list);
        assertEquals(9, samples.getAdapter().getCount());
        TextView subject = samples.getAdapter().getView(0, null, samples).findViewById(R.id.voice_sample_subject);
        assertEquals("天气", subject.getText().toString());

        // On page 1 the apps are ordered by pinyin initial, and the first-line label stacks those
        // initials as "N\nZ". The app_list_show broadcast carries page 1.
        pager.setCurrentItem(1, 0);
        idle();
        // sorted by pinyin initial: 闹钟 (N) before 指南针 (Z)
        assertEquals("闹钟", ((TextView) activity.findViewById(R.id.title1)).getText().toString());
        assertEquals("指南针", ((TextView) activity.findViewById(R.id.title2)).getText().toString());
        assertEquals("N\nZ", ((TextView) activity.findViewById(R.id.firstline)).getText().toString());
        assertEquals(1, lastBroadcast("intent.action.app_list_show").getIntExtra("intent.action.app_list_page", 0));

        // The second slot holds Compass. Tapping it launches its registered component and records
        // one use for its package in AppUsageTracker.
        activity.findViewById(R.id.app2_layout).performClick();
        Intent launched = shadowOf(activity).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.compass", "com.example.compass.Main"), launched.getComponent());
        assertEquals(1, AppUsageTracker.getInstance().getInt("com.example.compass", 0));
    }

    /**
     * Builds one MotionEvent at x 100 and the given y, dispatches it to the toolbar and recycles
     * it.
     */
    private void touch(ToolBarLayout layout, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 100, y, 0);
        layout.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void toolbarPulledDownLeadsToFlashlightAndFindPhone() {
        RecognizeActivity activity = start();
        ToolBarLayout toolbar = activity.findViewById(R.id.toolbar_content);
        AppState.getInstance().setState(2);

        touch(toolbar, MotionEvent.ACTION_DOWN, 10);
        // Down at y 10, moves at 40, 70 and so on up to 280 in 30-pixel steps, then up at 300. The
        // half second of looper time lets the toolbar reach its end position.
        for (int y = 40; y <= 300; y += 30) {
            touch(toolbar, MotionEvent.ACTION_MOVE, y);
        }
        touch(toolbar, MotionEvent.ACTION_UP, 300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // The toolbar ends in state 1 with the bar at y 0, and tool_bar_show has been broadcast.
        assertEquals(1, toolbar.getState());
        assertEquals(0f, activity.findViewById(R.id.id_tool_bar).getY(), 0f);
        assertTrue(lastBroadcast("intent.action.tool_bar_show") != null);
        // the open toolbar cancels the recognising
        assertEquals(3, AppState.getInstance().getState());

        // The light and find-phone buttons each start their activity, and each sends its own tools
        // broadcast.
        activity.findViewById(R.id.btn_light).performClick();
        assertEquals(FlashLightActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btn_find_phone).performClick();
        assertEquals(FindMyPhoneActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(lastBroadcast("intent.action.tools_light") != null);
        assertTrue(lastBroadcast("intent.action.tools_find_phone") != null);
    }
}
