/*
 * These tests cover the job tab of the main screen and the screens it opens: company list and
 * search, company detail, job detail, and the collected and applied lists. Its public static
 * helpers are shared with the other job tests. They lay a RecyclerView out at a fixed size to read
 * its rows, gather row or screen texts as strings, find the showing dialog by a view id, and
 * replay pause and resume to stand for the user coming back. Tests often change server state
 * directly with post() and then call back(). The resumed screen reloads its counters and lists,
 * and the assertions read the fresh data.
 */
package com.jalmeria.study.a25175Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.jalmeria.study.AppTestBase;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.LoginActivity;
import com.jalmeria.study.a25175Activity.MainActivity;
import com.jalmeria.study.a25175Activity.company.JobDetailActivity;
import com.jalmeria.study.a25175Activity.resume.EditResumeActivity;
import com.jalmeria.study.a25175Fragment.home.TabCompanyFragment;
import com.jalmeria.study.a25175Fragment.home.TabJobFragment;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J31-J36: the job board and what it opens. */
public class JobFragmentTest extends AppTestBase {

    // ------------------------------------------------------------ helpers (also used by the other job tests)

    public static ActivityController<MainActivity> main() {
        // setup() runs the activity through create, start, resume and visible; settle() then lets
        // its first loads finish.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return main;
    }

