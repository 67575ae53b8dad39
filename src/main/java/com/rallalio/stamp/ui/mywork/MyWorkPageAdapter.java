/*
 * Supplies the pages for the my-work pager; the titles list only decides how many pages exist.
 */
package com.rallalio.stamp.ui.mywork;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class MyWorkPageAdapter extends FragmentStateAdapter {

    private List<String> titles;

    public MyWorkPageAdapter(Fragment fragment,  List<String> stringList) {
        super(fragment);
        titles = stringList;
    }

    @Override
    public Fragment createFragment(int position) {
        // Each position gets a new StampFragment, whatever the position or title.
        return StampFragment.newInstance();
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }
}
