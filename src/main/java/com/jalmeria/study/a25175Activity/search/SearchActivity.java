/*
 * Runs a search screen: an editor field whose search action builds tabbed result pages. onCreate
 * reads an integer "type" extra into searchType, sets the hint, focuses the field and brings up
 * the soft keyboard. When the keyboard's search action fires, the keyboard is hidden and setupTabs
 * builds fresh fragments from the current text, attaches them to the ViewPager and TabLayout, and
 * makes both visible. Leaving through cancle or back hides the keyboard before finishing.
 */
package com.jalmeria.study.a25175Activity.search;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.BaseActivity;
import com.jalmeria.study.a25175Adapter.FragmentAdapter2;
import com.jalmeria.study.a25175Fragment.home.SearchCourseFragment;
import com.jalmeria.study.a25175Fragment.home.SearchJobFragment;
import com.jalmeria.study.a25175Fragment.home.TabCompanyFragment;
import com.jalmeria.study.a25175Utils.MyEditText;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    MyEditText et_search;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private FragmentAdapter2 pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    InputMethodManager inputMethodManager;

    /**
     * A value of 1 selects the job-and-company layout with two tabs; any other value, including
     * the default 0 when the extra is absent, gives three tabs.
     */
    int searchType;

    /**
     * Runs on each search and replaces the fragment list and adapter, so every search shows pages
     * built for the text at that moment. Titles must line up with fragments by index: with
     * searchType 1 the list is job, company and mulu has those two titles; otherwise the course
     * page comes first and mulu2 has three.
     */
    public void setupTabs() {

        fragments = new ArrayList<>();
        String[] mulu = new String[2];
        String[] mulu2 = new String[3];
        mulu[0] = getString(R.string.search_job);
        mulu[1] = getString(R.string.search_company);

        mulu2[0] = getString(R.string.search_course);
        mulu2[1] = getString(R.string.search_job);
        mulu2[2] = getString(R.string.search_company);
        if (searchType != 1) {
            fragments.add(SearchCourseFragment.newInstance(et_search.getText().toString()));
        }
        fragments.add(SearchJobFragment.newInstance(-1, et_search.getText().toString(), null));
        fragments.add(TabCompanyFragment.newInstance(-1, 4, et_search.getText().toString()));

        pagerAdapter = new FragmentAdapter2(getSupportFragmentManager(), fragments);

        if (searchType == 1) {
            pagerAdapter.setTitles(mulu);
        } else {
            pagerAdapter.setTitles(mulu2);
        }


        viewpager.setAdapter(pagerAdapter);
        tablayout.setupWithViewPager(viewpager);
        tablayout.setVisibility(View.VISIBLE);
        viewpager.setVisibility(View.VISIBLE);
    }

    public void cancle(View view) {
        inputMethodManager.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        inputMethodManager.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        searchType = getIntent().getIntExtra("type", 0);
        if (searchType == 1) {
            et_search.setHint(getString(R.string.hint_search_job));
        } else {
            et_search.setHint(getString(R.string.hint_search_home));
        }
        // Making the field focusable in touch mode and requesting focus before toggling the
        // keyboard lets the keyboard open on this field at launch.
        et_search.setFocusable(true);
        et_search.setFocusableInTouchMode(true);
        et_search.requestFocus();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the search action is consumed; returning false leaves other editor actions
                // to their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    inputMethodManager.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
                    setupTabs();
                    return true;
                }

                return false;
            }
        });

    }
}
