package com.jalmeria.study.a25175Fragment.found;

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
import com.jalmeria.study.a25175Adapter.FragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The found tab: the competitions and the education-upgrade article.
 */
public class FoundFragment extends Fragment {

    String[] titles = {"比赛闯关", "学历提升"};

    public static FoundFragment newInstance() {
        return new FoundFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_found, container, false);
        TabLayout tablayout = view.findViewById(R.id.tablayout);
        ViewPager viewpager = view.findViewById(R.id.viewpager);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(CompetitionBreakoutFragment.newInstance());
        fragments.add(EducationPromotionFragment.newInstance());
        FragmentAdapter pagerAdapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        pagerAdapter.setTitles(titles);
        viewpager.setAdapter(pagerAdapter);
        tablayout.setupWithViewPager(viewpager);
        return view;
    }
}
