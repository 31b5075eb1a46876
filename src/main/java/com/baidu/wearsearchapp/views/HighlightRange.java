package com.baidu.wearsearchapp.views;

/**
 * A highlighted (em) span of a RichTextView's text: start inclusive, end exclusive, as offsets
 * into the text without tags.
 */
class HighlightRange {
    final RichTextView view;

    int start;

    int end;

    HighlightRange(RichTextView view) {
        this.view = view;
    }
}
