/*
 * Pager adapter for a classic ViewPager that serves a fixed list of fragments by index, with
 * optional tab titles.
 */
package com.renmera.jigsaw.puzzle.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.renmera.jigsaw.puzzle.base.BaseFragment;

import java.util.ArrayList;

public class FragmentAdapter extends FragmentPagerAdapter {

    private ArrayList<BaseFragment> fragments;

    private ArrayList<String> titles;

    public FragmentAdapter(@NonNull FragmentManager fm, ArrayList<BaseFragment> f) {
        super(fm);
        fragments = f;
        // A null list is swapped for an empty one, so getCount returns 0 instead of throwing.
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
    }

    public FragmentAdapter(@NonNull FragmentManager fm, ArrayList<BaseFragment> f, ArrayList<String> titles) {
        super(fm);
        fragments = f;
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The same fragment instance from the list is returned each time, so each position keeps
        // one fragment object.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are used only when there is one per fragment. With 3 fragments and 2 titles, the
        // superclass title is returned, which is null in PagerAdapter.
        if (titles == null || titles.size() != fragments.size()) {
            return super.getPageTitle(position);
        }
        return titles.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
