/*
 * Tests MainActivity's start-up chain: the storage permission, the notification-settings prompt,
 * the update offer based on the server's version code, and the battery-settings request. It also
 * tests the push service that turns pending messages into notifications. launch grants storage and
 * sets the notification switch before the activity is built, so each test decides which prompts
 * appear. dialogAfter waits for a dialog object other than the given one, and press clicks a
 * button and settles. Each test asserts the order in which dialogs, toasts and started results
 * follow one another.
 */
package com.jalmeria.study.a25175Activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.jalmeria.study.AppTestBase;
import com.jalmeria.study.a25175Activity.message.MessageActivity;
import com.jalmeria.study.a25175Common.PushSmsService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

public class StartUpdatePushTest extends AppTestBase {

    /**
     * Both storage permissions are requested together; the denial test answers both at once.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static NotificationManager nm() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Starts the app with notifications on or off; storage is granted if asked. */
    private static MainActivity launch(boolean granted, boolean notificationsOn) {
        // With storage granted before start, no permission request is made; without it, the app
        // requests with code 1.
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        shadowOf(nm()).setNotificationsEnabled(notificationsOn);
        return start(MainActivity.class);
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        settle();
    }

    private static AlertDialog dialogAfter(AlertDialog previous) {
        // The comparison is by reference, so passing null waits for any dialog, and passing a
        // dialog waits for a newer one.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != previous);
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void notificationSettingsThenUpdateCheckThenBatteryAnswer() {
        // Code 2 offers version 1.1 and code 3 offers 1.2; code 1 offers nothing, as the last test
        // shows.
        server.setVersionCode(2);
        MainActivity main = launch(true, false);
        AlertDialog ask = dialogAfter(null);
        assertEquals("尚未开启通知权限，点击去开启", shadowOf(ask).getMessage().toString());
        // The battery request is already queued at launch; taking it now leaves the settings
        // intent as the next one.
        ShadowActivity.IntentForResult battery = shadowOf(main).getNextStartedActivityForResult();
        press(ask, DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.intent.getAction());
        assertEquals("com.jalmeria.study", settings.intent.getStringExtra("app_package"));

        // Settings screens answer without an intent.
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertEquals("发现新版本 1.1", shadowOf(dialogAfter(ask)).getTitle().toString());
        // Cancelling the battery request shows this toast.
        shadowOf(main).receiveResult(battery.intent, Activity.RESULT_CANCELED, null);
        assertEquals("允许后台运行", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newerVersionIsShownAndDownloadedFromTheServer() {
        server.setVersionCode(3);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        shadowOf(nm()).setNotificationsEnabled(true);
        // The offer arrives while no screen of the app is in front, and shows when one comes back.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).create();
        settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // start, postCreate and resume bring the activity to the front, and the waiting offer then
        // appears.
        main.start().postCreate(null).resume();
        AlertDialog update = dialogAfter(null);
        assertEquals("发现新版本 1.2", shadowOf(update).getTitle().toString());
        assertEquals("1. 优化学习体验\n2. 修复已知问题", shadowOf(update).getMessage().toString());
        press(update, DialogInterface.BUTTON_POSITIVE);
        DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        // Accepting queues exactly one DownloadManager request, for the server's apk path.
        assertEquals(1, shadowOf(dm).getRequestCount());
        assertEquals(server.origin() + "/app/study.apk", shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
    }

    @Test
    public void refusalsEndTheChainAndTheSameVersionShowsNothing() {
        server.setVersionCode(2);
        MainActivity main = launch(false, false);
        // Without the grant, the app requests storage with request code 1.
        assertEquals(1, shadowOf(main).getLastRequestedPermission().requestCode);
        // A denial shows a toast and stops there: no dialog follows.
        main.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        settle();
        assertEquals("未同意存储权限！", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // A granted answer after the denial resumes the chain, and the notification prompt
        // appears.
        main.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        AlertDialog ask = dialogAfter(null);
        press(ask, DialogInterface.BUTTON_NEGATIVE);
        // The negative button ends the chain: no later dialog replaces the prompt.
        assertSame(ask, ShadowAlertDialog.getLatestAlertDialog());

        server.setVersionCode(1);
        // reset clears the recorded dialogs, so the null check concerns only the new launch.
        ShadowAlertDialog.reset();
        launch(true, true);
        settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void pushShowsEachPendingMessageOnceToTheLoggedInUser() throws Exception {
        // Launching starts PushSmsService, and its intent is reused to run the service by hand.
        Intent push = shadowOf(launch(true, true)).getNextStartedService();
        assertEquals(PushSmsService.class.getName(), push.getComponent().getClassName());
        Robolectric.buildService(PushSmsService.class, push).create().startCommand(0, 1);
        settle();
        // Before any login, a run posts no notification.
        assertEquals(0, shadowOf(nm()).size());

        loginAs("13900041001");
        // Each run posts at most one pending message and shows each only once: first 完善简历, then
        // 欢迎加入, then nothing.
        String[] expected = {"完善简历", "欢迎加入", null};
        for (String title : expected) {
            // cancelAll before each run means the count reflects only that run.
            nm().cancelAll();
            Robolectric.buildService(PushSmsService.class, push).create().startCommand(0, 1);
            settle();
            assertEquals(title, shadowOf(nm()).size() == 0 ? null
                    : shadowOf(shadowOf(nm()).getAllNotifications().get(0)).getContentTitle().toString());
            // Each notification's content intent is checked to open MessageActivity.
            if (title != null) {
                // a tap opens the message centre
                assertEquals(MessageActivity.class.getName(), shadowOf(shadowOf(nm()).getAllNotifications().get(0).contentIntent)
                        .getSavedIntent().getComponent().getClassName());
            }
        }
    }
}
