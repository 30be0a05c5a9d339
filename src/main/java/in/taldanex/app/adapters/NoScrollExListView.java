/*
 * An ExpandableListView that measures against an unbounded AT_MOST height, then writes the
 * measured height into its layout params so it can show every row inside a scrolling parent.
 */
package in.taldanex.app.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

public class NoScrollExListView extends ExpandableListView {
    public NoScrollExListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int width, int height) {
        super.onMeasure(width,
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE, MeasureSpec.AT_MOST));
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = getMeasuredHeight();
    }
}
