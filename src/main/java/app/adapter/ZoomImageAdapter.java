/*
 * Shows a list of images, each loaded through ImageLoader, and marks the selected one with a
 * background colour. Every row sends clicks to ClickDispatcher with code 2 and carries its
 * position in the item layout's tag. The selected state is read from each ImageItem's selected
 * flag on every bind, so a changed flag shows only after that row is rebound.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import in.taldanex.app.R;
import app.listener.ZoomImageListener;
import app.model.ImageItem;
import app.navigation.ImageLoader;

import java.util.List;

public class ZoomImageAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<ImageItem> zoomImages;
    public final ZoomImageListener listener;


    public ZoomImageAdapter(Context context, List<ImageItem> zoomImages, ZoomImageListener listener) {
        this.context = context;
        this.zoomImages = zoomImages;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return zoomImages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ZoomImageViewHolder viewHolder = (ZoomImageViewHolder) holder;

        ImageItem zoomImage = zoomImages.get(position);
        ImageLoader.loadImage(this.context, zoomImage.imageUrl, viewHolder.zoomImageView);
        // The position goes in the item layout's tag for ClickDispatcher.
        viewHolder.itemLayout.setTag(position);
        viewHolder.itemLayout.setOnClickListener(new ClickDispatcher(this, 2));

        // Both branches set a colour because holders are recycled; a reused row would otherwise
        // keep its previous highlight.
        if (zoomImage.selected) {
            viewHolder.itemView.setBackgroundColor(Color.parseColor("#812990"));

        } else {
            viewHolder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context rather than the parent's; attachToRoot is
        // false because RecyclerView attaches the row.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.custom_item_zoom_image, parent, false);

        return new ZoomImageViewHolder(view);
    }

    public static class  ZoomImageViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout itemLayout;

        public ImageView zoomImageView;

        public ZoomImageViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.cl_zoom_layout);
            zoomImageView = itemView.findViewById(R.id.iv_zoom_image);
        }
    }
}
