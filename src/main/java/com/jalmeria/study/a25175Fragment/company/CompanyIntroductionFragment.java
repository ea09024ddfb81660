package com.jalmeria.study.a25175Fragment.company;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmeria.study.R;

/**
 * The company's introduction (HTML), the first tab of CompanyDetailActivity.
 */
public class CompanyIntroductionFragment extends Fragment {

    @BindView(R.id.introduce)
    TextView tv_introduce;

    public static CompanyIntroductionFragment newInstance(String introduce) {
        CompanyIntroductionFragment fragment = new CompanyIntroductionFragment();
        Bundle args = new Bundle();
        args.putString("introduce", introduce);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_company_introduction, container, false);
        ButterKnife.bind(this, view);
        tv_introduce.setText(Html.fromHtml(getArguments().getString("introduce")));
        return view;
    }
}
