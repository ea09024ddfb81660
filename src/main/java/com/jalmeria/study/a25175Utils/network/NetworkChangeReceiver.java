/*
 * Keeps one receiver instance for connectivity broadcasts and passes changes on to registered
 * NetworkStateListener objects. register attaches the shared instance to a context for the
 * CONNECTIVITY_CHANGE action. onReceive then asks NetworkUtils for the current type.
 * dispatchNetworkType calls the matching callback only when that type differs from the last one
 * seen.
 */
package com.jalmeria.study.a25175Utils.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络状态变化广播
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
  private static boolean registered = false;  /* 是否注册此广播 */
  private List<NetworkStateListener> listeners = new ArrayList<>();
  /**
   * Starts at -1, so the first reported type other than -1 is dispatched.
   */
  private int networkType = -1;

  private void dispatchNetworkType(int netType) {
    if (this.networkType == netType) return;
    this.networkType = netType;

    // 2 maps to wifi, 1 to mobile data, and any other value to disconnected.
    if (netType == 2) {
      for (NetworkStateListener listener : listeners) {
        listener.onWifiConnected();
      }
    } else if (netType == 1) {
      for (NetworkStateListener listener : listeners) {
        listener.onMobileConnected();
      }
    } else {
      for (NetworkStateListener listener : listeners) {
        listener.onDisconnected();
      }
    }
  }

  public static void addListener(NetworkStateListener listener) {
    if (listener == null) return;
    // Null and already-added listeners are ignored, so each listener hears a change once.
    if (!SingletonHolder.INSTANCE.listeners.contains(listener)) {
      SingletonHolder.INSTANCE.listeners.add(listener);
    }
  }

  /**
   * 注册广播接收者
   */
  public static void register(Context applicationContext) {
    IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
    applicationContext.registerReceiver(SingletonHolder.INSTANCE, filter);
    registered = true;
  }

  public static void removeListener(NetworkStateListener listener) {
    if (listener == null) return;
    if (SingletonHolder.INSTANCE.listeners == null) return;
    SingletonHolder.INSTANCE.listeners.remove(listener);
  }

  public static void unregister(Context context) {
    // Does nothing unless register ran, so a second call does not reach unregisterReceiver.
    if (registered) {
      context.unregisterReceiver(SingletonHolder.INSTANCE);
      registered = false;
    }
  }

  @Override public void onReceive(Context context, Intent intent) {
    if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
      dispatchNetworkType(NetworkUtils.getNetworkType(context));
    }
  }

  private static class SingletonHolder {
    /**
     * Created once, the first time the holder class is used.
     */
    private static final NetworkChangeReceiver INSTANCE = new NetworkChangeReceiver();
  }

  /**
   * 网络状态监听
   */
  public interface NetworkStateListener {
    /**
     * wifi连接
     */
    void onWifiConnected();

    /**
     * 数据流量连接
     */
    void onMobileConnected();

    /**
     * 断开网络
     */
    void onDisconnected();
  }
}
