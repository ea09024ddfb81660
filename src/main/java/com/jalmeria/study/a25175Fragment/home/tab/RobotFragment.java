/*
 * Shows a two-column course grid with no refresh layout. onCreateView binds the list, and
 * initRecycler attaches a grid adapter whose item clicks open the course detail screen.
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

import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.course.CourseDetailActivity;
import com.jalmeria.study.a25175Adapter.CourseList_gridAdapter;

public class RobotFragment extends Fragment {

    @BindView(R.id.course_list)
    RecyclerView rv_course_list;

    CourseList_gridAdapter adapter;

    public static RobotFragment newInstance() {
        RobotFragment fragment = new RobotFragment();
        return fragment;
    }

    public void initRecycler(){
        adapter = new CourseList_gridAdapter(getContext());
        rv_course_list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rv_course_list.setAdapter(adapter);

        adapter.setListener(new CourseList_gridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // The tapped view is not consulted, so every item leads to the same detail-screen
                // intent.
                Intent intent = new Intent(getContext(), CourseDetailActivity.class);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_robot, container, false);
        ButterKnife.bind(this,view);
        // initRecycler needs the bound rv_course_list, so it must run after ButterKnife.bind.
        initRecycler();


        return view;
    }
}
