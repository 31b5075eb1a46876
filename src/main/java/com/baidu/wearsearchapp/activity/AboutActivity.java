package com.baidu.wearsearchapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.requests.CheckVersionRequest;
import com.baidu.wearsearchapp.AppConfig;
import com.baidu.wearsearchapp.R;

/**
 * About screen: the version label says, once the update server answers, whether a newer version
 * exists (AboutVersionCallback); tapping it runs the full check with its dialogs and toasts.
 */
public class AboutActivity extends RootActivity implements View.OnClickListener {

    /**
     * The label's own check, null once answered.
     */
    CheckVersionRequest labelVersionRequest;
    TextView versionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_layout);
        findViewById(R.id.about_back_button).setOnClickListener(this);
        versionText = (TextView) findViewById(R.id.version_text);
        versionText.setText(getString(R.string.about_version, AppConfig.versionName));
        versionText.setOnClickListener(this);
        labelVersionRequest = new CheckVersionRequest(this);
        labelVersionRequest.execute(new AboutVersionCallback(this));
    }

    @Override
    protected void onDestroy() {
        if (labelVersionRequest != null) {
            labelVersionRequest.cancel();
            labelVersionRequest = null;
        }
        super.onDestroy();
    }

    public void onClick(View v) {
        if (v.getId() == R.id.about_back_button) {
            finish();
        } else if (v == versionText) {
            checkVersion(false);
        }
    }
}
