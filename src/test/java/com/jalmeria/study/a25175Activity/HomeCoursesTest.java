/*
 * Exercises the home feed, course lists, timeline, course detail, study history and search against
 * the test server, whose rows the tests edit to shape what the app loads. Each test opens
 * MainActivity through startMain and reaches fragments at any depth with child. It drives the
 * screen with click, clickText, pull and search, and each of these ends in settle, so the
 * assertions read finished loads. texts and all walk the view tree in layout order and keep only
 * visible views, so expected lists are checked in drawn order. The h2000dp qualifier gives the
 * lists room to lay out every row, so these walks see all of them.
 */
package com.jalmeria.study.a25175Activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.jalmeria.study.AppTestBase;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.company.CompanyActivity;
import com.jalmeria.study.a25175Activity.company.JobActivity;
import com.jalmeria.study.a25175Activity.course.CourseActivity;
import com.jalmeria.study.a25175Activity.course.CourseDetailActivity;
import com.jalmeria.study.a25175Activity.course.StudyRecordActivity;
import com.jalmeria.study.a25175Activity.search.SearchActivity;
import com.jalmeria.study.a25175Fragment.JobFragment;
import com.jalmeria.study.a25175Fragment.StudyFragment;
import com.jalmeria.study.a25175Fragment.course_detail.CatalogFragment;
import com.jalmeria.study.a25175Fragment.course_detail.IntroduceFragment;
import com.jalmeria.study.a25175Fragment.home.HomeFragment;
import com.jalmeria.study.a25175Fragment.home.TabKechengFragment;
import com.jalmeria.study.a25175Fragment.home.tab.TuijianFragment;
import com.jalmeria.study.a25175Fragment.home.tab.ZhiboFragment;
import com.jalmeria.study.manager.CourseLevelManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen, so every row of a list is laid out. */
@Config(qualifiers = "h2000dp")
public class HomeCoursesTest extends AppTestBase {

