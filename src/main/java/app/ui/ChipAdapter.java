/*
 * Builds each chip in code as a bare TextView. Binding sets the label and stores its position as
 * the view's tag, so one ActionClickListener3 can tell the chips apart.
 */
package app.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.adapter.ActionClickListener3;
import listener.ItemClickListener;

/**
 * A row of text chips; a tap goes to the listener as onItemClick(21, position)
 * (ActionClickListener3 kind 4, with the position as the view tag).
 */
public class ChipAdapter extends RecyclerView.Adapter<ChipAdapter.ChipHolder> {
    public final Context context;
    public final List<String> labels;
    /**
     * The constructor does not set this; the owner assigns it after construction.
     */
    public ItemClickListener listener;

    public ChipAdapter(Context context, List<String> labels) {
        this.context = context;
        this.labels = labels;
    }

    @NonNull
    @Override
    public ChipHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView chip = new TextView(context);
        // 8 dp converted to pixels for this screen; at density 3.0 that is 24 px, and the sides
        // get twice that, 16 dp.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        chip.setPadding(2 * padding, padding, 2 * padding, padding);
        return new ChipHolder(chip);
    }

    @Override
    public void onBindViewHolder(@NonNull ChipHolder holder, int position) {
        holder.label.setText(labels.get(position));
        // The tag is set again on every bind because recycled holders move between positions; a
        // stale tag would report the wrong chip.
        holder.label.setTag(position);
        holder.label.setOnClickListener(new ActionClickListener3(this, 4));
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    public static class ChipHolder extends RecyclerView.ViewHolder {
        public final TextView label;

        public ChipHolder(TextView label) {
            super(label);
            this.label = label;
        }
    }
}
