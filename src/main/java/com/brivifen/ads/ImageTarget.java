package com.brivifen.ads;

import android.view.View;
import android.widget.ImageView;

import java.lang.reflect.Field;

public class ImageTarget extends DrawableViewTarget {
    public ImageTarget(ImageView imageView) {
        super(imageView);
    }

    public static int readIntField(Object target, String fieldName) {
        try {
            Field declaredField = ImageView.class.getDeclaredField(fieldName);
            declaredField.setAccessible(true);
            int value = (Integer) declaredField.get(target);
            if (value > 0 && value < Integer.MAX_VALUE) {
                return value;
            }
        } catch (Exception e) {
            AdLogger.log(e);
        }
        return 0;
    }

    @Override
    public View getView() {
        return (ImageView) this.viewRef.get();
    }
}
