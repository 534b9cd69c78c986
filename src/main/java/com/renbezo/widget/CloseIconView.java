/*
 * Draws inside the padding with one shared paint whose style and colour are switched per shape: a
 * filled disc across the smaller side, then two lines joining the quarter points.
 */
package com.renbezo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/** A close control: a grey disc with a white cross. */
public class CloseIconView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CloseIconView(Context context) {
        super(context);
        // The stroke width is 2 dp; only the cross lines use it, since the disc is filled.
        this.paint.setStrokeWidth(2.0F * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        this.paint.setStyle(Paint.Style.FILL);
        // 0x80000000 is black at alpha 128, about half opaque.
        this.paint.setColor(0x80000000);
        canvas.drawCircle(left + w / 2, top + h / 2, Math.min(w, h) / 2, this.paint);
        this.paint.setColor(Color.WHITE);
        canvas.drawLine(left + w / 4, top + h / 4, left + w * 3 / 4, top + h * 3 / 4, this.paint);
        canvas.drawLine(left + w * 3 / 4, top + h / 4, left + w / 4, top + h * 3 / 4, this.paint);
    }
}
