/*
 * Image-loader listener that passes each bitmap that finishes loading, along with its uri, to
 * service.sendBackgroundImage; failed or cancelled loads use the base class behaviour.
 */
package com.baidu.wearsearchapp.service;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ServiceImageLoadListener extends SimpleImageLoadingListener {

    final DataChangeService service;

    ServiceImageLoadListener(DataChangeService service) {
        this.service = service;
    }

    @Override
    public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(uri, view, loadedImage);
        service.sendBackgroundImage(uri, loadedImage);
    }
}
