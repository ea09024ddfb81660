/*
 * Lists the user's saved jobs and lets them apply to one with their resume. Each onResume reads
 * the token and, when one is present, runs a chain: checkResume sets hasResume and userInfo, the
 * handler then calls loadCollectList, and the loaded list is shown by refreshList. A separate
 * path, checkApplyStatus, asks the server whether a post has been applied to and then opens a
 * bottom dialog whose confirm button reflects that state; confirming calls submitApply. Network
 * callbacks reach the UI through the handler's message codes, and the dialog fields hold the
 * latest dialog so that callbacks can dismiss it.
 */
package com.jalmeria.study.a25175Activity.zhiwei;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;

import com.daldalia.a25175utils.ToastUtil;
import com.daldalia.a25175utils.PreferenceCache;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.BaseActivity;
import com.jalmeria.study.a25175Activity.LoginActivity;
import com.jalmeria.study.a25175Activity.company.JobDetailActivity;
import com.jalmeria.study.a25175Activity.resume.EditResumeActivity;
import com.jalmeria.study.a25175Activity.resume.PreviewResumeActivity;
import com.jalmeria.study.a25175Adapter.JobList_verticalAdapter;
import com.jalmeria.study.a25175Bean.JobCollectionBean;
import com.jalmeria.study.a25175Bean.ResumeBean;
import com.jalmeria.study.a25175Http.OKHttpHelper;
import com.jalmeria.study.a25175Http.SimpleCallback;
import com.jalmeria.study.a25175Http.base.StatusResult;
import com.jalmeria.study.a25175Utils.ImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZhiweiCollectActivity extends BaseActivity {
    @BindView(R.id.list)
    RecyclerView rv_list;
    @BindView(R.id.empty)
    TextView tv_empty;
    /**
     * Recreated on every loadCollectList, so refreshList always attaches the newest instance.
     */
    JobList_verticalAdapter adapter;

    String token;
    /**
     * Taken from the "resumeId" intent extra and used only by checkApplyStatus; confirming an
     * application sends userInfo's resume id instead.
     */
    String resumeId;
    /**
     * Set by checkResume and passed to the adapter as its collect mode.
     */
    boolean hasResume = false;
    /**
     * Written by checkPostApplied just before the handler opens the dialog, which reads it to lock
     * or unlock the confirm button.
     */
    boolean applied = false;
    /**
     * Resume summary from checkResume; the dialogs read its avatar, name, update time and resume
     * id.
     */
    ResumeBean.UserInfoBean userInfo;

    /**
     * The most recent dialog shown; submitApply's success path dismisses whichever dialog this
     * refers to at that moment.
     */
    private Dialog dialog;
    private View dialogView;

    /**
     * Sends the resume and post ids as a parameter map through OKHttpHelper.upload. Every outcome
     * posts code 4, so each one ends as a toast carrying the raw text, the result's message or the
     * failure text.
     */
    public void submitApply(String resumeId,String token,String postId){
        showLoading("");
        String url = "https://jobs.example/app/apply/addPostApply";
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("resumeId",resumeId);
        paramsMap.put("postId",postId);

        OKHttpHelper.upload(url, token, paramsMap, new SimpleCallback<StatusResult>() {
            @Override
            public void onSuccess(StatusResult result, String obj) {
                dismissLoading();
                Message msg = new Message();
                msg.what = 4;
                msg.obj = obj;
                handler.sendMessage(msg);
            }

            @Override
            public void onUiSuccess(StatusResult result) {
                dismissLoading();
                Message msg = new Message();
                msg.what = 4;
                msg.obj = result.getMessage();
                handler.sendMessage(msg);
                // Only the success path closes the dialog; on failure the dialog stays open.
                dialog.dismiss();
            }

            @Override
            public void onUiFailure(int errorCode, String obj) {
                dismissLoading();
                Message msg = new Message();
                msg.what = 4;
                msg.obj = obj;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Replaces the adapter before sending the request; onSuccess puts the list into it, and code 1
     * then shows it.
     */
    public void loadCollectList(String token){
        showLoading("");
        adapter = new JobList_verticalAdapter(this);

        String url = "https://jobs.example/app/collect/getCollectList?collectionType=2";
        OKHttpHelper.get(url, token, null, new SimpleCallback<List<JobCollectionBean>>() {
            @Override
            public void onSuccess(List<JobCollectionBean> result, String obj) {
                dismissLoading();
                adapter.setCollectionList(result);
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            }

            @Override
            public void onUiSuccess(List<JobCollectionBean> jobCollectionBeans) {
                dismissLoading();
            }

            @Override
            public void onUiFailure(int errorCode, String obj) {
                dismissLoading();
                // Error code 1 is treated as having no saved jobs: an empty list is set, and code
                // 5 toasts and shows the empty view. Any other code only posts its text as code 4.
                if(errorCode == 1) {
                    List<JobCollectionBean> collectList = new ArrayList<>();
                    adapter.setCollectionList(collectList);
                    Message msg = new Message();
                    msg.what = 5;
                    handler.sendMessage(msg);
                }else{
                    Message msg = new Message();
                    msg.what = 4;
                    msg.obj = obj;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Success marks the post as not applied, and a failure with any error code marks it as
     * applied. Both then post code 3 carrying postId, so the confirm dialog opens either way and
     * reads the flag.
     */
    public void checkPostApplied(String postId,String resumeId){
        showLoading("");
        String url = "https://jobs.example/app/apply/ifApply?postId=" + postId + "&resumeId=" + resumeId;

        OKHttpHelper.get(url, token, null, new SimpleCallback<StatusResult>() {
            @Override
            public void onSuccess(StatusResult result, String obj) {
                dismissLoading();
            }

            @Override
            public void onUiSuccess(StatusResult statusResult) {
                dismissLoading();
                applied = false;
                Message msg = new Message();
                msg.what = 3;
                msg.obj = postId;
                handler.sendMessage(msg);
            }

            @Override
            public void onUiFailure(int errorCode, String obj) {
                dismissLoading();
                applied = true;
                Message msg = new Message();
                msg.what = 3;
                msg.obj = postId;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * hasResume depends on the text of the success message, not on the payload: a message equal to
     * the fixed prompt string means there is no resume. userInfo is stored in both cases, and code
     * 2 then starts loading the list.
     */
    public void checkResume(String token) {
        showLoading("");
        String url = "https://jobs.example/app/resume/ifHaveResume";
        OKHttpHelper.get(url, token, null, new SimpleCallback<ResumeBean.UserInfoBean>() {
            @Override
            public void onSuccess(ResumeBean.UserInfoBean statusResult, String obj) {
                dismissLoading();
                if(obj.equals("请先完善简历")){
                    hasResume = false;
                }else{
                    hasResume = true;
                }
                userInfo = statusResult;
                Message msg = new Message();
                msg.what = 2;
                handler.sendMessage(msg);
            }

            @Override
            public void onUiSuccess(ResumeBean.UserInfoBean userInfoBean) {
                dismissLoading();
            }

            @Override
            public void onUiFailure(int errorCode, String obj) {
                dismissLoading();
                Message msg = new Message();
                msg.what = 4;
                msg.obj = obj;
                handler.sendMessage(msg);
                // On failure, code 4 only toasts, so the list is not loaded on this path.
                hasResume = false;
            }
        });
    }

    public void back(View view){
        finish();
    }

    /**
     * Shows either the empty text or the list based on the item count, then reconfigures and
     * reattaches the adapter each time. It runs from the handler after a load, so the adapter
     * already holds the list.
     */
    public void refreshList(){
        if(adapter.getCollectionList().size()>0){
            tv_empty.setVisibility(View.GONE);
            rv_list.setVisibility(View.VISIBLE);
        }else{
            tv_empty.setVisibility(View.VISIBLE);
            rv_list.setVisibility(View.GONE);
        }
        adapter.setShowSubmit(true);
        adapter.setCollectMode(hasResume);
        adapter.setActivity(this);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(adapter);
        // Captured so the click handler reads the adapter this call attached, even after
        // loadCollectList replaces the field.
        final JobList_verticalAdapter shownAdapter = adapter;
        adapter.setListener(new JobList_verticalAdapter.JobItemListener() {
            @Override
            public void onItemClick(View view) {
                int position = rv_list.getChildAdapterPosition(view);
                // A negative position means the view is no longer bound to an adapter item, for
                // example while it is being removed, so the tap is ignored.
                if(position<0){return;}
                Intent intent_log = new Intent(ZhiweiCollectActivity.this, JobDetailActivity.class);
                // Appending an empty string makes the post id a String extra whatever its type.
                intent_log.putExtra("postId",shownAdapter.getCollectionList().get(position).getPostVo().getPostId()+"");
                startActivity(intent_log);
            }

            @Override
            public void onItemLongClick(View view) {

            }
        });
    }

    // 1: list loaded, 2: resume checked, 3: apply state checked, 4: show message, 5: list empty
    Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    refreshList();
                    break;
                case 5:
                    ToastUtil.show("暂无收藏职位");
                    refreshList();
                    break;
                case 2:
                    // The token is checked again because onResume rereads it; without a token the
                    // list is not requested.
                    if(token!=null) {
                        loadCollectList(token);
                    }
                    break;
                case 3:
                    String postId = "" + msg.obj;
                    showConfirmResumeDialog(postId);
                    break;
                case 4:
                    ToastUtil.show("" + msg.obj);
                    break;
            }
        }
    };

    /**
     * Uses the resume id from the intent, not the one in userInfo.
     */
    public void checkApplyStatus(String postId){
        checkPostApplied(postId,resumeId);
    }

    /**
     * Without a token it sends the user to login instead. Otherwise each call inflates and shows a
     * new bottom sheet, full width and wrap height on a transparent background, and replaces both
     * dialog fields.
     */
    public void showConfirmResumeDialog(String postId){
        if(token==null){
            ToastUtil.show("请先登录！");
            Intent intent = new Intent(ZhiweiCollectActivity.this, LoginActivity.class);
            startActivity(intent);
            return;
        }

        dialogView = View.inflate(this, R.layout.confirm_resume, null);
        dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setContentView(dialogView);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        ImageView img = dialog.findViewById(R.id.img);
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.logo)
                .placeholder(R.mipmap.logo);

        // The logo serves as the placeholder while the avatar loads and as the error image if it
        // fails.
        ImageUtils.loadImage(this, userInfo.getAvator(), img, options);
        TextView tv_name = dialog.findViewById(R.id.name);
        tv_name.setText(userInfo.getName() + " 的在线简历");
        TextView tv_updateTime = dialog.findViewById(R.id.updateTime);
        tv_updateTime.setText(userInfo.getUpdateTime() + " 更新");
        TextView tv_close = dialogView.findViewById(R.id.close);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        TextView tv_confirm = dialogView.findViewById(R.id.confirm);
        // applied comes from the check that opened this dialog; when it is set, the confirm button
        // is disabled, so a repeat submission cannot start from here.
        if(applied){
            tv_confirm.setText("已投递");
            tv_confirm.setEnabled(false);
        }else{
            tv_confirm.setText("确认投递");
            tv_confirm.setEnabled(true);
        }

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The resume id here comes from userInfo, and postId is the value captured when
                // the dialog was built.
                submitApply(userInfo.getResumeId(),token,postId);
            }
        });
        RelativeLayout rv_preview = dialogView.findViewById(R.id.rv_preview);
        rv_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent_preview = new Intent(ZhiweiCollectActivity.this, PreviewResumeActivity.class);
                // Prefixing an empty string sends the resume id as a String extra.
                intent_preview.putExtra("resumeId",""+ userInfo.getResumeId());
                startActivity(intent_preview);
                dialog.dismiss();
            }
        });

        TextView tv_edit = dialogView.findViewById(R.id.edit);
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent_edit = new Intent(ZhiweiCollectActivity.this, EditResumeActivity.class);
                intent_edit.putExtra("resumeId",""+ userInfo.getResumeId());
                startActivity(intent_edit);
                dialog.dismiss();
            }
        });
    }

    /**
     * Uses the same bottom-sheet setup with the no-resume layout; confirming opens the editor with
     * isNone set to 1 alongside userInfo's resume id.
     */
    public void showNoResumeDialog(){
        if(token==null){
            ToastUtil.show("请先登录！");
            Intent intent = new Intent(ZhiweiCollectActivity.this, LoginActivity.class);
            startActivity(intent);
            return;
        }

        dialogView = View.inflate(this, R.layout.confirm_resume_none, null);
        dialog = new Dialog(this, R.style.BottomDialog);
        dialog.setContentView(dialogView);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        TextView tv_close = dialogView.findViewById(R.id.close);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        TextView tv_confirm = dialogView.findViewById(R.id.confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent_edit = new Intent(ZhiweiCollectActivity.this, EditResumeActivity.class);
                intent_edit.putExtra("isNone",1);
                intent_edit.putExtra("resumeId",""+ userInfo.getResumeId());
                startActivity(intent_edit);
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhiwei_collect);

        ButterKnife.bind(this);
        // Read once at creation, whereas the token is read again on every resume.
        resumeId = getIntent().getStringExtra("resumeId");
    }

    @Override
    protected void onResume() {
        // Refetching on every resume means that returning from login or from the resume editor
        // reloads the resume state and the list.
        super.onResume();
        PreferenceCache preferenceCache = PreferenceCache.getInstance(this);
        token = preferenceCache.getString("token",null);
        if(token!=null){
            checkResume(token);
        }
    }


}
