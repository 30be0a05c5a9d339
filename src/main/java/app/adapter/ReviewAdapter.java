/*
 * Shows product reviews in one of two layouts, chosen by the reviewType given to the constructor.
 * Type 60 uses the compact layout, shows at most six rows, shows a numeric rating and puts a
 * "reviewed on" prefix before the date. Every other type uses the full layout and shows an
 * optional title instead. The holder and onBindViewHolder branch on the same reviewType test, so
 * each touches only the views that exist in the inflated layout. Each row also shows HTML-rendered
 * text, the reviewer's name or "Anonymous", star rating, an optional image strip, and either a
 * helpful button or a feedback note.
 */
package app.adapter;

import app.chat.ClickHandler;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.taldanex.app.R;
import listener.ItemClickListener;
import reviews.ReviewItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ReviewAdapter extends RecyclerView.Adapter
{
    public Context context;
    /**
     * The value is compared only against 60. It selects the layout, the six-row cap and which of
     * ratingText or feedbackTitleText is looked up.
     */
    public int reviewType;
    public ArrayList<ReviewItem> reviews;
    public ItemClickListener reviewListener;

    public class ReviewViewHolder extends RecyclerView.ViewHolder
    {
        public RatingBar ratingBar;
        public TextView reviewText, userNameText, ratingText, reviewDateText, feedbackText, feedbackTitleText;
        public RecyclerView reviewImagesList;
        public Button helpfulButton;


        public ReviewViewHolder(View view)
        {
            super(view);
            this.ratingBar = (RatingBar) view.findViewById(R.id.ratingStarList);
            this.reviewText = (TextView) view.findViewById(R.id.reviews_text);
            this.userNameText = (TextView) view.findViewById(R.id.reviewsUserName);
            this.reviewDateText = (TextView) view.findViewById(R.id.reviewsDate);
            this.reviewImagesList = (RecyclerView)view.findViewById(R.id.rv_review_images);
            this.feedbackText = (TextView)view.findViewById(R.id.tv_feedback);
            this.helpfulButton = (Button)view.findViewById(R.id.btn_helpful);
            // The holder reads the enclosing adapter's reviewType when it is created. Only one of
            // ratingText or feedbackTitleText is assigned, and the other stays null. Bind makes
            // the same test, so the null field is never used while reviewType is unchanged.
            if(ReviewAdapter.this.reviewType == 60)
            {
                this.ratingText = (TextView) view.findViewById(R.id.tv_rating);
            }
            else
            {
                this.feedbackTitleText = (TextView)view.findViewById(R.id.feedback_tittle);
            }
        }
    }

    public ReviewAdapter(Context context, ArrayList<ReviewItem> reviews, int reviewType)
    {
        this.context = context;
        this.reviews = reviews;
        this.reviewType = reviewType;
    }


    @Override
    public int getItemCount()
    {
        // Review type 60 shows at most six reviews
        if(this.reviewType == 60)
        {
            // For example, ten reviews give six rows and four reviews give four. Only the first
            // six entries of the list are ever bound.
            return Math.min(reviews.size(), 6);
        }
        return reviews.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(reviewType == 60 ? R.layout.custom_item_review : R.layout.custom_item_review_all, parent, false);

        return new ReviewViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ReviewViewHolder viewHolder = (ReviewViewHolder) holder;


        ReviewItem review = reviews.get(position);

        Calendar calendar = Calendar.getInstance();
        // createdAt must be a string of epoch milliseconds; Long.parseLong throws
        // NumberFormatException on anything else.
        calendar.setTimeInMillis(Long.parseLong(review.createdAt));
        Date date = calendar.getTime();
        // The pattern gives an abbreviated month name in the device's default locale, a two-digit
        // day and a four-digit year.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());

        if(this.reviewType == 60)
        {
            viewHolder.ratingText.setText(review.rating);
            // The localized prefix is joined directly to the formatted date with no separator
            // added in code.
            String reviewedOn = context.getString(R.string.reviewed_on_text) + simpleDateFormat.format(date);
            viewHolder.reviewDateText.setText(reviewedOn);
        }
        else
        {
            // The title row is hidden when the title is null or empty, so the layout collapses
            // around it.
            if(review.title != null && !review.title.isEmpty())
            {
                viewHolder.feedbackTitleText.setText(review.title);
                viewHolder.feedbackTitleText.setVisibility(View.VISIBLE);
            }
            else
            {
                viewHolder.feedbackTitleText.setVisibility(View.GONE);
            }

            viewHolder.reviewDateText.setText(simpleDateFormat.format(date));
        }

        // From API 24 the full HTML is rendered. Below that only "&nbsp;" (removed) and "<br/>"
        // (turned into a newline) are handled, and other markup stays as literal text.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            viewHolder.reviewText.setText(Html.fromHtml(review.description, Html.FROM_HTML_MODE_COMPACT));
        } else {
            String reviewTextValue= review.description.replaceAll("&nbsp;","").replaceAll("<br/>","\n");
            viewHolder.reviewText.setText(reviewTextValue);
        }

        // The name is used only if it is non-null, non-empty and contains no "null" substring
        // anywhere. For example, "null null" falls back to "Anonymous".
        if(review.customerName != null && !review.customerName.isEmpty() && !review.customerName.contains("null"))
        {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                viewHolder.userNameText.setText(Html.fromHtml(review.customerName, Html.FROM_HTML_MODE_COMPACT));
            } else {
                String userNameValue= review.customerName.replaceAll("&nbsp;","").replaceAll("<br/>","\n");
                viewHolder.userNameText.setText(userNameValue);
            }
        }
        else
        {
            viewHolder.userNameText.setText("Anonymous");
        }

        // The rating string must parse as a float; Float.parseFloat throws on an empty or
        // non-numeric value.
        viewHolder.ratingBar.setRating(Float.parseFloat(review.rating));

        if(review.images != null && review.images.size() > 0)
        {
            // A new image adapter is created on each bind, so a recycled row never shows the
            // previous review's images.
            ReviewImageAdapter2 adapter = new ReviewImageAdapter2(context, review.images);
            viewHolder.reviewImagesList.setAdapter(adapter);
            viewHolder.reviewImagesList.setVisibility(View.VISIBLE);
        }
        else
        {
            viewHolder.reviewImagesList.setVisibility(View.GONE);
        }



        // Exactly one of the helpful button and the feedback note is visible, depending on
        // feedbackGiven.
        if(!reviews.get(position).feedbackGiven)
        {
            viewHolder.helpfulButton.setVisibility(View.VISIBLE);
            viewHolder.feedbackText.setVisibility(View.GONE);
        }
        else
        {
            viewHolder.helpfulButton.setVisibility(View.GONE);
            viewHolder.feedbackText.setVisibility(View.VISIBLE);
        }

        // The handler gets this adapter, the bound position and code 11. It is attached even when
        // the button is hidden.
        viewHolder.helpfulButton.setOnClickListener(new ClickHandler(this, position, 11));
    }
}
