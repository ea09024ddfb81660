// Stand-in for ShareSDK's OnekeyShare: show() records the share (getShared()) and says so on screen.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OnekeyShare {
    private static final List<HashMap<String, String>> shared = new ArrayList<>();
    private final HashMap<String, String> params = new HashMap<>();

    public static List<HashMap<String, String>> getShared() {
        return shared;
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setPlatform(String platform) {
        params.put("platform", platform);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    /**
     * Opens no share menu, unlike ShareSDK: it only appends these parameters to the static list
     * and shows a toast.
     */
    public void show(Context context) {
        shared.add(params);
        Toast.makeText(context, "已分享到" + params.get("platform") + "：" + params.get("title"), Toast.LENGTH_SHORT).show();
    }
}
