/*
 * Supplies a fixed list of fragments and their tab titles to a ViewPager. The titles must be set,
 * with one entry per fragment, before any page title is requested.
 */
package com.jalmeria.study.a25175Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {
    private String[] titles;
    private List<Fragment> fragments;//存放碎片的容器

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        // With this behavior only the current page's fragment is resumed; the others stop at the
        // started state.
        super(fm,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        this.fragments = fragments;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int arg0) {
        return fragments.get(arg0);
    }
    @Override
    public CharSequence getPageTitle(int position) {
        // Throws here if titles is null or shorter than the fragment list.
        return titles[position];
    }
}
