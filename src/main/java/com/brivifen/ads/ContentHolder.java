package com.brivifen.ads;

import android.view.ViewGroup;

/** The frame the house banner's content is kept in, if one is set. */
public final class ContentHolder {
    public static volatile ContentHolder instance;
    public ViewGroup contentFrame;

    public static ContentHolder getInstance() {
        if (instance == null) {
            synchronized (ContentHolder.class) {
                if (instance == null) {
                    instance = new ContentHolder();
                }
            }
        }
        return instance;
    }
}
