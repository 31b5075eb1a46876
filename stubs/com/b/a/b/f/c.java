/*
 * Stand-in for an image loader's loading listener (obfuscated name in the code): adapts the
 * served universal-image-loader's ImageLoadingListener.
 */
package com.b.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Loading listener whose {@link #a} receives each image that finished loading. Other loading
 * events are ignored unless a subclass overrides them.
 */
public class c extends SimpleImageLoadingListener {

    /** Called when the image at uri has loaded; the base does nothing with it. */
    public void a(String uri, View view, Bitmap loadedImage) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        a(imageUri, view, loadedImage);
    }
}
