/*
 * Builds each swatch as a plain View sized in code and paints it with its parsed colour at bind
 * time. Taps go to the public CallDataInterface listener, which may be null.
 */
package be;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sticker.CallDataInterface;

/**
 * The text colour choices of the photo editor: one swatch per colour ("#RRGGBB"); a tap hands
 * the colour and its position to the listener.
 */
public class TextColorAdapter extends RecyclerView.Adapter<TextColorAdapter.SwatchHolder> {
    public final Context context;
    public final List<String> colors;
    public CallDataInterface listener;

    public TextColorAdapter(Context context, List<String> colors) {
        this.context = context;
        this.colors = colors;
    }

    @NonNull
    @Override
    public SwatchHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 36 dp in pixels; at density 2.0 that is 72 px, and the margin is a sixth of it, 12 px on
        // each side.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, context.getResources().getDisplayMetrics());
        View swatch = new View(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(size / 6, size / 6, size / 6, size / 6);
        swatch.setLayoutParams(params);
        return new SwatchHolder(swatch);
    }

    @Override
    public void onBindViewHolder(@NonNull SwatchHolder holder, int position) {
        // Color.parseColor throws IllegalArgumentException on text it can't read, so every entry
        // must be a valid colour string such as "#FF0000".
        int color = Color.parseColor(colors.get(position));
        holder.itemView.setBackgroundColor(color);
        // The colour is captured at bind time, but the position is read only on the tap, so it
        // reflects any moves since this bind.
        holder.itemView.setOnClickListener(view -> {
            // The listener is checked at tap time, so it can be set after the swatches are bound.
            if (listener != null) {
                listener.onColorSelected(color, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public static class SwatchHolder extends RecyclerView.ViewHolder {
        public SwatchHolder(View swatch) {
            super(swatch);
        }
    }
}