    @Test
    public void homeFeedShowsBannersCoursesJobsAndKinds() throws Exception {
        // startMain has already dropped the activities queued at launch, so the
        // getNextStartedActivity calls below see only what these taps start.
        MainActivity main = startMain();
        TuijianFragment feed = child(main, TuijianFragment.class);
        View v = feed.getView();
        assertTrue(texts(v).containsAll(asList("职业技能", "编程开发", "学历提升", "办公软件快速入门", "入门", "免费",
                "Java开发工程师", "计算机基础", "职业素养")));

        // The first banner opens its page; the second has no link, so a tap does nothing.
        Banner<?, ?> banner = v.findViewById(R.id.banner);
        // Two real items; clickPage addresses them as adapter positions 1 and 2.
        assertEquals(2, banner.getRealCount());
        clickPage(banner, 1);
        // getNextStartedActivity takes the queued intent off, so the null check after the second
        // tap sees only what that tap started.
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(server.origin() + "/static/activity1.html", web.getStringExtra("url"));
        clickPage(banner, 2);
        assertNull(shadowOf(main).getNextStartedActivity());

        // 全部 opens the list shown: jobs first, companies after 精选企业.
        click(main, R.id.all);
        // The same R.id.all button opens a different screen depending on the list shown:
        // JobActivity at first, CompanyActivity after show_company.
        assertEquals(JobActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.show_company);
        assertTrue(texts(v).contains("星海科技有限公司"));
        click(main, R.id.all);
        assertEquals(CompanyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A pull reloads: a renamed kind shows after it.
        server.rows("kinds").get(2).put("kindName", "消防安全");
        server.rows("courses").get(4).put("courseTitle", "网页制作进阶");
        pull(v);
        // The texts are passed as the failure message, so a miss prints what was on screen.
        assertTrue(texts(v).toString(), texts(v).contains("消防安全"));
        assertTrue(texts(v).toString(), texts(v).contains("网页制作进阶"));

        // A kind opens the Study tab on that kind.
        clickText(v, "职业素养");
        // Index 3 is the fourth bottom tab, 学习, in the title order checked by MainActivityTest.
        assertEquals(3, ((BottomNavigationBar) main.findViewById(R.id.act_bottom)).getCurrentSelectedPosition());
        // shown returns the first visible top-level fragment, which must be the StudyFragment here
        // or the cast throws.
        StudyFragment study = (StudyFragment) MainActivityTest.shown(main);
        assertEquals("职业素养", ((TextView) study.getView().findViewById(R.id.kindName)).getText().toString());
        // Back on the home tab, a second kind is tapped; the Study tab that is already built must
        // switch to it.
        main.selectTab(0);
        settle();
        clickText(v, "计算机基础");
        assertEquals("计算机基础", ((TextView) study.getView().findViewById(R.id.kindName)).getText().toString());
    }

    static void clickPage(Banner<?, ?> banner, int item) {
        // The page is set without animation, and settle then lets the page's view holder be bound
        // before it is looked up.
        banner.setCurrentItem(item, false);
        settle();
        // ViewPager2 holds its RecyclerView as its first child; findViewHolderForAdapterPosition
        // returns null for a position that is not laid out, and the click would then throw.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        pages.findViewHolderForAdapterPosition(item).itemView.performClick();
    }

    @Test
    public void allCoursesByCategorySortLocallyAndNeedLogin() throws Exception {
        // reorder runs before the app loads. Course 2 (row index 1) becomes the newest and course
        // 3 (row index 2) the most read, so the three orders below differ.
        reorder();
        MainActivity main = startMain();
        homeTab(main, 1);
        View tab = child(main, TabKechengFragment.class).getView();
        assertEquals(asList("办公软件快速入门", "沟通与表达技巧", "时间管理实战"), all(tab, R.id.name));
        click(tab, R.id.zonghe);
        // zonghe puts 时间管理实战, course 3 with 300 reads, first. zuixing puts 沟通与表达技巧, course 2 dated
        // 2024-05-25, first.
        assertEquals(asList("时间管理实战", "办公软件快速入门", "沟通与表达技巧"), all(tab, R.id.name));
        click(tab, R.id.zuixing);
        assertEquals(asList("沟通与表达技巧", "办公软件快速入门", "时间管理实战"), all(tab, R.id.name));
        // One page of three: asking for more only says so.
        ((SmartRefreshLayout) tab.findViewById(R.id.refresh)).autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("暂无更多！", ShadowToast.getTextOfLatestToast());

        // 全部课程 opens the same lists; a guest is sent to log in, a user to the course.
        click(main, R.id.lv_course);
        // The cast makes the test fail with ClassCastException if the tap starts any screen other
        // than CourseActivity.
        CourseActivity courses = (CourseActivity) next(main);
        assertTrue(texts(courses.getWindow().getDecorView()).containsAll(asList("职业技能", "编程开发", "学历提升")));
        clickText(courses.findViewById(R.id.viewpager_course_grid), "沟通与表达技巧");
        // A guest's tap shows this toast and starts LoginActivity instead of the course detail.
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(courses).getNextStartedActivity().getComponent().getClassName());
        // After loginAs, the same open CourseActivity starts the detail for the same tap, passing
        // courseId 2.
        loginAs("13900081001");
        clickText(courses.findViewById(R.id.viewpager_course_grid), "沟通与表达技巧");
        assertEquals("2", shadowOf(courses).getNextStartedActivity().getStringExtra("courseId"));
    }

    @Test
    public void timelineGroupsCoursesByMonth() throws Exception {
        reorder();
        MainActivity main = startMain();
        homeTab(main, 2);
        View zhibo = child(main, ZhiboFragment.class).getView();
        // There is one header per month, so three courses give two headers, newest month first.
        assertEquals(asList("2024-05", "2024-03"), all(zhibo, R.id.startTime));
        assertEquals(asList("办公软件快速入门", "沟通与表达技巧", "时间管理实战"), all(zhibo, R.id.liveTitle));
        clickText(zhibo, "时间管理实战");
        // The guest case again: the tap starts LoginActivity; after login the same tap carries
        // courseId 3.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        loginAs("13900081002");
        clickText(zhibo, "时间管理实战");
        assertEquals("3", shadowOf(main).getNextStartedActivity().getStringExtra("courseId"));
        clickText(zhibo, "更多精彩内容，去发现 >");
        // The footer link switches the bottom bar to index 2, the 发现 tab.
        assertEquals(2, ((BottomNavigationBar) main.findViewById(R.id.act_bottom)).getCurrentSelectedPosition());
    }

