/*
 * Makes a FrameLayout draggable by finger and moves the popup it belongs to by the distance
 * dragged. onInterceptTouchEvent records where each gesture starts and takes the gesture away from
 * child views once the finger moves past the system touch slop. onTouchEvent then adds each step's
 * movement to the stored popup position through the listener given to setDragListener, and
 * restarts measuring from the new point. Both handlers share downX and downY in raw screen
 * coordinates. The dragging flag is cleared on every down, and while it is set the view consumes
 * the whole gesture, so a drag does not also count as a click.
 */
package com.renbezo.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.brivifen.ads.ActivityPopup;
import com.brivifen.ads.AdMarker2;
import com.brivifen.ads.PopupKeyListener;
import com.brivifen.ads.AdRequestWrapper;
import com.brivifen.ads.FeedAdListenerProxy;
import com.brivifen.ads.ShapeFactory;
import com.brivifen.ads.StringDecoder;

public class DragFrameLayout extends FrameLayout {
    /**
     * Scaled touch slop in pixels from ViewConfiguration; movement below this on both axes counts
     * as a tap, not a drag.
     */
    public final float touchSlop;
    /**
     * onTouchEvent handles two concrete kinds: a PopupKeyListener moves its delegate by
     * popupX/popupY, and any other non-null value is cast to AdRequestWrapper.
     */
    public AdMarker2 dragListener;
    /**
     * Raw screen position of the last down or of the last applied drag step, so each delta is
     * measured from the previous step.
     */
    public float downX;
    public float downY;
    public MMFeedAd feedAd;
    public FeedAdListenerProxy adInfo;
    public OnClickListener clickListener;
    /**
     * Set by the first move past the slop and kept until the next ACTION_DOWN.
     */
    public boolean dragging = false;


    public DragFrameLayout(Context context) {
        super(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    /**
     * Rounded background with a 1dp stroke and 5dp corners; Color.parseColor throws
     * IllegalArgumentException if a decoded string is not a color.
     */
    private GradientDrawable getDownloadViewGradientDrawable() {
        int strokeWidthPix = dpToPx(1);  //描边宽度
        int strokeRadiusPix = dpToPx(5); //描边圆角半径
        String strokeColor = StringDecoder.decode(new byte[]{}, new byte[]{});
        GradientDrawable gradientDrawable = ShapeFactory.createColorDrawable(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));    //设置背景色
        gradientDrawable.setCornerRadius(strokeRadiusPix);
        gradientDrawable.setStroke(strokeWidthPix, Color.parseColor(strokeColor));
        return gradientDrawable;
    }

    /**
     * 像素转换
     */
    public final int dpToPx(float dpValue) {
        // applyDimension multiplies by the screen density and the cast truncates, e.g. 5dp at
        // density 2.75 gives 13.75, stored as 13.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getContext().getResources().getDisplayMetrics());
        return px;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                float curX = motionEvent.getRawX();
                float curY = motionEvent.getRawY();
                // With downX 100 and slop 24, a move to rawX 110 stays with the children, while
                // 130 (distance 30) returns true and later events go to onTouchEvent.
                if (Math.abs(curX - downX) < touchSlop
                        && Math.abs(curY - downY) < touchSlop) {
                    break;
                }
                return true;
            }
            case MotionEvent.ACTION_DOWN: {
                // Raw coordinates stay fixed while the popup moves under the finger, which local
                // coordinates would not; the int cast drops the fraction.
                downX = (int) motionEvent.getRawX();
                downY = (int) motionEvent.getRawY();
                break;
            }
            default:
                break;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float curX = event.getRawX();
                float curY = event.getRawY();
                float dx = curX - downX;
                float dy = curY - downY;
                // Example: slop 24 and a move of dx 30, dy 5 passes because one axis is enough.
                if (Math.abs(dx) >= touchSlop || Math.abs(dy) >= touchSlop) {
                    dragging = true;
                    // Rebasing here makes the next delta count only new movement; without it each
                    // move would add the whole distance from the down point again.
                    downX = event.getRawX();
                    downY = event.getRawY();
                    if (dragListener instanceof PopupKeyListener) {
                        ActivityPopup popup = ((PopupKeyListener) dragListener).delegate;
                        // The += stores the new position in the popup's field and passes that same
                        // value to update, so the field and the window stay in step.
                        popup.update(popup.popupX += dx, popup.popupY += dy, -1, -1);
                    } else if (dragListener != null) {
                        AdRequestWrapper wrapper = (AdRequestWrapper) dragListener;
                        wrapper.delegate.update(
                                wrapper.delegate.offsetX += dx,
                                wrapper.delegate.offsetY += dy,
                                -1, -1);
                    }
                }

                break;
            case MotionEvent.ACTION_DOWN: {
                // A new gesture clears the flag, so a plain tap reaches super.onTouchEvent and can
                // fire the click listener.
                dragging = false;
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                break;
            }
        }
        // Once dragging, every later event, including ACTION_UP, is consumed here, so super never
        // sees the release and no click fires.
        if (dragging) {
            return true;
        }
        return super.onTouchEvent(event);
    }


    public void setDragListener(AdMarker2 dragListener) {
        this.dragListener = dragListener;
    }
}
