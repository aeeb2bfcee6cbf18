/*
 * Reuses the drawable-list adapter with the thumbnail layout and passes a tapped background's
 * position to a BackgroundSelectListener.
 */
package b1;

import android.content.Context;
import android.view.View;

import com.teltatra.couplephotosuit.R;

import e1.BackgroundSelectListener;

import java.util.ArrayList;

/**
 * The horizontal list of background thumbnails; a tap tells the listener its position.
 */
public class BackgroundAdapter extends StickerAdapter {

    public BackgroundSelectListener listener;

    public BackgroundAdapter(Context context, ArrayList<Integer> ids, BackgroundSelectListener listener) {
        // item_thumb replaces the base adapter's default grid layout.
        super(context, ids, R.layout.item_thumb);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder at tap time, so it matches the item's
                // current place in the list.
                listener.onBackgroundSelected(holder.getAdapterPosition());
            }
        });
    }
}
