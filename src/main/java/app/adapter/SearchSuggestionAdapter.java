/*
 * Shows search suggestions as single text rows and makes each case-insensitive occurrence of the
 * typed query bold and black inside the suggestion name. onBindViewHolder attaches a
 * ProductActionClickListener with code 10. It then either sets the plain name or passes a
 * Spannable to highlightMatches. highlightMatches finds the first match from an offset and calls
 * itself for later matches before it sets the span for the current one.
 */
package app.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.taldanex.app.R;
import listener.ItemClickListener;
import model.SearchItem;

import java.util.ArrayList;
import java.util.Locale;

public class SearchSuggestionAdapter extends RecyclerView.Adapter
{
    public ArrayList<SearchItem> suggestions;
    /**
     * This is the typed search term that highlightMatches looks for. It must be non-null because
     * bind calls equals on it.
     */
    public String query;

    public ItemClickListener clickListener;

    public class SearchViewHolder extends RecyclerView.ViewHolder
    {
        public TextView productNameText;

        public SearchViewHolder(View view)
        {
            super(view);
            this.productNameText = (TextView) view.findViewById(R.id.tv_search_product_name);
        }
    }

    public SearchSuggestionAdapter(Context context, ArrayList<SearchItem> suggestions, String query)
    {
        this.suggestions = suggestions;
        this.query = query;
    }


    @Override
    public int getItemCount()
    {
        return suggestions.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_item_search_suggestion, parent, false);

        return new SearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        SearchViewHolder viewHolder = (SearchViewHolder) holder;

        viewHolder.productNameText.setOnClickListener(new ProductActionClickListener(this,position,10));

        // This local variable hides the field of the same name: here query is the suggestion's
        // name, while this.query is the search term.
        String query = this.suggestions.get(position).name;

        // With an empty search term, the name is shown without any spans.
        if(!this.query.equals(""))
        {
            Spannable spannable = new SpannableString(query);

            highlightMatches(spannable, query, 0);

            viewHolder.productNameText.setText(spannable);
        }
        else
        {
            viewHolder.productNameText.setText(query);
        }
    }


    /**
     * For example, with the name "Milk Milkshake" and the term "milk", the first pass finds index
     * 0, so end is 4. The rest, " Milkshake", still contains "milk", so the method recurses with
     * offset 4. That call finds index 1 in the substring, so start is 5 and end is 9, and it sets
     * span 5–9. The first pass then sets span 0–4.
     */
    public final void highlightMatches(Spannable spannable, String query, int offset)
    {
        String subString = query.substring(offset);

        // Adding offset turns the substring index back into a position in the full name. A miss
        // gives -1 only at offset 0. Recursive calls are made only after contains has confirmed a
        // match ahead, so the test below still holds for them.
        int startIndex = subString.toLowerCase(Locale.US).indexOf(this.query.toLowerCase(Locale.US)) + offset;

        if(startIndex > -1)
        {
            int endIndex = startIndex + this.query.length();

            // If there are multiple occurrences of the query in the product name, call the method to highlight them
            if(query.substring(endIndex).toLowerCase(Locale.US).contains(this.query.toLowerCase(Locale.US)))
            {
                highlightMatches(spannable, query, endIndex);
            }

            // Highlight the query in the product name
            ColorStateList colorStateList = new ColorStateList(new int[][]{ new int[]{}}, new int[]{ Color.BLACK });

            // A null family and a size of -1 leave the font and text size unchanged, so the span
            // only adds bold and the colour.
            spannable.setSpan(
                    new TextAppearanceSpan(null, Typeface.BOLD, -1, colorStateList, null),
                    startIndex,
                    endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
    }

}
