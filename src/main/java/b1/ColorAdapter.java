/*
 * Binds each hex string of colorHexes to a thumbnail whose background is that colour, reusing
 * StickerAdapter.Holder's image view. A tap reports only the index, and the listener looks the
 * colour up again in the same array.
 */
package b1;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.teltatra.couplephotosuit.R;

import e1.ColorSelectListener;

/**
 * A swatch per colour; a tap tells the listener its index.
 */
public class ColorAdapter extends RecyclerView.Adapter<StickerAdapter.Holder> {

    public Context context;
    public String[] colorHexes;
    public ColorSelectListener listener;

    public ColorAdapter(Context context, String[] colorHexes, ColorSelectListener listener) {
        this.context = context;
        this.colorHexes = colorHexes;
        this.listener = listener;
    }

    @Override
    public StickerAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickerAdapter.Holder(LayoutInflater.from(context).inflate(R.layout.item_thumb, parent, false));
    }

    @Override
    public void onBindViewHolder(final StickerAdapter.Holder holder, int position) {
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException on anything else, so every entry must be in one of those forms.
        holder.image.setBackgroundColor(Color.parseColor(colorHexes[position]));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onColorSelected(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // One swatch per array entry; an empty array shows no items.
        return colorHexes.length;
    }
}
