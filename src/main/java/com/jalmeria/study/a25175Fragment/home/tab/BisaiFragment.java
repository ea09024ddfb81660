/*
 * Shows a two-column course grid inside a pull-to-refresh layout whose refresh and load-more
 * gestures end at once without fetching anything. newInstance stores a position argument, which
 * onCreate reads back. onCreateView binds the views, configures the refresh layout, then builds
 * the grid adapter and its click listener.
 */
package com.jalmeria.study.a25175Fragment.home.tab;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.course.CourseDetailActivity;
import com.jalmeria.study.a25175Adapter.CourseList_gridAdapter;

public class BisaiFragment extends Fragment {

    @BindView(R.id.course_list)
    RecyclerView rv_course_list;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;

    CourseList_gridAdapter adapter;

    /**
     * The position travels in the arguments bundle, so it survives the system recreating the
     * fragment.
     */
    public static BisaiFragment newInstance(int position) {
        BisaiFragment fragment = new BisaiFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    int position;

    public void initRecycler(){
        adapter = new CourseList_gridAdapter(getContext());
        rv_course_list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rv_course_list.setAdapter(adapter);

        adapter.setListener(new CourseList_gridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                Intent i = new Intent(getContext(), CourseDetailActivity.class);
                // Tapping any item opens the course detail screen. SINGLE_TOP together with
                // CLEAR_TOP reuses an existing detail screen in the task and closes the screens
                // above it, instead of stacking another copy.
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
    }


    public void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new MaterialHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            // Both handlers only close their indicator, so each gesture simply ends its animation.
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh();
            }
        });
        //加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when the key is absent.
            position = bundle.getInt("position");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bisai, container, false);
        ButterKnife.bind(this,view);

        // The views must be bound first, because both init methods dereference the bound fields.
        initRefreshLayout();
        initRecycler();

        return view;
    }
}
