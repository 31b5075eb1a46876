/*
 * Runs the watch's voice-search screen: a grid pager whose page (0,0) holds the recognize fragment
 * and whose other rows list launcher apps, plus a toolbar whose movement it listens to. Recording
 * and recognition are driven by broadcasts scoped to this package, such as start_record,
 * stop_record and speak_finish, while RecognizeReceiver and RecognizeHandler feed results, status
 * changes and delayed messages back in. AppState is the shared store of the recognize state and
 * the search callback. onCreate starts the data service and registers the receiver. onResume,
 * onStop and page selection decide when recording starts or is cancelled.
 */
package com.baidu.wearsearchapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.wearable.view.GridViewPager.OnPageChangeListener;
import android.view.WindowManager;

import com.baidu.wearsearchapp.AppState;
import com.baidu.wearsearchapp.R;
import com.baidu.wearsearchapp.SearchCallback;
import com.baidu.wearsearchapp.adapter.RecognizeGridAdapter;
import com.baidu.wearsearchapp.fragment.RecognizeFragment;
import com.baidu.wearsearchapp.util.RecorderManager;
import com.baidu.wearsearchapp.views.RecognizeGridViewPager;
import com.baidu.wearsearchapp.views.RecognizeViewListener;
import com.baidu.wearsearchapp.views.ToolBarLayout;
import com.common.prefs.AppUsageTracker;
import com.common.util.CommonUtils;
import com.common.util.FirstLetterHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecognizeActivity extends Activity implements OnPageChangeListener, SearchCallback, RecognizeViewListener {
    /**
     * Message codes posted to mHandler, which RecognizeHandler reads; STATE_STOPPED is the
     * AppState recognize-state value that the code here treats as stopped.
     */
    private final int ERROR_NO_NETWORK = -1005;
    final int MSG_TIMEOUT_PROMPT = 1000;
    final int MSG_SPEAK_DELAY = 1001;
    final int MSG_PAGE_IDLE = 1002;
    final int MSG_RECOGNIZE_STOP = 1003;
    final int STATE_STOPPED = 3;
    /**
     * Delay before MSG_TIMEOUT_PROMPT fires after recording stops without a cancel.
     */
    private final int IDLE_TIMEOUT_MS = 20 * 1000;

    RecognizeGridViewPager mGridPager;
    RecognizeGridAdapter mGridAdapter;
    RecognizeFragment mRecognizeFragment;
    ToolBarLayout mToolBarLayout;
    /**
     * mPendingRecord records the speak flag of the latest onRecognizeReady call; mFirstPage is
     * true while the pager sits on (0,0), so leaving that page cancels recognition only once.
     */
    int mCurrentPage = 0;

    private boolean mReceiverRegistered = false;
    private RecognizeReceiver mRecognizeReceiver = new RecognizeReceiver(this);
    boolean mPendingRecord = false;
    private boolean mFirstPage = true;
    private int mLastPage = 0;
    Handler mHandler = new RecognizeHandler(this);

    /**
     * With idle true (a cancel), clears the speak-delay, prompt and recognize-stop messages;
     * otherwise clears the first two and restarts the 20 s prompt timer, so repeated calls never
     * stack prompts.
     */
    private void updateIdleTimer(boolean idle) {
        mHandler.removeMessages(MSG_SPEAK_DELAY);
        mHandler.removeMessages(MSG_TIMEOUT_PROMPT);
        if (idle) {
            mHandler.removeMessages(MSG_RECOGNIZE_STOP);
        } else {
            mHandler.sendEmptyMessageDelayed(MSG_TIMEOUT_PROMPT, IDLE_TIMEOUT_MS);
        }
    }

    // 将英文应用名转换为中文
    private String translateAppName(String originName) {
        // Matches exact, case-sensitive labels, including the literal newline in the two-line
        // labels; any other label comes back unchanged, so "Timer" becomes "计时器" and "timer" stays
        // "timer".
        String name = originName;
        if (originName.equals("Call")) {
            name = "通话";
        } else if (originName.equals("Agenda")) {
            name = "日程";
        } else if (originName.equals("Find my phone")) {
            name = "寻找手机";
        } else if (originName.equals("Fit")) {
            name = "健身";
        } else if (originName.equals("Flashlight")) {
            name = "手电筒";
        } else if (originName.equals("Timer")) {
            name = "计时器";
        } else if (originName.equals("Alarm")) {
            name = "闹钟";
        } else if (originName.equals("Stopwatch")) {
            name = "秒表";
        } else if (originName.equals("Compass")) {
            name = "指南针";
        } else if (originName.equals("World clock")) {
            name = "世界时钟";
        } else if (originName.equals("Moto Body\nSteps")) {
            name = "步数";
        } else if (originName.equals("Moto Body\nCalories")) {
            name = "卡路里";
        } else if (originName.equals("Moto Body\nHeart Activity")) {
            name = "心脏运动";
        } else if (originName.equals("Moto Body\nHeart Rate")) {
            name = "心率";
        } else if (originName.equals("WeChat")) {
            name = "微信";
        } else if (originName.equals("Wellness")) {
            name = "健康";
        }
        return name;
    }

    /**
     * The mReceiverRegistered flag makes repeated calls harmless: it blocks a second registration,
     * and it prevents unregisterReceiver, which throws on a receiver that is not registered, from
     * running twice.
     */
    private void toggleRecognizeReceiver(boolean registOrNot) {
        if (registOrNot && !mReceiverRegistered) {
            IntentFilter intentFilter = new IntentFilter("intent.action.lbs_route_no_result");
            intentFilter.addAction("intent.action.lbs_nearby_result");
            intentFilter.addAction("intent.action.nearby_no_result");
            intentFilter.addAction("intent.action.lbs_no_city_infomation");
            intentFilter.addAction("intent.action.get_search_result");
            intentFilter.addAction("intent.action.search_text_change");
            intentFilter.addAction("intent.action.record_volume_change");
            intentFilter.addAction("intent.action.recognize_status_change");
            intentFilter.addAction("intent.action.wake_sensor_worked");
            intentFilter.addAction("intent.action.start_record_result");
            intentFilter.addAction("intent.action.wearservice_oncreated");
            intentFilter.addAction("intent.action.start_recognize_result");
            intentFilter.addAction("intent.action.on_recognize_error");
            registerReceiver(mRecognizeReceiver, intentFilter);
            mReceiverRegistered = true;
        } else if (!registOrNot && mReceiverRegistered) {
            unregisterReceiver(mRecognizeReceiver);
            mReceiverRegistered = false;
        }
    }

    /**
     * The insets listener and the page and toolbar listeners are attached here, so this must run
     * after setContentView.
     */
    private void initViews() {
        mToolBarLayout = (ToolBarLayout)findViewById(R.id.toolbar_content);
        mGridPager = (RecognizeGridViewPager)findViewById(R.id.pager);
        mGridPager
                .setOnApplyWindowInsetsListener(new RecognizeInsetsListener(this));
        mGridPager.setOnPageChangeListener(this);
        mToolBarLayout.setToolBarMoveListener(this);
    }

    /**
     * Refreshes the cached fragment from the adapter when there is one; otherwise returns the last
     * cached value, which stays null until an adapter has supplied it.
     */
    final RecognizeFragment getRecognizeFragment() {
        if (mGridAdapter != null) {
            mRecognizeFragment = mGridAdapter.getRecognizeFragment();
        }
        return mRecognizeFragment;
    }

    /**
     * Builds one map per launcher activity with keys title, icon, className, packageName,
     * openCount and firstWord; entries with an empty label or no icon are dropped.
     */
    final List<HashMap<String, Object>> getLauncherApps() {
        List<HashMap<String, Object>> apps = new ArrayList<HashMap<String, Object>>();
        PackageManager pm = getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> list = pm.queryIntentActivities(mainIntent, 0);
        AppUsageTracker tracker = AppUsageTracker.getInstance();

        for (int i = 0; i < list.size(); i++) {
            ResolveInfo info = list.get(i);
            ActivityInfo activityInfo = info.activityInfo;
            String name = activityInfo.loadLabel(pm).toString();
            Drawable icon = activityInfo.loadIcon(pm);
            HashMap<String, Object> item = new HashMap<String, Object>();
            if (name != null && name.length() > 0 && icon != null) {
                    // The label is trimmed and translated before its first word is taken, so
                    // firstWord comes from the Chinese name when a translation exists.
                    name = translateAppName(name.trim());
                    item.put("title", name);
                    item.put("icon", icon);
                    item.put("className", activityInfo.name);
                    item.put("packageName", activityInfo.packageName);
                    // Open count is read from the usage tracker keyed by package name, defaulting
                    // to 0 for apps never opened.
                    item.put("openCount", tracker.getInt(activityInfo.packageName, 0));
                    item.put("firstWord", FirstLetterHelper.getInstance().getFirstWord(name));
                // 去除不需要显示在watch上的app
                    if (activityInfo.packageName.equals(this.getPackageName())
                            || activityInfo.packageName.equals("com.google.android.apps.wearable.settings")) {
                        continue;
                    }
                apps.add(item);
            }
        }
        return apps;
    }

    public void sendStartRecord() {
        // 广播通知开始Record
        Intent recordIntent = new Intent("intent.action.start_record");
        // Limiting the broadcast to this package keeps other apps from receiving it.
        recordIntent.setPackage(getPackageName());
        sendBroadcast(recordIntent);
    }

    @Override
    public void onRecognizeStateChanged(int state) {
        // A stop posts MSG_PAGE_IDLE; any other state drops a pending MSG_PAGE_IDLE first, so a
        // late idle message cannot follow a restart, then posts MSG_RECOGNIZE_STOP.
        if (state == STATE_STOPPED) {
            mHandler.sendEmptyMessage(MSG_PAGE_IDLE);
        } else {
            mHandler.removeMessages(MSG_PAGE_IDLE);
            mHandler.sendEmptyMessage(MSG_RECOGNIZE_STOP);
        }
    }

    public void scrollToPage(int row, int col) {
        // Out-of-range coordinates, or a missing adapter, leave the pager where it is instead of
        // moving it.
        if (mGridAdapter != null && mGridAdapter.getRowCount() > row
                && mGridAdapter.getColumnCount(row) > col) {
            mGridPager.setCurrentItem(row, col);
        }
    }

    /**
     * fromCancel drives both the idle timer and the extra on the broadcast: true clears pending
     * timers and asks the receiver to stop recognition too, while false only stops recording and
     * starts the 20 s prompt.
     */
    public void stopRecord(boolean fromCancel) {
        RecorderManager.getInstance().stop();
        updateIdleTimer(fromCancel);
        // 广播通知停止Record
        Intent recordIntent = new Intent("intent.action.stop_record");
        recordIntent.putExtra("key_stop_record_need_stop_recognize", fromCancel);
        recordIntent.setPackage(getPackageName());
        sendBroadcast(recordIntent);
    }

    public void sendSpeakFinish() {
        mHandler.removeMessages(MSG_SPEAK_DELAY);
        Intent speakFinishIntent = new Intent("intent.action.speak_finish");
        speakFinishIntent.setPackage(getPackageName());
        sendBroadcast(speakFinishIntent);
    }

    public void onRecognizeReady(boolean speak) {
        // Sets recognize state 5 first, then starts recording only while an activity of this class
        // is resumed; isResumed is a static shared by every instance.
        AppState.getInstance().setRecognizeState(5);
        mPendingRecord = speak;
        // 如果Activity仍然是resume状态，则通知开始record
        if (isResumed) {
            sendStartRecord();
        }
    }

    public void onRecognizeStopped() {
        // Re-arms recognition only when a fragment exists and AppState still reports
        // STATE_STOPPED, and it does so without the speak flag.
        if (getRecognizeFragment() != null) {
            if (STATE_STOPPED == AppState.getInstance().getRecognizeState()) {
                onRecognizeReady(false);
            }
        }
    }

    public void cancelRecognize() {
        // stopRecord(true) already drops the timeout prompt; the state is set to STATE_STOPPED
        // before the fragment is told, so the fragment sees a stopped state.
        stopRecord(true);
        AppState.getInstance().setRecognizeState(STATE_STOPPED);
        mHandler.removeMessages(MSG_TIMEOUT_PROMPT);
        if (getRecognizeFragment() != null) {
            getRecognizeFragment().updateState(5);
        }
    }

    @Override
    public void onRecognizeEnd() {
        onRecognizeStopped();
    }

    @Override
    public void onRecognizeCancel() {
        cancelRecognize();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pager's adapter builds every page afresh, so the system does not bring back the
        // pages it saved: their fragments take their data in constructors of their own.
        super.onCreate(null);
        // Keeps the display on while this screen is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // From Android 11 the decor consumes the window insets before the pager's insets
        // listener, which fills the pager, sees them; this lets them through.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().setDecorFitsSystemWindows(false);
        }
        // The Moto 360 gets its own layout, matched on the exact Build.MODEL string.
        if ("Moto 360".equals(Build.MODEL)) {
            setContentView(R.layout.activity_recognize_view_360);
        } else {
            setContentView(R.layout.activity_recognize_view);
        }
        // Registers as the app-wide search callback and tracked activity; onDestroy undoes both.
        AppState.getInstance().setSearchCallback(this);
        AppState.getInstance().addActivity(this);
        Intent startService = new Intent();
        // startService时使用显式Intent
        startService.setAction("intent.action.wear_data_service");
        startService.setPackage(getPackageName());
        startService(startService);

        initViews();

        // Tells listeners on action_activity_state_changed that this screen was created; onDestroy
        // sends the matching "ondestroy".
        Bundle bundle = new Bundle();
        bundle.putString("key_send_activity_name", "watch_recognize");
        bundle.putString("key_send_activity_state", "oncreate");
        CommonUtils.sendAction(this, "action_activity_state_changed", bundle);

        // Registered last, once the views exist, so incoming broadcasts find them ready.
        toggleRecognizeReceiver(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters before AppState is cleared, so no broadcast can land between the two.
        toggleRecognizeReceiver(false);
        AppState.getInstance().setSearchCallback(null);
        AppState.getInstance().removeActivity(this);
        // reset runs before the state is set, so the recognize state ends as STATE_STOPPED
        // whatever reset leaves behind.
        AppState.getInstance().reset();
        // 允许ui直接destroy，需控制状态
        AppState.getInstance().setRecognizeState(STATE_STOPPED);
        Bundle bundle = new Bundle();
        bundle.putString("key_send_activity_name", "watch_recognize");
        bundle.putString("key_send_activity_state", "ondestroy");
        CommonUtils.sendAction(this, "action_activity_state_changed", bundle);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int row, int col, float rowOffset, float colOffset, int rowOffsetPixels, int colOffsetPixels) {
    }

    @Override
    public void onPageSelected(int row, int col) {
        // Example: going from (0,0) to (1,0) cancels recognition and broadcasts page 1, then
        // moving on to (2,0) only broadcasts page 2; moving to (0,1) cancels but sends nothing,
        // since row 0 is not an app-list row.
        if (row == 0 && col == 0) {
            // on recognize page
            onRecognizeStopped();
            mFirstPage = true;
        } else {
            if (mFirstPage) {
                cancelRecognize();
                mFirstPage = false;
            }
            if (row != 0) {
                mLastPage = row;
                Intent intent = new Intent("intent.action.app_list_show");
                intent.setPackage(getPackageName());
                intent.putExtra(
                        "intent.action.app_list_page",
                        mLastPage);
                sendBroadcast(intent);
            }
        }
    }

    /**
     * Static, so it is shared by every instance and readable from other classes; onPause and
     * onResume keep it current.
     */
    public static boolean isResumed = false;

    @Override
    protected void onPause() {
        isResumed = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Set before the check below so that onRecognizeReady sees the activity as resumed and
        // sends the start-record broadcast.
        isResumed = true;
        super.onResume();
        // Toolbar state 2 restarts recognition with speaking on as soon as the screen returns.
        if (mToolBarLayout.getState() == 2) {
            onRecognizeReady(true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen always cancels recording; the state and fragment are reset only when
        // a fragment exists.
        stopRecord(true);
        if (getRecognizeFragment() != null) {
            AppState.getInstance().setRecognizeState(STATE_STOPPED);
            getRecognizeFragment().updateState(5);
        }
    }
}
