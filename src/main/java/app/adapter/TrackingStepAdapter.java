/*
 * Lists the text for each OrderLog step: the status heading and the log date. Steps whose
 * activeStatus is "active" in any case show the heading in the active colour together with the
 * date. Other steps use a second colour and hide the date.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import model.OrderLog;
import in.taldanex.app.R;

import java.util.ArrayList;

public class TrackingStepAdapter extends RecyclerView.Adapter {
        public ArrayList<OrderLog> steps;


        public TrackingStepAdapter(Context context, ArrayList<OrderLog> steps) {
            this.steps = steps;
        }

        @Override
        public int getItemCount() {
            return steps.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TrackingStepAdapter.TrackingStepViewHolder viewHolder = (TrackingStepAdapter.TrackingStepViewHolder) holder;

            OrderLog orderLog = steps.get(position);


            // Every space becomes a line break, so "Out for delivery" is shown on three lines.
            viewHolder.heading.setText(orderLog.vendorOrderStatus.replaceAll(" ", "\n"));
            viewHolder.date.setText(orderLog.logCreatedDate);


            // Date visibility is set in both branches, so a recycled view never keeps the state of
            // the step it showed before.
            if(!orderLog.activeStatus.isEmpty() && orderLog.activeStatus.equalsIgnoreCase("active")){
                viewHolder.heading.setTextColor(Color.parseColor("#26A541"));
                viewHolder.date.setVisibility(View.VISIBLE);
            }else{
                viewHolder.heading.setTextColor(Color.parseColor("#666666"));
                viewHolder.date.setVisibility(View.GONE);
            }


        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = androidx.activity.result.UiHelpers.inflate(parent, R.layout.custom_item_order_tracking, parent, false);
            return new TrackingStepAdapter.TrackingStepViewHolder(view);
        }


        /**
         * Looks up the heading and date views once for each inflated row.
         */
        public class TrackingStepViewHolder extends RecyclerView.ViewHolder {
            public TextView heading, date;

            public TrackingStepViewHolder(View v) {
                super(v);
                heading = v.findViewById(R.id.tv_order_tracking_heading);
                date = v.findViewById(R.id.tv_order_tracking_date);
            }
        }
    }
