/*
 * Supplies spinner rows from a list of GenderOption entries, showing each entry's name in a
 * custom_item_reminder_spinner row. The row count follows the list size, and getView inflates a
 * fresh row on each call.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.taldanex.app.R;
import model.GenderOption;

import java.util.ArrayList;

public class ReminderSpinnerAdapter extends BaseAdapter {

    public ArrayList<GenderOption> occasions;

    public LayoutInflater inflater;

    public ReminderSpinnerAdapter(Context context, ArrayList<GenderOption> occasions) {
        this.occasions = occasions;

        // The inflater is taken once from the context and reused by every getView call.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return occasions.size();
    }

    @Override
    public Object getItem(int location) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = inflater.inflate(R.layout.custom_item_reminder_spinner, null);

        TextView relation = view.findViewById(R.id.tv_reminder_occasion_relation);
        // position indexes occasions directly, so it must be below getCount().
        relation.setText(occasions.get(position).name);

        return view;
    }
}
