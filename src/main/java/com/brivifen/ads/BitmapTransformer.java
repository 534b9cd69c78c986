/*
 * A one-method contract that maps a bitmap to a transformed bitmap.
 */
package com.brivifen.ads;

import android.graphics.Bitmap;

public interface BitmapTransformer {
    Bitmap transform(Bitmap bitmap);
}
