package a1;

import android.view.View;

import com.teltatra.couplephotosuit.activity.PhotoEditActivity;

/**
 * A tap on a sticker closes the editor's background and effect panels and its sticker list.
 */
public class StickerClickListener implements View.OnClickListener {

    public PhotoEditActivity activity;

    public StickerClickListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.backgroundPanel.setVisibility(View.GONE);
        activity.effectPanel.setVisibility(View.GONE);
        activity.stickerListLayout.setVisibility(View.GONE);
        activity.stickerPanelShown = false;
    }
}
