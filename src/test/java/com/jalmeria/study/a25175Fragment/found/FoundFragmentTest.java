/*
 * Robolectric tests that drive the competition features through the app's screens: the Found tab's
 * game card and news list, sign-up, the timed test, results, the user's competition list, badges
 * and the article page. Each test builds MainActivity with main(), which also drains whatever
 * screens the launch started, so later checks see only what the test opens. Login goes through
 * loginAs, then backToMain resumes the main screen so the card reloads for that user. Helpers idle
 * the main looper before reading lists, tap or click views, and follow each started screen with
 * next. server.rows gives the server's table rows, which tests read to check saved entries or edit
 * to change a game.
 */
package com.jalmeria.study.a25175Fragment.found;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.jalmeria.study.AppTestBase;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.LoginActivity;
import com.jalmeria.study.a25175Activity.MainActivity;
import com.jalmeria.study.a25175Activity.competition.CompetitionDetailActivity;
import com.jalmeria.study.a25175Activity.competition.CompetitionNewsDetailActivity;
import com.jalmeria.study.a25175Activity.competition.CompetitionResolveActivity;
import com.jalmeria.study.a25175Activity.competition.CompetitionResultActivity;
import com.jalmeria.study.a25175Activity.competition.CompetitionTestActivity;
import com.jalmeria.study.a25175Activity.competition.MyCompetitionActivity;
import com.jalmeria.study.a25175Activity.course.MyGoldActivity;
import com.jalmeria.study.a25175Adapter.PracticeFragmentAdapter;
import com.jalmeria.study.a25175Fragment.MineFragment;
import com.jalmeria.study.manager.LocalPracticeManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The competition jobs J23-J30, from the Found tab (and Mine for the badges). */
public class FoundFragmentTest extends AppTestBase {

    /** The seed's user with an ended, passed game (stubs/data/games.json). */
    static final String SEEDED = "13577770001";

    /**
     * Kept so backToMain can pause and resume the same activity; each call to main() replaces it.
     */
    ActivityController<MainActivity> mainController;

    MainActivity main() {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // tabs and fragments exist on return.
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        while (shadowOf(mainController.get()).getNextStartedActivity() != null) ; // the battery prompt
        return mainController.get();
    }

    /** Comes back to the main screen, as after closing the screens above it. */
    void backToMain() {
        // Pausing then resuming gives the main screen the same callbacks it gets when a screen
        // above it closes; tests rely on this to refresh the card after a login or after leaving
        // the test.
        mainController.pause().resume();
        settle();
    }

