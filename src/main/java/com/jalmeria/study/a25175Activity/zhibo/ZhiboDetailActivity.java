/*
 * Shows a screen that only inflates its detail layout, with no views bound, no data loaded and no
 * input handled.
 */
package com.jalmeria.study.a25175Activity.zhibo;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jalmeria.study.R;

public class ZhiboDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhibo_detail);
    }
}
