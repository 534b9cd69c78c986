/*
 * Wraps an ImageView as a universal-image-loader target, and reads int fields of ImageView by
 * reflection.
 */
package com.brivifen.ads;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.utils.L;

import java.lang.reflect.Field;

public class ImageTarget extends ImageViewAware {
    public ImageTarget(ImageView imageView) {
        super(imageView);
    }

    /**
     * Returns the named ImageView field of target only when it is positive and below
     * Integer.MAX_VALUE; any other value, a missing field or a reflection error gives 0, and
     * errors are logged.
     */
    public static int readIntField(Object target, String fieldName) {
        try {
            Field declaredField = ImageView.class.getDeclaredField(fieldName);
            declaredField.setAccessible(true);
            int value = (Integer) declaredField.get(target);
            if (value > 0 && value < Integer.MAX_VALUE) {
                return value;
            }
        } catch (Exception e) {
            L.e(e);
        }
        return 0;
    }

    @Override
    public ImageView getWrappedView() {
        // Returns null once the held reference has been cleared.
        return (ImageView) this.viewRef.get();
    }
}
