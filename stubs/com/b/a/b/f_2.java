/*
 * Stand-in for an image loader (obfuscated name in the code): hands on to the served
 * universal-image-loader's ImageLoader.
 */
package com.b.a.b;

import android.app.ActivityThread;
import android.app.Application;

import com.b.a.b.f.c;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;

/** The image loader of the process. */
public final class f_2 {
    private static final f_2 INSTANCE = new f_2();

    private f_2() {
    }

    public static f_2 a() {
        return INSTANCE;
    }

    /**
     * Loads the image at uri in the background and reports it to listener. The loader is set up
     * with its default configuration on first use, as nothing in the app sets it up; when the
     * process has no application yet, listener is told the load failed.
     */
    public void a(String uri, d_2 options, c listener) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            Application app = ActivityThread.currentApplication();
            if (app == null) {
                listener.onLoadingFailed(uri, null,
                        new FailReason(FailReason.FailType.UNKNOWN,
                                new IllegalStateException("no application to set up the loader")));
                return;
            }
            loader.init(ImageLoaderConfiguration.createDefault(app));
        }
        loader.loadImage(uri, options.options, listener);
    }
}
