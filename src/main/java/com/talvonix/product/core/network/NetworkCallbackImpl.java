/*
 * Tracks connectivity through ConnectivityManager callbacks. Connection and loss flip the
 * isNetWorkAvailable flag in the application's config bean, while capability changes only log the
 * transport type.
 */
package com.talvonix.product.core.network;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.util.Log;

import com.talvonix.product.ReaderApplication;

public class NetworkCallbackImpl extends ConnectivityManager.NetworkCallback {

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        Log.d("", "onAvailable: 网络已连接");
        // Written from the callback's thread; the flag holds whichever available or lost event
        // came last, from any network.
        ReaderApplication.getInstace().appConfigBean.isNetWorkAvailable = true;
    }

    @Override
    public void onLost(Network network) {
        super.onLost(network);
        Log.e("", "onLost: 网络已断开");
        ReaderApplication.getInstace().appConfigBean.isNetWorkAvailable = false;
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);
        // 仅在网络已验证可用时输出网络类型
        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                Log.d("", "onCapabilitiesChanged: 网络类型为wifi");
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                Log.d("", "onCapabilitiesChanged: 蜂窝网络");
            } else {
                Log.d("", "onCapabilitiesChanged: 其他网络");
            }
        }

    }

}
