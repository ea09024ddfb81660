package com.jalmeria.study.a25175Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.daldalia.a25175utils.PreferenceCache;
import com.daldalia.a25175utils.ToastUtil;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.LoginActivity;
import com.jalmeria.study.a25175Activity.course.MyGoldActivity;
import com.jalmeria.study.a25175Activity.course.StudyRecordActivity;
import com.jalmeria.study.a25175Activity.message.MessageActivity;
import com.jalmeria.study.a25175Activity.personal.AboutActivity;
import com.jalmeria.study.a25175Activity.personal.EditNameActivity;
import com.jalmeria.study.a25175Activity.personal.SuggestionActivity;
import com.jalmeria.study.a25175Utils.ImageUtils;

/**
 * The mine tab: login or the stored user, and the entries to the user's screens. It reads the
 * stored user again whenever it is shown.
 */
public class MineFragment extends Fragment {

    @BindView(R.id.login_or_regist)
    RelativeLayout rv_login_or_regist;
    @BindView(R.id.personal)
    RelativeLayout rv_personal;
    @BindView(R.id.name)
    TextView tv_name;
    @BindView(R.id.img)
    ImageView iv_img;
    @BindView(R.id.study)
    TextView tv_study;
    @BindView(R.id.message)
    ImageView iv_message;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showUser();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) showUser();
    }

    /**
     * Without a token the login entry shows; with one, the stored name and avatar.
     */
    public void showUser() {
        PreferenceCache cache = PreferenceCache.getInstance(getContext());
        if (cache.getString("token", null) == null) {
            rv_login_or_regist.setVisibility(View.VISIBLE);
            rv_personal.setVisibility(View.GONE);
        } else {
            rv_login_or_regist.setVisibility(View.GONE);
            rv_personal.setVisibility(View.VISIBLE);
            tv_name.setText(cache.getString("name", ""));
            RequestOptions options = new RequestOptions().error(R.mipmap.logo).placeholder(R.mipmap.logo);
            ImageUtils.loadImage(getContext(), cache.getString("avatar", ""), iv_img, options);
        }
    }

    /**
     * Opens the screen for a logged-in user, or login with 请先登录 for a guest.
     */
    private void openWithLogin(Class<?> screen) {
        if (PreferenceCache.getInstance(getContext()).getString("token", null) != null) {
            startActivity(new Intent(getContext(), screen));
        } else {
            ToastUtil.show("请先登录！");
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    @OnClick(R.id.login_or_regist)
    public void login_or_regist() {
        startActivity(new Intent(getContext(), LoginActivity.class));
    }

    @OnClick(R.id.personal)
    public void personal() {
        Intent intent = new Intent(getContext(), EditNameActivity.class);
        intent.putExtra("name", PreferenceCache.getInstance(getContext()).getString("name", ""));
        startActivity(intent);
    }

    @OnClick(R.id.message)
    public void message() {
        openWithLogin(MessageActivity.class);
    }

    @OnClick(R.id.set)
    public void set() {
        startActivity(new Intent(getContext(), AboutActivity.class));
    }

    @OnClick(R.id.study_record)
    public void study_record() {
        openWithLogin(StudyRecordActivity.class);
    }

    @OnClick(R.id.my_gold)
    public void my_gold() {
        openWithLogin(MyGoldActivity.class);
    }

    @OnClick(R.id.suggestion)
    public void suggestion() {
        startActivity(new Intent(getContext(), SuggestionActivity.class));
    }
}