    public static JobFragment jobTab(MainActivity main) {
        // Tab index 1 is the job tab. The fragment is found by type among all fragments, and
        // AssertionError is thrown if none is there.
        main.selectTab(1);
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof JobFragment) return (JobFragment) f;
        }
        throw new AssertionError("no job tab");
    }

    public static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> type) {
        // The first fragment of the given type wins, in the manager's order.
        for (Fragment f : fragments) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Lays the list out and returns its i-th row. */
    public static View row(RecyclerView list, int i) {
        // The width is exactly 1080 px and the height at most 20000 px. Every row fitting in that
        // height gets a child view, so child i is adapter position i. A row past the height would
        // make getChildAt return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        return list.getChildAt(i);
    }

    /** The texts of the view with this id in each row. */
    public static String column(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // Every row is looked up through row(), which lays the list out again. The result is
        // List.toString, such as "[A, B]", so tests compare whole columns as one string.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) out.add(text(row(list, i), id));
        return out.toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts shown under root, joined by "|". */
    public static String screen(View root) {
        StringBuilder b = new StringBuilder();
        // isShown also checks the ancestors, so text inside hidden parents is skipped. Children
        // are walked depth first in index order, giving a stable "A|B|" string.
        if (root instanceof TextView && root.isShown()) b.append(((TextView) root).getText()).append('|');
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) b.append(screen(((ViewGroup) root).getChildAt(i)));
        }
        return b.toString();
    }

    public static String screen(Activity a) {
        return screen(a.getWindow().getDecorView());
    }

    /** The dialog on screen that holds a view with this id. */
    public static Dialog dialogWith(int id) {
        // The search runs newest first and skips dismissed dialogs, so with two matching dialogs
        // the one shown last is returned.
        List<Dialog> all = ShadowDialog.getShownDialogs();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).isShowing() && all.get(i).findViewById(id) != null) return all.get(i);
        }
        throw new AssertionError("no dialog with " + id);
    }

    public static void tap(View v) {
        v.performClick();
        settle();
    }

    public static void search(Activity a, String text) {
        EditText box = a.findViewById(R.id.et_search);
        box.setText(text);
        // Firing the search editor action stands for pressing search on the keyboard; setting the
        // text alone does not search.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    public static void menu(Activity a, int id) {
        ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        settle();
    }

    /** The user comes back to a screen that stayed below the one just closed. */
    public static void back(Activity a) {
        // The screen is paused and resumed in place, as when a screen above it closes. This
        // triggers any reload in onResume without recreating it.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        settle();
    }

    public static void back(ActivityController<?> c) {
        // This is the same return as back(Activity), for a screen held by its controller, such as
        // the main screen.
        c.pause().resume();
        settle();
    }

    /** This phone's resume on the server (it exists once a screen asked for it). */
    public static JSONObject resume(String phone) {
        // The resume is matched on userInfo.phone, and the first match is returned.
        for (JSONObject r : server.rows("resumes")) {
            if (phone.equals(r.getJSONObject("userInfo").getString("phone"))) return r;
        }
        throw new AssertionError("no resume for " + phone);
    }

    /** Fills the personal data and education of this phone's resume, so that it may be sent; returns its id. */
    public static String completeResume(String phone) throws Exception {
        JSONObject r = resume(phone);
        // The personal data and education are filled with the ids read from the stored resume. The
        // education id comes from its nested education object.
        post("/app/resume/updateResumeInfo", "resumeId=" + r.get("resumeId") + "&sex=0&birthday=2000-05&eMail=a@b.cn");
        post("/app/resume/updateEduction", "educationId=" + r.getJSONObject("education").get("educationId")
                + "&schoolName=城东大学&major=会计&eduBg=3&eduCc=1&startTime=2018-09&endTime=2022-06");
        return r.getString("resumeId");
    }

    /** The posts this resume was sent to. */
    static String applied(String resumeId) {
        List<String> posts = new ArrayList<>();
        // This keeps the server's row order, so tests can assert the order in which applications
        // were stored, such as "[1, 2, 4]".
        for (JSONObject a : server.rows("applies")) if (resumeId.equals(a.getString("resumeId"))) posts.add(a.getString("postId"));
        return posts.toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    // ------------------------------------------------------------ tests

    @Test
    public void boardShowsBannersPostsHotCompaniesAndAfterLoginTheCounters() throws Exception {
        ActivityController<MainActivity> main = main();
        View v = jobTab(main.get()).getView();
        // getRealCount counts the banner items themselves, here 2.
        assertEquals(2, ((Banner) v.findViewById(R.id.banner)).getRealCount());
        RecyclerView list = v.findViewById(R.id.job_list);
        assertEquals("[Java开发工程师, 前端开发工程师, 课程顾问, 数据分析助理, 英语讲师, 数据标注员, 仓储管理员, 物流调度员]", column(list, R.id.postName));
        // The hotest tab reorders the same eight posts.
        tap(v.findViewById(R.id.hotest));
        assertEquals("[课程顾问, 数据标注员, Java开发工程师, 前端开发工程师, 数据分析助理, 仓储管理员, 英语讲师, 物流调度员]", column(list, R.id.postName));
        ((SmartRefreshLayout) v.findViewById(R.id.refresh)).autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("暂无更多！", toast());
        assertEquals(8, list.getAdapter().getItemCount());
        ViewPager hot = v.findViewById(R.id.viewpager_company);
        assertEquals(2, hot.getAdapter().getCount());
        assertTrue(screen(hot), screen(hot).contains("星海科技有限公司|") && screen(hot).contains("蓝鲸教育集团|"));
        // The hot company list lives in a TabCompanyFragment nested in the job tab's child
        // fragment manager.
        RecyclerView hotCompanies = fragment(jobTab(main.get()).getChildFragmentManager().getFragments(), TabCompanyFragment.class)
                .getView().findViewById(R.id.company_list);
        // Row 1 is 蓝鲸教育集团, and its detail screen shows that name.
        tap(row(hotCompanies, 1));
        assertEquals("蓝鲸教育集团", text(next(main.get()), R.id.name));

        // a guest is sent to login, from a post and from its apply button
        tap(row(list, 0));
        assertEquals("请先登录！", toast());
        assertEquals(LoginActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        tap(row(list, 1).findViewById(R.id.submit));
        assertEquals(LoginActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("完整度0%", text(v, R.id.resume_content));
        assertEquals("暂无收藏", text(v, R.id.collect_content));

        // After logging in, two collections are added straight on the server. back(main) then
        // makes the board reload its counters.
        JSONObject login = loginAs("13900031001");
        post("/app/collect/addCollect", login.getString("token"), "collectionType=2&targetId=3");
        post("/app/collect/addCollect", login.getString("token"), "collectionType=2&targetId=5");
        back(main);
        assertEquals("已收藏2个职位", text(v, R.id.collect_content));
        assertEquals("暂无投递", text(v, R.id.submit_content));
        assertEquals(View.VISIBLE, v.findViewById(R.id.tip).getVisibility());
    }

    @Test
    public void companiesAreListedSearchedAndOpenedWithTheirJobs() throws Exception {
        MainActivity main = main().get();
        tap(jobTab(main).getView().findViewById(R.id.all_company));
        Activity companies = next(main);
        RecyclerView list = companies.findViewById(R.id.list);
        assertEquals("[星海科技有限公司, 蓝鲸教育集团, 青禾数据服务公司, 绿洲物流有限公司]", column(list, R.id.name));
        // The search keeps only names containing the typed text; 数据 leaves only 青禾数据服务公司.
        search(companies, "数据");
        assertEquals("[青禾数据服务公司]", column(list, R.id.name));
        search(companies, "没有这家");
        // When nothing matches, the empty view shows and the list is hidden.
        assertEquals(View.VISIBLE, companies.findViewById(R.id.empty).getVisibility());
        assertFalse(list.isShown());
        // An empty search restores the full list, where row 1 is 蓝鲸教育集团 again.
        search(companies, "");
        tap(row(list, 1));

        Activity company = next(companies);
        String shown = screen(company);
        // The screen text is joined by "|", so this checks the company fields appear together in
        // this order.
        assertTrue(shown, shown.contains("蓝鲸教育集团|股份制企业|500-999人|教育培训|南京市鼓楼区|"));
        assertTrue(shown, shown.contains("在招职位(2)|覆盖职业教育与学历教育。"));
        // The company screen holds a TabJobFragment listing only that company's posts: two,
        // matching 在招职位(2).
        RecyclerView jobs = fragment(((androidx.fragment.app.FragmentActivity) company).getSupportFragmentManager().getFragments(),
                TabJobFragment.class).getView().findViewById(R.id.job_list);
        assertEquals("[课程顾问, 英语讲师]", column(jobs, R.id.postName));
        tap(row(jobs, 1));
        assertEquals("英语讲师", text(next(company), R.id.postName));
    }

    @Test
    public void postsAreCollectedListedAndUncollected() throws Exception {
        JSONObject login = loginAs("13900031003");
        ActivityController<MainActivity> main = main();
        View board = jobTab(main.get()).getView();
        // In the default order, row 2 is 课程顾问.
        tap(row(board.findViewById(R.id.job_list), 2));
        Activity detail = next(main.get());
        assertEquals("课程顾问", text(detail, R.id.postName));
        menu(detail, R.id.collect);
        assertEquals("收藏成功", toast());
        // A second collection is added on the server, so the board must count both after
        // returning.
        post("/app/collect/addCollect", login.getString("token"), "collectionType=2&targetId=1");
        back(main);
        assertEquals("已收藏2个职位", text(board, R.id.collect_content));

        tap(board.findViewById(R.id.job_collect));
        Activity collected = next(main.get());
        RecyclerView list = collected.findViewById(R.id.list);
        assertEquals("[Java开发工程师, 课程顾问]", column(list, R.id.postName));
        tap(row(list, 1));
        detail = next(collected);
        menu(detail, R.id.collect);
        assertEquals("已取消收藏", toast());
        // Returning to the collected list reloads it without the post just uncollected.
        back(collected);
        assertEquals("[Java开发工程师]", column(list, R.id.postName));
        tap(row(list, 0));
        menu(next(collected), R.id.collect);
        back(collected);
        // Uncollecting the last post leaves an empty list: a toast plus the empty view.
        assertEquals("暂无收藏职位", toast());
        assertEquals(View.VISIBLE, collected.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void applyingFromThePostNeedsAResumeThenSendsItOnce() throws Exception {
        String phone = "13900031004";
        loginAs(phone);
        ActivityController<MainActivity> main = main();
        View board = jobTab(main.get()).getView();
        tap(row(board.findViewById(R.id.job_list), 0));
        Activity detail = next(main.get());
        // With an incomplete resume, applying first asks for confirmation. Confirming opens
        // EditResumeActivity with isNone set to 1.
        click(detail, R.id.submit);
        tap(dialogWith(R.id.confirm).findViewById(R.id.confirm));
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(EditResumeActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(1, edit.getIntExtra("isNone", 0));

        // The resume is completed on the server. Returning to the job screen then lets the next
        // tap show the preview sheet instead.
        String resumeId = completeResume(phone);
        back(detail);
        click(detail, R.id.submit);
        Dialog sheet = dialogWith(R.id.rv_preview);
        assertEquals("用户1004 的在线简历", text(sheet.getWindow().getDecorView(), R.id.name));
        tap(sheet.findViewById(R.id.confirm));
        assertEquals("投递成功", toast());
        assertEquals("已投递", text(detail, R.id.submit));
        assertFalse(detail.findViewById(R.id.submit).isEnabled());
        // Row 0 of the board is post 1, so it is the only post this resume was sent to. The job
        // screen also shows 已投递 with its button disabled.
        assertEquals("[1]", applied(resumeId));
        back(main);
        assertEquals("已投递1个职位", text(board, R.id.submit_content));

        // a post that is gone keeps its page open when its company row is tapped
        Activity gone = start(JobDetailActivity.class, new Intent(detail, JobDetailActivity.class).putExtra("postId", "999"));
        click(gone, R.id.rv_company);
        assertFalse(gone.isFinishing());
    }

    @Test
    public void applyingFromTheBoardAndTheCollectedListSaysWhenAlreadyApplied() throws Exception {
        String phone = "13900031005";
        JSONObject login = loginAs(phone);
        ActivityController<MainActivity> main = main();
        View board = jobTab(main.get()).getView();
        String resumeId = completeResume(phone);
        // Post 1 is applied for and post 4 collected directly on the server, before the board
        // reloads.
        post("/app/apply/addPostApply", login.getString("token"), "postId=1&resumeId=" + resumeId);
        post("/app/collect/addCollect", login.getString("token"), "collectionType=2&targetId=4");
        back(main);
        RecyclerView list = board.findViewById(R.id.job_list);

        // Row 0 is post 1, already applied, so the preview's confirm button reads 已投递 and is
        // disabled.
        tap(row(list, 0).findViewById(R.id.submit));
        TextView confirm = dialogWith(R.id.rv_preview).findViewById(R.id.confirm);
        assertEquals("已投递", confirm.getText().toString());
        assertFalse(confirm.isEnabled());
        dialogWith(R.id.rv_preview).dismiss();
        // Row 1, post 2, is still open, so its confirm sends the resume.
        tap(row(list, 1).findViewById(R.id.submit));
        tap(dialogWith(R.id.rv_preview).findViewById(R.id.confirm));
        assertEquals("投递成功", toast());

        tap(board.findViewById(R.id.job_collect));
        Activity collected = next(main.get());
        // The collected list holds only post 4, so its row 0 applies to post 4.
        tap(row(collected.findViewById(R.id.list), 0).findViewById(R.id.submit));
        tap(dialogWith(R.id.rv_preview).findViewById(R.id.confirm));
        assertEquals("投递成功", toast());
        // The stored applications follow the order they were made: 1, 2, then 4.
        assertEquals("[1, 2, 4]", applied(resumeId));
    }

    @Test
    public void myApplicationsListTheAppliedPostsNewestFirst() throws Exception {
        String phone = "13900031006";
        JSONObject login = loginAs(phone);
        ActivityController<MainActivity> main = main();
        View board = jobTab(main.get()).getView();
        tap(board.findViewById(R.id.job_submit));
        Activity applied = next(main.get());
        // With no applications yet, the list screen shows a toast and its empty view.
        assertEquals("暂无投递职位", toast());
        assertEquals(View.VISIBLE, applied.findViewById(R.id.empty).getVisibility());

        String resumeId = completeResume(phone);
        // Post 5 is applied before post 2. The list must show post 2 (前端开发工程师) before post 5
        // (数据分析助理), which means newest first.
        for (String post : new String[]{"5", "2"}) {
            post("/app/apply/addPostApply", login.getString("token"), "postId=" + post + "&resumeId=" + resumeId);
        }
        tap(board.findViewById(R.id.job_submit));
        applied = next(main.get());
        RecyclerView list = applied.findViewById(R.id.list);
        assertEquals("[前端开发工程师, 数据分析助理]", column(list, R.id.postName));
        tap(row(list, 1));
        Activity detail = next(applied);
        assertEquals("数据分析助理", text(detail, R.id.postName));
        // A post opened from the applied list shows 已投递 with a disabled apply button.
        assertEquals("已投递", text(detail, R.id.submit));
        assertFalse(detail.findViewById(R.id.submit).isEnabled());
    }
}
