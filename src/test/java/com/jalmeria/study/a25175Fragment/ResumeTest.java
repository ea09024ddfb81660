/*
 * Exercises the online resume editor opened from the job board. Personal details, education,
 * self-evaluation, honours and work experience are entered through their own edit screens. Each is
 * then checked both on the editor's summary and in the resume the server holds. Each test logs in
 * with its own phone and opens the editor through openResume. After every sub-screen it calls
 * back(edit) before reading the completeness figure and lists. Picker dialogs are found by a view
 * they contain, turned with pick and confirmed with their own buttons.
 */
package com.jalmeria.study.a25175Fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.daldalia.a25175utils.DateUtils;
import com.daldalia.a25175utils.PickerView;
import com.jalmeria.study.AppTestBase;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static com.jalmeria.study.a25175Fragment.JobFragmentTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J37, J38: the online resume, opened from the job board's 我的简历. */
public class ResumeTest extends AppTestBase {

    static Activity openResume(String phone) throws Exception {
        // The login comes first so the editor opens that phone's resume; next returns the activity
        // started by the job tab's my_resume button.
        loginAs(phone);
        MainActivity main = main().get();
        tap(jobTab(main).getView().findViewById(R.id.my_resume));
        return next(main);
    }

    /**
     * Sets the field's text directly, so text watchers run as for typing but no key events are
     * sent.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Turns a picker of the dialog on screen to item i, as a swipe would. */
    static void pick(Dialog d, int picker, int i) {
        PickerView p = d.findViewById(picker);
        p.setSelected(i);
        p.performSelect();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void personalDetailsAndEducationAreEditedAndTheCompletenessFollows() throws Exception {
        String phone = "13900031101";
        Activity edit = openResume(phone);
        // A new resume starts at 0%.
        assertEquals("简历完整度 0%", text(edit, R.id.resume));
        click(edit, R.id.lv_personal);
        Activity info = next(edit);
        type(info, R.id.et_name, "张三");
        // A seven-digit phone is refused with a toast, and the screen stays open so the field can
        // be corrected.
        type(info, R.id.et_phone, "1390003");
        click(info, R.id.save);
        assertEquals("请输入正确的手机号", toast());
        type(info, R.id.et_phone, phone);
        // A mail without a dot after the at sign is refused the same way.
        type(info, R.id.et_mail, "zs@example");
        click(info, R.id.save);
        assertEquals("请输入正确的邮箱！", toast());
        assertFalse(info.isFinishing());
        type(info, R.id.et_mail, "zs@example.com");
        click(info, R.id.woman);
        click(info, R.id.lv_date);
        Dialog date = dialogWith(R.id.picker_day);
        // Year item 20 gives a birthday in 2000, so item 0 of the year picker is 1980; the range
        // pickers use the same offset, as in 2016 - 1980 = 36.
        pick(date, R.id.picker_year, 20);
        tap(date.findViewById(R.id.confirm));
        click(info, R.id.lv_icon);
        // The permission is granted before take_photo is tapped, so the camera intent is started
        // rather than a permission request.
        shadowOf(info.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(dialogWith(R.id.take_photo).findViewById(R.id.take_photo));
        Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera writes the file behind the FileProvider's uri (root external_files)
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Strips the root name: a uri path /external_files/p.jpg becomes p.jpg under
        // getExternalFilesDir(null), and the three bytes just make the file exist.
        Files.write(new File(info.getExternalFilesDir(null), photo.getPath().replaceFirst("^/external_files/", "")).toPath(),
                new byte[]{1, 2, 3});
        // The result carries no data, so the photo comes only from the file written above; saving
        // then uploads it, giving an avator path under /upload/.
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        click(info, R.id.save);
        assertTrue(info.isFinishing());
        JSONObject user = resume(phone).getJSONObject("userInfo");
        // The woman button is stored as sex "2".
        assertEquals("2", user.getString("sex"));
        assertTrue(user.getString("birthday").startsWith("2000-"));
        assertTrue(user.getString("avator").contains("/upload/"));

        back(edit);
        // Each filled section adds 20 points: personal details 20%, education 40%, evaluation 60%.
        assertEquals("简历完整度 20%", text(edit, R.id.resume));
        // The expected age is computed from the current year, so the check holds in any year.
        assertTrue(screen(edit), screen(edit).contains("张三|女 " + (DateUtils.getYear() - 1999) + "岁|手机号：" + phone + "|邮箱：zs@example.com|"));
        click(edit, R.id.lv_education);
        Activity edu = next(edit);
        type(edu, R.id.et_school, "城南大学");
        type(edu, R.id.et_major, "软件工程");
        click(edu, R.id.tv_eduBg);
        // Confirming the education picker unchanged gives 本科 全日制, stored as eduBg 3 and eduCc 1.
        tap(dialogWith(R.id.picker_option1).findViewById(R.id.confirm));
        assertEquals("本科 全日制", text(edu, R.id.tv_eduBg));
        click(edu, R.id.date1);
        Dialog range = dialogWith(R.id.btn_confirm);
        // The range dialog's year picker first sets the start; tab_end switches the same picker to
        // the end year.
        pick(range, R.id.picker_year, 2016 - 1980);
        tap(range.findViewById(R.id.tab_end));
        pick(range, R.id.picker_year, 2020 - 1980);
        tap(range.findViewById(R.id.btn_confirm));
        click(edu, R.id.save);
        assertEquals("保存成功", toast());
        JSONObject education = resume(phone).getJSONObject("education");
        assertEquals("3 1", education.getString("eduBg") + " " + education.getString("eduCc"));
        assertTrue(education.getString("endTime").startsWith("2020-"));

        back(edit);
        assertEquals("简历完整度 40%", text(edit, R.id.resume));
        assertTrue(screen(edit), screen(edit).contains("城南大学|软件工程 本科|2016-2020|"));
        // Tapping a listed education reopens it filled with the saved school, degree and start
        // date.
        tap(row(edit.findViewById(R.id.educational_experience_list), 0));
        Activity again = next(edit);
        assertEquals("城南大学 本科 全日制", text(again, R.id.et_school) + " " + text(again, R.id.tv_eduBg));
        assertEquals(education.getString("startTime"), text(again, R.id.date1));
        click(edit, R.id.lv_evaluation);
        Activity evaluation = next(edit);
        type(evaluation, R.id.content, "踏实肯干");
        click(evaluation, R.id.save);
        back(edit);
        assertEquals("简历完整度 60%", text(edit, R.id.resume));
        assertEquals("踏实肯干", text(edit, R.id.self_evaluation_content));
    }

    @Test
    public void honoursAndWorkAreAddedEditedAndDeleted() throws Exception {
        String phone = "13900031102";
        Activity edit = openResume(phone);
        click(edit, R.id.lv_awards);
        Activity honour = next(edit);
        type(honour, R.id.et_honorName, "国家奖学金金");
        // a deleted character leaves a name, which can still be saved
        ((EditText) honour.findViewById(R.id.et_honorName)).getText().delete(5, 6);
        // The name left is 国家奖学金, as the list shows later.
        assertTrue(honour.findViewById(R.id.save).isEnabled());
        click(honour, R.id.date);
        tap(dialogWith(R.id.picker_day).findViewById(R.id.confirm));
        click(honour, R.id.save);
        assertEquals("添加成功", toast());
        // A second honour is added straight through the server, and the list shows both in order.
        post("/app/resume/addHonor", "resumeId=" + resume(phone).get("resumeId") + "&honorName=优秀学生干部&honorTime=2019-06");
        back(edit);
        // Honours alone count for 20%.
        assertEquals("简历完整度 20%", text(edit, R.id.resume));
        RecyclerView honours = edit.findViewById(R.id.award_list);
        assertEquals("[国家奖学金, 优秀学生干部]", column(honours, R.id.name2));
        tap(row(honours, 1));
        honour = next(edit);
        assertEquals("编辑获奖经历", text(honour, R.id.title));
        type(honour, R.id.et_honorName, "三好学生");
        // An edited entry is saved with tv_save1; a new one uses save.
        click(honour, R.id.tv_save1);
        assertEquals("修改成功", toast());
        back(edit);
        tap(row(honours, 0));
        honour = next(edit);
        click(honour, R.id.tv_delete);
        tap(dialogWith(R.id.content).findViewById(R.id.confirm));
        assertEquals("删除成功", toast());
        back(edit);
        assertEquals("[三好学生]", column(honours, R.id.name2));
        // The stored 2019-06 is shown as 2019.06.
        assertEquals("2019.06", text(row(honours, 0), R.id.time2));

        click(edit, R.id.lv_intention);
        Activity work = next(edit);
        // The same check as for honours: the last character is deleted and save stays enabled.
        type(work, R.id.et_companyName, "星海科技技");
        ((EditText) work.findViewById(R.id.et_companyName)).getText().delete(4, 5);
        assertTrue(work.findViewById(R.id.save).isEnabled());
        // A work entry is refused until its time range is picked.
        click(work, R.id.save);
        assertEquals("请选择时间！", toast());
        click(work, R.id.date1);
        Dialog range = dialogWith(R.id.btn_confirm);
        pick(range, R.id.picker_year, 2021 - 1980);
        tap(range.findViewById(R.id.tab_end));
        PickerView years = range.findViewById(R.id.picker_year);
        // The end year list runs one item past the current year, and that item is 至今; in 2025 it
        // is item 2025 - 1980 + 1 = 46.
        pick(range, R.id.picker_year, DateUtils.getYear() - 1980 + 1);
        assertEquals("至今", years.getSelectedItem());
        tap(range.findViewById(R.id.btn_confirm));
        assertEquals("至今", text(work, R.id.date2));
        click(work, R.id.save);
        assertEquals("添加成功", toast());
        back(edit);
        assertEquals("简历完整度 40%", text(edit, R.id.resume));
        RecyclerView jobs = edit.findViewById(R.id.job_intention_list);
        // The row shows the start as year.month and the open end as 至今.
        assertTrue(text(row(jobs, 0), R.id.date), text(row(jobs, 0), R.id.date).matches("2021\\.\\d\\d-至今"));
        tap(row(jobs, 0));
        work = next(edit);
        assertEquals("至今", text(work, R.id.date2));
        type(work, R.id.et_companyName, "蓝鲸教育");
        click(work, R.id.tv_save1);
        assertEquals("修改成功", toast());
        back(edit);
        assertEquals("[蓝鲸教育]", column(jobs, R.id.name));
        // 至今 is stored as a null endTime.
        assertNull(server.rows("jobs").get(0).get("endTime"));
        tap(row(jobs, 0));
        click(next(edit), R.id.tv_delete);
        Dialog delete = dialogWith(R.id.content);
        assertEquals("确定要删除该工作/实习经历吗？", text(delete.getWindow().getDecorView(), R.id.content));
        tap(delete.findViewById(R.id.confirm));
        back(edit);
        // With its only work entry deleted the add row shows again, and completeness falls back to
        // the remaining honour's 20%.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.lv_intention).getVisibility());
        assertEquals("简历完整度 20%", text(edit, R.id.resume));
    }

    @Test
    public void aCompletedResumeIsPreviewed() throws Exception {
        String phone = "13900031103";
        Activity edit = openResume(phone);
        // The preview button stays hidden while the resume is incomplete.
        assertFalse(edit.findViewById(R.id.preview).isShown());
        completeResume(phone);
        // The self-introduction is set through the server after completeResume fills the rest.
        post("/app/resume/updateResumeInfo", "resumeId=" + resume(phone).get("resumeId") + "&introduce=认真负责");
        back(edit);
        assertTrue(edit.findViewById(R.id.preview).isShown());
        click(edit, R.id.preview);
        Activity preview = next(edit);
        // The preview repeats the summary's personal, education and introduction lines.
        assertTrue(screen(preview), screen(preview).contains("用户1103|男 " + (DateUtils.getYear() - 1999) + "岁|手机号：" + phone
                + "|邮箱：a@b.cn|"));
        assertTrue(screen(preview), screen(preview).contains("城东大学|会计 本科|2018-2022|"));
        assertTrue(screen(preview), screen(preview).contains("认真负责"));
    }
}
