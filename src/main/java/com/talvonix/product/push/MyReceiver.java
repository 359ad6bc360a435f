/*
 * Handles JPush broadcast intents by action: it logs registration ids and connection changes, and
 * sets a launcher badge count of 1 when a custom message or notification arrives. For an opened
 * notification it reads target and type from the JSON extra, then either cold-starts the app
 * through SplashActivity or, when the foreground check passes, hands the values to
 * IntentUtil.pushHandle. printBundle renders all extras for the debug log, and the badge helpers
 * talk to the launcher directly.
 */
package com.talvonix.product.push;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvonix.product.core.utils.DataUtils;
import com.talvonix.product.digital.Constants;
import com.talvonix.product.util.IntentUtil;
import com.talvonix.product.welcome.ui.SplashActivity;

import java.util.Iterator;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";
    /**
     * Class name sent to the launcher badge provider in setHuaweiBadge.
     */
    private static String mLauncherClassName = "com.talvonix.product.ui.SplashActivity";
    public static String MEDIA_TYPE = Constants.Resource.TYPE.BOOK;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception below, such as a null bundle or a missing target or type key in the extra
        // JSON, is caught and printed, so it ends handling of this broadcast without propagating.
        try {
        Bundle bundle = intent.getExtras();
        Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                // The badge is set to 1 rather than incremented; setBadge holds the counting
                // variant.
                ShortcutBadger.applyCount(context, 1);
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

                processCustomMessage(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                receivingNotification(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");
                int type = 1;
                String target="";
                String notificationExtra = bundle.getString("cn.jpush.android.EXTRA");//json格式
                Log.d("pushworker",notificationExtra);
                Object o = intent.getExtras().get("type");
                JsonParser jsonParser = new JsonParser();
                // The extra must be a JSON object with target and type keys, e.g.
                // {"target":"1024","type":3} gives target "1024" and type 3; malformed text makes
                // parse throw, which the outer catch absorbs.
                JsonObject asJsonObject = jsonParser.parse(notificationExtra).getAsJsonObject();
                // A primitive target is read as its plain value, without JSON quoting; any other
                // target is passed as its JSON text.
                target = asJsonObject.get("target").isJsonPrimitive() ? asJsonObject.get("target").getAsString() : asJsonObject.get("target").toString();
                type = asJsonObject.get("type").getAsInt();


                boolean appOnForeground3 = isAppOnForeground3(context);
                // When the check fails the app is started fresh through SplashActivity carrying
                // title, target, type and the raw extra JSON; FLAG_ACTIVITY_NEW_TASK is needed
                // because a receiver's context is not an activity.
                if (!appOnForeground3) {
                    Intent i = new Intent(context, SplashActivity.class);
                    i.putExtra("title", "好的");
                    i.putExtra("target", target);
                    i.putExtra("type", type);
                    i.putExtra("data", notificationExtra);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                    Log.i("JIGUANG-Example", "JIGUANG-Example-onStartCommand-启动应用");
                } else {
                    //自定义跳转
                    IntentUtil.pushHandle(bundle, type, context, target, "好的");

                }
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the broadcast carries no connection extra.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Keys with known types are read with typed getters; every other key falls back to
        // bundle.get, which prints any value type.
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or absent extra is logged and skipped instead of being parsed.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    // Each top-level key of the extra JSON gets its own line, e.g. {"type":3} adds
                    // "key:cn.jpush.android.EXTRA, value: [type - 3]"; a parse error is logged and
                    // the lines already built are kept.
                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }

        return sb.toString();
    }


    public boolean isAppOnForeground3(Context context) {
        // 取最近运行的一个任务

        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        // Only the single most recent task is requested, and its top activity decides the result.
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);

        if (tasks.size() > 0) {
            ComponentName taskInfo = tasks.get(0).topActivity;//找到任务栈顶的activity
            String packageName = taskInfo.getPackageName();

            if (!TextUtils.isEmpty(packageName)) {
                // True only when that activity belongs to the fixed package name given here; no
                // task or an empty package name gives false.
                return packageName.equals("com.tider.android.worker");//比对包名
            }

            return false;
        }

        return false;
    }

    private void receivingNotification(Context context, Bundle bundle) {
        Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");
        int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
        Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
        setHuaweiBadge(context, 1);
        // If the package has no launch intent, getLaunchIntentForPackage returns null and this
        // chain throws, ending handling in onReceive's catch.
        String launcherClassName = context.getPackageManager().
                getLaunchIntentForPackage(context.getPackageName()).
                getComponent().
                getClassName();
        // A launcher listening for this action receives the package, the launch activity class and
        // a count of 1.
        Intent intent=new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
        intent.putExtra("packageName",context.getPackageName());
        intent.putExtra("className",launcherClassName);
        intent.putExtra("notificationNum",1);
        context.sendBroadcast(intent);
    }
    private void setBadge(Context context) {
        // Keeps a running unread count in preferences starting from 0: a stored 4 becomes 5, is
        // saved, and 5 is shown as the badge.
        int count = DataUtils.getPreference(context, Constants.local_Key.notify_unread_count, 0);
        count++;
        DataUtils.savePreference(context, Constants.local_Key.notify_unread_count, count);
        setHuaweiBadge(context, count);
    }
    private void processCustomMessage(Context context, Bundle bundle) {

    }

    public static void setHuaweiBadge(Context context, int number) {
        try {
            Bundle extra = new Bundle();
            extra.putString("package", context.getPackageName());
            extra.putString("class", mLauncherClassName);
            extra.putInt("badgenumber", number);
            // Calls the change_badge method of the launcher badge provider at this URI; where that
            // provider is absent the call throws and the Throwable is swallowed, so the method has
            // no effect.
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, extra);
        } catch (Throwable e) {
        }
    }



}
