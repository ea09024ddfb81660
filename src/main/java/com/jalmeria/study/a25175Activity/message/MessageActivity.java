package com.jalmeria.study.a25175Activity.message;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.daldalia.a25175utils.NotificationUtils;
import com.daldalia.a25175utils.PreferenceCache;
import com.daldalia.a25175utils.ToastUtil;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.BaseActivity;
import com.jalmeria.study.a25175Adapter.MessageList_verticalAdapter;
import com.jalmeria.study.a25175Bean.MessageBean;
import com.jalmeria.study.a25175Bean.NotificationBean;
import com.jalmeria.study.a25175Http.OKHttpHelper;
import com.jalmeria.study.a25175Http.SimpleCallback;
import com.jalmeria.study.a25175Http.base.StatusResult;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

public class MessageActivity extends BaseActivity{
    @BindView(R.id.message_list)
    RecyclerView rv_message_list;
    @BindView(R.id.close)
    ImageView iv_close;
    @BindView(R.id.lv_notification)
    LinearLayout lv_notification;
    @BindView(R.id.open)
    TextView tv_open;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.text)
    TextView tv_text;
    @BindView(R.id.empty)
    TextView tv_empty;
    @BindView(R.id.readAllSend)
    ImageView iv_readAllSend;
    MessageList_verticalAdapter messageAdapter;
    String userId;
    int unreadCount;
    int pageNum=1;
    int totalCount;
    QBadgeView badgeView;
    List<MessageBean.MessageListBean> messages=new ArrayList<>();
    Handler handler=new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    refreshEmptyState();
                    break;
                case 2:
                    if(unreadCount>99){
                        tv_text.setVisibility(View.VISIBLE);
                        tv_text.setText("99+");
                    }else if(unreadCount>0){
                        tv_text.setVisibility(View.VISIBLE);
                        tv_text.setText(unreadCount+"");
                    }else{
                        tv_text.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    ToastUtil.show(msg.obj+"");
                    break;
                case 4:
                    List<MessageBean.MessageListBean> messages =messageAdapter.getMessages();
                    for (int i = 0; i < messages.size(); i++) {
                        messages.get(i).setReadStatus(1);
                    }
                    messageAdapter.setMessages(messages);
                    messageAdapter.notifyDataSetChanged();
                    tv_text.setVisibility(View.GONE);
                    ToastUtil.show(msg.obj+"");
                    break;
            }
        }
    };

    public void back(View v){
        finish();
    }

    @OnClick(R.id.close)
    public void close(){
        lv_notification.setVisibility(View.GONE);
    }

    @OnClick(R.id.open)
    public void open() {
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            intent.putExtra("android.provider.extra.CHANNEL_ID", getApplicationInfo().uid);
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
            startActivityForResult(intent, 12);
        } catch (Exception e) {
            e.printStackTrace();
            // 出现异常则跳转到应用设置界面
            Intent intent = new Intent();
            //下面这种方案是直接跳转到当前应用的设置界面。
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivityForResult(intent, 12);
        }
    }

    @OnClick(R.id.readAllSend)
    public void readAllSend() {
        readAllMessages(userId);
    }

    public void loadMessages(String userId,int pageNum){
        this.pageNum=pageNum;
        showLoading("");
        OKHttpHelper.get("https://api.example/app/message/getMessageList/" + userId + "?pageSize=10&pageNum=" + pageNum, null, null, new SimpleCallback<MessageBean>() {
            @Override
            public void onUiSuccess(MessageBean result) {
                dismissLoading();
            }

            @Override
            public void onUiFailure(int code, String msg) {
                dismissLoading();
                MessageActivity.this.pageNum = pageNum - 1;
                Message message=new Message();
                message.what=3;
                message.obj=msg;
                handler.sendMessage(message);
            }

            @Override
            public void onSuccess(MessageBean result, String msg) {
                dismissLoading();
                for (int i = 0; i < result.getMessageList().size(); i++) {
                    messages.add(result.getMessageList().get(i));
                }
                messageAdapter.setMessages(messages);
                totalCount=result.getTotalCount();
                Message message=new Message();
                message.what=1;
                handler.sendMessage(message);
            }
        });
    }

    public void loadUnreadCount(String userId){
        OKHttpHelper.get("https://api.example/app/message/getUnReadMessageAndSend/" + userId, null, null, new SimpleCallback<NotificationBean>() {
            @Override
            public void onUiSuccess(NotificationBean result) {

            }

            @Override
            public void onUiFailure(int code, String msg) {
                Message message=new Message();
                message.what=3;
                message.obj=msg;
                handler.sendMessage(message);
            }

            @Override
            public void onSuccess(NotificationBean result, String msg) {
                unreadCount=result.getUnReadCount();
                Message message=new Message();
                message.what=2;
                handler.sendMessage(message);
            }
        });
    }

    public void refreshEmptyState() {
        messageAdapter.notifyDataSetChanged();
        if (messageAdapter.getMessages().size() > 0) {
            tv_empty.setVisibility(View.GONE);
            rv_message_list.setVisibility(View.VISIBLE);
        } else {
            tv_empty.setVisibility(View.VISIBLE);
            rv_message_list.setVisibility(View.GONE);
        }
    }

    public void readAllMessages(String userId) {
        showLoading("");
        OKHttpHelper.get("https://api.example/app/message/readAllSend/" + userId, null, null, new SimpleCallback<StatusResult>() {
            @Override
            public void onUiSuccess(StatusResult result) {
                dismissLoading();
                Message message=new Message();
                message.what=4;
                message.obj=result.getMessage();
                handler.sendMessage(message);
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
            public void onSuccess(StatusResult result, String msg) {
                dismissLoading();
            }
        });
    }

    public void initRefresh() {
        //下拉刷新控件样式设置
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //按每页10条计算总页数，还有下一页时加载下一页
                int a,b,c;
                a=totalCount/10;
                b=totalCount%10;
                if(b>0) {
                    c=a+1;
                }else{
                    c=a;
                }
                if(pageNum+1>c){
                    ToastUtil.show("暂无更多！");
                }else {
                    loadMessages(userId,pageNum+1);
                }
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        initRefresh();
        userId = PreferenceCache.getInstance(this).getString("userId", null);

        messageAdapter = new MessageList_verticalAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setStackFromEnd(false);
        layoutManager.setReverseLayout(true);
        rv_message_list.setLayoutManager(layoutManager);
        rv_message_list.setAdapter(messageAdapter);
        messageAdapter.setListener(new MessageList_verticalAdapter.MessageItemListener() {
            @Override
            public void onItemClick(View v) {
                int position = rv_message_list.getChildAdapterPosition(v);
                if (position < 0) {
                    return;
                }
                if (messageAdapter.getMessages().get(position).getIfSpread().equals("1")) {
                    Intent intent = new Intent(MessageActivity.this, MessageDetailActivity.class);
                    intent.putExtra("messageId", messageAdapter.getMessages().get(position).getMessageId());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
                messageAdapter.getMessages().get(position).setReadStatus(1);
                messageAdapter.notifyItemChanged(position);
            }

            @Override
            public void onItemLongClick(View v) {

            }
        });
        if (userId != null) {
            loadMessages(userId,1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (NotificationUtils.isNotificationEnabled(this)) {
            lv_notification.setVisibility(View.GONE);
        } else {
            lv_notification.setVisibility(View.VISIBLE);
        }
        userId = PreferenceCache.getInstance(this).getString("userId", null);
        if (userId != null) {
            loadUnreadCount(userId);
        }
    }
}
