/*
 * Lists saved reminders, filling in the receiver, occasion, relation and delivery date from each
 * Reminder and loading fixed delete and edit icons. Both icons carry the row position in their
 * view tag. Delete clicks go to ClickDispatcher with code 1 and edit clicks to TagClickListener
 * with code 2, each given this adapter.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.navigation.ImageLoader;
import in.taldanex.app.R;
import listener.ItemClickListener;
import model.Reminder;

import java.util.ArrayList;

public class ReminderListAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ArrayList<Reminder> reminders;

    /**
     * Caller-supplied listener, set once in the constructor; the final field cannot be replaced
     * later.
     */
    public final ItemClickListener callback;

    public ReminderListAdapter(Context context, ArrayList<Reminder> reminders, String name, ItemClickListener callback) {
        this.context = context;
        this.reminders = reminders;

        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context; the false flag leaves adding the row to
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_reminder_list, parent, false);
        return new ReminderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReminderViewHolder viewHolder = (ReminderViewHolder) holder;

        Reminder reminder = reminders.get(position);

        viewHolder.receiverName.setText(reminder.receiverName);
        viewHolder.occasionName.setText(reminder.occasionName);
        viewHolder.relationName.setText(reminder.relationName);
        viewHolder.deliveryDate.setText(reminder.deliveryDate);

        // Both icon images come from fixed remote urls and are requested again on every bind.
        ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2023/10/17/mobile/delete.png", viewHolder.deleteIcon);
        ImageLoader.loadImage(context, "https://assets.giftshop.example/groot/2023/10/17/mobile/edit.png", viewHolder.editIcon);

        // The tag is refreshed on every bind, so a recycled icon reports its current position
        // rather than the one it was first bound to; listeners reading getTag get an Integer.
        viewHolder.deleteIcon.setTag(position);
        viewHolder.deleteIcon.setOnClickListener(new ClickDispatcher(this, 1));

        viewHolder.editIcon.setTag(position);
        viewHolder.editIcon.setOnClickListener(new TagClickListener(this, 2));

    }

    @Override
    public int getItemCount() {
        return reminders.size();
    }

    /**
     * Finds the four text views and the two icons once per inflated row.
     */
    public class ReminderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView receiverName;
        public TextView occasionName;
        public TextView relationName;
        public TextView deliveryDate;

        public ImageView editIcon;
        public ImageView deleteIcon;

        public ReminderViewHolder(View itemView) {
            super(itemView);

            final ConstraintLayout sectionLayout = itemView.findViewById(R.id.cl_reminder_section);

            receiverName = itemView.findViewById(R.id.tv_receiver_name);
            occasionName = itemView.findViewById(R.id.tv_occasion_name);
            relationName = itemView.findViewById(R.id.tv_relation_name);
            deliveryDate = itemView.findViewById(R.id.tv_delivery_date);

            editIcon = itemView.findViewById(R.id.iv_edit_remainder);
            deleteIcon = itemView.findViewById(R.id.iv_delete_remainder);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
        }
    }


}
