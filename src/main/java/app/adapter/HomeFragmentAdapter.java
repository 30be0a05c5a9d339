/*
 * Feeds ViewPager2 pages from a list of fragments that callers fill through the public fragments
 * field. The page count is the list size, and each position returns the fragment stored at that
 * index.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentAdapter extends FragmentStateAdapter {

    public final List<Fragment> fragments = new ArrayList<>();

    public HomeFragmentAdapter(FragmentActivity fragmentActivity) {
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
