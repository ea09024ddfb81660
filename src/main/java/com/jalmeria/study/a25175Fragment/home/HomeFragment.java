package com.jalmeria.study.a25175Fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.search.SearchActivity;
import com.jalmeria.study.a25175Adapter.FragmentAdapter;
import com.jalmeria.study.a25175Fragment.home.tab.BisaiFragment;
import com.jalmeria.study.a25175Fragment.home.tab.KechenFragment;
import com.jalmeria.study.a25175Fragment.home.tab.RobotFragment;
import com.jalmeria.study.a25175Fragment.home.tab.TuijianFragment;
import com.jalmeria.study.a25175Fragment.home.tab.ZhiboFragment;
import com.jalmeria.study.a25175Fragment.home.tab.ZhiweiFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab: a search bar over the home tabs, opened on the tab tabItem names.
 */
public class HomeFragment extends Fragment {

    String[] titles = {"推荐", "课程", "直播", "职位", "比赛", "机器人"};

    public static HomeFragment newInstance(int tabItem) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putInt("tabItem", tabItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        TabLayout tablayout = view.findViewById(R.id.tablayout);
        ViewPager viewpager = view.findViewById(R.id.viewpager);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(TuijianFragment.newInstance());
        fragments.add(KechenFragment.newInstance());
        fragments.add(ZhiboFragment.newInstance());
        fragments.add(ZhiweiFragment.newInstance());
        fragments.add(BisaiFragment.newInstance(0));
        fragments.add(RobotFragment.newInstance());
        FragmentAdapter pagerAdapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        pagerAdapter.setTitles(titles);
        viewpager.setAdapter(pagerAdapter);
        tablayout.setupWithViewPager(viewpager);
        viewpager.setCurrentItem(getArguments().getInt("tabItem"));
        view.findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), SearchActivity.class));
            }
        });
        return view;
    }
}
