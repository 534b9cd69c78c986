/*
 * Draws a filled disc with a stroked chevron inside it. onSizeChanged derives the chevron's offset
 * and arm length from the view's smaller side, and onDraw reads those fields, so the chevron's
 * geometry depends on a size change having happened. Without an exact size the view measures to at
 * most 50 pixels per side.
 */
package com.renbezo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.brivifen.ads.StringDecoder;

public final class ArrowIconView extends View {
    public final float strokeWidth;
    public final int style;
    public final Paint strokePaint;
    public final Paint fillPaint;
    public int viewWidth;
    public int viewHeight;
    public float offsetX;
    public float armLength;
    public Path path;
    public ArrowIconView(Context context) {
        super(context);
        // The stroke is 3 dp rounded to whole pixels: at density 2.0 it is (int) 6.5 = 6.
        strokeWidth = (int) (3.0F * context.getResources().getDisplayMetrics().density + 0.5F);
        style = 2;
        strokePaint = new Paint();
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // The fill colour is parsed from a decoded string on every draw; Color.parseColor throws
        // on text it cannot parse.
        fillPaint.setColor(Color.parseColor(StringDecoder.decode(new byte[0], new byte[0])));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAlpha(255);
        // The disc spans the smaller side and is centred; integer division drops odd half pixels.
        canvas.drawCircle(width / 2, height / 2, Math.min(width, height) / 2, fillPaint);
        // With a 50 px square, halfW is 25 and offsetX 6.25, so the origin is at about x = 38.46 −
        // 6.25 = 32.2 and y = 25.
        canvas.translate(viewWidth / 1.3F - offsetX, viewHeight / 2);
        // Turning by 225 degrees makes the arms drawn up and right run down-left and up-left from
        // the origin, a chevron pointing right.
        canvas.rotate(225);
        if (path == null) {
            path = new Path();
        }
        path.reset();
        // The first arm is longer by half the stroke width.
        path.lineTo(0, -armLength - (strokeWidth / 2f));
        path.moveTo(0, 0);
        path.lineTo(armLength, 0);
        if (style == 1) {
            path.moveTo(0, 0);
            path.lineTo(armLength, -armLength);
        }
        path.close();
        canvas.drawPath(path, strokePaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // EXACTLY takes the given size, AT_MOST caps 50 at the limit, and UNSPECIFIED gives 50; a
        // 40 px AT_MOST limit yields 40.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(50, widthSize);
        } else {
            width = 50;
        }
        int height;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(50, heightSize);
        } else {
            height = 50;
        }

        setMeasuredDimension(width, height);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // A 50×80 view gives halfW 25, offsetX 6.25 for style 2 and armLength 15.75.
        float halfW = Math.min(w, h) / 2f;
        if (style == 1) {
            offsetX = halfW / 3f;
        } else if (style == 2) {
            offsetX = halfW / 4f;
        }
        armLength = halfW * 0.63f;
    }
}
