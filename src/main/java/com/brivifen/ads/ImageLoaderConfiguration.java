/*
 * Holds fixed image-loading settings copied from a Builder: executors, thread settings, caches,
 * display options, decoder and downloader. It also builds two wrappers over the configured
 * downloader. One refuses network URIs. The other wraps network streams in a ForcedSkipInputStream
 * and passes every other scheme through unchanged.
 */
package com.brivifen.ads;

import android.content.Context;
import android.content.res.Resources;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.ImageDecoder;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.utils.L;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;

public final class ImageLoaderConfiguration {
    

	public final Resources resources;

	public final int threadPoolSize;
	public final int threadPriority;
	public final QueueProcessingType tasksProcessingType;

	public final ResourceCache diskCache;
	public final MemoryCache memoryCache;
	public final ImageDownloader downloader;

	public final Executor taskExecutor;
	public final Executor cachedTaskExecutor;
	public final boolean customExecutorsFlag;
    public final boolean tasksExecutorFlag;

	public final DisplayOptions defaultDisplayImageOptions;
	public final ImageDecoder adMarker;

	/** Wraps {@link #downloader} and refuses http and https URIs. */
	public final ImageDownloader blockingDownloader;
	/** Wraps {@link #downloader} and wraps http and https streams in a {@link ForcedSkipInputStream}. */
	public final ImageDownloader streamDownloader;

	/**
	 * Copies the builder's values as they are. The Builder constructor has already swapped in the
	 * application context, so resources come from that.
	 */
	private ImageLoaderConfiguration(Builder builder) {
		resources = builder.context.getResources();
		taskExecutor = builder.taskExecutor;
		cachedTaskExecutor = builder.cachedTaskExecutor;
		threadPoolSize = builder.threadPoolSize;
		threadPriority = builder.threadPriority;
		tasksProcessingType = builder.tasksProcessingType;
		diskCache = builder.diskCache;
		memoryCache = builder.memoryCache;
		defaultDisplayImageOptions = builder.defaultDisplayImageOptions;
		downloader = builder.downloader;

		adMarker = builder.adMarker;

		customExecutorsFlag = builder.customExecutorsFlag;
        tasksExecutorFlag = builder.tasksExecutorFlag;

		// Both wrappers delegate to the same downloader instance, so they only differ in how they
		// treat HTTP and HTTPS.
		blockingDownloader = new NetworkBlockingDownloader(downloader);
		streamDownloader = new NetworkStreamDownloader(downloader);

		// Sets the image library's global logging switch, so the last configuration built decides
		// it for the whole process.
		L.writeLogs(builder.loggingEnabled);
	}
	
	
	/**
	 * For callers that must not touch the network: http and https URIs fail, and every other
	 * scheme is served by the wrapped downloader.
	 */
	public static class NetworkBlockingDownloader implements ImageDownloader {
		public final ImageDownloader downloader;

		public NetworkBlockingDownloader(ImageDownloader downloader) {
			this.downloader = downloader;
		}

		@Override
		public InputStream getStream(String imageUri, Object extra) throws IOException {
			switch (ImageDownloader.Scheme.ofUri(imageUri)) {
				case HTTP:
				case HTTPS:
					// Thrown before the wrapped downloader is called, so no connection is opened.
					throw new IllegalStateException();
				default:
					return downloader.getStream(imageUri, extra);
			}
		}
	}

	public static class NetworkStreamDownloader implements ImageDownloader {
		public final ImageDownloader downloader;

		public NetworkStreamDownloader(ImageDownloader downloader) {
			this.downloader = downloader;
		}

		@Override
		public InputStream getStream(String imageUri, Object extra) throws IOException {
			// The stream is fetched before the scheme check, so errors from the wrapped downloader
			// come through as they are for every scheme.
			InputStream imageStream = downloader.getStream(imageUri, extra);

			switch (ImageDownloader.Scheme.ofUri(imageUri)) {
				case HTTP:
				case HTTPS:
					return new ForcedSkipInputStream(imageStream);
				default:
					return imageStream;
			}
		}
	}
	
	/** Builder for {@link ImageLoaderConfiguration} */
	public static class Builder {
		public static final QueueProcessingType DEFAULT_PROCESSING_TYPE = QueueProcessingType.FIFO;

		public Context context;

		/**
		 * Defaults are a pool of 3 threads at priority 3, with tasks taken in FIFO order.
		 */
		public int threadPoolSize = 3;
		public int threadPriority = 3;
		public boolean lowMemoryMode = false;
		public QueueProcessingType tasksProcessingType = DEFAULT_PROCESSING_TYPE;

		public Executor taskExecutor = null;
		public Executor cachedTaskExecutor = null;
		public boolean customExecutorsFlag = false;
        public boolean tasksExecutorFlag = false;

		public long timeout = 0;
		public MemoryCache memoryCache = null;
		public ResourceCache diskCache = null;
		public Hasher hasher = null;
		public ImageDownloader downloader = null;
		public DisplayOptions defaultDisplayImageOptions = null;
		public ImageDecoder adMarker;
		public boolean loggingEnabled = false;

		public Builder(Context context) {
			// Only the application context is kept, so a Builder made from an Activity does not
			// hold that Activity.
			this.context = context.getApplicationContext();
		}
	}
}
