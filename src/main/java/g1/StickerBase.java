package g1;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

/**
 * A sticker: a Drawable drawn through the sticker's own Matrix, which holds its place, size and
 * turn in the sticker view.
 */
public class StickerBase {

    public Drawable drawable;
    public Matrix matrix = new Matrix();

    public StickerBase(Drawable drawable) {
        this.drawable = drawable;
    }

    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        drawContent(canvas);
        canvas.restore();
    }

    /**
     * Draws the sticker in its own coordinates, (0, 0) to (getWidth(), getHeight()).
     */
    protected void drawContent(Canvas canvas) {
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
    }

    /**
     * Maps a point of the view into the sticker's own coordinates.
     */
    public float[] toSticker(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point;
    }

    public boolean contains(float x, float y) {
        float[] p = toSticker(x, y);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= getWidth() && p[1] <= getHeight();
    }
}
