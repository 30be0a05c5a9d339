/*
 * Shows review photos from a list of URLs, with Glide loading each one into a
 * custom_item_review_image row. Every image click goes to ActionClickListener3 with type 0. That
 * listener opens UploadedPhoto with this adapter's full URL list.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.taldanex.app.R;

import java.util.ArrayList;

public class ReviewImageAdapter2 extends RecyclerView.Adapter {
    /**
     * ActionClickListener3 reads this list directly when an image is clicked, so the list passed
     * on is the one the adapter is showing at that moment.
     */
    public ArrayList<String> imageUrls;
    public Context context;

    public ReviewImageAdapter2(Context ctx, ArrayList<String> _imageUrlList) {
        context = ctx;
        imageUrls = _imageUrlList;
    }


    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = androidx.activity.result.UiHelpers.inflate(parent, R.layout.custom_item_review_image, parent, false);
        return new ReviewImageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ReviewImageViewHolder viewHolder = (ReviewImageViewHolder) holder;
        try {

            String imageUrl = imageUrls.get(position);
            // A null URL skips loading, and the view keeps whatever drawable it already has.
            if (imageUrl != null) {
                com.bumptech.glide.Glide.with(context).asDrawable().load(imageUrl).into(viewHolder.reviewImage);
            }

            viewHolder.reviewImage.setTag(position);
            // Each bind makes a new listener with type 0 that holds this adapter.
            viewHolder.reviewImage.setOnClickListener(new ActionClickListener3(this, 0));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class ReviewImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView reviewImage;

        public ReviewImageViewHolder(@NonNull View itemView) {
            super(itemView);
            reviewImage = itemView.findViewById(R.id.iv_review_image);
        }
    }
}