    /** Lets animations (pull-to-refresh) and layout passes run, and the requests they start answer. */
    static void idle() {
        // A second of looper time lets delayed posts such as the pull-to-refresh animation fire;
        // settle then handles what they started, and the further 100 ms runs callbacks posted by
        // those answers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Opens the Found tab and returns its page (0 competitions, 1 article). */
    static Fragment foundPage(MainActivity main, int page) {
        // Tab index 2 is the Found tab; the tab is chosen on the activity directly rather than by
        // tapping the bottom bar.
        main.selectTab(2);
        settle();
        // If no FoundFragment is attached after selecting the tab, the loop ends and the
        // AssertionError below fails the test.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FoundFragment) {
                ((ViewPager) f.getView().findViewById(R.id.viewpager)).setCurrentItem(page);
                settle();
                // Relies on the child fragment manager listing the pager's pages in page order, so
                // index page is the page just shown.
                return f.getChildFragmentManager().getFragments().get(page);
            }
        }
        throw new AssertionError("no Found tab");
    }

    /**
     * Throws ClassCastException if id is not a TextView and NullPointerException if root has no
     * such view.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches the activity's whole view tree through its window's decor view.
     */
    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * performClick runs the listener at once; settle afterwards lets the requests and screens it
     * started finish before the caller checks them.
     */
    static void tap(View v) {
        v.performClick();
        settle();
    }

    /**
     * Idles first so the list has bound and laid out its rows; findViewByPosition gives null for a
     * position not currently laid out, so callers must ask only for rows on screen.
     */
    static View row(View root, int listId, int position) {
        idle();
        RecyclerView list = root.findViewById(listId);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Pulls up for the next page once the last pull has finished. */
    static void loadMore(SmartRefreshLayout refresh) {
        // autoLoadMore returns false when it cannot start, as while an earlier pull is still
        // running; each failed try idles about 1.1 s of looper time, and the tenth failure ends
        // the test.
        for (int i = 0; !refresh.autoLoadMore(); i++) {
            assertTrue("load more never started", i < 10);
            idle();
        }
        // Lets the started load finish and its page arrive before the caller counts items.
        idle();
    }

    static View dialog() {
        // getLatestDialog returns the last dialog created even if it was dismissed, so isShowing
        // proves the expected one is really up; with no dialog at all the next call throws
        // NullPointerException.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("no dialog shown", d.isShowing());
        return d.getWindow().getDecorView();
    }

    /** Signs phone up for the current game through the Found card; returns the test screen. */
    Activity join(MainActivity main, String phone) throws Exception {
        // Login must come before backToMain so the resumed card reads this user's state.
        loginAs(phone);
        backToMain();
        View card = foundPage(main, 0).getView();
        tap(card.findViewById(R.id.rv_sign));
        // The card's sign button opens the sign-up screen, whose phone field comes prefilled from
        // the login (j24 checks it), so only name and school are filled before submitting.
        Activity detail = next(main);
        ((TextView) detail.findViewById(R.id.et_name)).setText("张三");
        ((TextView) detail.findViewById(R.id.et_school)).setText("一中");
        click(detail, R.id.bt_submit);
        return next(detail);
    }

    /** The question page the test screen shows. */
    static View page(Activity test) {
        ViewPager pager = test.findViewById(R.id.view_pager);
        return ((PracticeFragmentAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    static void answer(Activity test, int option) {
        // option is a zero-based row of the shown question's option list; tapping it picks that
        // answer.
        tap(row(page(test), R.id.list, option));
    }

    static JSONObject entry(String phone) {
        // Returns the first entries row with this phone, or null when that phone has not signed
        // up; j24 relies on the null to show a refused submit saved nothing.
        for (JSONObject e : server.rows("entries")) if (phone.equals(e.getString("phone"))) return e;
        return null;
    }

    @Test
    public void j23_cardShowsTheCurrentGameAndCountersFillWhenLoggedIn() throws Exception {
        MainActivity main = main();
        View card = foundPage(main, 0).getView();
        // Before any login the card shows its empty counters but still the current game's name,
        // length and sign-up label.
        assertEquals("暂未参加比赛", text(card, R.id.competition_num));
        assertEquals("暂未获得勋章", text(card, R.id.badgeCount));
        assertEquals("知识突围赛·春季赛", text(card, R.id.gameName));
        assertEquals("30分钟", text(card, R.id.totalTime));
        assertEquals("立即参赛", text(card, R.id.sign));
        // Without a login, My Competitions answers with a toast and opens the login screen
        // instead.
        tap(card.findViewById(R.id.rv_my_competition));
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class, next(main).getClass());

        // The seeded user has one ended game with a badge, so resuming after login fills both
        // counters with 1.
        loginAs(SEEDED);
        backToMain();
        assertEquals("已参加1场比赛", text(card, R.id.competition_num));
        assertEquals("已获得1枚勋章", text(card, R.id.badgeCount));
    }

    @Test
    public void cardFollowsStartTimeSignUpAndSubmission() throws Exception {
        MainActivity main = main();
        View card = foundPage(main, 0).getView();
        // Editing the live row moves the game's start into the far future, so the card reports it
        // as not started; finally restores the start so the rest of the test sees a running game.
        JSONObject game = server.rows("games").get(0);   // the live row: the running game starts later
        String start = game.getString("startTime");
        game.put("startTime", "2999-01-01 00:00:00");
        try {
            backToMain();
            assertEquals("暂未开始", text(card, R.id.sign));
            tap(card.findViewById(R.id.rv_sign));
            assertEquals("比赛未开始！", ShadowToast.getTextOfLatestToast());
            // No screen opens for a game that has not started.
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            game.put("startTime", start);
        }

        // Leaving the test through the back dialog's exit finishes it and leaves the local
        // practice store empty, yet the card then offers to continue and counts the game as
        // joined.
        Activity test = join(main, "13900230007");
        tap(test.findViewById(R.id.back));
        tap(dialog().findViewById(R.id.exit));
        assertTrue(test.isFinishing());
        assertTrue(LocalPracticeManager.getInstance().queryAll().isEmpty());
        backToMain();
        assertEquals("继续答题", text(card, R.id.sign));
        assertEquals("已参加1场比赛", text(card, R.id.competition_num));

        // Continuing reopens the test; submitting with nothing answered warns of all 5 questions
        // unanswered.
        tap(card.findViewById(R.id.rv_sign));
        test = next(main);
        assertEquals(CompetitionTestActivity.class, test.getClass());
        click(test, R.id.submit);
        assertEquals("您还有5题未答完，是否确认交卷？", text(dialog(), R.id.show_content));
        // In this dialog the exit button confirms the submission.
        tap(dialog().findViewById(R.id.exit));
        assertEquals(CompetitionResultActivity.class, next(test).getClass());
        backToMain();
        // Once submitted, the sign button shows the handed-in state and is disabled.
        assertEquals("已交卷", text(card, R.id.sign));
        assertFalse(card.findViewById(R.id.rv_sign).isEnabled());
    }

    @Test
    public void j24_signUpRefusesABadPhoneThenOpensTheTest() throws Exception {
        // Logging in before main() is built prefills the phone field, shown grouped as 3, 4 and 4
        // digits.
        loginAs("13900230002");
        MainActivity main = main();
        tap(foundPage(main, 0).getView().findViewById(R.id.rv_sign));
        Activity detail = next(main);
        assertEquals("知识突围赛·春季赛", text(detail, R.id.tab));
        assertEquals("139 0023 0002", text(detail, R.id.et_phone));
        // With name and school still empty, submit starts disabled.
        assertFalse(detail.findViewById(R.id.bt_submit).isEnabled());
        ((TextView) detail.findViewById(R.id.et_name)).setText("张三");
        ((TextView) detail.findViewById(R.id.et_school)).setText("一中");
        ((TextView) detail.findViewById(R.id.et_phone)).setText("1390023");
        click(detail, R.id.bt_submit);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(entry("13900230002"));

        ((TextView) detail.findViewById(R.id.et_phone)).setText("13900230002");
        // The full 11-digit number is accepted and the entry keeps the typed name and school.
        click(detail, R.id.bt_submit);
        JSONObject e = entry("13900230002");
        assertEquals("张三", e.getString("userName"));
        assertEquals("一中", e.getString("school"));
        Activity test = next(detail);
        assertEquals(CompetitionTestActivity.class, test.getClass());
        // The order and the count are separate views, "1" and "/5", joined here.
        assertEquals("1/5", text(test, R.id.questionOrder) + text(test, R.id.quesCount));
    }

    @Test
    public void j25_timedTestWithAnswerSheetSubmitsToTheResult() throws Exception {
        Activity test = join(main(), "13900230003");
        // The countdown moves with the clock, so it is matched by pattern: 167 or 168 hours are
        // both accepted.
        assertTrue(text(test, R.id.time), text(test, R.id.time).matches("倒计时 16[78]:\\d\\d:\\d\\d"));
        answer(test, 1);                       // question 1: right
        click(test, R.id.next);
        assertEquals("2", text(test, R.id.questionOrder));
        click(test, R.id.last);
        assertEquals("1", text(test, R.id.questionOrder));
        click(test, R.id.next);
        // The answer sheet dialog lists the questions; row 4 is question 5, and jumping there
        // turns the next button into submit.
        click(test, R.id.lv_bottom);           // the answer sheet: jump to question 5
        tap(row(dialog(), R.id.list, 4));
        assertEquals("5", text(test, R.id.questionOrder));
        assertEquals("交卷", text(test, R.id.next));
        answer(test, 0);                       // question 5: wrong
        click(test, R.id.next);
        // Questions 1 and 5 are answered, so 3 of 5 remain; next on the last question submits and
        // asks to confirm.
        assertEquals("您还有3题未答完，是否确认交卷？", text(dialog(), R.id.show_content));
        tap(dialog().findViewById(R.id.exit));

        Activity result = next(test);
        assertEquals(CompetitionResultActivity.class, result.getClass());
        // One right answer out of five gives 1 / 5 × 100 = 20 points.
        assertEquals("本次突围赛成绩：20分", text(result, R.id.score2));
        // With no badge earned, lv2 shows and the badge block rv1 is hidden, the reverse of j26.
        assertEquals(View.VISIBLE, result.findViewById(R.id.lv2).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.rv1).getVisibility());
        // The entry's submit status is 1 once the test is handed in.
        assertEquals(1, entry("13900230003").getIntValue("sumbitStatus"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)  // as the app's start runs: the saved card is decoded into the gallery
    public void j26_resultShowsTheEarnedBadgeAndSavesTheCard() throws Exception {
        loginAs(SEEDED);
        MainActivity main = main();
        tap(foundPage(main, 0).getView().findViewById(R.id.rv_my_competition));
        Activity mine = next(main);
        // Row 2 of this user's list is the ended winter game, as j27 shows.
        tap(row(mine.getWindow().getDecorView(), R.id.list, 2));
        Activity result = next(mine);
        assertEquals(View.VISIBLE, result.findViewById(R.id.rv1).getVisibility());
        assertEquals("知识突围赛·冬季赛", text(result, R.id.gameName));
        assertEquals("李明", text(result, R.id.userName));
        assertEquals("本次突围赛成绩：67分", text(result, R.id.score));
        assertEquals("冬季达人", text(result, R.id.badgeName));
        click(result, R.id.save);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Saving writes the badge card as a jpg named after the badge under the external cache's
        // temp folder; a non-zero length shows the image was really encoded.
        assertTrue(new File(result.getExternalCacheDir(), "temp/冬季达人.jpg").length() > 0);
    }

    @Test
    public void j27_myCompetitionsOpenSignUpAnswersAndResult() throws Exception {
        loginAs(SEEDED);
        MainActivity main = main();
        tap(foundPage(main, 0).getView().findViewById(R.id.rv_my_competition));
        Activity mine = next(main);
        assertEquals(MyCompetitionActivity.class, mine.getClass());
        View root = mine.getWindow().getDecorView();
        // Expected rows in order: spring open for sign-up, summer not yet started, winter ended
        // with its answers to review.
        String[][] rows = {{"知识突围赛·春季赛", "待参加", "立即参赛"}, {"知识突围赛·夏季赛", "待参加", "暂未开始"},
                {"知识突围赛·冬季赛", "已结束", "答案解析"}};
        for (int i = 0; i < rows.length; i++) {
            View r = row(root, R.id.list, i);
            assertEquals(rows[i][0] + "|" + rows[i][1] + "|" + rows[i][2],
                    text(r, R.id.gameName) + "|" + text(r, R.id.type) + "|" + text(r, R.id.sign));
        }
        assertEquals("67分", text(row(root, R.id.list, 2), R.id.score));

        // Row 0 opens sign-up, row 1 only toasts because its game has not started, and row 2's
        // sign button opens the answer review.
        tap(row(root, R.id.list, 0));
        assertEquals(CompetitionDetailActivity.class, next(mine).getClass());
        tap(row(root, R.id.list, 1));
        assertEquals("比赛未开始！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(mine).getNextStartedActivity());
        tap(row(root, R.id.list, 2).findViewById(R.id.sign));
        Activity resolve = next(mine);
        assertEquals(CompetitionResolveActivity.class, resolve.getClass());
        assertEquals("知识突围赛·冬季赛", text(resolve, R.id.name));
        assertEquals("/3", text(resolve, R.id.quesCount));
        View bar = resolve.findViewById(R.id.lv_bottom);
        // The winter game has 3 questions with 2 right and 1 wrong; 2 / 3 × 100 rounds to the 67
        // points shown.
        assertEquals("2|1", text(bar, R.id.correct) + "|" + text(bar, R.id.wrong));
    }

    @Test
    public void continueAnsweringFromMyCompetitionsCountsDownToTheEndTime() throws Exception {
        MainActivity main = main();
        // Joins and then leaves the test, so the game is in progress but not submitted.
        Activity test = join(main, "13900230006");
        tap(test.findViewById(R.id.back));
        tap(dialog().findViewById(R.id.exit));
        tap(foundPage(main, 0).getView().findViewById(R.id.rv_my_competition));
        Activity mine = next(main);
        // For this user the joined spring game is expected at row 1.
        View going = row(mine.getWindow().getDecorView(), R.id.list, 1);
        assertEquals("知识突围赛·春季赛|继续答题", text(going, R.id.gameName) + "|" + text(going, R.id.sign));
        tap(going);
        test = next(mine);
        // Reopening still counts down to the game's end time, not a fresh 30-minute run, and
        // starts at question 1.
        assertTrue(text(test, R.id.time), text(test, R.id.time).matches("倒计时 16[78]:\\d\\d:\\d\\d"));
        assertEquals("1/5", text(test, R.id.questionOrder) + text(test, R.id.quesCount));
    }

    @Test
    public void j28_badgesGroupedByYearOpenResultOrExplain() throws Exception {
        loginAs(SEEDED);
        MainActivity main = main();
        tap(foundPage(main, 0).getView().findViewById(R.id.my_gold));
        Activity gold = next(main);
        assertEquals(MyGoldActivity.class, gold.getClass());
        assertEquals("已获得1枚勋章", text(gold, R.id.gold_num));
        assertEquals("李明", text(gold, R.id.name));
        Set<String> years = new LinkedHashSet<>();
        // The years of all games, in table order with repeats dropped, must equal the year headers
        // the list shows in order.
        for (JSONObject g : server.rows("games")) years.add(g.getString("startTime").substring(0, 4));
        RecyclerView list = gold.findViewById(R.id.list);
        List<String> shown = new ArrayList<>();
        View spring = null, winter = null;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View r = row(gold.getWindow().getDecorView(), R.id.list, i);
            shown.add(text(r, R.id.year));
            RecyclerView grid = r.findViewById(R.id.list);
            // getChildAt reaches only the grid's laid-out children; the spring and winter badge
            // views are kept for the checks below.
            for (int j = 0; j < grid.getChildCount(); j++) {
                String name = text(grid.getChildAt(j), R.id.badgeName).trim();
                if (name.equals("春季达人")) spring = grid.getChildAt(j);
                if (name.equals("冬季达人")) winter = grid.getChildAt(j);
            }
        }
        assertEquals(new ArrayList<>(years), shown);
        // The earned winter badge reads as lit, the spring one as not lit.
        assertTrue(text(winter, R.id.time).endsWith("月已点亮"));
        assertTrue(text(spring, R.id.time).endsWith("月未点亮"));

        // The unearned badge of a running game explains how to earn it; the earned badge opens its
        // result instead.
        tap(spring.findViewById(R.id.lv));
        assertEquals("参与突围赛即可获得该徽章，敬请期待 知识突围赛·春季赛 突围赛", text(dialog(), R.id.show_content));
        tap(winter.findViewById(R.id.lv));
        Activity result = next(gold);
        assertEquals(CompetitionResultActivity.class, result.getClass());
        assertEquals("冬季达人", text(result, R.id.badgeName));
    }

    @Test
    public void badgesFromMineExplainAnEndedGame() throws Exception {
        MainActivity main = main();
        // Tab index 4 is the Mine tab.
        main.selectTab(4);
        settle();
        View mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) mine = f.getView();
        }

        // Logging in after the Mine page exists; this user has no badges.
        loginAs("13900230008");
        tap(mine.findViewById(R.id.my_gold));
        Activity gold = next(main);
        assertEquals("已获得0枚勋章", text(gold, R.id.gold_num));
        RecyclerView list = gold.findViewById(R.id.list);
        // The last year row's first badge is expected to be the winter one.
        View winter = ((RecyclerView) row(gold.getWindow().getDecorView(), R.id.list, list.getAdapter().getItemCount() - 1)
                .findViewById(R.id.list)).getChildAt(0);
        assertEquals("冬季达人", text(winter, R.id.badgeName).trim());
        tap(winter.findViewById(R.id.lv));
        // For a game that has ended, tapping an unearned badge says so instead of explaining how
        // to earn it.
        assertEquals("突围赛已经结束，请关注示例平台发布的最新突围赛", text(dialog(), R.id.show_content));
    }

    @Test
    public void j29_newsPageOnAndOpenTheArticle() throws Exception {
        MainActivity main = main();
        View found = foundPage(main, 0).getView();
        RecyclerView news = found.findViewById(R.id.list);
        // The first page holds 10 news items; one load adds 2 for 12, and the next load finds none
        // and toasts.
        assertEquals(10, news.getAdapter().getItemCount());
        SmartRefreshLayout refresh = found.findViewById(R.id.refresh);
        loadMore(refresh);
        assertEquals(12, news.getAdapter().getItemCount());
        loadMore(refresh);
        assertEquals("暂无更多！", ShadowToast.getTextOfLatestToast());

        // Row 1 is the winter results article, whose body goes into the WebView through
        // loadDataWithBaseURL.
        tap(row(found, R.id.list, 1));
        Activity detail = next(main);
        assertEquals(CompetitionNewsDetailActivity.class, detail.getClass());
        assertEquals("冬季赛获奖名单公布", text(detail, R.id.title));
        WebView body = detail.findViewById(R.id.content);
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("冬季赛成绩已公布"));
    }

    @Test
    public void j30_secondFoundTabShowsTheEducationArticle() {
        // Page 1 of the Found pager is the education article, loaded into its WebView as data.
        Fragment article = foundPage(main(), 1);
        assertTrue(article instanceof EducationPromotionFragment);
        WebView web = article.getView().findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("专升本、成人高考、自学考试"));
    }
}
