/*
 * Builds the tabbed "my work" screen, pairing a ViewPager2 with a TabLayout. The same titles list
 * feeds two places: the adapter uses its size as the page count, and the tab mediator uses each
 * entry as the label for the matching position.
 */
package com.rallalio.stamp.ui.mywork;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.rallalio.mylibrary.base.BaseFragment;
import com.rallalio.stamp.databinding.FragmentMyWorkBinding;

import java.util.ArrayList;
import java.util.List;

public class MyWorkFragment extends BaseFragment<FragmentMyWorkBinding> {

    private MyWorkPageAdapter adapter;

    @Override
    protected void init() {
        initTitles();
        // One entry gives one page and one tab, so adding a title here adds a page.
        List<String> titles = new ArrayList<>();
        titles.add("印章");
        adapter = new MyWorkPageAdapter(this, titles);
        binding.viewPager.setAdapter(adapter);

        // Calling attach() creates the tabs from the adapter's item count and keeps tab selection
        // and page swipes in sync.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                tab.setText(titles.get(position));
            }
        }).attach();
    }

    private void initTitles() {
    }
}
