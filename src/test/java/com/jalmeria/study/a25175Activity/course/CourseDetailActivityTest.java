/*
 * Robolectric tests drive the course detail screen against the test server. Each test logs in,
 * opens the screen with a courseId extra, and taps views or toolbar items. The tests then check
 * the views and toasts, the rows the server keeps in studyRecords and collections, and the shares
 * that OnekeyShare.getShared recorded. They cover playing and resuming study files, opening
 * documents, collecting, and sharing from the course, job, company and competition result screens.
 * The static helpers at the end build those checks, reading the player's address by reflection and
 * the newest stored record or share.
 */
package com.jalmeria.study.a25175Activity.course;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONPath;
import com.daldalia.a25175utils.PreferenceCache;
import com.jalmeria.study.AppTestBase;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.WebviewActivity;
import com.jalmeria.study.a25175Activity.company.CompanyDetailActivity;
import com.jalmeria.study.a25175Activity.company.JobDetailActivity;
import com.jalmeria.study.a25175Activity.competition.CompetitionResultActivity;
import com.jalmeria.study.a25175Fragment.course_detail.CatalogFragment;
import com.jalmeria.study.a25175Utils.SampleControlVideo;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.sharesdk.onekeyshare.OnekeyShare;

import static com.jalmeria.study.a25175Activity.HomeCoursesTest.child;
import static com.jalmeria.study.a25175Activity.HomeCoursesTest.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen, so every row of the catalog is laid out. */
@Config(qualifiers = "h2000dp")
public class CourseDetailActivityTest extends AppTestBase {

    @Test
    public void studyPlaysVideoOpensDocumentsAndContinues() throws Exception {
        loginAs("13900081011");
        CourseDetailActivity detail = open("1");
        click(detail, R.id.study);
        SampleControlVideo player = detail.findViewById(R.id.video_player);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals("认识界面（视频）", player.getTitleTextView().getText().toString());
        // The player gets an absolute address under the server's static path. The number in the
        // file name matches the recorded fileId: lesson1111.mp4 goes with 1111.
        assertEquals(server.origin() + "/static/lesson1111.mp4", url(player));
        // record() returns the newest studyRecords row, so starting to study must store the file
        // that is now playing.
        assertEquals(1111, record().getIntValue("fileId"));

        // Tapping a chapter title shows its files. The catalog must be laid out for the width
        // checks below, which is why the class runs on a 2000dp tall screen.
        View catalog = child(detail, CatalogFragment.class).getView();
        clickText(catalog, "第一章 文档排版");
        // every file row shows its whole name, the one being studied (学习中) and the others
        for (String name : new String[]{"认识界面（视频）", "认识界面（课件）", "段落与样式（讲义）"}) {
            ArrayList<View> found = new ArrayList<>();
            catalog.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
            TextView row = (TextView) found.get(0);
            // A row is at least as wide as its measured text, so the name is not cut off. The test
            // also reads the first match only, so each name must appear in the catalog.
            assertTrue(name, row.getWidth() >= row.getPaint().measureText(name));
        }
        // A non-video file, here a .ppt, opens WebviewActivity with its address and title as
        // extras instead of going to the player.
        clickText(catalog, "认识界面（课件）");
        Intent web = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.origin() + "/static/slides1112.ppt", web.getStringExtra("url"));
        assertEquals("认识界面（课件）", web.getStringExtra("content"));
        clickText(catalog, "第二章 表格计算");
        clickText(catalog, "公式与函数（视频）");
        // The same player object now holds the second chapter's video, and the newest record moves
        // to fileId 1211.
        assertEquals(server.origin() + "/static/lesson1211.mp4", url(player));
        assertEquals(1211, record().getIntValue("fileId"));

        // Opened again, the course continues with the last file.
        detail = open("1");
        // On reopening, the study button reads 继续学习 and plays the last studied file (1211), not
        // the course's first file.
        assertEquals("继续学习", ((TextView) detail.findViewById(R.id.study)).getText().toString());
        click(detail, R.id.study);
        player = detail.findViewById(R.id.video_player);
        assertEquals("公式与函数（视频）", player.getTitleTextView().getText().toString());
        assertEquals(server.origin() + "/static/lesson1211.mp4", url(player));