    @Test
    public void courseDetailShowsCatalogAndIntroductionWithLocalLabels() throws Exception {
        // Logging in before the start lets the feed tap open the detail screen directly.
        loginAs("13900081004");
        MainActivity main = startMain();
        clickText(child(main, TuijianFragment.class).getView(), "数据库应用");
        CourseDetailActivity detail = (CourseDetailActivity) next(main);
        // Catalog and introduction are separate fragments inside the detail screen, found by child
        // at any depth.
        assertEquals(asList("第一章 查询"), all(child(detail, CatalogFragment.class).getView(), R.id.chapterName));
        assertEquals(asList("1.1 简单查询"), all(child(detail, CatalogFragment.class).getView(), R.id.sectionName));
        // subList(0, 4) compares only the first four texts in layout order: title, level,
        // membership label and reader count.
        assertEquals(asList("数据库应用", "高级", "会员", "31人学习"),
                texts(child(detail, IntroduceFragment.class).getView()).subList(0, 4));
        assertEquals("开始学习", ((TextView) detail.findViewById(R.id.study)).getText().toString());

        // Labels are read from the local tables the app filled at start.
        CourseLevelManager.getInstance().deleteAll();
        // The detail is rebuilt from the same intent after the level table is emptied; its level
        // text is then empty, so all returns a single "".
        detail = start(CourseDetailActivity.class, detail.getIntent());
        assertEquals(asList(""), all(child(detail, IntroduceFragment.class).getView(), R.id.courseLevel));

        // A course the server does not know.
        start(CourseDetailActivity.class, new Intent(detail, CourseDetailActivity.class).putExtra("courseId", "99"));
        assertEquals("课程不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void learningHistoryListsReopensAndDeletes() throws Exception {
        MainActivity main = startMain();
        // Tab 4 is 我的, which holds the study_record entry.
        main.selectTab(4);
        settle();

        // The two records go straight to the server with the login token, before the history
        // screen is opened and loads them.
        String token = loginAs("13900081003").getString("token");
        post("/app/course/addCourseRecord", token, "courseId=1&chapterId=11&sectionId=111&fileId=1111");
        post("/app/course/addCourseRecord", token, "courseId=4&chapterId=41&sectionId=411&fileId=4111");
        click(main, R.id.study_record);
        StudyRecordActivity records = (StudyRecordActivity) next(main);
        SwipeRecyclerView list = records.findViewById(R.id.list);
        // The record added last, course 4, is listed first.
        assertEquals(asList("Java 编程基础", "办公软件快速入门"), all(list, R.id.courseTitle));
        clickText(list, "办公软件快速入门");
        // Tapping 办公软件快速入门 starts a screen with courseId 1.
        assertEquals("1", shadowOf(records).getNextStartedActivity().getStringExtra("courseId"));

        // Opens row 0's swipe menu so its 删除 button is visible for clickText; settle lets the
        // opening finish.
        list.smoothOpenRightMenu(0, 0);
        settle();
        clickText(list, "删除");
        assertEquals(asList("办公软件快速入门"), all(list, R.id.courseTitle));
        // The deletion reaches the server: one of the two records remains.
        assertEquals(1, server.rows("studyRecords").size());
    }

    @Test
    public void searchFindsCoursesJobsAndCompanies() throws Exception {
        MainActivity main = startMain();
        click(child(main, HomeFragment.class).getView(), R.id.search);
        SearchActivity search = (SearchActivity) next(main);
        // Opened from the home tab, the hint names three kinds; opened from the job tab it names
        // two, as checked below.
        assertEquals("搜索课程、职位、公司", ((EditText) search.findViewById(R.id.et_search)).getHint().toString());
        search(search, "数据");
        ViewPager pages = search.findViewById(R.id.viewpager);
        assertTrue(texts(search.findViewById(R.id.tablayout)).containsAll(asList("课程", "职位", "公司")));
        // ViewPager keeps the pages next to the current one built, so course and job results are
        // both present. The company page, index 2, needs setCurrentItem first.
        assertEquals(asList("数据库应用"), all(pages, R.id.name));
        assertTrue(texts(pages).containsAll(asList("数据分析助理", "数据标注员")));
        pages.setCurrentItem(2, false);
        settle();
        assertTrue(texts(pages).contains("青禾数据服务公司"));

        search(search, "区块链");
        // With no match, each of the two pages built around the current one shows its 暂无数据 view.
        assertEquals(asList("暂无数据", "暂无数据"), all(pages, R.id.empty));

        // The job tab's search looks for jobs and companies only.
        main.selectTab(1);
        settle();
        click(child(main, JobFragment.class).getView(), R.id.search);
        search = (SearchActivity) next(main);
        assertEquals("搜索职位、公司", ((EditText) search.findViewById(R.id.et_search)).getHint().toString());
        search(search, "数据");
        // The whole tab list is compared, so the job-tab search has no 课程 tab.
        assertEquals(asList("职位", "公司"), texts(search.findViewById(R.id.tablayout)));
    }

    @Test
    public void rebuiltPagesAndPullsKeepWhatTheyShow() throws Exception {
        reorder();
        MainActivity main = startMain();
        // After a pull the feed shows the jobs again, and 全部 opens them.
        click(main, R.id.show_company);
        pull(child(main, TuijianFragment.class).getView());
        click(main, R.id.all);
        assertEquals(JobActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Back from a tab two away, the timeline is built anew, not doubled.
        homeTab(main, 2);
        homeTab(main, 0);
        homeTab(main, 2);
        assertEquals(asList("办公软件快速入门", "沟通与表达技巧", "时间管理实战"),
                all(child(main, ZhiboFragment.class).getView(), R.id.liveTitle));

        // So is the course result of a search, back from the company tab.
        click(child(main, HomeFragment.class).getView(), R.id.search);
        SearchActivity search = (SearchActivity) next(main);
        search(search, "数据");
        ViewPager pages = search.findViewById(R.id.viewpager);
        // Page 2 is two away from page 0, so page 0 is dropped and rebuilt; its result must again
        // show one course.
        pages.setCurrentItem(2, false);
        settle();
        pages.setCurrentItem(0, false);
        settle();
        assertEquals(asList("数据库应用"), all(pages, R.id.name));
    }

    // ---------------------------------------------------------------- helpers

    /** Types the keyword and presses the keyboard's search key. */
    static void search(SearchActivity search, String keyword) {
        EditText field = search.findViewById(R.id.et_search);
        // setText followed by onEditorAction with IME_ACTION_SEARCH runs the field's editor-action
        // listener the way the keyboard's search key would.
        field.setText(keyword);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    /** Pulls the list in this view down to refresh it. */
    static void pull(View v) {
        ((SmartRefreshLayout) v.findViewById(R.id.refresh)).autoRefresh();
        // Advances the main looper's clock 3 s so the refresh layout's delayed callbacks run;
        // settle then waits for the reload.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle();
    }

    /** Course 2 made the newest and course 3 the most read of sort 1, so each order differs. */
    static void reorder() {
        // Rows are zero-based: index 1 is course 2 and index 2 is course 3.
        server.rows("courses").get(1).put("createTime", "2024-05-25 08:00:00");
        server.rows("courses").get(2).put("courseRead", 300);
    }

    /** The shown texts of the views with this id, in layout order. */
    public static List<String> all(View v, int id) {
        List<String> out = new ArrayList<>();
        // Checks only the view's own visibility, so a subtree hidden by an ancestor above v would
        // still be read.
        if (v.getVisibility() != View.VISIBLE) return out;
        // A matching view must be a TextView or the cast throws; unlike texts, empty strings are
        // kept, so an empty label shows as "".
        if (v.getId() == id) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i), id));
        }
        return out;
    }

    static void click(View root, int id) {
        // A missing id makes findViewById return null, and performClick then throws
        // NullPointerException.
        root.findViewById(id).performClick();
        settle();
    }

    /** The app as it starts, with the start-up prompts (battery settings) set aside. */
    static MainActivity startMain() {
        MainActivity main = start(MainActivity.class);
        // Clears the start-up prompts (battery settings) so later getNextStartedActivity calls do
        // not return them.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** The first fragment of the given type, at any depth of the screen's fragments. */
    public static <T extends Fragment> T child(FragmentActivity a, Class<T> type) {
        T f = child(a.getSupportFragmentManager(), type);
        // A missing fragment fails with an AssertionError that names the type.
        if (f == null) throw new AssertionError("no " + type.getSimpleName());
        return f;
    }

    static <T extends Fragment> T child(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            // Only fragments with a view count, so an instance without a view is passed over. A
            // fragment's children are searched before its next sibling.
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            T c = child(f.getChildFragmentManager(), type);
            if (c != null) return c;
        }
        return null;
    }

    /** Opens one of the home tabs (推荐, 课程, 直播, ...). */
    static void homeTab(MainActivity main, int i) {
        ((ViewPager) child(main, HomeFragment.class).getView().findViewById(R.id.viewpager)).setCurrentItem(i);
        // setCurrentItem animates by default here; settle lets the page change and its loads
        // finish.
        settle();
    }

    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        // Like all, but takes any TextView with non-empty text; failure messages elsewhere print
        // this list.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** Clicks the nearest clickable view around the shown text. */
    public static void clickText(View root, String text) {
        View t = find(root, text);
        // The AssertionError lists the texts that are shown, so a typo or a missing row is visible
        // in the failure.
        if (t == null) throw new AssertionError("no text " + text + " in " + texts(root));
        while (!t.hasOnClickListeners()) t = (View) t.getParent();
        // The climb above stopped at the first ancestor with a click listener, so tapping a row's
        // title clicks its row.
        t.performClick();
        settle();
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        // The whole text must match exactly, and the first match in depth-first order wins.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
