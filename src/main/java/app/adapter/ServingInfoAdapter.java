/*
 * Shows serving information as two-column rows. For each ServingInfo entry, the value goes in the
 * weight column and the serving text goes beside it.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.taldanex.app.R;
import model.ServingInfo;

import java.util.ArrayList;

public class ServingInfoAdapter extends RecyclerView.Adapter
{
    /**
     * The constructor keeps only this list; the context parameter is not stored.
     */
    public ArrayList<ServingInfo> servingInfos;

    public class ServingInfoViewHolder extends RecyclerView.ViewHolder
    {
        public TextView weightText, servingText;

        public ServingInfoViewHolder(View view)
        {
            super(view);
            this.weightText = view.findViewById(R.id.tv_serving_info_weight);
            this.servingText = view.findViewById(R.id.tv_serving);
        }
    }

    public ServingInfoAdapter(Context context, ArrayList<ServingInfo> servingInfos)
    {
        this.servingInfos = servingInfos;
    }


    @Override
    public int getItemCount()
    {
        return servingInfos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_serving_info, parent, false);

        return new ServingInfoViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ServingInfoViewHolder viewHolder = (ServingInfoViewHolder) holder;

        // Both fields are read from the list on every bind, so changes to an entry appear once the
        // row is bound again.
        viewHolder.weightText.setText(this.servingInfos.get(position).value);
        viewHolder.servingText.setText(this.servingInfos.get(position).serving);
    }
}
