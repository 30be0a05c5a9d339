/*
 * Serves a ViewPager2 from a list of ready-made fragments. Callers fill fragments before
 * attaching, the page count is the list size, and createFragment returns the stored instance for
 * each position.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentListAdapter extends FragmentStateAdapter {

    public final List<Fragment> fragments = new ArrayList<>();

    public FragmentListAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }
}
