package com.brivifen.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/** The ad views' image loader: universal-image-loader's, set up on first use with the app's context. */
public class ImageLoader extends com.nostra13.universalimageloader.core.ImageLoader {
    public static final String EMPTY = "";
    public static volatile ImageLoader instance;
    public ImageLoaderConfiguration configuration;
    public SimpleImageLoadingListener placeholderAd = new SimpleImageLoadingListener();

    public static Handler getHandler(DisplayOptions options) {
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

    /** The loader, configured with the context's defaults the first time. */
    public static ImageLoader getInstance(Context context) {
        ImageLoader loader = getInstance();
        synchronized (loader) {
            if (loader.configuration == null) {
                loader.configuration = ImageLoaderConfiguration.createDefault(context);
                loader.init(loader.configuration);
            }
        }
        return loader;
    }

    /** Loads the image at the url into the view (call on the main thread). */
    public void load(ImageView view, String url) {
        displayImage(url, new ImageTarget(view), this.placeholderAd);
    }
}
