/*
 * Uses the drawable-list adapter's default grid item layout and reports a tapped suit's position
 * to a SuitSelectListener, setting a fresh click handler on each bind.
 */
package adapter;

import android.content.Context;
import android.view.View;

import b1.StickerAdapter;

import listener.SuitSelectListener;

import java.util.ArrayList;

/**
 * The grid of suits; a tap tells the listener its position.
 */
public class SuitListAdapter extends StickerAdapter {

    public SuitSelectListener listener;

    public SuitListAdapter(Context context, ArrayList<Integer> ids, SuitSelectListener listener) {
        super(context, ids);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at bind time, so it stays
                // correct after items move.
                listener.onSuitSelected(holder.getAdapterPosition());
            }
        });
    }
}
