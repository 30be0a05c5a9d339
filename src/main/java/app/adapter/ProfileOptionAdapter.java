/*
 * Shows account menu options as rows with a title, an icon and a side arrow, both images loaded
 * through ImageLoader. Each option's highlighted flag selects the color_DE0C60 title with the
 * colored icon and arrow, or the text_color_333333 title with the grey icon and arrow. A tap
 * anywhere in the row goes to an ActionClickListener built with the row position and code 4.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.navigation.ImageLoader;
import model.ProfileOption;
import in.taldanex.app.R;
import listener.ItemClickListener;

import java.util.ArrayList;

public class ProfileOptionAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList <ProfileOption> options;
    public ItemClickListener optionListener;

    public ProfileOptionAdapter(Context context,ItemClickListener listener,ArrayList <ProfileOption> options) {
        this.context = context;
        this.options =options;
        this.optionListener=listener;
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProfileOptionViewHolder optionViewHolder = (ProfileOptionViewHolder)holder;

        ProfileOption item = this.options.get(position);
        optionViewHolder.headingText.setText(item.title);

        String arrowIconUrl,optionIconUrl;
        if(item.highlighted)
        {
            arrowIconUrl = "https://assets.shop.example/groot/2023/08/28/my-account/mobile/side-arrow.png";

            // icon and greyIcon are paths that are appended directly to the asset host base.
            optionIconUrl = "https://assets.shop.example/"+item.icon;
            // Both branches set the text color, because a recycled holder keeps the color of the
            // row it showed before.
            optionViewHolder.headingText.setTextColor(ContextCompat.getColor(context,R.color.color_DE0C60));
        }else
            {
                arrowIconUrl = "https://assets.shop.example/groot/2023/08/28/my-account/mobile/side-arrow-grey.png";

                optionIconUrl = "https://assets.shop.example/"+item.greyIcon;
                optionViewHolder.headingText.setTextColor(ContextCompat.getColor(context,R.color.text_color_333333));

            }

        // Both images are loaded on every bind, so a recycled row swaps in the current option's
        // icon and arrow.
        ImageLoader.loadImage(context,optionIconUrl,optionViewHolder.iconView);
        ImageLoader.loadImage(context,arrowIconUrl,optionViewHolder.arrowView);
        // Built on each bind so the listener carries this row's position.
        ActionClickListener optionClickListener = new ActionClickListener(this,position,4);
        optionViewHolder.container.setOnClickListener(optionClickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context rather than the parent's context.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_item_profile_option,parent,false);
        return new ProfileOptionViewHolder(view);
    }

    public static class ProfileOptionViewHolder extends RecyclerView.ViewHolder{
        public ConstraintLayout container;
        public TextView headingText;
        public ImageView iconView,arrowView;
        public ProfileOptionViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.cl_profile_item);
            headingText = itemView.findViewById(R.id.tv_profile_heading);
            iconView = itemView.findViewById(R.id.iv_profile_icon);
            arrowView = itemView.findViewById(R.id.iv_down_arrow);
        }
    }
}
