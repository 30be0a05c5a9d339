/*
 * Shows picked review photos from local files, plus an add slot: any entry whose absolute path
 * contains /dummy. The add slot gets no image and a ClickDispatcher on the image. Real photos load
 * through Glide and get a visible remove button wired to BackClickListener. Both listeners use
 * code 26, and the position sits in the clicked view's tag.
 */
package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import in.taldanex.app.R;
import app.chat.AlphaClickListener;
import app.listeners.ClickDispatcher;
import clicks.BackClickListener;

import java.io.File;
import java.util.ArrayList;

public class ReviewImageAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<File> imageFiles;
    public final ReviewImageListener listener;


    public ReviewImageAdapter(Context context, ArrayList<File> imagFiles, ReviewImageListener listener) {
        this.context = context;
        this.imageFiles = imagFiles;
        this.listener = listener;

    }

    @Override
    public int getItemCount() {
        return imageFiles.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ReviewImageViewHolder viewHolder = (ReviewImageViewHolder) holder;

        // Bind errors are printed and swallowed, which leaves the row as it was.
        try{
            File file = imageFiles.get(position);

            // placeholder entry for adding a new image
            if(file.getAbsolutePath().contains("/dummy")){
                // Clearing cancels any pending load and empties a recycled view that last showed a
                // real photo.
                Glide.with(this.context).clear(viewHolder.imageView);
                viewHolder.removeButton.setVisibility(View.GONE);

                viewHolder.imageView.setTag(position);
                viewHolder.imageView.setOnClickListener(new ClickDispatcher(this, 26));

            }
            else{
                // Uri.fromFile turns the local file into a file Uri that Glide loads directly.
                Uri fileUri = Uri.fromFile(file);
                if(fileUri != null) {
                    Glide.with(this.context).asDrawable().load(fileUri).into(viewHolder.imageView);
                }
                viewHolder.removeButton.setVisibility(View.VISIBLE);
                viewHolder.removeButton.setTag(position);
                viewHolder.removeButton.setOnClickListener(new BackClickListener(this, 26));
                // Replaces the add-slot listener that a recycled view may still hold with
                // AlphaClickListener.IGNORE.
                viewHolder.imageView.setOnClickListener(AlphaClickListener.IGNORE);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_item_add_review_image, parent, false);
        return new ReviewImageViewHolder(view);
    }

    public interface ReviewImageListener {
    }

    public static class ReviewImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageView removeButton;

        public ReviewImageViewHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_review_image);
            removeButton = view.findViewById(R.id.iv_remove);
        }
    }
}
