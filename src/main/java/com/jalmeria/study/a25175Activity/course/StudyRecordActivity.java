/*
 * Shows the user's course study records in a swipeable list. A swipe menu deletes a record and a
 * tap opens that course's detail screen. onCreate reads the saved token and, when one is present,
 * calls loadRecords, which fills a new adapter from the server. The network callbacks do not touch
 * views themselves; they send a numbered Message to the handler, whose cases run setupList, remove
 * a deleted row or show errors. deleteRecord is started from the swipe menu and carries the row
 * position through to the handler, so the same index is removed locally once the server replies.
 */
package com.jalmeria.study.a25175Activity.course;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalia.a25175utils.PreferenceCache;
import com.daldalia.a25175utils.ToastUtil;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.BaseActivity;
import com.jalmeria.study.a25175Adapter.StudyRecordList_verticalAdapter;
import com.jalmeria.study.a25175Bean.StudyRecordBean;
import com.jalmeria.study.a25175Http.OKHttpHelper;
import com.jalmeria.study.a25175Http.SimpleCallback;
import com.jalmeria.study.a25175Http.base.StatusResult;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyRecordActivity extends BaseActivity{
    @BindView(R.id.list)
    SwipeRecyclerView rv_list;
    @BindView(R.id.empty)
    TextView tv_empty;
    /**
     * Login token read in onCreate; the swipe-delete listener reuses it when it calls
     * deleteRecord.
     */
    String token;
    /**
     * Replaced by each loadRecords call before its request is sent, so onSuccess has an adapter to
     * fill and setupList has an adapter to attach.
     */
    StudyRecordList_verticalAdapter recordAdapter;
    /**
     * Created during field initialisation on the activity's main thread, so every case runs there.
     * Codes: 1 means the list loaded, 2 a delete succeeded with arg1 as the row index, 3 the load
     * failed and 4 the delete failed.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    setupList();
                    break;
                case 2:
                    ToastUtil.show(msg.obj+"");
                    // arg1 is the adapter position captured when the swipe menu was clicked; with
                    // 5 records and arg1 = 2, the third record is removed and 4 remain.
                    recordAdapter.getRecords().remove(msg.arg1);
                    recordAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    ToastUtil.show(msg.obj + "");
                    // A failed load is shown the same way as an empty list: the empty text appears
                    // and the list is hidden.
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_list.setVisibility(View.GONE);
                    break;
                case 4:
                    ToastUtil.show(msg.obj + "");
                    break;
            }
        }
    };

    public void back(View v){
        finish();
    }

    /**
     * Sends the course id as the courseId field along with the token. On success, the server
     * message and the position go to handler case 2; on failure, the error text goes to case 4.
     */
    public void deleteRecord(String token, String id, int position) {
        showLoading("");
        Map<String,Object> params=new HashMap<>();
        params.put("courseId",id);
        OKHttpHelper.post("https://api.example/app/course/deleteCourseRecode", token, params, new SimpleCallback<StatusResult>() {
            @Override
            public void onUiSuccess(StatusResult result) {
                dismissLoading();
                Message msg=new Message();
                msg.what=2;
                msg.arg1=position;
                msg.obj=result.getMessage();
                handler.sendMessage(msg);
            }

            @Override
            public void onUiFailure(int code, String msg) {
                dismissLoading();
                Message message=new Message();
                message.what=4;
                message.obj=msg;
                handler.sendMessage(message);
            }

            @Override
            public void onSuccess(StatusResult result, String msg) {
                dismissLoading();
            }
        });
    }

    public void loadRecords(String token){
        showLoading("");
        // The adapter must exist before the response arrives, because onSuccess writes the records
        // into it.
        recordAdapter=new StudyRecordList_verticalAdapter(this);
        OKHttpHelper.get("https://api.example/app/course/getCourseRecodeList", token, null, new SimpleCallback<List<StudyRecordBean>>() {
            @Override
            public void onUiSuccess(List<StudyRecordBean> result) {
                dismissLoading();
            }

            @Override
            public void onUiFailure(int code, String msg) {
                dismissLoading();
                Message message=new Message();
                message.what=3;
                message.obj=msg;
                handler.sendMessage(message);
            }

            @Override
            public void onSuccess(List<StudyRecordBean> result, String msg) {
                dismissLoading();
                // Records are stored first, so that case 1 can have setupList read their count and
                // choose between the list and the empty text.
                recordAdapter.setRecords(result);
                Message message=new Message();
                message.what=1;
                handler.sendMessage(message);

            }
        });
    }

    public void setupList(){
        // With zero records, the list is hidden and the empty text is shown; one or more records
        // reverse that.
        if(recordAdapter.getRecords().size()>0){
            tv_empty.setVisibility(View.GONE);
            rv_list.setVisibility(View.VISIBLE);
        }else{
            tv_empty.setVisibility(View.VISIBLE);
            rv_list.setVisibility(View.GONE);
        }
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        // 添加分割线。
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.white), -1,
                getResources().getDimensionPixelSize(R.dimen.dp_1));
        rv_list.addItemDecoration(itemDecoration);
        // 侧滑删除菜单。
        rv_list.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu,
                          int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(StudyRecordActivity.this);
                deleteItem.setWidth(getResources().getDimensionPixelSize(R.dimen.dp_70));// 宽度。
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);// 高度。
                deleteItem.setBackground(R.color.red_ff3b30);// 背景颜色。
                deleteItem.setText(R.string.delete);// 设置文本。
                deleteItem.setTextColor(getResources().getColor(R.color.white));// 文字颜色。
                // 添加为右侧的菜单。
                rightMenu.addMenuItem(deleteItem);
            }
        });
        rv_list.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge bridge, int position) {
                bridge.closeMenu();
                bridge.getDirection();
                bridge.getPosition();
                // The course id becomes a string by concatenation. The position is passed on so
                // the row at that same index can be removed once the server confirms the delete.
                deleteRecord(token, recordAdapter.getRecords().get(position).getCourseId()+"", position);
            }
        });
        rv_list.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent=new Intent(StudyRecordActivity.this,CourseDetailActivity.class);
                System.out.println(recordAdapter.getRecords().get(position).getCourseId()+"");
                // The detail screen receives the course id as a string extra under the key
                // courseId.
                intent.putExtra("courseId",recordAdapter.getRecords().get(position).getCourseId()+"");
                startActivity(intent);
            }
        });
        // The adapter is attached after the divider, the menu creator and both click listeners are
        // in place.
        rv_list.setAdapter(recordAdapter);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_record);
        ButterKnife.bind(this);
        // A missing token comes back as null, and then no records are requested.
        token = PreferenceCache.getInstance(this).getString("token", null);
        if(token!=null){
            loadRecords(token);
        }else{
            ToastUtil.show("请先登录！");
        }
    }
}
