/*
 * Fills a course introduction page from a CatalogBean passed in the arguments: the title, a level
 * label, a right label, a learner count and an HTML introduction rendered in a WebView. onCreate
 * restores the bean. onCreateView binds the views and writes each value, and leaves the views
 * untouched when no bean was given.
 */
package com.jalmeria.study.a25175Fragment.course_detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalia.a25175utils.MaxHeightRecyclerView;
import com.daldalia.a25175utils.StringUtils;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Adapter.TeacherList_verticalAdapter;
import com.jalmeria.study.a25175Bean.CatalogBean;
import com.jalmeria.study.manager.CourseLevelManager;
import com.jalmeria.study.manager.CourseRightManager;

public class IntroduceFragment extends Fragment {

    @BindView(R.id.teacher_list)
    MaxHeightRecyclerView rv_teacher_list;
    @BindView(R.id.name)
    TextView tv_name;
    @BindView(R.id.courseLevel)
    TextView tv_courseLevel;
    @BindView(R.id.courseRead)
    TextView tv_courseRead;
    @BindView(R.id.courseRight)
    TextView tv_courseRight;
    @BindView(R.id.wv_introduce)
    WebView wv_introduce;
    CatalogBean catalogBean;
    TeacherList_verticalAdapter teacherAdapter;
    public IntroduceFragment() {}

    public static IntroduceFragment newInstance(CatalogBean catalogBean) {
        IntroduceFragment fragment = new IntroduceFragment();
        Bundle args = new Bundle();
        args.putSerializable("catalogBean", catalogBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Stays null when no arguments were set, and onCreateView then skips all filling.
            catalogBean = (CatalogBean) getArguments().getSerializable("catalogBean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.fragment_introduce, container, false);
        ButterKnife.bind(this, view);
        if(catalogBean!=null){
            tv_name.setText(catalogBean.getCourseTitle());
            // The level is stored as text and parsed to an int for the label lookup. Null or empty
            // text shows an empty label, while non-numeric text makes parseInt throw
            // NumberFormatException.
            if(catalogBean.getCourseLevel()!=null && !StringUtils.isEmpty(catalogBean.getCourseLevel()))
                tv_courseLevel.setText(CourseLevelManager.getInstance().getDictLabel2(Integer.parseInt(catalogBean.getCourseLevel())));
            else tv_courseLevel.setText("");
            // A read count of 12 displays as "12人学习".
            tv_courseRead.setText(catalogBean.getCourseRead()+"人学习");
            // Follows the same parse rule as the level: empty text shows nothing, and non-numeric
            // text throws.
            if(catalogBean.getCourseRight()!=null && !StringUtils.isEmpty(catalogBean.getCourseRight()))
                tv_courseRight.setText(CourseRightManager.getInstance().getDictLabel3(Integer.parseInt(catalogBean.getCourseRight())));
            else tv_courseRight.setText("");
            // Both settings are applied before the HTML loads, so embedded media may start without
            // a tap and page scripts run.
            wv_introduce.getSettings().setMediaPlaybackRequiresUserGesture(false);
            wv_introduce.getSettings().setJavaScriptEnabled(true);
            if(catalogBean.getIntroduce()!=null){
                // Inserts an inline style after every "<img" and "<iframe". For example, "<img
                // src=a>" becomes "<img style='max-width:100%;height:auto;' src=a>", so the media
                // scale down to the WebView width.
                String data = catalogBean.getIntroduce().replace("<img", "<img style='max-width:100%;height:auto;'").replace("<iframe", "<iframe style='max-width:100%;height:auto;'");
                // With a null base URL, the HTML string is rendered directly as text/html in UTF-8
                // instead of being fetched.
                wv_introduce.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
            }
        }
        return view;
    }
}
