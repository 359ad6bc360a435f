/*
 * Keeps the application-wide network flags in ReaderApplication's appConfigBean in step with
 * connectivity broadcasts, and shows a toast for mobile data or a lost connection. Each broadcast
 * first clears both flags, then sets them from the active NetworkInfo, so the flags reflect only
 * the latest broadcast.
 */
package com.talvonix.product.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.util.ToastUtils;

public class ConnectionChangeReceiver extends BroadcastReceiver {
    private String TAG = "ConnectionChangeReceiver";

    // 获取连接类的实例，并获取网络连接的信息
    private ConnectivityManager mConnectivityManager;
    private NetworkInfo netInfo;
    private ReaderApplication readApp;

    @Override
    public void onReceive(Context context, Intent intent) {
        readApp = ReaderApplication.getInstace();
        // Both flags are cleared before the action is checked, so a broadcast with any other
        // action leaves them false. A missing or unavailable network also ends with both false,
        // plus the disconnect toast.
        readApp.appConfigBean.isConnWIFI = false;
        readApp.appConfigBean.isNetWorkAvailable = false;
        String action = intent.getAction();
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            netInfo = mConnectivityManager.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isAvailable()) {
                /**
                 *判断是否为wifi模式
                 */
                if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    readApp.appConfigBean.isConnWIFI = true;
                } else if (netInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
                    // 有线网络：不提示
                } else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    readApp.appConfigBean.isConnWIFI = false;
                    ToastUtils.showShort(context, "您使用的是数据连接请注意您的流量");
                }
                readApp.appConfigBean.isNetWorkAvailable = true;
            } else {
                ToastUtils.showShort(context, "已断开网络");
            }
        }
    }

}
