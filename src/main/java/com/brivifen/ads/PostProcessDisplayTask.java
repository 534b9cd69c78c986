package com.brivifen.ads;

import android.graphics.Bitmap;
import android.os.Handler;

import com.nostra13.universalimageloader.core.LoadAndDisplayImageTask;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;

public final class PostProcessDisplayTask implements Runnable {
    public final Bitmap bitmap;
    public final Handler handler;
    public final ImageEngine engine;
    public final ImageLoadingInfo loadingInfo;

    public PostProcessDisplayTask(ImageEngine imageLoader, Bitmap bitmap, ImageLoadingInfo loadingInfo, Handler handler) {
        this.engine = imageLoader;
        this.bitmap = bitmap;
        this.loadingInfo = loadingInfo;
        this.handler = handler;
    }

    @Override
    public void run() {
        DefaultConfigurationFactory.debug("PostProcess image before displaying [%s]", this.loadingInfo.imageUri);
        LoadAndDisplayImageTask.runTask(new DisplayBitmapTask(this.loadingInfo.configuration.postProcessor.process(this.bitmap), this.loadingInfo, this.engine, LoadedFrom.MEMORY_CACHE), this.loadingInfo.configuration.syncLoading, this.handler, this.engine);
    }
}
