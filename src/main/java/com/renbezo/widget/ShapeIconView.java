/*
 * Draws a five-pointed star that is filled when chosen, and otherwise drawn as an outline or
 * filled according to setNoChooseFill. onMeasure stores width and height in fields that onDraw
 * reads. onDraw derives the whole star from half the width using 36° and 18° trigonometry and
 * centers it vertically. Colors and the unchosen style are set through the setters before the next
 * draw.
 */
package com.renbezo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.brivifen.ads.ShapeClickCallback;

public final class ShapeIconView extends View {
    /**
     * Recomputed on every draw as width / 2 with integer division.
     */
    public int centerX;                  //视图中心点的X坐标
    public int width;                  //视图的宽度
    public int height;                 //视图的高度
    /**
     * Shared Paint with a 5px stroke; its style and color are reset on every draw.
     */
    public final Paint paint;
    public int color = -26317;
    public int noChooseColor = -26317;
    public boolean chosen;
    public Style fillStyle = Style.STROKE;
    /**
     * setAttributes copies this into color and ignores its argument.
     */
    public final int defaultColor = -1;

    public ShapeIconView(Context context) {
        super(context);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(5);
        paint.setDither(true);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        /**
         * 五角星绘制核心代码
         */
        if (chosen) {
            // The ternary always gives FILL inside this branch, and storing it in the shared
            // fillStyle means an unchosen draw after a chosen one also fills, until
            // setNoChooseFill resets it.
            this.fillStyle = this.chosen ? Style.FILL : Style.STROKE;
            paint.setStyle(this.fillStyle);
            paint.setColor(this.color);
        } else {
            paint.setColor(this.noChooseColor);
            paint.setStyle(this.fillStyle);
        }

        centerX = width / 2;

        // 0.6283185307179586 为 36°, 0.3141592653589793 为 18°
        double radius = (float) ((float) (Math.sin(0.6283185307179586) * centerX) / Math.cos(0.6283185307179586));
        // Horizontal reach of the side tips, r(1 + sin 18°): about 47.55 for radius 36.33.
        float esize = (float) (Math.sin(0.3141592653589793) * radius + radius);
        float sinR36 = (float) (Math.sin(0.6283185307179586) * radius);
        // cosR18B holds sin 18°·r (about 11.23) and sinR18B holds cos 18°·r (about 34.55).
        float cosR18B = (float) (Math.sin(0.3141592653589793) * radius);
        float sinR18B = (float) (Math.cos(0.3141592653589793) * radius);
        // cosR36 is cos 36°·r, about 29.39; sinR36 is sin 36°·r, about 21.35.
        float cosR36 = (float) (Math.cos(0.6283185307179586) * radius);

        // Top to the lower inner corners is about 55.90, and the full star height is about 90.45;
        // with height 100, top is about 4.78.
        float upperHeight = sinR36 + sinR18B;
        float totalHeight = upperHeight + sinR18B;
        //图形在视图中垂直居中
        float top = (height - totalHeight) / 2.0F;

        //五个顶点的坐标连线画五角星
        //伪星型
        Path path = new Path();
        // The path goes through ten points, alternating outer tips and inner corners:
        // counterclockwise down the left side, then back up the right side to the apex.
        path.moveTo(centerX, top);      //定点
        float y2 = sinR18B + top;
        path.lineTo(centerX - cosR18B, y2);
        path.lineTo(centerX - esize, y2);
        float y4 = upperHeight + top;
        path.lineTo(centerX - esize + cosR36, y4);
        float y5 = totalHeight + top;
        path.lineTo(centerX - esize + cosR36 - cosR18B, y5);
        // Bottom inner notch, 2·cos 18°·r below the apex on the center line.
        path.lineTo(centerX, sinR18B + sinR18B + top);
        path.lineTo(centerX + cosR36, y5);
        path.lineTo(centerX + cosR36 - cosR18B, y4);
        // Mirrors the left tip across the width; with an odd width the floored centerX makes the
        // two sides differ by half a pixel.
        path.lineTo(width - (centerX - esize), y2);
        path.lineTo(centerX + cosR18B, y2);
        //需要绘制成封闭的
        path.lineTo(centerX, top);
        canvas.drawPath(path, paint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // An AT_MOST spec (such as wrap_content) gets a fixed 50px and ignores the limit; EXACTLY
        // and UNSPECIFIED take the spec size as given.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
            case MeasureSpec.UNSPECIFIED:
                width = widthSize;
                break;
            case MeasureSpec.AT_MOST:
                width = 50;
                break;
        }

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        switch (heightMode) {
            case MeasureSpec.EXACTLY:
            case MeasureSpec.UNSPECIFIED:
                height = heightSize;
                break;
            case MeasureSpec.AT_MOST:
                height = 50;
                break;
        }
        // Replaces the dimension that super.onMeasure set with the stored width and height.
        setMeasuredDimension(width, height);
    }


    public void setAttributes(AttributeSet attributeSet) {
        this.color = defaultColor;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setNoChooseColor(int color) {
        this.noChooseColor = color;
    }

    /**
     * This style is used only when not chosen.
     */
    public void setNoChooseFill(boolean isFill) {
        if (isFill) {
            this.fillStyle = Style.FILL;
        } else {
            this.fillStyle = Style.STROKE;
        }
    }

    public void setIndex(int index) {

    }

    public void setClickCallBack(ShapeClickCallback callBack) {
    }
}
