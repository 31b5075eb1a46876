/*
 * Stand-in for an image loader's display options (obfuscated name in the code): wraps the
 * served universal-image-loader's DisplayImageOptions.
 */
package com.b.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/** Display options built by {@link e_2} and handed to {@link f_2}. */
public final class d_2 {
    final DisplayImageOptions options;

    d_2(DisplayImageOptions options) {
        this.options = options;
    }
}
