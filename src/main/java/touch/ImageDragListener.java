package touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves its view with one finger and scales it with two; a tap without movement performs the
 * view's click.
 */
public class ImageDragListener implements View.OnTouchListener {

    private float lastX, lastY, startDistance, startScale;
    private boolean moved, anchored;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                anchor(event);
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                moved = true;
                startDistance = distance(event);
                startScale = view.getScaleX();
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays may not be the first one: take its place afresh.
                anchored = false;
                break;

            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    if (startDistance > 0) {
                        float scale = startScale * distance(event) / startDistance;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                } else if (!anchored) {
                    anchor(event);
                } else {
                    float dx = event.getRawX() - lastX;
                    float dy = event.getRawY() - lastY;
                    if (dx != 0 || dy != 0) {
                        moved = true;
                        view.setTranslationX(view.getTranslationX() + dx);
                        view.setTranslationY(view.getTranslationY() + dy);
                        anchor(event);
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                if (!moved) {
                    view.performClick();
                }
                break;
        }
        return true;
    }

    private void anchor(MotionEvent event) {
        lastX = event.getRawX();
        lastY = event.getRawY();
        anchored = true;
    }

    // Screen distance between the first two fingers, unaffected by the view's own scale.
    private static float distance(MotionEvent event) {
        float dx = event.getRawX(0) - event.getRawX(1);
        float dy = event.getRawY(0) - event.getRawY(1);
        return (float) Math.hypot(dx, dy);
    }
}
