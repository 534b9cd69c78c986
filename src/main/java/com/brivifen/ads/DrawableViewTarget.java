package com.brivifen.ads;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.utils.L;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class DrawableViewTarget implements ImageAware {
    public Reference<View> viewRef;
    public boolean isAlive;

    public int viewHashCode() {
        View view = this.viewRef.get();
        return view == null ? super.hashCode() : view.hashCode();
    }

    public boolean setDrawable(Drawable drawable) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            L.w("Can't set a drawable into view. You should call ImageLoader on UI thread for it.");
            return false;
        }
        View view = this.viewRef.get();
        if (view == null) {
            return false;
        }
        ((ImageView) view).setImageDrawable(drawable);
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
        return true;
    }

    public DrawableViewTarget(View view) {
        if (view == null) {
            throw new IllegalArgumentException("view must not be null");
        }
        this.viewRef = new WeakReference(view);
        this.isAlive = true;
    }
}
