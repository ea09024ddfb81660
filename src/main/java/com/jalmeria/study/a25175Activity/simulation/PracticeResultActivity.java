/*
 * Shows the score of a finished practice or exam and leads on to a review screen. The intent's
 * isExam value (default 1) picks the mode. A value of 2 takes the question total from the local
 * practice table and opens CompetitionResolveActivity with the remark id and counts. Any other
 * value takes the total from the intent and opens PracticeResolveActivity for the kind.
 * returnToHome ends the screen with result code 1.
 */
package com.jalmeria.study.a25175Activity.simulation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalia.a25175utils.DateUtils;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.BaseActivity;
import com.jalmeria.study.a25175Activity.competition.CompetitionResolveActivity;
import com.jalmeria.study.manager.LocalPracticeManager;

public class PracticeResultActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.correct)
    TextView tv_correct;
    @BindView(R.id.total)
    TextView tv_total;
    @BindView(R.id.time)
    TextView tv_time;
    @BindView(R.id.resolve)
    TextView tv_resolve;
    @BindView(R.id.content)
    TextView tv_content;

    String title;
    String kindId;
    String remarkId;
    int correctNum;
    int total;
    int time;
    int isExam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_result);
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        correctNum = getIntent().getIntExtra("correctNum", 0);
        remarkId = getIntent().getStringExtra("remarkId");
        kindId = getIntent().getStringExtra("kindId");
        time = getIntent().getIntExtra("time", 0);
        // The duration passes through DateUtils.formatDuration and is 0 when the extra is absent.
        tv_time.setText(DateUtils.formatDuration(time));

        isExam = getIntent().getIntExtra("isExam",1);
        if(isExam == 2){
            total = LocalPracticeManager.getInstance().queryAll().size();
            // Whole-number percent by integer division: 7 correct out of 9 gives 700/9 = 77. A
            // total of 0 shows "0" instead of dividing.
            tv_correct.setText(total > 0 ? correctNum * 100 / total + "" : "0");
            tv_total.setText(total + "");
            tv_title.setText(title);
            tv_resolve.setText("答案解析");
            tv_content.setText("本场考试已结束");
        }else {
            total = getIntent().getIntExtra("total", 0);
            tv_correct.setText(total > 0 ? correctNum * 100 / total + "" : "0");
            tv_total.setText(total + "");
            tv_title.setText(title);
            tv_resolve.setText("查看错题集");
            tv_content.setText("本场练习已结束");
        }
    }

    public void back(View v) {
        this.finish();
    }


    @OnClick(R.id.resolve)
    public void resolve() {
        Intent intent;
        if(isExam == 2){
            intent = new Intent(this, CompetitionResolveActivity.class);
            intent.putExtra("remarkId", remarkId);
            intent.putExtra("quesCount", total);
            intent.putExtra("correct", correctNum);
            intent.putExtra("name", title);
        }else {
            intent = new Intent(this, PracticeResolveActivity.class);
            intent.putExtra("kindId", kindId);
        }
        startActivity(intent);
    }

    @OnClick(R.id.returnToHome)
    public void returnToHome() {
        Intent intent = new Intent();
        // Result code 1 with an empty intent, for the activity that started this one to react to.
        this.setResult(1, intent);
        finish();
    }
}
