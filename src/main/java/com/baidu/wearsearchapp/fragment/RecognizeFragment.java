/*
 * Drives a speech-recognition screen. It picks a layout by device model or a large-layout flag and
 * shows up to three app icons from the results list, plus a wave view, action button, hint text,
 * mic icon and optional stop view. Clicks on the action button read and advance a shared state
 * held in AppState. State 2 moves to 4, 4 and 5 move to 3, and 3 resets the screen without
 * changing the state. The public update and message methods do nothing while detached, because
 * onDetach clears the activity field, and several of them post their work through runOnUiThread.
 * App icons cancel recognition and launch the listed component, while the stop view and mic icon
 * ask the host to scroll pages.
 */
package com.baidu.wearsearchapp.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.wearsearchapp.AppState;
import com.baidu.wearsearchapp.R;
import com.baidu.wearsearchapp.activity.RecognizeActivity;
import com.baidu.wearsearchapp.views.WaveView;
import com.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("deprecation")
public class RecognizeFragment extends Fragment implements OnClickListener{ 

    private final String tag = "AndroidPhone.RecognizeFragment";

    WaveView waveView;
    RecognizeActivity activity;
    TextView actionButton;
    TextView hintText;
    /**
     * Each map is read for "icon" (a Drawable), "packageName" and "className" (Strings). The
     * constructor replaces this initial empty list.
     */
    private List<HashMap<String, Object>> results = new ArrayList<HashMap<String, Object>>();
    private View stopView;
    private ImageView app1Icon;
    private ImageView app2Icon;
    private ImageView app3Icon;
    private TextView emptyText;
    /**
     * Zero hides the stop view; any other value shows it and makes it clickable.
     */
    private int mode = 0;
    ImageView micIcon;
    private boolean useLargeLayout = false;
    
    public RecognizeFragment(boolean useLargeLayout , List<HashMap<String, Object>>results, int mode) {
        super();
        this.useLargeLayout = useLargeLayout;
        this.results = results;
        this.mode = mode;
    }

