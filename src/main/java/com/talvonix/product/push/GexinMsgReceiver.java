/*
 * Reads the device's network hardware address from per-interface address files, trying the
 * wireless interface first and falling back to the wired one. The broadcast entry point does
 * nothing, so getLocalMacAddress is the only working method here. It returns the trimmed text of
 * the first file that yields data, or an empty string when neither does.
 */
package com.talvonix.product.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;

import com.talvonix.product.ReaderApplication;

import java.io.File;
import java.io.FileInputStream;

public class GexinMsgReceiver extends BroadcastReceiver {
    private String TAG = "GexinMsgReceiver";
    private SharedPreferences saveclinetInfo;
    public ApplicationInfo info;
    private SharedPreferences checkStateMsg;
    public static String androidPushServer = "";
    public String geTuiAppId = null;
    private boolean isSendDevice = false;
    public String mac;// mac地址
    private boolean SendOk = false;
    private String appID;
    private ReaderApplication readerAPP;
    private boolean isFromGeTui = false;
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    /**
     * 功能描述: 获取mac地址
     */
    public String getLocalMacAddress() {
        String mac = "";
        try {
            // 无线网mac地址
            if (new File("sys/class/net/wlan0/address").exists()) {
                String macSerial;
                FileInputStream fis = null;
                fis = new FileInputStream("sys/class/net/wlan0/address");
                // A single read call is made, so only the bytes it returns, at most 8192, are
                // used.
                byte[] buffer = new byte[8192];
                int byteCount = fis.read(buffer);
                if (byteCount > 0) {
                    macSerial = new String(buffer, 0, byteCount, "utf-8");
                    mac = macSerial;
                }
            }
            if (mac.length() == 0) {
                // 以太网mac地址
                String macSerial;
                FileInputStream fis = null;
                fis = new FileInputStream("sys/class/net/eth0/address");
                byte[] buffer = new byte[8192];
                int byteCount = fis.read(buffer);
                if (byteCount > 0) {
                    macSerial = new String(buffer, 0, byteCount, "utf-8");
                    mac = macSerial;
                }
            }
            if (mac.length() == 0) {
                return "";
            }

        } catch (Exception e) {
        }

        // Any exception, such as a missing eth0 file, is swallowed and leaves mac at its value so
        // far; trim removes surrounding whitespace such as a line break at the end of the file
        // text.
        return mac.trim();
    }

}
