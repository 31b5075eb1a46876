package com.baidu.wearsearchapp.service;

import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.baidu.wearsearchapp.AppState;
import com.baidu.wearsearchapp.R;

/**
 * The watch service's handler: the incoming call window (shown, named, given its logo, closed),
 * the audio send loop and the speak finish. Of 1005, posted half a second after the service
 * starts, the code asks nothing.
 */
class MessageHandler extends Handler {
    final WearDataChangedService service;

    MessageHandler(WearDataChangedService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle data = msg.getData();
        switch (msg.what) {
            case WearDataChangedService.msgCallStateIn:
                // Ringing: the number on top; below it the contact's name, else where the number
                // is from. A contact's name stays: the network lookup may not replace it.
                String number = data.getString("key_phone_number");
                String name = data.getString("key_phone_number_name");
                service.pendingNumber = number == null ? "" : number;
                service.pendingName = name == null ? "" : name;
                service.mainText.setText(number);
                if (!TextUtils.isEmpty(name)) {
                    service.callInfoLocked = true;
                    service.subText.setText(name);
                } else {
                    service.subText.setText(data.getString("key_phone_number_location"));
                }
                showCallWindow();
                break;
            case WearDataChangedService.msgCallStateOut:
                service.resetView();
                break;
            case WearDataChangedService.msgSpeakFinish:
                // Speech is over: unless the send loop is waiting for its next turn, run it now,
                // so the queue drains and the phone is told even if no chunk has gone yet.
                if (!hasMessages(WearDataChangedService.msgSendAudioChunk)) {
                    service.sendNextAudioChunk();
                }
                break;
            case WearDataChangedService.msgSearchResult:
                // The lookup's name for the caller: a report label with its count, or a place.
                String callName = data.getString(service.keyChangeInCallName);
                int reportCount = data.getInt("key_phone_report_count");
                service.pendingName = callName;
                if (data.getBoolean(service.keyIsReportName) && reportCount > 0) {
                    service.subText.setText(service.getString(R.string.call_report_count, callName,
                            reportCount));
                } else {
                    service.subText.setText(callName);
                }
                showLogo();
                break;
            case WearDataChangedService.msgImageReady:
                showLogo();
                break;
            case WearDataChangedService.msgSendAudioChunk:
                service.sendNextAudioChunk();
                break;
            default:
                break;
        }
    }

    private void showCallWindow() {
        if (!service.overlayShown) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
            params.format = PixelFormat.RGBA_8888;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            service.windowManager.addView(service.rootLayout, params);
            service.overlayShown = true;
            Bundle bundle = new Bundle();
            bundle.putString("key_send_fragment_show_type", "show_incall_float");
            service.sendFragmentShow(bundle);
        }
    }

    /** Shows the caller's logo once the phone has sent it (setimgvbkg of lastImageUrl). */
    private void showLogo() {
        Drawable logo = AppState.getInstance().getImageDrawable(service.lastImageUrl);
        if (logo != null) {
            service.avatarImage.setImageDrawable(logo);
            service.avatarImage.setVisibility(View.VISIBLE);
        }
    }
}
