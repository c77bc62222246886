/*
 * ViewPager2 adapter that serves a given list of fragments, hosted by either an activity or a
 * parent fragment, with optional titles. setupWithViewPager links a TabLayout to the pager and
 * labels the tabs from those titles.
 */
package com.renmera.jigsaw.puzzle.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.renmera.jigsaw.puzzle.base.BaseFragment;

import java.util.ArrayList;

public class FragmentAdapter2 extends FragmentStateAdapter {

    /**
     * This list is not null-checked, so a null list makes getItemCount throw.
     */
    private final ArrayList<BaseFragment> fragments;

    private ArrayList<String> titles;
    public FragmentAdapter2(@NonNull FragmentActivity fragmentActivity, ArrayList<BaseFragment>fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    public FragmentAdapter2(@NonNull FragmentActivity fragmentActivity, ArrayList<BaseFragment>fragments, ArrayList<String> titles) {
        super(fragmentActivity);
        this.fragments = fragments;
        this.titles = titles;
    }

    public FragmentAdapter2(@NonNull Fragment fragment, ArrayList<BaseFragment>fragments) {
        super(fragment);
        this.fragments = fragments;
    }

    public FragmentAdapter2(@NonNull Fragment fragment, ArrayList<BaseFragment>fragments, ArrayList<String> titles) {
        super(fragment);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the instance already in the list rather than building a new fragment for the
        // position.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    /**
     * 使TabLayout和ViewPager2 联动
     */
    public void setupWithViewPager(@NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager2) {
        // attach needs the ViewPager2 to already have its adapter, so set this adapter on the
        // pager first. Passing true makes the mediator rebuild the tabs when the adapter's data
        // changes.
        new TabLayoutMediator(tabLayout, viewPager2, true, (tab, position) -> {
            // If the title count differs from the fragment count, the tabs are left without text.
            if (titles != null && titles.size() == fragments.size())
                tab.setText(titles.get(position));
        }).attach();
    }
}
