/*
 * Shows one 72dp square cell per PhotoSlot. Each cell is built in code as a FrameLayout holding
 * the slot number underneath, the photo above it and a remove mark in the top-end corner. Binding
 * decides from imageUrl whether a slot is filled and loads the photo through ImageLoader only in
 * that case. It then stores the adapter position as the tag of both the photo and the remove mark
 * before attaching their click listeners, each of which receives this adapter.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.adapter.ActionClickListener3;
import app.adapter.TagClickListener;
import app.navigation.ImageLoader;
import model.PhotoSlot;

/**
 * The photo slots of a personalised product: each slot shows its uploaded photo (or its number
 * while empty). Tapping a photo asks the listener to replace it (action 8), the remove mark to
 * clear it (action 9); both carry the slot's position as the view tag.
 */
public class PhotoSlotAdapter extends RecyclerView.Adapter<PhotoSlotAdapter.SlotHolder> {

    /**
     * Held in the listener field; the code shown here never calls it itself.
     */
    public interface PhotoSlotListener {
        void onPhotoRemoved(int action, int position);
    }

    public final Context context;
    /**
     * Stored as passed, not copied, so getItemCount and binding read the caller's list live. After
     * the caller changes it, the adapter must be notified before the cells redraw.
     */
    public final ArrayList<PhotoSlot> slots;
    public final PhotoSlotListener listener;

    public PhotoSlotAdapter(Context context, ArrayList<PhotoSlot> slots, PhotoSlotListener listener) {
        this.context = context;
        this.slots = slots;
        this.listener = listener;
    }

    @NonNull
    @Override
    public SlotHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 72dp converted to pixels with the screen density, e.g. 144 px at density 2.0. The cell,
        // the number and the photo all share this size.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72, context.getResources().getDisplayMetrics());
        FrameLayout frame = new FrameLayout(context);
        frame.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        TextView number = new TextView(context);
        number.setGravity(Gravity.CENTER);
        // Children are drawn in the order they are added, so a loaded photo covers the number and
        // the remove mark sits on top of both.
        frame.addView(number, new FrameLayout.LayoutParams(size, size));
        ImageView photo = new ImageView(context);
        photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frame.addView(photo, new FrameLayout.LayoutParams(size, size));
        TextView remove = new TextView(context);
        remove.setText("\u2715");
        remove.setTextColor(Color.WHITE);
        remove.setBackgroundColor(Color.DKGRAY);
        frame.addView(remove, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return new SlotHolder(frame, number, photo, remove);
    }

    @Override
    public void onBindViewHolder(@NonNull SlotHolder holder, int position) {
        PhotoSlot slot = slots.get(position);
        // A null or empty imageUrl counts as an empty slot: no photo is loaded and the remove mark
        // is hidden.
        boolean filled = slot.imageUrl != null && !slot.imageUrl.isEmpty();
        holder.number.setText(slot.slotId);
        // Cleared first because holders are recycled; without this, an empty slot could keep the
        // photo of the slot last bound to this holder.
        holder.photo.setImageDrawable(null);
        if (filled) {
            ImageLoader.loadCenterCroppedImage(context, slot.imageUrl, holder.photo);
        }
        holder.remove.setVisibility(filled ? android.view.View.VISIBLE : android.view.View.GONE);
        // Tags are reset on every bind, so a click reports the position this holder was most
        // recently bound to.
        holder.photo.setTag(position);
        holder.remove.setTag(position);
        // New listener objects are made on each bind, each given this adapter and its own kind
        // number.
        holder.photo.setOnClickListener(new ActionClickListener3(this, 1));
        holder.remove.setOnClickListener(new TagClickListener(this, 3));
    }

    @Override
    public int getItemCount() {
        return slots.size();
    }

    public static class SlotHolder extends RecyclerView.ViewHolder {
        public final TextView number;
        public final ImageView photo;
        public final TextView remove;

        public SlotHolder(FrameLayout frame, TextView number, ImageView photo, TextView remove) {
            super(frame);
            this.number = number;
            this.photo = photo;
            this.remove = remove;
        }
    }
}
