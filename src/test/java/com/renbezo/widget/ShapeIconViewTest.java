/*
 * Checks two ShapeIconView behaviours on a bare instance. A star drawn at 40 by 40 without being
 * chosen uses a stroke paint. Under AT_MOST 300 specs it measures itself at 50 by 50 pixels. The
 * width and height fields are set by hand, since no layout pass runs before draw.
 */
package com.renbezo.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShapeIconViewTest {
    @Test
    public void anUnchosenStarIsDrawnInOutline() {
        ShapeIconView star = new ShapeIconView(RuntimeEnvironment.getApplication());
        star.width = 40;
        star.height = 40;
        star.draw(new Canvas(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
        assertEquals(Paint.Style.STROKE, star.paint.getStyle());
    }

    @Test
    public void wrapContentMeasuresTheStarAtFiftyPixels() {
        ShapeIconView star = new ShapeIconView(RuntimeEnvironment.getApplication());
        // A 300 limit leaves room above 50, so the 50 must come from the view's own default size,
        // not from the limit.
        int atMost = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST);
        star.measure(atMost, atMost);
        assertEquals(50, star.getMeasuredWidth());
        assertEquals(50, star.getMeasuredHeight());
    }
}
