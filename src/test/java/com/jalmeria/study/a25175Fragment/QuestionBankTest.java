/*
 * Drives the question-bank screens reached from the Study tab through Robolectric, checking
 * practice, exam, result, mistake-book and starred flows against the test server's data. Each test
 * starts at studyTab, which builds MainActivity into the shared home controller. The helpers then
 * tap rows and buttons, each tap followed by settle(), and next() yields the screen that tap
 * started. Question pages are reached through the ViewPager adapter's current item, and dialogs
 * through ShadowDialog's latest one. backHome reuses home, so it only works after studyTab has run
 * in the same test.
 */
package com.jalmeria.study.a25175Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalmeria.study.AppTestBase;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.LoginActivity;
import com.jalmeria.study.a25175Activity.MainActivity;
import com.jalmeria.study.a25175Activity.simulation.PracticeResultActivity;
import com.jalmeria.study.a25175Adapter.PracticeFragmentAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QuestionBankTest extends AppTestBase {

    /** The Study tab after a login as phone (none when null). */
    static StudyFragment studyTab(String phone) throws Exception {
        // With phone null no login is made, so the tab shows whatever the current session allows.
        if (phone != null) loginAs(phone);
        // setup() takes the activity through create, start and resume; the controller is kept in
        // home so backHome can cycle this same activity later.
        home = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        // The first settle lets startup work land before the tab switch, and the second lets the
        // Study tab load, so the fragment returned below already shows its kinds.
        home.get().selectTab(3);
        settle();
        return StudyFragment.getInstance();
    }

    /**
     * Shared by studyTab, which overwrites it on each call, and backHome, which reads it; being
     * static, it outlives a test until the next studyTab replaces it.
     */
    static ActivityController<MainActivity> home;

    /** The Study tab again, once the screens opened from it have closed. */
    static View backHome() {
        // Pausing and resuming the same activity re-enters onResume, so the tab can show counters
        // changed by the screens that closed; the tests read doneCount, testCount and preScore
        // only after this.
        home.pause().resume();
        settle();
        return StudyFragment.getInstance().getView();
    }

    /** Taps the kind list's row i, or the 切换 dialog's row i when the dialog is open. */
    static void tapRow(View root, int list, int i) {
        RecyclerView rv = root.findViewById(list);
        // Robolectric runs no real layout pass, so without measure and an explicit 1000 by 2000
        // layout the RecyclerView would hold no children and getChildAt(i) would return null; i
        // must be a row that fits in those 2000 pixels.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        rv.getChildAt(i).performClick();
        settle();
    }

    /** A tap, then time for what it sends (ButterKnife takes one tap per frame). */
    static void tap(View root, int id) {
        root.findViewById(id).performClick();
        settle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** A text of the bottom bar (the pages hold views with the same ids). */
    static String bar(Activity a, int id) {
        return text(a.findViewById(R.id.lv_bottom), id);
    }

    /** Drags the exam's picker (5 items wide) by the given number of items to the right and lets go. */
    static void drag(View v, int items) {
        // Converts items to pixels: the picker is five items wide, so with a 500-pixel view and
        // items 2, dx is 2 * 500 / 5 = 200; the float literal keeps fractional widths.
        float dx = items * v.getWidth() / 5f;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 10, 0));
        // The press starts at x 300 and moves right by dx, then holds that point for almost a
        // second before lifting, so the release carries no recent motion and the picker stops
        // where it was dropped instead of flinging on.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300 + dx, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 300 + dx, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1010, MotionEvent.ACTION_UP, 300 + dx, 10, 0));
        settle();
    }

    /** From the Study tab on kind 3 to the first question of an exam of the count picked by a drag. */
    static Activity exam(String phone, int items) throws Exception {
        // Kind row 2 is the bank asserted as 安全常识 below, and rv2 opens the exam setup screen.
        StudyFragment study = studyTab(phone);
        tapRow(study.getView(), R.id.kindList, 2);
        tap(study.getView(), R.id.rv2);
        Activity exam = next(study.getActivity());
        assertEquals("安全常识", text(exam, R.id.tab));
        // The drag sets the question count before start; in these tests a drag of 2 gives a
        // two-question exam (/2) and a drag of 1 a three-question one (/3 on the answers screen).
        drag(exam.findViewById(R.id.horizontalScale), items);
        click(exam, R.id.start);
        // Returns the screen start opened; the exam tests then drive it with the same helpers as a
        // practice.
        return next(exam);
    }

    /** From the Study tab, kind i: 练习 (or 错题本 or 我的收藏 as entry). */
    static Activity open(String phone, int kind, int entry) throws Exception {
        // kind is the row index in kindList and entry the view id tapped: rv1 for practice,
        // errorList for the mistake book, lv_collect for starred questions.
        StudyFragment study = studyTab(phone);
        tapRow(study.getView(), R.id.kindList, kind);
        tap(study.getView(), entry);
        return next(study.getActivity());
    }

    static PracticeFragment page(Activity a) {
        // Page views are looked up in the current fragment rather than the activity, because the
        // pager holds several pages with the same ids.
        ViewPager pager = a.findViewById(R.id.view_pager);
        return ((PracticeFragmentAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    /** Picks the options of the question shown (then 确定 when it takes several). */
    static PracticeFragment answer(Activity a, int... options) {
        PracticeFragment f = page(a);
        // In the tests one tap answers a single-option question, while with several options the
        // taps only mark rows until tv_confirm hands the answer in.
        for (int o : options) tapRow(f.getView(), R.id.list, o);
        if (options.length > 1) tap(f.getView(), R.id.tv_confirm);
        return f;
    }

    static void dialogButton(int id) {
        // The dialog must have been opened by the step just before; the tests pass exit or
        // c_continue to confirm ending or handing in.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(id).performClick();
        settle();
    }

    @Test
    public void pickABankAndSeeItsCounters() throws Exception {
        View v = studyTab(null).getView();
        // Without a login the tapped bank's name shows but its total stays empty.
        tapRow(v, R.id.kindList, 1);
        assertEquals("职业素养", text(v, R.id.kindName));
        assertEquals("", text(v, R.id.questionTotalCount));

        // A second studyTab logs in and replaces home with a new MainActivity.
        StudyFragment study = studyTab("13900017001");
        v = study.getView();
        tapRow(v, R.id.kindList, 0);
        assertEquals("计算机基础", text(v, R.id.kindName));
        assertEquals("共4题", text(v, R.id.questionTotalCount));
        assertEquals("已考0次", text(v, R.id.testCount));
        tap(v, R.id.first_in_show);
        assertEquals(View.GONE, v.findViewById(R.id.first_in_show).getVisibility());
        tap(v, R.id.rv_change);
        // The 切换 dialog opened by rv_change lists the banks; its row 2 switches the shown bank to
        // kind "3".
        tapRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.list, 2);
        assertEquals("安全常识", text(v, R.id.kindName));
        // every entry opens the bank picked in the dialog, not the row tapped before
        for (int entry : new int[]{R.id.lv_collect, R.id.rv1, R.id.rv2, R.id.errorList}) {
            tap(v, entry);
            // getNextStartedActivity takes the intent off the queue, so each pass reads the
            // activity started by its own entry.
            assertEquals("3", shadowOf(study.getActivity()).getNextStartedActivity().getStringExtra("kindId"));
        }
    }

    @Test
    public void practiceShowsRightOrWrongAtOnceAndEndsInTheResult() throws Exception {
        StudyFragment study = studyTab("13900017002");
        tapRow(study.getView(), R.id.kindList, 1);
        tap(study.getView(), R.id.rv1);
        // Kind row 1 holds four questions, shown as /4.
        Activity practice = next(study.getActivity());
        assertEquals("/4", text(practice, R.id.quesCount));

        // Answering question 1 moves the pager on at once, which is why the order reads 2 straight
        // after.
        PracticeFragment f = answer(practice, 1);
        assertEquals("你的答案：问好并报单位", text(f.getView(), R.id.your_answer));
        // the option's text has the wide box, its letter the small one
        View option = ((RecyclerView) f.getView().findViewById(R.id.list)).getChildAt(1);
        assertTrue(option.findViewById(R.id.answerValue).getWidth() > 3 * option.findViewById(R.id.answerLable).getWidth());
        assertEquals("2", bar(practice, R.id.questionOrder));
        // last and next page back and forth without answering; answering 0 and 2 on question 2
        // then shows the correct answer at once.
        click(practice, R.id.last);
        assertEquals("1", bar(practice, R.id.questionOrder));
        click(practice, R.id.next);
        f = answer(practice, 0, 2);
        assertEquals("正确答案：认真倾听,清楚表达,及时反馈", text(f.getView(), R.id.answer));
        click(practice, R.id.next);
        // Two nexts reach question 4 with question 3 skipped, so the tallies are one right and one
        // wrong.
        click(practice, R.id.next);
        assertEquals("4", bar(practice, R.id.questionOrder));
        assertEquals("1", bar(practice, R.id.correct));
        assertEquals("1", bar(practice, R.id.wrong));

        // Tapping the bottom bar opens a question list whose row 0 jumps back to question 1.
        click(practice, R.id.lv_bottom);
        tapRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.list, 0);
        assertEquals("1", bar(practice, R.id.questionOrder));
        click(practice, R.id.submit);
        // Two of the four questions are unanswered, and the warning counts them.
        assertEquals("您还有2题未答完，是否确认结束练习？", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.show_content));
        dialogButton(R.id.exit);
        Activity result = next(practice);
        assertEquals(PracticeResultActivity.class, result.getClass());
        // The score is correct over answered: 1 of 2 gives 50, and total is 2, not the bank's 4.
        assertEquals("50", text(result, R.id.correct));
        assertEquals("2", text(result, R.id.total));
        click(result, R.id.returnToHome);
        assertEquals("已做2题", text(backHome(), R.id.doneCount));
    }

    @Test
    public void examHidesTheAnswersAndWarnsOfTheUnansweredOnes() throws Exception {
        StudyFragment guest = studyTab(null);
        tapRow(guest.getView(), R.id.kindList, 2);
        tap(guest.getView(), R.id.rv2);
        // A guest's exam entry shows a login toast and starts LoginActivity instead of the exam.
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(guest.getActivity()).getNextStartedActivity().getComponent().getClassName());

        Activity practice = exam("13900017003", 2);
        assertEquals("/2", text(practice, R.id.quesCount));
        PracticeFragment f = answer(practice, 3);
        // In an exam neither the correct answer nor the right tally is shown after answering.
        assertEquals(View.GONE, f.getView().findViewById(R.id.answer).getVisibility());
        assertEquals(View.GONE, practice.findViewById(R.id.lv_bottom).findViewById(R.id.correct).getVisibility());
        click(practice, R.id.next);
        // On the last question the next button reads as the hand-in button.
        assertEquals("交卷", text(practice, R.id.next));
        click(practice, R.id.submit);
        assertEquals("您还有1题未答完，是否确认交卷？", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.show_content));
        dialogButton(R.id.exit);
        Activity result = next(practice);
        assertEquals("本场考试已结束", text(result, R.id.content));
        // Option 3 was wrong and question 2 skipped, so 0 right; total is the exam's 2 questions,
        // not the 1 answered.
        assertEquals("0", text(result, R.id.correct));
        assertEquals("2", text(result, R.id.total));
        click(result, R.id.returnToHome);
        // Handing in raises the exam count from 0 to 1.
        assertEquals("已考1次", text(backHome(), R.id.testCount));
    }

    /** Answers the exam's question shown (kind 3), rightly or with a wrong option. */
    static void answerExam(Activity a, boolean right) {
        // The question text is read from the HTML last loaded into the page's WebView, so options
        // are picked by content rather than by position.
        String html = shadowOf((WebView) page(a).getView().findViewById(R.id.content)).getLastLoadDataWithBaseURL().data;
        // The question with this text takes several options: 0, 2 and 3 are right, 0 and 1 wrong;
        // each other question takes one, option 0 or 1 right and option 3 wrong.
        if (html.contains("保护个人信息")) {
            if (right) answer(a, 0, 2, 3);
            else answer(a, 0, 1);
        } else {
            answer(a, html.contains("过马路") ? (right ? 0 : 3) : (right ? 1 : 3));
        }
    }

    @Test
    public void resultScoresTheAnsweredOnesAndOpensTheExamsAnswers() throws Exception {
        Activity practice = exam("13900017004", 1);
        answerExam(practice, true);
        click(practice, R.id.next);
        answerExam(practice, true);
        click(practice, R.id.next);
        answerExam(practice, false);
        click(practice, R.id.submit);
        // With all three answered, the dialog only asks for confirmation, given by c_continue.
        assertEquals("您已完成所有题目，是否确认交卷？", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.show_content));
        dialogButton(R.id.c_continue);
        Activity result = next(practice);
        // Two right of three: 2 * 100 / 3 = 66.67, shown as 66, so the score is cut rather than
        // rounded.
        assertEquals("66", text(result, R.id.correct));
        // resolve opens the exam's answers, with the kind's name, three questions, one wrong and
        // your_answer shown on each page.
        click(result, R.id.resolve);
        Activity resolve = next(result);
        assertEquals("安全常识", text(resolve, R.id.name));
        assertEquals("/3", bar(resolve, R.id.quesCount));
        assertEquals("1", bar(resolve, R.id.wrong));
        assertEquals(View.VISIBLE, page(resolve).getView().findViewById(R.id.your_answer).getVisibility());
        click(resolve, R.id.next);
        assertEquals("2", bar(resolve, R.id.questionOrder));
        assertEquals(View.VISIBLE, page(resolve).getView().findViewById(R.id.your_answer).getVisibility());
        // 上次得分 on the Study tab is the result page's score
        assertEquals("66", text(backHome(), R.id.preScore));

        // Without a new login, a practice handed in at once ends with 0 right of 0.
        practice = open(null, 0, R.id.rv1);
        click(practice, R.id.submit);
        dialogButton(R.id.exit);
        result = next(practice);
        assertEquals("本场练习已结束", text(result, R.id.content));
        assertEquals("0", text(result, R.id.correct));
        assertEquals("0", text(result, R.id.total));
    }

    @Test
    public void mistakeBookPagesThroughTheMistakesAndDeletesThem() throws Exception {
        Activity practice = open("13900017005", 0, R.id.rv1);
        // Option 0 is wrong on each of the first three questions, so all three land in the mistake
        // book that the result offers as 查看错题集.
        answer(practice, 0);
        click(practice, R.id.next);
        answer(practice, 0);
        click(practice, R.id.next);
        answer(practice, 0);
        click(practice, R.id.submit);
        dialogButton(R.id.exit);
        Activity result = next(practice);
        assertEquals("查看错题集", text(result, R.id.resolve));
        click(result, R.id.resolve);
        Activity book = next(result);
        // The book shows answered questions without the confirm button.
        assertEquals(View.GONE, page(book).getView().findViewById(R.id.tv_confirm).getVisibility());
        assertEquals("/3", bar(book, R.id.quesCount));
        assertEquals("你的答案：位", text(page(book).getView(), R.id.your_answer));
        click(book, R.id.next);
        click(book, R.id.next);
        click(book, R.id.last);
        assertEquals("你的答案：键盘", text(page(book).getView(), R.id.your_answer));
        // Deleting the current mistake shows the one that moved into its place, or the one before
        // it when the last page was deleted.
        click(book, R.id.delete);
        assertEquals("/2", bar(book, R.id.quesCount));
        assertEquals("你的答案：Ctrl+V", text(page(book).getView(), R.id.your_answer));
        click(book, R.id.delete);
        assertEquals("/1", bar(book, R.id.quesCount));
        assertEquals("你的答案：位", text(page(book).getView(), R.id.your_answer));
        click(book, R.id.delete);
        assertEquals(View.VISIBLE, book.findViewById(R.id.empty).getVisibility());

        // Reopening the book shows the deletions persist; an empty book reports order 0.
        Activity again = open(null, 0, R.id.errorList);
        assertEquals(View.VISIBLE, again.findViewById(R.id.empty).getVisibility());
        assertEquals("0", bar(again, R.id.questionOrder));
    }

    @Test
    public void starredQuestionsAreListedAndUnstarringDropsThem() throws Exception {
        Activity practice = open("13900017006", 0, R.id.rv1);
        View q1 = page(practice).getView();
        // A second tap unstars, deleting the server row, so qcollects is empty again.
        tap(q1, R.id.collect);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        tap(q1, R.id.collect);
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.rows("qcollects").size());
        // Question 1 is starred again and question 2 as well, giving two rows.
        tap(q1, R.id.collect);
        click(practice, R.id.next);
        tap(page(practice).getView(), R.id.collect);
        assertEquals(2, server.rows("qcollects").size());

        // The starred list shows each question with its correct answer; unstarring there drops it
        // from the list and from qcollects at once, down to the empty view.
        Activity starred = open(null, 0, R.id.lv_collect);
        assertEquals("/2", bar(starred, R.id.quesCount));
        assertEquals("正确答案：字节", text(page(starred).getView(), R.id.answer));
        tap(page(starred).getView(), R.id.collect);
        assertEquals("/1", bar(starred, R.id.quesCount));
        assertEquals("正确答案：键盘,鼠标", text(page(starred).getView(), R.id.answer));
        assertEquals(1, server.rows("qcollects").size());
        tap(page(starred).getView(), R.id.collect);
        assertEquals(View.VISIBLE, starred.findViewById(R.id.empty).getVisibility());
        assertEquals(0, server.rows("qcollects").size());
    }
}
