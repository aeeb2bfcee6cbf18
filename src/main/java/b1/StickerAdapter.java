/*
 * Binds a list of drawable resource ids to image rows, inflating the layout chosen at
 * construction. The shared Holder finds the image by id and is reused by the colour and effect
 * adapters. The background and suit adapters subclass this one and add their click handling after
 * calling this bind.
 */
package b1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltatra.couplephotosuit.R;

import java.util.ArrayList;

/**
 * Shows a list of drawables, one image each: the sticker grid, and the base of the lists of
 * backgrounds and suits.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.Holder> {

    public Context context;
    public ArrayList<Integer> ids;
    public int itemLayout;

    public StickerAdapter(Context context, ArrayList<Integer> ids) {
        // Without a layout argument, the grid item layout is used.
        this(context, ids, R.layout.item_grid);
    }

    public StickerAdapter(Context context, ArrayList<Integer> ids, int itemLayout) {
        this.context = context;
        this.ids = ids;
        this.itemLayout = itemLayout;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public ImageView image;

        public Holder(View itemView) {
            super(itemView);
            // Every item layout used with this holder must contain an ImageView with id iv_item.
            image = (ImageView) itemView.findViewById(R.id.iv_item);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(itemLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Each id must name a drawable resource; the list is the caller's own, held by reference.
        holder.image.setImageResource(ids.get(position));
    }

    @Override
    public int getItemCount() {
        return ids.size();
    }
}
