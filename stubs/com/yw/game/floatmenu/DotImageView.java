/*
 * Stand-in for com.yw.game.floatmenu.DotImageView of the yw FloatMenu library (served by no repository):
 * the floating logo view. Obfuscated member names as the code uses them; it records what it is told and redraws.
 */
package com.yw.game.floatmenu;

import android.content.Context;
import android.view.View;

public class DotImageView extends View {
    /** Alpha of the logo's pulse animation (0 when none runs). */
    public float സ;
    /** The first pulse has run. */
    public boolean oo00O000;
    public int dotNum;
    public int status;
    public boolean drawDarkBg;
    public boolean drag;

    public DotImageView(Context context) {
        super(context);
    }

    /** The logo is a 50 dp square. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (50 * getResources().getDisplayMetrics().density + 0.5f);
        setMeasuredDimension(size, size);
    }

    /** Sets the red dot's number. */
    public void സ(int num) {
        dotNum = num;
        invalidate();
    }

    /** 0 shown whole, 1 tucked into the left edge, 2 into the right. */
    public void setStatus(int status) {
        this.status = status;
        drag = false;
        invalidate();
    }

    public void setDrawDarkBg(boolean drawDarkBg) {
        this.drawDarkBg = drawDarkBg;
        invalidate();
    }

    public void setDrag(boolean drag, float offset, boolean resetPosition) {
        this.drag = drag;
        invalidate();
    }
}
