/*
 * Tests the entries of the 我的 tab: the message centre, feedback with picked images, and the about
 * page. fromMine opens the tab, taps an entry and returns the screen started. rows measures and
 * lays out a RecyclerView at 1080×1920 so its rows exist as children, and row, badge and text read
 * from those rows. pick answers the image picker with content URIs numbered by the static picked
 * counter. Server rows for messages and suggests are read directly to confirm what the app sent.
 */
package com.jalmeria.study.a25175Activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.jalmeria.study.AppTestBase;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.message.MessageActivity;
import com.jalmeria.study.a25175Activity.message.MessageDetailActivity;
import com.jalmeria.study.a25175Activity.personal.SuggestionActivity;
import com.jalmeria.study.a25175Fragment.MineFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineEntriesTest extends AppTestBase {

    /** Opens the Mine tab and taps one of its entries; returns the screen it opens. */
    private static Activity fromMine(int entry) throws Exception {
        MainActivity main = start(MainActivity.class);
        main.selectTab(4);
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The entry is clicked in each MineFragment found; the id must exist in its view, or
            // findViewById returns null and the click throws.
            if (f instanceof MineFragment) f.getView().findViewById(entry).performClick();
        }
        return next(main);
    }

    private static List<View> rows(RecyclerView list) {
        // An exact measure and layout makes the list build and attach the rows that fit, so they
        // can be read without waiting on the window.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<View> rows = new ArrayList<>();
        // Only attached children are returned, so rows beyond the 1920 px height are absent.
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    private static View row(Activity screen, String title) {
        for (View r : rows(screen.findViewById(R.id.message_list))) {
            if (((TextView) r.findViewById(R.id.title)).getText().toString().equals(title)) return r;
        }
        throw new AssertionError("no row " + title);
    }

    private static int badge(View row) {
        View title = row.findViewById(R.id.title);
        ViewGroup box = (ViewGroup) title.getParent();
        // The badge is taken as the second child of the title's parent, so this depends on the
        // child order of the row layout.
        return box.getChildAt(1).getVisibility();
    }

    private static String text(Activity screen, int id) {
        TextView v = screen.findViewById(id);
        // A hidden view reads as null, so an unread count that has been hidden compares equal to
        // null.
        return v.getVisibility() == View.VISIBLE ? v.getText().toString() : null;
    }

    @Test
    public void messagesAreListedOpenedAndAllMarkedRead() throws Exception {
        String me = loginAs("13900041101").getJSONObject("user").getString("userId");
        Activity messages = fromMine(R.id.message);
        assertEquals(MessageActivity.class, messages.getClass());
        // The unread count is 2, for this user's two messages.
        assertEquals("2", text(messages, R.id.text));
        assertEquals(View.VISIBLE, badge(row(messages, "完善简历")));
        View welcome = row(messages, "欢迎加入");
        assertEquals("开始你的学习之旅", ((TextView) welcome.findViewById(R.id.content)).getText().toString());
        welcome.performClick();
        // The tap clears the row's badge before the detail screen is checked.
        assertEquals(View.GONE, badge(row(messages, "欢迎加入")));

        Activity detail = next(messages);
        assertEquals(MessageDetailActivity.class, detail.getClass());
        assertEquals("欢迎加入", text(detail, R.id.title));
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.content)).getLastLoadDataWithBaseURL().data.contains("欢迎注册"));
        // unread reads the server rows, so after the tap only 完善简历 is still unread there.
        assertEquals("[完善简历]", unread(me));

        click(messages, R.id.readAllSend);
        assertEquals("已全部标记为已读", ShadowToast.getTextOfLatestToast());
        // After read-all, the count view is hidden and no unread row is left on the server.
        assertEquals(null, text(messages, R.id.text));
        assertEquals(View.GONE, badge(row(messages, "完善简历")));
        assertEquals("[]", unread(me));

        // Pulling loads the next page of ten; two messages are one page.
        ((SmartRefreshLayout) messages.findViewById(R.id.refresh)).autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("暂无更多！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackIsSentWithTextAndPickedImages() throws Exception {
        loginAs("13900041102");
        SuggestionActivity s = (SuggestionActivity) fromMine(R.id.suggestion);
        ((EditText) s.findViewById(R.id.et_content)).setText("希望增加夜间模式");
        // tv_num shows the typed length: 希望增加夜间模式 has 8 characters.
        assertEquals("8", text(s, R.id.tv_num));
        // pick returns the footer count: 2 images out of a cap of 9.
        assertEquals("2/9", pick(s, 2));
        click(s, R.id.save);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(s.isFinishing());
        JSONObject row = lastSuggestion();
        assertEquals("希望增加夜间模式", row.get("suggestContent"));
        // The saved row carries the text and one entry in files per picked image, here 2.
        assertEquals(2, row.getJSONArray("files").size());
    }

    @Test
    public void picksStopAtNineImagesAndSaveNeedsText() throws Exception {
        loginAs("13900041103");
        SuggestionActivity s = (SuggestionActivity) fromMine(R.id.suggestion);
        assertEquals("8/9", pick(s, 8));
        // 8 picks plus 3 more stop at 9/9, so the extra images are not kept.
        assertEquals("9/9", pick(s, 3));
        List<View> rows = rows(s.findViewById(R.id.list));
        // Nine images plus the footer make ten rows, and at the cap the footer's add view lv is
        // GONE.
        assertEquals(View.GONE, rows.get(9).findViewById(R.id.lv).getVisibility());
        rows.get(0).findViewById(R.id.close).performClick();
        // Removing the first image leaves eight, and the footer, now at index 8, shows lv again.
        assertEquals(View.VISIBLE, rows(s.findViewById(R.id.list)).get(8).findViewById(R.id.lv).getVisibility());

        EditText content = s.findViewById(R.id.et_content);
        content.setText("好");
        // Save is enabled for any text at all and disabled when the text is empty.
        assertTrue(s.findViewById(R.id.save).isEnabled());
        content.setText("");
        assertFalse(s.findViewById(R.id.save).isEnabled());
    }

    @Test
    public void guestsAreSentToLoginKeepingTheirFeedback() throws Exception {
        SuggestionActivity s = (SuggestionActivity) fromMine(R.id.suggestion);
        ((EditText) s.findViewById(R.id.et_content)).setText("课程再多一些");
        // The count is taken before the tap, so an unchanged size shows that a guest's save sent
        // nothing.
        int sent = server.rows("suggests").size();
        click(s, R.id.save);
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class, next(s).getClass());
        assertEquals(sent, server.rows("suggests").size());

        loginAs("13900041104");
        // The same screen kept its text, and after login the same save sends it.
        click(s, R.id.save);
        assertEquals("课程再多一些", lastSuggestion().get("suggestContent"));
    }

    @Test
    public void aboutUsShowsTheAppInfo() throws Exception {
        Activity about = fromMine(R.id.set);
        // The about page loads its HTML through loadDataWithBaseURL, read back from the WebView
        // shadow's last call.
        assertTrue(shadowOf((WebView) about.findViewById(R.id.content)).getLastLoadDataWithBaseURL().data.contains("一款帮助你学习与求职的应用"));
    }

    private static JSONObject lastSuggestion() {
        List<JSONObject> rows = server.rows("suggests");
        // Takes the last row of the suggests table as the newest suggestion; an empty table makes
        // get throw.
        return rows.get(rows.size() - 1);
    }

    /**
     * Static, so the numbers keep rising across every call and the URIs never repeat.
     */
    private static int picked;

    /** Taps the add-image footer and answers the picker with n content: images; returns the footer count. */
    private static String pick(SuggestionActivity s, int n) {
        List<View> rows = rows(s.findViewById(R.id.list));
        // The last row is the add footer, and its lv view opens the picker.
        rows.get(rows.size() - 1).findViewById(R.id.lv).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(s).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        ClipData clip = null;
        for (int i = 0; i < n; i++) {
            Uri uri = Uri.parse("content://media/external/images/media/" + (++picked));
            // Registers distinct bytes for each URI with the content resolver shadow so the app
            // can open it.
            shadowOf(s.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(("image " + picked).getBytes()));
            // The first URI creates the ClipData and the rest are added to it; n of 0 leaves clip
            // null, and the result then carries no clip data.
            if (clip == null) clip = ClipData.newRawUri("images", uri);
            else clip.addItem(new ClipData.Item(uri));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        // Delivers RESULT_OK with the clip to the activity as the answer to the picker request.
        shadowOf(s).receiveResult(picker.intent, Activity.RESULT_OK, data);
        rows = rows(s.findViewById(R.id.list));
        return ((TextView) rows.get(rows.size() - 1).findViewById(R.id.num)).getText().toString();
    }

    private static String unread(String userId) {
        List<Object> titles = new ArrayList<>();
        for (JSONObject m : server.rows("messages")) {
            // Keeps this user's rows with readStatus 0; the titles print as a list, for example
            // "[完善简历]".
            if (m.getString("userId").equals(userId) && m.getIntValue("readStatus") == 0) titles.add(m.get("title"));
        }
        return titles.toString();
    }
}
