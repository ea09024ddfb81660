package com.jalmeria.study.a25175Common;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.daldalia.a25175utils.PreferenceCache;
import com.jalmeria.study.R;
import com.jalmeria.study.a25175Activity.message.MessageActivity;
import com.jalmeria.study.a25175Bean.NotificationBean;
import com.jalmeria.study.a25175Http.OKHttpHelper;
import com.jalmeria.study.a25175Http.SimpleCallback;

/**
 * Asks the server once per start whether a message is to be pushed to the logged-in user and
 * shows it as a notification, then stops.
 */
public class PushSmsService extends Service {

    private static final String CHANNEL_ID = "message";

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        String userId = PreferenceCache.getInstance(this).getString("userId", null);
        if (userId == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        String token = PreferenceCache.getInstance(this).getString("token", null);
        OKHttpHelper.get("https://api.example/app/message/getUnReadMessageAndSend/" + userId, token, null, new SimpleCallback<NotificationBean>() {
            @Override
            public void onSuccess(NotificationBean data, String msg) {
                if (data.getIfSend() == 1 && data.getSendMessage() != null) {
                    showNotification(data.getSendMessage());
                }
            }

            @Override
            public void onUiSuccess(NotificationBean data) {
                stopSelf(startId);
            }

            @Override
            public void onUiFailure(int code, String msg) {
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    private void showNotification(NotificationBean.SendMessageBean message) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "消息通知", NotificationManager.IMPORTANCE_DEFAULT);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(message.getTitle())
                .setContentText(message.getDigest())
                .setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, MessageActivity.class),
                        PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true);
        NotificationManagerCompat.from(this).notify(1, builder.build());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