        // A first file without an address is not opened.
        JSONPath.set(server.rows("courses").get(3), "$.chapterList[0].sectionList[0].fileList[0].fileUrl", "");
        click(open("4"), R.id.study);
        assertEquals("文件地址为空！", ShadowToast.getTextOfLatestToast());
        // Only one studyRecords row exists, although two files of course 1 were studied, so course
        // 4 added no record.
        assertEquals(1, server.rows("studyRecords").size());
    }

    @Test
    public void collectAndUncollectFollowTheServer() throws Exception {
        loginAs("13900081012");
        CourseDetailActivity detail = open("2");
        // Each press of the collect item toggles the state. The server rows and both icons, the
        // toolbar item and the player's collect button, must agree after every step.
        menu(detail, R.id.collect);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.rows("collections").size());
        assertCollectIcon(detail, R.mipmap.collection_selected_black);

        // A freshly opened screen reads the collected state back from the server.
        detail = open("2");
        assertCollectIcon(detail, R.mipmap.collection_selected_black);
        menu(detail, R.id.collect);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.rows("collections").size());
        assertCollectIcon(detail, R.mipmap.collect_w);

        // A login the server no longer knows: refused, and the icon stays.
        PreferenceCache.getInstance(detail).putString("token", "expired");
        detail = open("2");
        menu(detail, R.id.collect);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.rows("collections").size());
        assertCollectIcon(detail, R.mipmap.collect_w);
    }

    @Test
    public void sharesCourseJobCompanyAndResultCard() throws Exception {
        // The login response carries the token that the raw score requests below send.
        String token = loginAs("13900081013").getString("token");
        menu(open("1"), R.id.share);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.share_qq).performClick();
        // The expected map puts the same share link in titleUrl and url, as shared() builds it.
        assertEquals(shared("QQ", "办公软件快速入门", "点击查看课程", server.origin() + "/static/course1.png",
                "https://edu.example/share/#/Teach?courseId=1"), lastShare());
        dialog.findViewById(R.id.cancle).performClick();
        assertFalse(dialog.isShowing());

        // The job screen reuses the share dialog pattern. Its wx button records the platform name
        // Wechat.
        menu(start(JobDetailActivity.class, new Intent(dialog.getContext(), JobDetailActivity.class).putExtra("postId", "1")), R.id.share);
        ShadowDialog.getLatestDialog().findViewById(R.id.wx).performClick();
        assertEquals(shared("Wechat", "Java开发工程师", "点击查看职位详情", server.origin() + "/static/company1.png",
                "https://jobs.example/share/#/Career?postId=1"), lastShare());

        menu(start(CompanyDetailActivity.class, new Intent(dialog.getContext(), CompanyDetailActivity.class).putExtra("companyId", "3")), R.id.share);
        ShadowDialog.getLatestDialog().findViewById(R.id.share_weibo).performClick();
        assertEquals(shared("SinaWeibo", "青禾数据服务公司", "点击查看公司详情", server.origin() + "/static/company3.png",
                "https://app.example/share/#/Company?companyId=3"), lastShare());

        // A score is added and then submitted with a GET that carries the Authorization header.
        // Only after that does the result screen have a card to share.
        post("/app/score/addGameScore", token, "gameId=1&userName=Li&phone=13900081013&school=A");
        URLConnection submit = new URL(server.origin() + "/app/score/submitGame?gameId=1").openConnection();
        submit.setRequestProperty("Authorization", token);
        // Opening the input stream sends the request; closing it releases the connection.
        submit.getInputStream().close();
        Activity result = start(CompetitionResultActivity.class, new Intent(dialog.getContext(), CompetitionResultActivity.class)
                .putExtra("gameId", "1").putExtra("gameName", "知识突围赛·春季赛"));
        click(result, R.id.share_wxMoment);
        Map<String, String> card = lastShare();
        assertEquals("WechatMoments", card.get("platform"));
        assertTrue(card.get("imageUrl"), card.get("imageUrl").endsWith("/study/1_0.jpg"));
    }

    // ---------------------------------------------------------------- helpers

    /** Taps an item of the screen's toolbar menu. */
    static void menu(Activity screen, int item) {
        ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(item, 0);
        // settle() runs after the action so that the screen has finished reacting before the
        // caller asserts.
        settle();
    }

    static void assertCollectIcon(CourseDetailActivity detail, int icon) {
        Toolbar toolbar = detail.findViewById(R.id.toolbar);
        // getCreatedFromResId gives the resource id each drawable was built from. This lets the
        // toolbar item and the player button be compared with one icon id.
        assertEquals(icon, shadowOf(toolbar.getMenu().findItem(R.id.collect).getIcon()).getCreatedFromResId());
        SampleControlVideo player = detail.findViewById(R.id.video_player);
        assertEquals(icon, shadowOf(player.getIv_collect().getDrawable()).getCreatedFromResId());
    }

    static Map<String, String> shared(String platform, String title, String text, String image, String url) {
        Map<String, String> m = new HashMap<>();
        m.put("platform", platform);
        m.put("title", title);
        // titleUrl and url hold the same link.
        m.put("titleUrl", url);
        m.put("text", text);
        m.put("imageUrl", image);
        m.put("url", url);
        return m;
    }

    static Map<String, String> lastShare() {
        List<HashMap<String, String>> all = OnekeyShare.getShared();
        // This is the newest share. It throws IndexOutOfBoundsException if nothing was shared yet.
        return all.get(all.size() - 1);
    }

    static CourseDetailActivity open(String courseId) {
        // The application context is enough to build the intent, and the course id travels as a
        // String extra.
        return start(CourseDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class)
                .putExtra("courseId", courseId));
    }

    /** The address the player was given. */
    static Object url(SampleControlVideo player) throws Exception {
        // getDeclaredField only sees fields of the named class, so the lookup names
        // GSYVideoPlayer, where mUrl is declared, rather than SampleControlVideo.
        Field f = GSYVideoPlayer.class.getDeclaredField("mUrl");
        f.setAccessible(true);
        return f.get(player);
    }

    static JSONObject record() {
        List<JSONObject> rows = server.rows("studyRecords");
        // This is the last row in server order, which the study tests treat as the newest record.
        return rows.get(rows.size() - 1);
    }
}
