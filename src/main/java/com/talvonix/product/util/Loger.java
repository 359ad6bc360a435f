/*
 * Static logging entry points with empty bodies, so calls to them produce no output, plus a lookup
 * of the current process name.
 */
package com.talvonix.product.util;

import android.app.ActivityManager;
import android.content.Context;

public class Loger {

	public static void v(String tag,String msg){
	}
	public static void d(String tag,String msg){
	}
	
	public static void i(String tag,String msg){
	}

	public static void w(String tag,String msg){
	}
	
	
	public static void e(String tag,String msg){
	}

	/** 获取当前进程名 */
    public static String getCurProcessName(Context context) {
        // Matches this process's pid against the running app processes and returns that entry's
        // name, or null when none matches.
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }
}
