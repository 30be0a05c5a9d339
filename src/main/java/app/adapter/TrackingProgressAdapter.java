/*
 * Draws one progress marker for each OrderLog step: a circle and a progress bar, with the bar
 * hidden on the last step. Steps whose activeStatus is "active" in any case get the active colour
 * on both the circle and the bar, and all other steps get the inactive colour. OrderDetailAdapter
 * feeds it the same orderLogs list as TrackingStepAdapter, so both nested lists have one item per
 * step.
 */
package app.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import model.OrderLog;
import in.taldanex.app.R;

import java.util.ArrayList;

    public class TrackingProgressAdapter extends RecyclerView.Adapter {
        public ArrayList<OrderLog> steps;

        public TrackingProgressAdapter(Context context, ArrayList<OrderLog> steps) {
            this.steps = steps;
        }

        @Override
        public int getItemCount() {
            return steps.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TrackingProgressAdapter.ProgressViewHolder viewHolder = (TrackingProgressAdapter.ProgressViewHolder) holder;

            OrderLog orderLog = steps.get(position);

            // The last step has no bar. For 4 steps, positions 0 to 2 show a bar and position 3
            // does not. Both branches set visibility, so recycled rows are corrected.
            if (position == steps.size()-1) {
                viewHolder.progressBar.setVisibility(View.GONE);
            } else {
                viewHolder.progressBar.setVisibility(View.VISIBLE);
            }


            // Only an activeStatus equal to "active" ignoring case counts as active; empty strings
            // and other values fall through to the inactive branch.
            if(!orderLog.activeStatus.isEmpty() && orderLog.activeStatus.equalsIgnoreCase("active")){
                viewHolder.circleView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#26A541")));
                // The colour filter multiplies the drawable's own colours by the active colour,
                // and the drawable is then set back on the bar so that it redraws.
                Drawable drawable = viewHolder.progressBar.getProgressDrawable();
                drawable.setColorFilter(Color.parseColor("#26A541"), PorterDuff.Mode.MULTIPLY);
                viewHolder.progressBar.setProgressDrawable(drawable);

            }else{
                // Inactive steps tint the circle, the progress drawable and the indeterminate
                // drawable grey.
                viewHolder.circleView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#E0E0E0")));
                viewHolder.progressBar.getProgressDrawable().setColorFilter(Color.parseColor("#E0E0E0"), PorterDuff.Mode.MULTIPLY);
                viewHolder.progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#E0E0E0"), PorterDuff.Mode.MULTIPLY);
            }




        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = androidx.activity.result.UiHelpers.inflate(parent, R.layout.custom_item_order_tracking_progress, parent, false);
            return new TrackingProgressAdapter.ProgressViewHolder(view);
        }


        /**
         * Holds the bar and circle views, which are looked up once for each inflated row.
         */
        public class ProgressViewHolder extends RecyclerView.ViewHolder {
            public ProgressBar progressBar;
            public ImageView circleView;

            public ProgressViewHolder(View v) {
                super(v);
                progressBar = v.findViewById(R.id.progressTrackingBar);
                circleView = v.findViewById(R.id.iv_circular_view);

            }
        }
    }
