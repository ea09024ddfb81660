/*
 * Feeds a ViewPager fragments and tab titles from the list and array given to the constructor. The
 * page count comes from the fragment list alone, so titles needs at least as many entries.
 */
package com.daldalia.a25175utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 基于FragmentStatePagerAdapter的带标题的页面适配器
 */
public class ViewPagerAdapter2 extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;// 每个Fragment对应一个Page
    private String[] titles;

    public ViewPagerAdapter2(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();                    //返回页卡的数量
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);        //返回对应的Fragment
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are looked up by the same position as fragments, so both must be in the same
        // order.
        return titles[position];
    }

}
