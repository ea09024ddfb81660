/*
 * Reads the active network from ConnectivityManager: a missing or unconnected network gives 0,
 * Wi-Fi 2, mobile 1, and any other connected type, such as ethernet, also 0.
 */
package com.jalmeria.study.a25175Utils.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * @return 2 wifi，1 移动数据，0 无网络
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return 0;
        if (info.getType() == ConnectivityManager.TYPE_WIFI) return 2;
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? 1 : 0;
    }
}
