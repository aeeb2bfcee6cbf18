/*
 * Shows one thumbnail per element of items, reusing the sticker holder and thumbnail layout, and
 * hands the tapped element's field b and its position to an EffectSelectListener.
 */
package b1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.teltatra.couplephotosuit.R;

import e1.EffectSelectListener;

import java.util.List;

/**
 * The horizontal list of effect thumbnails; a tap tells the listener the item's filter and its
 * position.
 */
public class EffectAdapter extends RecyclerView.Adapter<StickerAdapter.Holder> {

    public Context context;
    public List<o3.a_2> items;
    public EffectSelectListener listener;

    public EffectAdapter(Context context, List<o3.a_2> items, EffectSelectListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public StickerAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickerAdapter.Holder(LayoutInflater.from(context).inflate(R.layout.item_thumb, parent, false));
    }

    @Override
    public void onBindViewHolder(final StickerAdapter.Holder holder, int position) {
        holder.image.setImageBitmap(items.get(position).a);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taken once at tap time and used both to look up the item and as the reported
                // index, so the two always agree even after items move.
                int pos = holder.getAdapterPosition();
                listener.onEffectSelected(items.get(pos).b, pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the list's live size, so changes to items only show after the adapter
        // is notified.
        return items.size();
    }
}
