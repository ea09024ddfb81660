// Stand-in for ShareSDK's Platform. There is no WeChat client here: showUser answers with the user
// given in the system properties study.wx.openId, study.wx.unionId, study.wx.name and study.wx.icon,
// or with onError when study.wx.openId is unset.
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disable) {
        // no client to hand the sign-in over to
    }

    public boolean isAuthValid() {
        return db.getUserId() != null;
    }

    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    public void showUser(String account) {
        String openId = System.getProperty("study.wx.openId");
        if (openId == null) {
            listener.onError(this, ACTION_USER_INFOR, new IllegalStateException(name + " is not available"));
            return;
        }
        db.put("userID", openId);
        db.put("unionid", System.getProperty("study.wx.unionId"));
        db.put("nickname", System.getProperty("study.wx.name"));
        db.put("icon", System.getProperty("study.wx.icon"));
        listener.onComplete(this, ACTION_USER_INFOR, new HashMap<String, Object>());
    }

    public PlatformDb getDb() {
        return db;
    }
}
