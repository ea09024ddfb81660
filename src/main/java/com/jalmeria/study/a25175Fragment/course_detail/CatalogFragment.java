/*
 * Shows a course's chapter catalog in a height-limited list and highlights the selected file,
 * chapter and section. newInstance packs the chapter list and three ids into arguments, and
 * onCreate unpacks them. onCreateView binds the view, reads the token and publishes the fragment
 * in a static field. onResume then builds the adapter from that state. Other code reaches the live
 * fragment through getInstance and moves the highlight with updateSelection, which needs the
 * adapter that onResume creates.
 */
package com.jalmeria.study.a25175Fragment.course_detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.daldalia.a25175utils.PreferenceCache;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.course.CourseDetailActivity;
import com.jalmeria.study.a25175Adapter.CatalogList_verticalAdapter;
import com.jalmeria.study.a25175Bean.CatalogBean;

import java.io.Serializable;
import java.util.List;

public class CatalogFragment extends Fragment {

    String token;//用户凭证
    @BindView(R.id.catalog_list)
    MaxHeightRecyclerView rv_catalog_list;
    //章节集合
    List<CatalogBean.ChapterListBean> chapterList;
    CatalogList_verticalAdapter adapter;

    String fileId;//课程详情中的Id
    String chapterId;//章节id
    String sectionId;//小节id
    public CatalogFragment() {}

    /**
     * Holds the fragment whose view was created most recently. It is null until the first
     * onCreateView, and a newer fragment replaces an older one.
     */
    public static CatalogFragment instance;
    public static CatalogFragment getInstance(){return instance;}
    /**
     * The list is cast to Serializable, so callers must pass a serializable implementation such as
     * ArrayList, or the cast throws ClassCastException.
     */
    public static CatalogFragment newInstance(List<CatalogBean.ChapterListBean> chapterListBeanList,String fileId,String chapterId,String sectionId, CourseDetailActivity a25175MainNone) {
        CatalogFragment fragment = new CatalogFragment();
        Bundle args = new Bundle();
        args.putSerializable("chapterListBeanList", (Serializable) chapterListBeanList);
        args.putString("fileId",fileId);
        args.putString("chapterId",chapterId);
        args.putString("sectionId",sectionId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs on every onResume and builds a fresh adapter from the fields, so the highlight returns
     * to the ids taken from the arguments.
     */
    public void setupList(){
        adapter=new CatalogList_verticalAdapter(getContext());
        adapter.setLevel(0);
        adapter.setChapterList(chapterList);
        adapter.setToken(token);
        adapter.setSelectedFileId(fileId);
        adapter.setSelectedChapterId(chapterId);
        adapter.setSelectedSectionId(sectionId);
        adapter.notifyDataSetChanged();
        rv_catalog_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_catalog_list.setAdapter(adapter);
    }

    /**
     * Changes only the adapter, not the fileId, chapterId and sectionId fields. Calling it before
     * the first onResume finds adapter null.
     */
    public void updateSelection(String fileId, String chapterId, String sectionId){
        adapter.setSelectedFileId(fileId);
        adapter.setSelectedChapterId(chapterId);
        adapter.setSelectedSectionId(sectionId);
        adapter.notifyDataSetChanged();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Unchecked cast back to the list type that newInstance stored.
            chapterList = (List<CatalogBean.ChapterListBean>) getArguments().getSerializable("chapterListBeanList");
            fileId = getArguments().getString("fileId");
            chapterId = getArguments().getString("chapterId");
            sectionId = getArguments().getString("sectionId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.fragment_catalog, container, false);
        ButterKnife.bind(this, view);
        instance=this;

        // Read here so it is set before onResume hands it to the adapter.
        token = PreferenceCache.getInstance(getContext()).getString("token",null);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Prints the selected file id to standard output before rebuilding the list.
        System.out.println("kwwl---"+fileId);
        setupList();
    }
}
