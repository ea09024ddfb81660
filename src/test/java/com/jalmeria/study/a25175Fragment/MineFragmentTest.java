/*
 * These tests cover the Mine tab and the login flows it leads to: phone code login, the agreement
 * check, WeChat login, the agreement pages, name editing, and the entries that need login.
 * openMine starts the main screen and keeps its controller in a field. backToMain later pauses and
 * resumes that controller, so a test must call openMine first. The tests check the shared
 * preferences, through pref(), and the server's users rows after each step. When a screen
 * finishes, returnResult must hand its result to the screen that started it, since each flow
 * crosses several screens.
 */
package com.jalmeria.study.a25175Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.daldalia.a25175utils.PreferenceCache;
import com.jalmeria.study.AppTestBase;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.LoginActivity;
import com.jalmeria.study.a25175Activity.MainActivity;
import com.jalmeria.study.a25175Activity.course.MyGoldActivity;
import com.jalmeria.study.a25175Activity.course.StudyRecordActivity;
import com.jalmeria.study.a25175Activity.message.MessageActivity;
import com.jalmeria.study.a25175Activity.personal.AboutActivity;
import com.jalmeria.study.a25175Activity.personal.EditNameActivity;
import com.jalmeria.study.a25175Activity.personal.SuggestionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineFragmentTest extends AppTestBase {

    /**
     * This is set only by openMine and read by backToMain.
     */
    private ActivityController<MainActivity> main;

    /** Starts the app and opens the Mine tab. */
    private MineFragment openMine() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Tab index 4 is the Mine tab. The fragment is found by type among all fragments.
        main.get().selectTab(4);
        settle();
        for (androidx.fragment.app.Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return (MineFragment) f;
        }
        throw new AssertionError("no Mine tab");
    }

    /** Back to the app after the screens above it closed. */
    private void backToMain() {
        main.pause().resume();
        settle();
    }

    private static String pref(String key) {
        // This returns null when the key was never stored, which the tests use to check that
        // nothing was saved.
        return PreferenceCache.getInstance(RuntimeEnvironment.getApplication()).getString(key, null);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static JSONObject user(String phone) {
        // This returns null when no user has that phone.
        for (JSONObject u : server.rows("users")) if (phone.equals(u.getString("phone"))) return u;
        return null;
    }

    /** Types into the code boxes one digit at a time, as the keyboard does. */
    private static void type(Activity sendCode, String digits) {
        EditText input = sendCode.findViewById(R.id.et_code);
        // Appending one character at a time fires the text listeners for each digit, as real
        // typing does; settle() runs once after the last digit.
        for (char c : digits.toCharArray()) input.append(String.valueOf(c));
        settle();
    }

    /** Hands the closed screen's result to the screen that started it. */
    private static void returnResult(Activity from, Activity to) {
        // The finished screen's result code and intent are passed to the starter, so its result
        // handling runs as if the system had delivered them.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void phoneLoginFromMineStoresTheUser() throws Exception {
        MineFragment mine = openMine();
        // A guest sees the login row; it is hidden after login.
        assertEquals(View.VISIBLE, mine.rv_login_or_regist.getVisibility());
        mine.rv_login_or_regist.performClick();
        Activity login = next(main.get());
        ((EditText) login.findViewById(R.id.phone)).setText("13900030001");
        // The phone box groups the digits 3-4-4: 13900030001 shows as 139 0003 0001.
        assertEquals("139 0003 0001", text(login, R.id.phone));
        // Tapping the agreement text accepts the agreement, which sending a code requires, as the
        // next test shows.
        login.findViewById(R.id.bottom).performClick();
        click(login, R.id.send_code);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());

        Activity sendCode = next(login);
        assertEquals("139 0003 0001", text(sendCode, R.id.phone));
        // server.lastCode returns the code last sent to this phone. A correct code finishes the
        // code screen and stores token, name and phone.
        type(sendCode, server.lastCode("13900030001"));
        assertTrue(sendCode.isFinishing());
        assertNotNull(pref("token"));
        // A new user's default name is 用户 plus the last four digits of the phone: 0001 gives
        // 用户0001.
        assertEquals("用户0001", pref("name"));
        assertEquals("13900030001", pref("phone"));
        returnResult(sendCode, login);
        // The login screen finishes once it receives the code screen's result.
        assertTrue(login.isFinishing());

        backToMain();
        assertEquals(View.GONE, mine.rv_login_or_regist.getVisibility());
        assertEquals("用户0001", mine.tv_name.getText().toString());
    }

    @Test
    public void loginNeedsTheAgreementARealPhoneAndTheRightCode() throws Exception {
        Activity login = start(LoginActivity.class);
        EditText phone = login.findViewById(R.id.phone);
        phone.setText("13900030002");
        click(login, R.id.send_code);
        // Before the agreement is accepted, both sending a code and WeChat login are refused with
        // the same toast.
        assertEquals("请先阅读并同意《用户协议》和《隐私政策》！", ShadowToast.getTextOfLatestToast());
        click(login, R.id.wx);
        assertEquals("请先阅读并同意《用户协议》和《隐私政策》！", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.bottom).performClick();
        // This ten-digit number is rejected. No screen starts, and the server never issues a code
        // for it.
        phone.setText("1390003000");
        click(login, R.id.send_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(server.lastCode("1390003000"));

        phone.setText("13900030002");
        click(login, R.id.send_code);
        Activity sendCode = next(login);
        String code = server.lastCode("13900030002");
        // The typed code is always different from the real one: "1111" if the real code is "0000",
        // else "0000".
        type(sendCode, code.equals("0000") ? "1111" : "0000");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(pref("token"));
        assertFalse(sendCode.isFinishing());

        TextView resend = sendCode.findViewById(R.id.send_code);
        // After sending, the resend button counts down from 59s. After 60 simulated seconds it
        // offers 重新发送, and resending restarts at 59s.
        assertEquals("59s", resend.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新发送", resend.getText().toString());
        click(sendCode, R.id.send_code);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertEquals("59s", resend.getText().toString());
        EditText input = sendCode.findViewById(R.id.et_code);
        // Four delete key presses clear the four digits typed before, so the new code can be
        // entered.
        for (int i = 0; i < 4; i++) input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        type(sendCode, server.lastCode("13900030002"));
        assertTrue(sendCode.isFinishing());
        assertEquals("13900030002", pref("phone"));
    }

    @Test
    public void weChatLoginBindsAPhoneOnceThenLogsStraightIn() throws Exception {
        MineFragment mine = openMine();
        mine.rv_login_or_regist.performClick();
        Activity login = next(main.get());
        login.findViewById(R.id.bottom).performClick();
        click(login, R.id.wx);
        // Without the WeChat properties set, authorization fails with a toast.
        assertEquals("授权登陆失败", ShadowToast.getTextOfLatestToast());
        try {
            // The system properties supply the WeChat identity used for this login. The finally
            // block clears them so that later tests start with none.
            System.setProperty("study.wx.openId", "open-3003");
            System.setProperty("study.wx.unionId", "union-3003");
            System.setProperty("study.wx.name", "微信小王");
            System.setProperty("study.wx.icon", server.origin() + "/static/wx.png");
            click(login, R.id.wx);
            Activity wxPhone = next(login);
            ((EditText) wxPhone.findViewById(R.id.phone)).setText("13900030003");
            click(wxPhone, R.id.send_code);
            assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
            Activity sendCode = next(wxPhone);
            type(sendCode, server.lastCode("13900030003"));
            assertEquals("微信小王", pref("name"));
            assertEquals("13900030003", pref("phone"));
            // Binding a phone stores the unionId as wxUid on that user's server row, and the
            // WeChat name and avatar go to preferences.
            assertEquals("union-3003", user("13900030003").getString("wxUid"));
            assertEquals(server.origin() + "/static/wx.png", pref("avatar"));
            returnResult(sendCode, wxPhone);
            // Results are passed back one screen at a time: the code screen to the WeChat phone
            // screen, then that screen to login.
            returnResult(wxPhone, login);
            assertTrue(login.isFinishing());
            backToMain();
            assertEquals("微信小王", mine.tv_name.getText().toString());

            // A second WeChat login with the same unionId finishes at once with a new token,
            // without asking for a phone again.
            String token = pref("token");
            Activity again = start(LoginActivity.class);
            again.findViewById(R.id.bottom).performClick();
            click(again, R.id.wx);
            assertTrue(again.isFinishing());
            assertNotEquals(token, pref("token"));
            assertEquals("微信小王", pref("name"));

            // a WeChat user without unionId is refused, not taken for another
            System.setProperty("study.wx.openId", "open-3004");
            System.clearProperty("study.wx.unionId");
            Activity third = start(LoginActivity.class);
            third.findViewById(R.id.bottom).performClick();
            click(third, R.id.wx);
            assertEquals("微信授权失败", ShadowToast.getTextOfLatestToast());
        } finally {
            for (String k : new String[]{"openId", "unionId", "name", "icon"}) System.clearProperty("study.wx." + k);
        }
    }

    @Test
    public void agreementLinksOpenTheUserAgreementAndThePrivacyPolicy() throws Exception {
        MineFragment mine = openMine();
        mine.rv_login_or_regist.performClick();
        Activity login = next(main.get());
        TextView agree = login.findViewById(R.id.bottom);
        Spanned text = (Spanned) agree.getText();
        // The spans are read in text order: the first covers 《用户协议》 and the second 《隐私政策》. Each
        // opens a page whose WebView data starts with the matching heading.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        String[] titles = {"《用户协议》", "《隐私政策》"};
        String[] pages = {"<h3>用户协议</h3>", "<h3>隐私政策</h3>"};
        for (int i = 0; i < 2; i++) {
            assertEquals(titles[i], text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            links[i].onClick(agree);
            Activity page = next(login);
            String shown = shadowOf((WebView) page.findViewById(R.id.content)).getLastLoadDataWithBaseURL().data;
            assertTrue(shown, shown.startsWith(pages[i]));
        }
    }

    @Test
    public void editNameFromMineSavesItOnTheServerAndMineShowsIt() throws Exception {
        loginAs("13900030006");
        MineFragment mine = openMine();
        assertEquals("用户0006", mine.tv_name.getText().toString());
        mine.rv_personal.performClick();
        Activity edit = next(main.get());
        assertEquals("用户0006", text(edit, R.id.name));
        ((EditText) edit.findViewById(R.id.name)).setText("小明同学");
        // The counter shows length over the limit, so the four characters of 小明同学 give 4/20.
        assertEquals("4/20", text(edit, R.id.ends));
        click(edit, R.id.save);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Saving finishes the screen and writes the new name both to preferences and to the server
        // row.
        assertTrue(edit.isFinishing());
        assertEquals("小明同学", pref("name"));
        assertEquals("小明同学", user("13900030006").getString("name"));
        backToMain();
        assertEquals("小明同学", mine.tv_name.getText().toString());
    }

    @Test
    public void leavingEditNameWithUnsavedTextAsksFirst() throws Exception {
        loginAs("13900030007");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditNameActivity.class).putExtra("name", "用户0007");
        EditNameActivity edit = start(EditNameActivity.class, intent);
        // With the name unchanged, back finishes the screen at once without asking.
        edit.back(null);
        assertTrue(edit.isFinishing());

        edit = start(EditNameActivity.class, intent);
        EditText name = edit.findViewById(R.id.name);
        // An empty name disables save.
        name.setText("");
        assertFalse(edit.findViewById(R.id.save).isEnabled());
        // Twenty characters give 20/20.
        name.setText("一二三四五六七八九十一二三四五六七八九十");
        assertEquals("20/20", text(edit, R.id.ends));
        // With unsaved text, the back key opens a dialog. Cancel keeps the screen; confirm leaves
        // without saving, so both stores keep 用户0007.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.cancle).performClick();
        assertFalse(ask.isShowing() || edit.isFinishing());
        edit.back(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        assertTrue(edit.isFinishing());
        assertEquals("用户0007", pref("name"));
        assertEquals("用户0007", user("13900030007").getString("name"));
    }

    @Test
    public void mineEntriesOpenTheirScreensAndAskGuestsToLogIn() throws Exception {
        MineFragment mine = openMine();
        assertEquals(View.GONE, mine.rv_personal.getVisibility());
        // entries and screens are matched by index.
        int[] entries = {R.id.message, R.id.study_record, R.id.my_gold, R.id.set, R.id.suggestion};
        Class<?>[] screens = {MessageActivity.class, StudyRecordActivity.class, MyGoldActivity.class,
                AboutActivity.class, SuggestionActivity.class};
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < entries.length; i++) {
                // Toasts are reset before each tap, so the null check is not fooled by an earlier
                // toast.
                ShadowToast.reset();
                mine.getView().findViewById(entries[i]).performClick();
                settle();
                // In the first pass, as a guest, the first three entries (message, study record,
                // gold) send the user to login with a toast, while settings and suggestion open
                // directly. The second pass runs logged in, and every entry opens its screen.
                boolean ask = pass == 0 && i < 3;
                assertEquals((ask ? LoginActivity.class : screens[i]).getName(),
                        shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
                assertEquals(ask ? "请先登录！" : null, ShadowToast.getTextOfLatestToast());
            }
            loginAs("13900030008");
            backToMain();
        }
        // After login, the personal row becomes visible.
        assertEquals(View.VISIBLE, mine.rv_personal.getVisibility());
    }
}
