package g1;

import com.teltatra.couplephotosuit.stickerview.StickerView;

/**
 * Adds a sticker once the sticker view is laid out (posted to the view).
 */
public class StickerPostRunnable implements Runnable {

    public StickerView stickerView;
    public StickerBase sticker;
    public int position;

    public StickerPostRunnable(StickerView stickerView, StickerBase sticker, int position) {
        this.stickerView = stickerView;
        this.sticker = sticker;
        this.position = position;
    }

    @Override
    public void run() {
        stickerView.addSticker(sticker, position);
    }
}
