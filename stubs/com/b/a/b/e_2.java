/*
 * Stand-in for an image loader's display options builder (obfuscated name in the code): hands
 * on to the served universal-image-loader's DisplayImageOptions.Builder.
 */
package com.b.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/** Builder of {@link d_2}. */
public final class e_2 {
    private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

    /** Whether loaded images are kept in the memory cache. */
    public e_2 a(boolean cacheInMemory) {
        builder.cacheInMemory(cacheInMemory);
        return this;
    }

    /** Whether loaded images are kept in the disk cache. */
    public e_2 c(boolean cacheOnDisk) {
        builder.cacheOnDisk(cacheOnDisk);
        return this;
    }

    /** Bitmap format of the decoded images. */
    public e_2 a(Bitmap.Config config) {
        builder.bitmapConfig(config);
        return this;
    }

    /** Builds the options. */
    public d_2 a() {
        return new d_2(builder.build());
    }
}
