/*
 * Serves fragments and titles to a ViewPager through a state-saving pager adapter, which can
 * remove off-screen fragments while keeping their saved state. The list keeps a reference to every
 * fragment instance.
 */
package com.jalmeria.study.a25175Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class FragmentAdapter2 extends FragmentStatePagerAdapter {
    private String[] titles;
    private List<Fragment> fragments;//存放碎片的容器

    public FragmentAdapter2(FragmentManager fm, List<Fragment> fragments) {
        // The single-argument constructor uses the default lifecycle behavior, not
        // resume-only-current.
        super(fm);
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
        // The titles array must be set first, with one entry per page.
        return titles[position];
    }
}
