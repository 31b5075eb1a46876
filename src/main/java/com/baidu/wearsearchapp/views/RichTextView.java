/*
 * Compound view showing a result body: a thumbnail, a lead text and a continuation text, all
 * inflated from item_result_body. setText strips <em> tags, records each emphasised span in
 * highlights using offsets in the stripped text, and asks for a new layout. onLayout then splits
 * the text between the two text views, based on whether the thumbnail is shown and how many lines
 * the lead text takes. highlightText colors the recorded spans red in each part.
 */
package com.baidu.wearsearchapp.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.wearsearchapp.R;

import java.util.ArrayList;
import java.util.Iterator;

public class RichTextView extends LinearLayout {
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int maxLines = 3;
	private String text;
	private TextView shortText;
	private TextView fullText;
	private ImageView thumbnail;

	/**
	 * Start and end offsets into the tag-free text; the list is cleared on every setText.
	 */
	ArrayList<HighlightRange> highlights = new ArrayList<HighlightRange>();

	public RichTextView(Context context) {
		this(context, null);
	}

	public RichTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RichTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public void initViews() {
		LayoutInflater inflater = LayoutInflater.from(this.getContext());
		View view = inflater.inflate(R.layout.item_result_body, this);
		this.thumbnail = ((ImageView) view.findViewById(R.id.image_view));
		this.shortText = ((TextView) view.findViewById(R.id.lead_view));
		this.fullText = ((TextView) view.findViewById(R.id.full_text_view));
	}

	/**
	 * Removes one <em>…</em> pair per pass and records its span in the shortened string. Example:
	 * "a<em>bc</em>d" gives start 1, then "abc</em>d" and end 3, then "abcd", so the span covers
	 * "bc". Every <em> needs a later </em>; otherwise indexOf returns -1 and substring throws.
	 */
	public void parseEmTags(String markup) {
		int pos = 0;
		while ((pos < markup.length()) && (markup.indexOf("<em>", pos) != -1)) {
			int start = markup.indexOf("<em>", pos);
			int emTagLength = "<em>".length();
			String markup2 = markup.substring(0, start)
					+ markup.substring(start + emTagLength);
			// Searching from start works because removing the opening tag shifts the closing tag
			// left by exactly the tag's length.
			pos = markup2.indexOf("</em>", start);
			int endEmTagLen = "</em>".length();
			markup = markup2.substring(0, pos) + markup2.substring(pos + endEmTagLen);
			HighlightRange highlightRange = new HighlightRange(this);
			highlightRange.start = start;
			highlightRange.end = pos;
			this.highlights.add(highlightRange);
		}
	}

	 
	/**
	 * Builds either txt[0, cutOff) or txt[cutOff, end) and colors only the spans that lie wholly
	 * inside that part, so a span crossing cutOff is colored in neither.
	 */
	public void highlightText(String txt, TextView textView, int cutOff, boolean frontHalf) {		
		SpannableString spannableString;
		if (frontHalf)
			spannableString = new SpannableString(txt.substring(0, cutOff));
		else
			spannableString = new SpannableString(txt.substring(cutOff));

		if (this.highlights != null) {
			for (Iterator<HighlightRange> iterator = this.highlights.iterator(); iterator
					.hasNext();) {
				HighlightRange highlightRange = iterator.next();
				
				if (frontHalf) {
					if ((highlightRange.end <= cutOff)
							&& (highlightRange.start < cutOff)) {
						spannableString.setSpan(new ForegroundColorSpan(
								Color.RED),
								highlightRange.start, highlightRange.end,
								Spannable.SPAN_INCLUSIVE_INCLUSIVE);
					}

				} else if ((highlightRange.end >= cutOff)
						&& (highlightRange.start >= cutOff)
						&& (highlightRange.end <= this.text.length())
						&& (highlightRange.start < this.text.length())) {
					// Back-half offsets are shifted left by cutOff. The loop stops after the first
					// matching span, so only that one span is colored in this part.
					spannableString.setSpan(new ForegroundColorSpan(
							Color.RED),
							highlightRange.start - cutOff,
							highlightRange.end - cutOff,
							Spannable.SPAN_INCLUSIVE_INCLUSIVE);
					break;
				}
			}
		}
		textView.setText(spannableString);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Runs after each layout pass so that it can read the lead view's line count and layout.
		if (!TextUtils.isEmpty(this.text)) {
			int lineCount = this.shortText.getLineCount();
			// Without a thumbnail, the whole text goes to the lead view, up to five lines, and the
			// second view is hidden.
			if (!this.thumbnail.isShown()) {
				this.shortText.setMaxLines(5);
				highlightText(this.text, this.shortText, this.text.length(),
						true);
				this.fullText.setVisibility(View.GONE);
			} else if (lineCount >= this.maxLines) {
				// Offset just after the visible end of the third line (index 2), so three lines
				// stay in the lead view and the rest continues in the second view.
				int cutOffLine = this.shortText.getLayout()
						.getLineVisibleEnd(2);	  

				highlightText(this.text, this.shortText, cutOffLine, true);
				highlightText(this.text, this.fullText, cutOffLine, false);
			} else {
				// Text this short is shown plain, without the red spans.
				this.shortText.setText(this.text);
				this.fullText.setText("");
			}
		}
	}

	public void setBitMap(Bitmap bitmap) {
		this.thumbnail.setImageBitmap(bitmap);
	}

	public void setImageDrawable(Drawable drawable) {
		this.thumbnail.setImageDrawable(drawable);
	}

	public void setText(String text) {
		this.text = text;
		this.highlights.clear();
		parseEmTags(this.text);
		// Removes the tags themselves; the regex "<\\/em>" matches the literal "</em>".
		this.text = this.text.replaceAll("<em>", "").replaceAll("<\\/em>", "");
		this.shortText.setText(this.text);
		requestLayout();
		invalidate();
	}

	public void setTextColor(int color) {
		this.textPaint.setColor(color);
	}

	public void setTextSize(int textSize) {
		this.textPaint.setTextSize(textSize);
	}

	public void setThumbnailVisibility(Boolean show) {
		if (show)
			this.thumbnail.setVisibility(View.VISIBLE);
		else
			this.thumbnail.setVisibility(View.GONE);
	}
}
