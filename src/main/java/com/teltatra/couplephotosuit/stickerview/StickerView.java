/*
 * Keeps an ordered sticker list and draws it bottom to top. Touches run through a small state
 * machine: a down picks the topmost sticker under the finger, or removes the current one if it
 * hits the delete circle. One-finger moves then translate that sticker; once a second finger
 * lands, each move rebuilds its matrix from a snapshot with scale and rotation about the fingers'
 * midpoint. Each sticker's Matrix alone decides where it is drawn, hit-tested and given controls.
 */
package com.teltatra.couplephotosuit.stickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import g1.StickerBase;

import java.util.ArrayList;

/**
 * Holds the editor's stickers and draws them. With controls visible the current sticker has a
 * border and a delete control at its top right corner. One finger moves the touched sticker, two
 * fingers scale and turn it; a touch that meets no sticker is left to the views below.
 */
public class StickerView extends View {

    public interface EventListener {
        void onStickerTouched(StickerBase sticker);
    }

    /**
     * List order is draw order: the last element is drawn on top and tested first for touches.
     */
    public ArrayList<StickerBase> stickers = new ArrayList<>();
    /**
     * The sticker that gets the border, the delete control and the gestures; it is null after a
     * delete.
     */
    public StickerBase current;
    public boolean controlsVisible = true;
    // While locked the view takes no touch.
    public boolean locked;
    public EventListener eventListener;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float deleteRadius;
    private float lastX, lastY, startDistance, startAngle, pivotX, pivotY;
    private final Matrix startMatrix = new Matrix();
    /**
     * moved suppresses the click on up. twoFingers stays set until the next down, so lifting one
     * finger of a pinch does not resume dragging.
     */
    private boolean moved, twoFingers;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        float density = getResources().getDisplayMetrics().density;
        // 12 dp, for example 36 px at density 3.
        deleteRadius = 12 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.WHITE);
        deletePaint.setColor(Color.RED);
    }

    public void setControlsVisible(boolean visible) {
        controlsVisible = visible;
        invalidate();
    }

    /**
     * Adds a sticker and makes it the current one; position 1 centres it in the view.
     */
    public void addSticker(StickerBase sticker, int position) {
        if (position == 1) {
            // Centring offset: a view 1080 px wide and a sticker 300 px wide give x = 390. The
            // view must already be laid out, because getWidth is 0 before that. Any other position
            // keeps the sticker's existing matrix.
            sticker.matrix.setTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        }
        stickers.add(sticker);
        current = sticker;
        locked = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (StickerBase sticker : stickers) {
            sticker.draw(canvas);
        }
        if (controlsVisible && current != null) {
            float[] corners = corners(current);
            // Joins each corner to the next; % 8 links the last corner back to the first.
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(corners[i], corners[i + 1], corners[(i + 2) % 8], corners[(i + 3) % 8], borderPaint);
            }
            // corners[2] and corners[3] are the transformed top right corner, so the delete circle
            // follows rotation and scale.
            canvas.drawCircle(corners[2], corners[3], deleteRadius, deletePaint);
        }
    }

    // The sticker's corners in view coordinates: top left, top right, bottom right, bottom left.
    private static float[] corners(StickerBase sticker) {
        float w = sticker.getWidth(), h = sticker.getHeight();
        float[] points = {0, 0, w, 0, w, h, 0, h};
        sticker.matrix.mapPoints(points);
        return points;
    }

    private boolean onDeleteControl(float x, float y) {
        float[] corners = corners(current);
        // The hit radius is 1.5 times the drawn radius: 54 px around a 36 px circle at density 3.
        return Math.hypot(x - corners[2], y - corners[3]) <= deleteRadius * 1.5f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            // Returning false lets the touch go to the views underneath.
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                twoFingers = false;
                // Delete is checked before the hit test, so it takes priority even where another
                // sticker overlaps that corner.
                if (controlsVisible && current != null && onDeleteControl(x, y)) {
                    stickers.remove(current);
                    current = null;
                    invalidate();
                    return true;
                }
                StickerBase touched = null;
                for (int i = stickers.size() - 1; i >= 0 && touched == null; i--) {
                    if (stickers.get(i).contains(x, y)) {
                        touched = stickers.get(i);
                    }
                }
                if (touched == null) {
                    // Not consuming the down means no later events of this gesture are delivered
                    // here.
                    return false;
                }
                current = touched;
                if (eventListener != null) {
                    eventListener.onStickerTouched(touched);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;

            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the arrival of a second finger starts a pinch; a third finger, or a pinch
                // with no current sticker, changes nothing.
                if (current != null && event.getPointerCount() == 2) {
                    moved = true;
                    twoFingers = true;
                    startMatrix.set(current.matrix);
                    startDistance = distance(event);
                    startAngle = angle(event);
                    // The pivot stays at the starting midpoint, so later finger motion scales and
                    // turns the sticker around it but does not move it.
                    pivotX = (event.getX(0) + event.getX(1)) / 2;
                    pivotY = (event.getY(0) + event.getY(1)) / 2;
                }
                return true;

            case MotionEvent.ACTION_MOVE:
                if (current == null) {
                    return true;
                }
                if (twoFingers && event.getPointerCount() >= 2) {
                    // Ratio of the current finger spread to the starting spread: 200 px growing to
                    // 300 px gives 1.5. A zero starting spread keeps the scale at 1.
                    float scale = startDistance > 0 ? distance(event) / startDistance : 1;
                    current.matrix.set(startMatrix);
                    current.matrix.postScale(scale, scale, pivotX, pivotY);
                    // Turns by the change in angle of the finger line: from 10 to 40 degrees turns
                    // by 30.
                    current.matrix.postRotate(angle(event) - startAngle, pivotX, pivotY);
                    invalidate();
                } else if (!twoFingers && (x != lastX || y != lastY)) {
                    moved = true;
                    current.matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return true;

            case MotionEvent.ACTION_UP:
                // A down with no drag or pinch counts as a click on the view.
                if (!moved) {
                    performClick();
                }
                return true;
        }
        return true;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
