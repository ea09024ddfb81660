/*
 * Checks that the bottom bar carries the five tab titles in order, and that selecting each index
 * shows the matching top-level fragment. shown and textViews are also used from HomeCoursesTest.
 */
package com.jalmeria.study.a25175Activity;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.jalmeria.study.AppTestBase;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Fragment.JobFragment;
import com.jalmeria.study.a25175Fragment.MineFragment;
import com.jalmeria.study.a25175Fragment.StudyFragment;
import com.jalmeria.study.a25175Fragment.found.FoundFragment;
import com.jalmeria.study.a25175Fragment.home.HomeFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTestBase {

    @Test
    public void bottomBarOpensEachOfTheFiveTabs() {
        MainActivity main = start(MainActivity.class);
        BottomNavigationBar bar = main.findViewById(R.id.act_bottom);
        List<String> titles = new ArrayList<>();
        // textViews does not check visibility and keeps only non-empty texts; read in layout
        // order, the joined string also checks the order.
        for (TextView t : textViews(bar)) titles.add(t.getText().toString());
        assertEquals("[首页, 招聘, 发现, 学习, 我的]", titles.toString());

        Class<?>[] tabs = {HomeFragment.class, JobFragment.class, FoundFragment.class, StudyFragment.class, MineFragment.class};
        // Goes from index 4 down to 0, so every selection is a switch away from the tab shown
        // before.
        for (int i = tabs.length - 1; i >= 0; i--) {
            main.selectTab(i);
            settle();
            assertTrue(tabs[i].getSimpleName(), shown(main).getClass() == tabs[i]);
        }
    }

    static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // isVisible is false for a fragment that is hidden or has no attached view; null means
            // no top-level fragment is visible.
            if (f.isVisible()) return f;
        }
        return null;
    }

    static List<TextView> textViews(android.view.View v) {
        List<TextView> list = new ArrayList<>();
        // Takes non-empty TextViews whatever their visibility, parent before children.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) list.add((TextView) v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                list.addAll(textViews(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return list;
    }
}
