/*
 * Turns the sticker view's controls back on whenever the view reports a touched sticker.
 */
package a1;

import com.teltatra.couplephotosuit.activity.PhotoEditActivity;
import com.teltatra.couplephotosuit.stickerview.StickerView;

import g1.StickerBase;

/**
 * Shows the sticker controls when a sticker is touched.
 */
public class StickerEventListener implements StickerView.EventListener {

    public PhotoEditActivity activity;

    public StickerEventListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStickerTouched(StickerBase sticker) {
        // The view has already made the touched sticker current, so the border and delete control
        // appear on it.
        activity.stickerView.setControlsVisible(true);
    }
}