    /**
     * Empty text or a detached fragment shows nothing. The toast goes through runOnUiThread so
     * callers may be on any thread, and it sits centered, 10 dp below the middle.
     */
    private void showMessage(final String res, final int errorCode) {
        if (!TextUtils.isEmpty(res) && activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast toast = Toast.makeText(activity, res,
                            Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0,
                            CommonUtils.dipToPx(activity, 10));
                    toast.show();
                }
            });
        }
    }

    /**
     * Posted to the UI thread. The waveView null check covers calls made before onCreateView has
     * found the view.
     */
    public void setWaveState(final int state) {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (waveView != null) {
                        waveView.setWaveShow(state);
                    }
                }
            });
        }
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast ties this fragment to a RecognizeActivity host; any other activity throws
        // ClassCastException.
        this.activity = (RecognizeActivity) activity;
    }

    @Override
    public void onDetach() {
        // Cleared before the superclass call so that every update method sees a detached fragment
        // from here on.
        activity = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	View v;
        // Two specific Build.MODEL values get dedicated layouts regardless of useLargeLayout. All
        // other devices choose between the two generic layouts by the flag.
        if ("Moto 360".equals(Build.MODEL)) {
            v = inflater.inflate(R.layout.p_recognize_activity_moto_default, container , false);
        } else if( "G Watch".equals(Build.MODEL)){
            v = inflater.inflate(R.layout.p_recognize_activity_g_watch, container , false);
        } else {
            if (useLargeLayout) {
                v = inflater.inflate(R.layout.p_recognize_activity2, container , false);
            } else {
                v = inflater.inflate(R.layout.p_recognize_activity, container , false);
            }
        }
        
        
        waveView = (WaveView) v.findViewById(R.id.wave_view);
        app1Icon = (ImageView) v.findViewById(R.id.recognize_app1);
        app2Icon = (ImageView) v.findViewById(R.id.recognize_app2);
        app3Icon = (ImageView) v.findViewById(R.id.recognize_app3);
        emptyText = (TextView) v.findViewById(R.id.recognize_text);
        micIcon = (ImageView) v.findViewById(R.id.mic_icon);
        micIcon.setOnClickListener(this);

        stopView = v.findViewById(R.id.stop_view);
        if (mode == 0) {
            stopView.setVisibility(View.GONE);
        } else {
            stopView.setOnClickListener(this);
            stopView.setVisibility(View.VISIBLE);
        }
        
        // At most three icons are filled, and results beyond the third are not shown. With no
        // results, all icons hide and the empty text appears.
        if (results.size() >= 3) {
            app1Icon.setImageDrawable((Drawable) results.get(0).get("icon"));
            app2Icon.setImageDrawable((Drawable) results.get(1).get("icon"));
            app3Icon.setImageDrawable((Drawable) results.get(2).get("icon"));
        } else if (results.size() == 2) {
            app1Icon.setImageDrawable((Drawable) results.get(0).get("icon"));
            app2Icon.setImageDrawable((Drawable) results.get(1).get("icon"));
            app3Icon.setVisibility(View.GONE);
        } else if (results.size() == 1) {
            app1Icon.setImageDrawable((Drawable) results.get(0).get("icon"));
            app2Icon.setVisibility(View.GONE);
            app3Icon.setVisibility(View.GONE);
        } else if (results.size() == 0) {
        	app1Icon.setVisibility(View.GONE);
            app2Icon.setVisibility(View.GONE);
            app3Icon.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }
        // Listeners are set even on hidden icons; onClick checks results.size() before indexing.
        app1Icon.setOnClickListener(this);
        app2Icon.setOnClickListener(this);
        app3Icon.setOnClickListener(this);
        
        actionButton = (TextView) v.findViewById(R.id.recognize_action);
        actionButton.setOnClickListener(this);

        hintText = (TextView) v.findViewById(R.id.recognize_sub_text);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * States 1, 2 and 3 select the begin, end and undefined texts. Any other state, or a detached
     * fragment, leaves the text empty, so showMessage shows nothing.
     */
    public void showStateMessage(int state) {
        String res = "";
        if (activity != null) {
            switch (state) {
                case 1:
                    res = activity.getResources().getString(R.string.Speech_Result_begin);
                    break;
                case 2:
                    res = activity.getResources().getString(R.string.Speech_Result_end);
                    break;
                case 3:
                    res = activity.getResources().getString(R.string.Speech_Result_undefined);
                    break;
                default:
                    break;
            }
        }
        showMessage(res, state);
    }

    public void showErrorMessage(int errorCode){
        // A detached fragment shows nothing, as in the other message methods.
        if (activity == null) {
            return;
        }
        String message = "";
        // -1002 and -1003 share one message. Codes not listed leave the message empty and produce
        // no toast.
        switch (errorCode) {
            case -1004:
                message = activity.getResources().getString(R.string.speech_state_error_neg1004);
                break;
            case -1003:
                message = activity.getResources().getString(R.string.speech_state_error_neg1002_1003);
                break;
            case -1002:
                message = activity.getResources().getString(R.string.speech_state_error_neg1002_1003);
                break;
            case -1001:
                message = activity.getResources().getString(R.string.speech_state_error_neg1001);
                break;
            // State 4 shows its own toast and leaves message empty, so the showMessage call below
            // adds no second toast.
            case 4:
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            Toast toast = Toast.makeText(activity,
                                    activity.getResources().getString(R.string.Speech_BD_not_activation_core) , Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, CommonUtils.dipToPx(activity, 10));
                            toast.show();
                        }
                    });
                }
                break;
            default:
                break;
        }
        showMessage(message, errorCode);
    }
    
    /**
     * Sets the wave text. When isprochinese is false it shows the prompt_recognize_empty hint;
     * when true it clears and hides the hint.
     */
    public void showTextState(final String text , final boolean isprochinese) {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (waveView != null) {
                        waveView.setText(text);
                    }
                    if (hintText != null) {
                        if (!isprochinese) {
                            hintText.setVisibility(View.VISIBLE);
                            hintText.setText(activity.getResources().getString(R.string.prompt_recognize_empty));
                        } else {
                            hintText.setText("");
                            hintText.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }
    
    /**
     * Only states 5 and 2 change the UI. State 5 stops the wave animation and shows the recognize
     * label, and state 2 starts the animation and shows the stop-recognize label. Both make the
     * mic icon visible and hide the hint.
     */
    public void updateState(int state) {
    	if (activity != null) {
    		switch (state) {
    		    case 5:
    		        if (waveView != null) {
    		            waveView.setAnimating(false);
    		        }
    		        
    		        if (actionButton != null) {
    		            actionButton.setText(R.string.action_recognize);
    		            micIcon.setVisibility(View.VISIBLE);
    		        }
    		        if (hintText != null) {
    		            hintText.setVisibility(View.GONE);
    		        }
    		        break;
    		    case 2:
    		        if (waveView != null) {
    		            waveView.setAnimating(true);
    		        }
    		        if (actionButton != null) {
    		            actionButton.setText(R.string.action_stop_recognize);
    		            micIcon.setVisibility(View.VISIBLE);
    		        }
    		        if (hintText != null) {
    		            hintText.setVisibility(View.GONE);
    		        }
    		        break;
    		    default:
    		        break;
    		}
    	}
    }
    
    /**
     * Listed engine codes get specific texts, and every other code falls back to the general error
     * text. Unlike showErrorMessage, this method therefore has a message for any code while
     * attached.
     */
    public void showErrorCode(int errorCode) {
    	if (activity != null) {
    		String message;
            switch(errorCode) {
                case -6:
                    message = activity.getResources().getString(R.string.speech_error_code_neg6);
                    break;
                case 131074:
                    message = activity.getResources().getString(R.string.speech_error_code_131074);
                    break;
                case 131075:
                    message = activity.getResources().getString(R.string.speech_error_code_131075);
                    break;
                case 196609:
                    message = activity.getResources().getString(R.string.speech_error_code_196609);
                    break;
                case 196610:
                    message = activity.getResources().getString(R.string.speech_error_code_196610);
                    break;
                case 262145:
                    message = activity.getResources().getString(R.string.speech_error_code_262145);
                    break;
                default:
                    message = activity.getResources().getString(R.string.speech_error_general);
                    break;
            }
        
            showMessage(message, errorCode);
    	}
    	
    }

    @Override
    public void onClick(View v) {
        // The action button reads the shared AppState and moves it on. The activity is used
        // without a null check here, so this branch relies on the fragment being attached.
        if (v == actionButton) {
            int state = AppState.getInstance().getState();
            switch (state) {
                // State 2: sends speak-finish, moves AppState to 4, stops the animation and calls
                // stopRecord(false).
                case 2:
                    activity.sendSpeakFinish();
                    AppState.getInstance().setState(4);
                    waveView.setAnimating(false);
                    activity.stopRecord(false);
                    
                    // The label shows whether the button is in the stop-recognize form that
                    // updateState(2) sets. If so it switches to the stop label; otherwise the hint
                    // is shown.
                    if (actionButton.getText().equals(activity.getResources().getString(R.string.action_stop_recognize))) {
                    	actionButton.setText(R.string.stop);
                    } else {
                    	if (hintText != null) {
                    		 hintText.setVisibility(View.VISIBLE);
                    	}
                    }
                    micIcon.setVisibility(View.GONE);
                    break;
                // State 3 restores the recognize label and mic icon and calls
                // onRecognizeReady(false), leaving AppState unchanged.
                case 3:
                    waveView.setAnimating(false);
                    
                    actionButton.setText(R.string.action_recognize);
                    micIcon.setVisibility(View.VISIBLE);
                    activity.onRecognizeReady(false);
                    break;
                // States 4 and 5 call stopRecord(true), return AppState to 3, stop the animation
                // and show the speak label.
                case 4:
                case 5:
                    activity.stopRecord(true);
                    AppState.getInstance().setState(3);
                    waveView.setAnimating(false);
                    actionButton.setText(R.string.action_speak);
                    if (hintText != null) {
                        hintText.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        } else if (v == app1Icon) {
            // Each icon cancels recognition and then starts its result's package and class with a
            // MAIN intent. The size check skips an icon that has no matching result.
            if (results.size() > 0) {
                activity.cancelRecognize();
                String packageName = (String) results.get(0).get("packageName");
                String className = (String) results.get(0).get("className");
                Intent intent = new Intent("android.intent.action.MAIN");
                ComponentName cn = new ComponentName(packageName, className);
                intent.setComponent(cn);
                startActivity(intent);
            }
        } else if (v == app2Icon) {
            if (results.size() > 1) {
                activity.cancelRecognize();
                String packageName = (String) results.get(1).get("packageName");
                String className = (String) results.get(1).get("className");
                Intent intent = new Intent("android.intent.action.MAIN");
                ComponentName cn = new ComponentName(packageName, className);
                intent.setComponent(cn);
                startActivity(intent);
            }
        } else if (v == app3Icon) {
            if (results.size() > 2) {
                activity.cancelRecognize();
                String packageName = (String) results.get(2).get("packageName");
                String className = (String) results.get(2).get("className");
                Intent intent = new Intent("android.intent.action.MAIN");
                ComponentName cn = new ComponentName(packageName, className);
                intent.setComponent(cn);
                startActivity(intent);
            }
        } else if (v == stopView) {
        	// The stop view and the mic icon ask the host to scroll pages, with arguments (1, 0)
        	// and (0, 1) respectively.
        	activity.scrollToPage(1, 0);
        } else if (v == micIcon) {
        	activity.scrollToPage(0, 1);
        }
    }
}
