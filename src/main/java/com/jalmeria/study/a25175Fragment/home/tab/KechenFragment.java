/*
 * Builds the course section's category tabs from the server. onCreateView binds the views and
 * calls loadSortList, which shows the activity's loading indicator and fetches every category. On
 * success the names and ids are copied into parallel lists and a titles array, and message 1 makes
 * the handler run setupTabs. setupTabs adds one tab and one TabKechengFragment per category, in
 * server order, and links the TabLayout to a ViewPager over those fragments. A failure posts
 * message 2, which shows the error text as a toast.
 */
package com.jalmeria.study.a25175Fragment.home.tab;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.daldalia.a25175utils.ToastUtil;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.MainActivity;
import com.jalmeria.study.a25175Adapter.FragmentAdapter;
import com.jalmeria.study.a25175Bean.IndexSortBean;
import com.jalmeria.study.a25175Fragment.home.TabKechengFragment;
import com.jalmeria.study.a25175Http.OKHttpHelper;
import com.jalmeria.study.a25175Http.SimpleCallback;

import java.util.ArrayList;
import java.util.List;

public class KechenFragment extends Fragment {

    @BindView(R.id.tablayout_course_grid)
    TabLayout tablayout_course;
    @BindView(R.id.viewpager_course_grid)
    ViewPager viewpager_course;

    /**
     * These are parallel lists: index i of sortNames and index i of sortIds describe the same
     * category.
     */
    List<String> sortNames = new ArrayList<>();
    List<String> sortIds = new ArrayList<>();

    private List<Fragment> fragments = new ArrayList<>();
    private FragmentAdapter pagerAdapter;

    /**
     * Category names as an array, used for tab text and page titles; it is set just before message
     * 1 is sent.
     */
    String[] titles;

    public static KechenFragment newInstance() {
        KechenFragment fragment = new KechenFragment();
        return fragment;
    }

    /**
     * Delivers on the looper of the thread that created the fragment. Message 1 builds the tabs
     * from titles and sortIds, and message 2 shows message.obj as a toast.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 1:
                    setupTabs(titles, sortIds);
                    break;
                case 2:
                    // Concatenating onto an empty string turns a null error message into text
                    // instead of passing null.
                    ToastUtil.show("" + message.obj);
                    break;
            }
        }
    };

    /**
     * Tab i, page i and sortIds.get(i) line up, so strings and sortIds must have the same length;
     * every page gets an empty search text.
     */
    public void setupTabs(String[] strings, List<String> sortIds) {

        fragments = new ArrayList<>();

        for (int i = 0; i < strings.length; i++) {
            //创建动态Tablayout标签项对象
            TabLayout.Tab tab = tablayout_course.newTab();
            tab.setTag(i);
            tab.setText(strings[i]);
            //将创建好的Tab加入到TabLayout中
            tablayout_course.addTab(tab);
            TabKechengFragment fragment = TabKechengFragment.newInstance(sortIds.get(i), "");
            fragments.add(fragment);
        }
        // getChildFragmentManager throws on a fragment that is not attached. If the fragment was
        // detached before the reply came, setup stops here after the tabs are added.
        if (!isAdded()) return;
        //绑定frgmentPageadpter与ViewPagetr
        pagerAdapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        pagerAdapter.setTitles(strings);
        viewpager_course.setAdapter(pagerAdapter);
        //联动
        tablayout_course.setupWithViewPager(viewpager_course, false);
        MainActivity.getInstance().dismissLoading();
    }

    public void loadSortList() {
        MainActivity.getInstance().showLoading("");
        OKHttpHelper.get(
                "https://study-api.example/app/sort/getAllSortList"
                , null
                , null
                , new SimpleCallback<List<IndexSortBean>>() {
                    @Override
                    public void onSuccess(List<IndexSortBean> result, String message) {
                        MainActivity.getInstance().dismissLoading();
                        sortNames = new ArrayList<>();
                        sortIds = new ArrayList<>();
                        for (int i = 0; i < result.size(); i++) {
                            sortNames.add(result.get(i).getSortName());
                            // Ids become strings because TabKechengFragment takes its sort id as a
                            // String.
                            sortIds.add(result.get(i).getSortId() + "");
                        }
                        titles = sortNames.toArray(new String[sortNames.size()]);

                        Message msg = new Message();
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onUiSuccess(List<IndexSortBean> result) {
                        MainActivity.getInstance().dismissLoading();
                    }

                    @Override
                    public void onUiFailure(int errorCode, String errorMessage) {
                        MainActivity.getInstance().dismissLoading();
                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = errorMessage;
                        handler.sendMessage(msg);
                    }
                }
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_kechen, container, false);
        ButterKnife.bind(this, v);

        loadSortList();
        return v;
    }
}
