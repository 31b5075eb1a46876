package com.baidu.wearsearchapp.service;

import android.graphics.Bitmap;
import android.view.View;

/**
 * After the base handling, passes each loaded bitmap and its uri to service.sendBackgroundImage.
 */
class ServiceImageListener extends com.b.a.b.f.c {

    final DataChangeService service;

    ServiceImageListener(DataChangeService service) {
        this.service = service;
    }

    @Override
    public void a(String uri, View view, Bitmap loadedImage) {
        super.a(uri, view, loadedImage);
        service.sendBackgroundImage(uri, loadedImage);
    }
}
