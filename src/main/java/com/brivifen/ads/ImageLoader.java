package com.brivifen.ads;

import android.os.Handler;
import android.os.Looper;

public class ImageLoader {
    public static final String EMPTY = "";
    public static volatile ImageLoader instance;
    public PartialAd configuration;
    public NativeAd engine;
    public FallbackAd placeholderAd = new FallbackAd();

    public static Handler getHandler(ConfigureAd options) {
        Handler handler = options.handler;
        if (options.syncLoading) {
            return null;
        }
        if (handler == null && Looper.myLooper() == Looper.getMainLooper()) {
            return new Handler();
        }
        return handler;
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }
}
