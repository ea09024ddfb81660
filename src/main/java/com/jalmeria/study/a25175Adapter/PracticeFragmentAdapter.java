/*
 * Serves a fixed list of PracticeFragment pages to a ViewPager through FragmentStatePagerAdapter,
 * with the page titles held in a separate array. setTitles must supply at least as many titles as
 * there are fragments before the pager asks for titles, because getPageTitle indexes the array
 * directly.
 */
package com.jalmeria.study.a25175Adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jalmeria.study.a25175Fragment.PracticeFragment;

import java.util.List;

public class PracticeFragmentAdapter extends FragmentStatePagerAdapter {
    private List<PracticeFragment> fragments;
    private String[] titles;

    public PracticeFragmentAdapter(FragmentManager fm, List<PracticeFragment> fragments) {
        super(fm);
        this.fragments = fragments;

    }

    //取第几页的碎片
    @Override
    public PracticeFragment getItem(int i) {
        return fragments.get(i);

    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    //取页数
    @Override
    public int getCount() {
        return fragments.size();
    }

    //取指定标题
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
