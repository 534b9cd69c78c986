package com.brivifen.ads;

import android.view.MotionEvent;
import android.view.View;

public final class DragTouchListener implements View.OnTouchListener {
    public float dragOffsetX;
    public float dragOffsetY;
    public float startViewY;
    public float startViewX;

    public DragTouchListener() {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragOffsetX = view.getX() - event.getRawX();
                dragOffsetY = view.getY() - event.getRawY();
                startViewX = view.getX();
                startViewY = view.getY();
                return true;

            case MotionEvent.ACTION_MOVE:
                float newX = event.getRawX() + dragOffsetX;
                float newY = event.getRawY() + dragOffsetY;
                view.animate()
                        .x(newX)
                        .y(newY)
                        .setDuration(0L)
                        .start();
                return true;
        }

        return false;
    }
}
