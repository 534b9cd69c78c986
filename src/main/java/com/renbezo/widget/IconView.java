package com.renbezo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/** The tip's sign: an orange ring around an exclamation mark, seen on the dim overlay and on the white dialog. */
public final class IconView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IconView(Context context) {
        super(context);
        paint.setColor(0xFFFF9800);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy);
        float stroke = r / 6f;
        paint.setStrokeWidth(stroke);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(cx, cy, r - stroke / 2f, paint);
        canvas.drawLine(cx, cy - r / 2f, cx, cy + r / 8f, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx, cy + r / 2.4f, stroke / 1.5f, paint);
    }
}
