/*
 * Renders a view to a JPEG file, then either adds that file to the device gallery or hands it to
 * the one-click share dialog for a chosen QQ or WeChat target; both routes use writeViewImage.
 */
package com.jalmeria.study.a25175Utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.daldalia.a25175utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ViewUtils {

    /**
     * 把 view 画成 JPEG 存到 path，并加入相册
     */
    public static void saveViewImage(Activity activity, View view, String path) throws IOException {
        writeViewImage(view, path);
        // insertImage copies the written file into the system image store, titled with the file
        // name.
        MediaStore.Images.Media.insertImage(activity.getContentResolver(), path, new File(path).getName(), null);
        ToastUtil.show("保存成功");
    }

    /**
     * 分享图片
     *
     * @param platform 1 QQ好友 2 QQ空间 3 微信好友 4 微信朋友圈
     */
    public static void shareImage(Activity activity, int platform, String path) {
        OnekeyShare oks = new OnekeyShare();
        oks.setImageUrl(Uri.fromFile(new File(path)).toString());
        // Any platform other than 1, 2 or 3 falls through to WeChat Moments.
        oks.setPlatform(platform == 1 ? QQ.NAME : platform == 2 ? QZone.NAME : platform == 3 ? Wechat.NAME : WechatMoments.NAME);
        oks.show(activity);
    }

    public static void shareViewImage(Activity activity, View view, String path, int platform) throws IOException {
        writeViewImage(view, path);
        shareImage(activity, platform, path);
    }

    private static void writeViewImage(View view, String path) throws IOException {
        // The bitmap takes the view's current size, so the view must already be laid out; a zero
        // width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // JPEG 没有透明通道，先铺白底
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(path)) {
            // Quality 100 is the least lossy JPEG setting; try-with-resources closes the stream
            // even if compress fails.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }
}
