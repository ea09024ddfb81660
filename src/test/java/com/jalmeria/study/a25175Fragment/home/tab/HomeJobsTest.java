/*
 * Robolectric tests of two flows reached from the home tab: the job list opened from the
 * recommended page, with search, job detail, applying and the company page, and the recruitment
 * notices with their sign-up form. View and server helpers come from AppTestBase and the static
 * import of JobFragmentTest, while homeTab switches the home pager to a page and returns its
 * fragment. Results between screens are handed back by hand, as the sign-up test shows.
 */
package com.jalmeria.study.a25175Fragment.home.tab;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.jalmeria.study.AppTestBase;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.MainActivity;
import com.jalmeria.study.a25175Fragment.home.HomeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.jalmeria.study.a25175Fragment.JobFragmentTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J33, J39: the jobs and the recruitment notices reached from the home tab. */
public class HomeJobsTest extends AppTestBase {

    /**
     * Finds HomeFragment among the activity's fragments, moves its pager to tab and, after settle,
     * picks the child fragment of type; in these tests tab 0 gives TuijianFragment and tab 3
     * ZhiweiFragment.
     */
    static <T extends Fragment> T homeTab(MainActivity main, int tab, Class<T> type) {
        Fragment home = fragment(main.getSupportFragmentManager().getFragments(), HomeFragment.class);
        ((ViewPager) home.getView().findViewById(R.id.viewpager)).setCurrentItem(tab);
        settle();
        return fragment(home.getChildFragmentManager().getFragments(), type);
    }

    @Test
    public void jobsAreListedSearchedAndOpenedWithTheirCompanyAndAppliedState() throws Exception {
        String phone = "13900031201";
        JSONObject login = loginAs(phone);
        MainActivity main = main().get();
        View home = homeTab(main, 0, TuijianFragment.class).getView();
        tap(home.findViewById(R.id.show_job));
        tap(home.findViewById(R.id.all));
        Activity jobs = next(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the list's automatic first refresh
        settle();
        RecyclerView list = jobs.findViewById(R.id.list);
        // Eight jobs before any search; a search filters by job name, and one with no match shows
        // the empty view.
        assertEquals(8, list.getAdapter().getItemCount());
        search(jobs, "开发");
        assertEquals("[Java开发工程师, 前端开发工程师]", column(list, R.id.postName));
        search(jobs, "厨师");
        assertEquals(View.VISIBLE, jobs.findViewById(R.id.empty).getVisibility());
        search(jobs, "数据");
        assertEquals("[数据分析助理, 数据标注员]", column(list, R.id.postName));
        // Row 1 of the "数据" results is the data labelling job.
        tap(row(list, 1));

        Activity detail = next(jobs);
        // The detail's texts, joined by "|", must hold the job's fields followed by its company's.
        assertTrue(screen(detail), screen(detail).contains("数据标注员|4-6K|合肥市蜀山区|经验不限|高中|青禾数据服务公司|民营企业|20-99人|数据服务|"));
        assertEquals("投递简历", text(detail, R.id.submit));
        // The application is made straight through the server with a completed resume; after going
        // back, the detail shows it as applied and disables the button.
        String resumeId = completeResume(phone);
        post("/app/apply/addPostApply", login.getString("token"), "postId=6&resumeId=" + resumeId);
        back(detail);
        assertEquals("已投递", text(detail, R.id.submit));
        assertFalse(detail.findViewById(R.id.submit).isEnabled());
        click(detail, R.id.rv_company);
        Activity company = next(detail);
        assertTrue(screen(company), screen(company).contains("青禾数据服务公司|民营企业|20-99人|数据服务|合肥市蜀山区|"));
    }

    @Test
    public void noticesAreReadAndSignedUpForWithAValidPhone() throws Exception {
        String phone = "13900031202";
        loginAs(phone);
        MainActivity main = main().get();
        RecyclerView list = homeTab(main, 3, ZhiweiFragment.class).getView().findViewById(R.id.job_list);
        // Three notices, in this order.
        assertEquals("[春季校园招聘会, 求职技能训练营, 企业参观日]", column(list, R.id.kindName));
        tap(row(list, 1));
        Activity detail = next(main);
        assertEquals("求职技能训练营", text(detail, R.id.title));
        assertEquals("我要报名", text(detail, R.id.sign));
        click(detail, R.id.sign);
        // Keeps the intent sign-up was started with, so its result can be handed back below with
        // receiveResult.
        ShadowActivity.IntentForResult request = shadowOf(detail).getNextStartedActivityForResult();
        Activity signUp = next(detail);
        ((EditText) signUp.findViewById(R.id.et_name)).setText("李四");
        ((EditText) signUp.findViewById(R.id.et_phone)).setText("1390003120");
        click(signUp, R.id.bt_submit);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(server.rows("infoApplies").isEmpty());
        ((EditText) signUp.findViewById(R.id.et_phone)).setText(phone);
        click(signUp, R.id.bt_submit);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        assertTrue(signUp.isFinishing());
        // Passes the finished sign-up's result code and data to the detail, which then shows it as
        // signed up.
        shadowOf(detail).receiveResult(request.intent, shadowOf(signUp).getResultCode(), shadowOf(signUp).getResultIntent());
        assertEquals("已报名", text(detail, R.id.sign));
        assertFalse(detail.findViewById(R.id.sign).isEnabled());
        JSONObject row = server.rows("infoApplies").get(0);
        // The saved row ties notice id 2 to the name and phone entered.
        assertEquals("2 李四 " + phone, row.get("infoId") + " " + row.get("name") + " " + row.get("phone"));

        // Reopening shows the signed-up state kept for notice 2, while notice 1 still offers
        // sign-up.
        tap(row(list, 1));
        assertEquals("已报名", text(next(main), R.id.sign));
        tap(row(list, 0));
        assertEquals("我要报名", text(next(main), R.id.sign));
    }
}
