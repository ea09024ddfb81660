// Stand-in for ShareSDK's PlatformDb: the signed-in user's data of a platform.
package cn.sharesdk.framework;

import java.util.HashMap;

public class PlatformDb {
    /**
     * Kept in memory only, whereas ShareSDK's PlatformDb saves it on the device.
     */
    private final HashMap<String, String> data = new HashMap<>();

    public String get(String key) {
        return data.get(key);
    }

    public void put(String key, String value) {
        data.put(key, value);
    }

    public String getUserId() {
        return get("userID");
    }

    public String getUserName() {
        return get("nickname");
    }

    public String getUserIcon() {
        return get("icon");
    }

    public String getUserGender() {
        return get("gender");
    }

    public void removeAccount() {
        data.clear();
    }
}
