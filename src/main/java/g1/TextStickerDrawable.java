package g1;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * A text sticker: its background drawn in bounds and its laid-out text inside textArea. The
 * editor fits the text by shrinking it from textSize down to minTextSize.
 */
public class TextStickerDrawable extends StickerBase {

    public Drawable backgroundDrawable;
    public Rect bounds = new Rect();
    public Rect textArea = new Rect();
    public CharSequence text;
    public TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    public float textSize, minTextSize;
    public float lineSpacingMult = 1.0f, lineSpacingAdd = 0.0f;
    public StaticLayout layout;

    public TextStickerDrawable(Context context) {
        super(null);
        float density = context.getResources().getDisplayMetrics().density;
        textSize = 40 * density;
        minTextSize = 11 * density;
        paint.setTextSize(textSize);
    }

    @Override
    public int getWidth() {
        return backgroundDrawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return backgroundDrawable.getIntrinsicHeight();
    }

    /**
     * The height of text laid out in the given width at the given size.
     */
    public int measureHeight(CharSequence source, int width, float size) {
        TextPaint p = new TextPaint(paint);
        p.setTextSize(size);
        return new StaticLayout(source, p, width, Layout.Alignment.ALIGN_NORMAL, lineSpacingMult, lineSpacingAdd, true).getHeight();
    }

    @Override
    protected void drawContent(Canvas canvas) {
        backgroundDrawable.setBounds(bounds);
        backgroundDrawable.draw(canvas);
        if (layout != null) {
            canvas.save();
            canvas.clipRect(textArea);
            // Centred vertically in the text area.
            canvas.translate(textArea.left, textArea.top + (textArea.height() - layout.getHeight()) / 2f);
            layout.draw(canvas);
            canvas.restore();
        }
    }
}
