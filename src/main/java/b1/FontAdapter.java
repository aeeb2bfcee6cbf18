/*
 * Lists one text sample per entry of fontFiles, each drawn in its own typeface, and reports a
 * tapped index to the listener. The static typeface helper is shared with TextActivity, which
 * turns that index back into the same Typeface, so a sample and the font that gets applied match.
 * Entry 0 stands for the default font and is never loaded from assets.
 */
package b1;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltatra.couplephotosuit.R;

import e1.FontSelectListener;

/**
 * A sample per font under assets/fonts, index 0 the default typeface; a tap tells the listener
 * its index.
 */
public class FontAdapter extends RecyclerView.Adapter<FontAdapter.Holder> {

    public Context context;
    public String[] fontFiles;
    public FontSelectListener listener;

    public FontAdapter(Context context, String[] fontFiles, FontSelectListener listener) {
        this.context = context;
        this.fontFiles = fontFiles;
        this.listener = listener;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView sample;

        public Holder(View itemView) {
            super(itemView);
            // Any layout used with this holder must contain a TextView with id tv_item.
            sample = (TextView) itemView.findViewById(R.id.tv_item);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_font, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        // The font is loaded from assets again each time a row is bound.
        holder.sample.setTypeface(typeface(context, fontFiles, position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFontSelected(holder.getAdapterPosition());
            }
        });
    }

    /**
     * The font at an index, loaded from assets/fonts; null, the default typeface, for index 0.
     */
    public static Typeface typeface(Context context, String[] fontFiles, int index) {
        // Example: with index 2 the asset fonts/ plus fontFiles[2] is loaded; index 0 returns
        // null, which setTypeface treats as the default, and fontFiles[0] is not read.
        return index == 0 ? null : Typeface.createFromAsset(context.getAssets(), "fonts/" + fontFiles[index]);
    }

    @Override
    public int getItemCount() {
        return fontFiles.length;
    }
}
