/*
 * Shows course categories as tabs, each backed by a TabKechengFragment in a ViewPager. onCreate
 * binds the views and calls loadSortList, which requests the category list with no token.
 * onSuccess turns the response into parallel title and id lists and posts message 1; the handler
 * then calls setupTabs on the main thread. Failures post message 2, so the handler shows the error
 * text. The loading dialog shown at the start is dismissed by the network callbacks and again by
 * setupTabs.
 */
package com.jalmeria.study.a25175Activity.course;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.daldalia.a25175utils.ToastUtil;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.BaseActivity2;
import com.jalmeria.study.a25175Adapter.FragmentAdapter;
import com.jalmeria.study.a25175Bean.IndexSortBean;
import com.jalmeria.study.a25175Fragment.home.TabKechengFragment;
import com.jalmeria.study.a25175Http.OKHttpHelper;
import com.jalmeria.study.a25175Http.SimpleCallback;

import java.util.ArrayList;
import java.util.List;

public class CourseActivity extends BaseActivity2 {

    /**
     * Tab titles, in the same order as sortIds; both are filled together in onSuccess.
     */
    String[] titles;
    List<String> sortNames = new ArrayList<>();
    List<String> sortIds = new ArrayList<>();
    @BindView(R.id.tablayout_course_grid)
    TabLayout tablayout_course;
    @BindView(R.id.viewpager_course_grid)
    ViewPager viewpager_course;
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentAdapter adapter;

    //初始化Tab和Fragment
    public void setupTabs(String[] titles, List<String> sortId) {
        fragments = new ArrayList<>();
        TabLayout.Tab tab;

        //通过titles创建Tab
        for (int i = 0; i < titles.length; i++) {
            tab = tablayout_course.newTab();
            tab.setTag(i);
            tab.setText(titles[i]);
            tablayout_course.addTab(tab);
            fragments.add(TabKechengFragment.newInstance(sortId.get(i), ""));
        }

        adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        adapter.setTitles(titles);
        viewpager_course.setAdapter(adapter);
        // false means the TabLayout does not re-sync itself when the adapter's contents change
        // later.
        tablayout_course.setupWithViewPager(viewpager_course, false);

        dismissLoading();
    }

    //获取Tab列表
    public void loadSortList() {
        showLoading("");

        OKHttpHelper.get("https://api.example/app/sort/getAllSortList", null, null, new SimpleCallback<List<IndexSortBean>>() {
            @Override
            public void onUiSuccess(List<IndexSortBean> sortBeans) {
                dismissLoading();
            }

            @Override
            public void onUiFailure(int i, String msg) {
                dismissLoading();
                Message message = new Message();
                message.what = 2;
                message.obj = msg;
                handler.sendMessage(message);
            }

            @Override
            public void onSuccess(List<IndexSortBean> sortBeans, String time) {
                sortNames = new ArrayList<>();
                for (int i = 0; i < sortBeans.size(); i++) {
                    sortNames.add(sortBeans.get(i).getSortName());
                    // Ids are stored as strings so they can be handed straight to
                    // TabKechengFragment.newInstance.
                    sortIds.add(sortBeans.get(i).getSortId() + "");
                }
                // Converted to an array because setupTabs and FragmentAdapter.setTitles take
                // String[].
                titles = sortNames.toArray(new String[sortNames.size()]);

                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * No-argument Handler made on the main thread during construction, so setupTabs and the toast
     * run on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    setupTabs(titles, sortIds);
                    break;
                case 2:
                    ToastUtil.show(msg.obj + "");
                    break;
            }
        }
    };

    /**
     * Takes a View so it has the shape of a click handler; it simply closes the screen.
     */
    public void back(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course);
        ButterKnife.bind(this);

        loadSortList();
    }
}
