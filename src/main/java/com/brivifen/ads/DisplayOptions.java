/*
 * Holds an immutable set of image display settings: placeholder resource ids and drawables, cache
 * flags, scale type, decoding options, delay, extra data, pre- and post-processors, displayer,
 * handler and a sync flag. The Builder holds public mutable fields with defaults, and build()
 * copies each one into final fields through the private constructor. The copy is shallow, so
 * reference fields such as decodingOptions, the processors, the displayer and the handler are
 * shared with the Builder and with every other instance built from it.
 */
package com.brivifen.ads;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

/**
 * Immutable configuration describing how an image should be displayed:
 * placeholder resources and drawables, caching flags, scaling, decoding
 * options, processors, displayer and handler.
 *
 * <p>Created via {@link Builder}.</p>
 */
public final class DisplayOptions {
	public final int imageResOnLoading;
	public final int imageResOnFail;
	public final int imageResEmpty;

	public final Drawable imageOnLoading;
	public final Drawable imageOnFail;
	public final Drawable imageOnEmpty;

	public final boolean considerExifParams;
	public final boolean cacheInMemory;
	public final boolean cacheOnDisk;
	public final ImageScaleType scaleType;
	public final BitmapFactory.Options decodingOptions;
	public final int delayMillis;
	public final boolean resetOnLoad;
	public final Object extraData;
	public final BitmapTransformer preProcessor;
	public final BitmapTransformer postProcessor;
	public final BitmapDisplayer displayer;
	public final Handler handler;
	public final boolean syncLoading;

	/**
	 * Private so that instances come only from Builder.build, and each field is read from the
	 * builder exactly once.
	 */
	private DisplayOptions(Builder builder) {
		imageResOnLoading = builder.imageResOnLoading;
		imageResOnFail = builder.imageResOnFail;
		imageResEmpty = builder.imageResEmpty;

		imageOnLoading = builder.imageOnLoading;
		imageOnFail = builder.imageOnFail;
		imageOnEmpty = builder.imageOnEmpty;

		considerExifParams = builder.considerExifParams;
		cacheInMemory = builder.cacheInMemory;
		cacheOnDisk = builder.cacheOnDisk;
		scaleType = builder.scaleType;
		decodingOptions = builder.decodingOptions;
		delayMillis = builder.delayMillis;
		resetOnLoad = builder.resetOnLoad;
		extraData = builder.extraData;
		preProcessor = builder.preProcessor;
		postProcessor = builder.postProcessor;
		displayer = builder.displayer;
		handler = builder.handler;
		syncLoading = builder.syncLoading;
	}

	/** Builder for DisplayOptions. */
	public static class Builder {
		/**
		 * These fields are set directly because there are no setter methods. The defaults are 0
		 * for the ids, null for the drawables, processors and handler, caching and sync off, and
		 * no delay.
		 */
		public int imageResOnLoading = 0;
		public int imageResOnFail = 0;
		public int imageResEmpty = 0;

		public Drawable imageOnLoading = null;
		public Drawable imageOnFail = null;
		public Drawable imageOnEmpty = null;

		public boolean considerExifParams = false;
		public boolean cacheInMemory = false;
		public boolean cacheOnDisk = false;
		public ImageScaleType scaleType = ImageScaleType.IN_SAMPLE_POWER_OF_2;
		/**
		 * Each Builder creates one Options object, and every build() from that Builder hands out
		 * the same instance.
		 */
		public BitmapFactory.Options decodingOptions = new BitmapFactory.Options();
		public int delayMillis = 0;
		public boolean resetOnLoad = false;
		public Object extraData = null;
		public BitmapTransformer preProcessor = null;
		public BitmapTransformer postProcessor = null;
		/**
		 * Without an explicit displayer, a SimpleBitmapDisplayer is used.
		 */
		public BitmapDisplayer displayer = new SimpleBitmapDisplayer();
		public Handler handler = null;
		public boolean syncLoading = false;

		/**
		 * Can be called more than once; each call captures the Builder's field values at that
		 * moment.
		 */
		public DisplayOptions build() {
			return new DisplayOptions(this);
		}
	}
}
