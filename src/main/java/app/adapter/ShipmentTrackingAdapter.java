/*
 * Shows the shipment tracking history as a list of scan entries, each with its time and a "status
 * at location" line. onBindViewHolder shows the header block only on the first row and the
 * trailing empty view only on the last. It alternates the value background between two drawables
 * by row position. Backgrounds are set on every bind so that recycled rows take the style of their
 * new position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import in.taldanex.app.R;
import model.TrackingLog;

import java.util.ArrayList;

public class ShipmentTrackingAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<TrackingLog> trackingSteps;

    public class ShipmentViewHolder extends RecyclerView.ViewHolder
    {
        public TextView dateTimeText, shipmentDetailText;
        public ConstraintLayout headerLayout, valueLayout;
        public View emptyView;

        public ShipmentViewHolder(View view)
        {
            super(view);
            this.dateTimeText = view.findViewById(R.id.tv_date_time);
            this.shipmentDetailText = view.findViewById(R.id.tv_shipment_detail);
            this.headerLayout = view.findViewById(R.id.cl_header);
            this.valueLayout = view.findViewById(R.id.cl_value);
            this.emptyView = view.findViewById(R.id.vw_empty);
        }
    }

    public ShipmentTrackingAdapter(Context context, ArrayList<TrackingLog> steps)
    {
        this.context = context;
        this.trackingSteps = steps;
    }


    @Override
    public int getItemCount()
    {
        return trackingSteps.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_item_shipment_tracking, parent, false);

        return new ShipmentViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ShipmentViewHolder viewHolder = (ShipmentViewHolder) holder;
        // The step at the bound position supplies both text lines.
        TrackingLog step = this.trackingSteps.get(position);

        // Only row 0 shows the header; every other row sets it GONE because holders are recycled.
        if(position == 0)
        {
            viewHolder.headerLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            viewHolder.headerLayout.setVisibility(View.GONE);
        }

        // Only the last row shows the spacer. With a single step, row 0 shows both the header and
        // the spacer.
        if(position == trackingSteps.size() - 1)
        {
            viewHolder.emptyView.setVisibility(View.VISIBLE);
        }
        else
        {
            viewHolder.emptyView.setVisibility(View.GONE);
        }

        viewHolder.dateTimeText.setText(step.scanAt);
        // For example, the status "Shipped" and the location "Hub" are shown as "Shipped at Hub".
        viewHolder.shipmentDetailText.setText(step.statusDescription + " at " + step.location);

        // Row 0 also styles the header, which is visible only there. The value area uses the
        // second drawable on rows 0, 2, 4 and the first drawable on rows 1, 3, 5.
        if(position == 0)
        {
            viewHolder.headerLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.background_shipment_track_one));
            viewHolder.valueLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.background_shipment_track_two));
        }
        else if(position % 2 == 0)
        {
            viewHolder.valueLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.background_shipment_track_two));
        }
        else
        {
            viewHolder.valueLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.background_shipment_track_one));
        }
    }

}
