/*
 * Shows a title and body text passed in the starting intent under "key_use_detail_title" and
 * "key_use_detail_text"; the back button finishes the activity. A missing extra gives null, which
 * leaves that view empty.
 */
package com.baidu.wearsearchapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.wearsearchapp.R;

public class UseDetailActivity extends RootActivity implements View.OnClickListener {

	private TextView titleView;
	private TextView textView;
	private ImageButton backButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.use_detail_layout);
		String title = getIntent().getStringExtra("key_use_detail_title");
		String text = getIntent().getStringExtra("key_use_detail_text");
		backButton = (ImageButton)findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		titleView = (TextView)findViewById(R.id.title);
		titleView.setText(title);
		textView = (TextView)findViewById(R.id.detail_text);
		textView.setText(text);
	}

	public void onClick(View v) {
		// Only the back button is registered with this listener, so the default branch has nothing
		// to do.
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		default:
			break;
		}
	}

}
