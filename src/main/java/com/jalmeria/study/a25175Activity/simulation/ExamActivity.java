/*
 * Lets the user pick how many questions to practise, from 1 up to a "max" extra, then starts
 * PracticeActivity with that count and closes itself when that activity returns. onCreate fills
 * the picker with the strings "1" to maxCount and preselects one. start validates the picked
 * number and launches with request code 1. onActivityResult watches that same code to pass a
 * result back and finish.
 */
package com.jalmeria.study.a25175Activity.simulation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.DensityUtil;
import com.daldalia.a25175utils.StringScrollPicker;
import com.daldalia.a25175utils.ToastUtil;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ExamActivity extends BaseActivity {

    @BindView(R.id.horizontalScale)
    StringScrollPicker horizontalScale;
    @BindView(R.id.num)
    TextView tv_num;
    @BindView(R.id.tab)
    TextView tv_tab;

    String title;
    int maxCount;
    String kindId;
    int quota;

    public void back(View view) {
        finish();
    }

    @OnClick(R.id.start)
    public void start() {
        // The picker holds number strings, so the selection is parsed back to an int; zero or
        // below shows the at-least-one message instead of launching.
        if (Integer.parseInt(horizontalScale.getSelectedItem().toString()) > 0) {
            // A maxCount of 0 skips the cap check entirely.
            if (maxCount > 0) {
                if (Integer.parseInt(horizontalScale.getSelectedItem().toString()) > maxCount) {
                    ToastUtil.show("最多选择" + maxCount + "题！");
                    return;
                }
            }
            Intent intent = new Intent(ExamActivity.this,
                    PracticeActivity.class);
            intent.putExtra("kindId", kindId);
            intent.putExtra("quesCount", horizontalScale.getSelectedItem().toString());
            intent.putExtra("name", title);
            intent.putExtra("remarkId", "");
            intent.putExtra("recodeKind", "2");
            // Request code 1 is the value onActivityResult checks to recognise this launch's
            // reply.
            startActivityForResult(intent, 1);
        } else {
            ToastUtil.show("至少选择1题！");
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 is set only when the practice screen returned data; either way, a reply to
        // request code 1 closes this screen.
        if (data != null) {
            if (requestCode == 1) {
                Intent intent = new Intent();
                setResult(1, intent);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 1) {
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam);
        ButterKnife.bind(this);

        title = getIntent().getStringExtra("title");
        kindId = getIntent().getStringExtra("kindId");
        maxCount = getIntent().getIntExtra("max", 0);

        tv_tab.setText(title);
        List<String> list = new ArrayList<>();

        // Items run from "1" through maxCount, so maxCount 5 gives "1", "2", "3", "4", "5".
        for (int i = 1; i < maxCount + 1; i++) {
            list.add("" + i);
        }

        horizontalScale.setData(list);
        horizontalScale.setTextSizes(DensityUtil.dp2px(this, 30.0F), DensityUtil.dp2px(this, 60.0F));
        horizontalScale.setColors(getResources().getColor(R.color.black_333333),
                getResources().getColor(R.color.black_333333_30));
        horizontalScale.setMaxLineWidth(getScreenWidthDp());
        // Index 19 is the item "20", so a cap of 50 preselects 20 questions while a cap of 8
        // preselects the last item, "8".
        if (maxCount > 20) {
            horizontalScale.setSelectedPosition(19);
        } else {
            horizontalScale.setSelectedPosition(maxCount - 1);
        }

    }
}
