/*
 * Receives MobPush callbacks; every callback except a notification tap only writes a log line. On
 * a tap, the notification's extras map is turned into JSON text and posted to a Handler. The
 * Handler reads "target" and "type" from the "pushData" entry. If isAppOnForeground3 reports the
 * app is not in front, it starts SplashActivity with those values. Otherwise it passes them to
 * IntentUtil.pushHandle.
 */
package com.talvonix.product.push;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCallback;
import com.mob.pushsdk.MobPushCustomMessage;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.MobPushReceiver;
import com.talvonix.product.util.IntentUtil;
import com.talvonix.product.welcome.ui.SplashActivity;

import java.util.List;

public class TalvonixMobPushReceiver implements MobPushReceiver {
    private static final String TAG = "TalvonixMobPushReceiver-Example";
    /**
     * Replaced with a new Handler on every notification tap; it is used only within that call.
     */
    private Handler handler;

    @Override
    public void onCustomMessageReceive(Context context, MobPushCustomMessage mobPushCustomMessage) {
        Logger.d(TAG, "[MyReceiver] onCustomMessageReceive  用户点击打开了通知" + mobPushCustomMessage.getContent());
    }

    @Override
    public void onNotifyMessageReceive(Context context, MobPushNotifyMessage mobPushNotifyMessage) {
        Logger.d(TAG, "[MyReceiver] onCustomMessageReceive  用户点击打开了通知" + mobPushNotifyMessage.getContent());
    }

    @Override
    public void onNotifyMessageOpenedReceive(final Context context, MobPushNotifyMessage mobPushNotifyMessage) {
        final Bundle bundle = new Bundle();
        Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");
        // The Handler(Callback) constructor binds to the calling thread's Looper, so the parsing
        // below runs in a later pass of that thread's message loop, not inside this call.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 1) {
                    try {
                        // msg.obj holds the JSON string built from the extras map below, so it is
                        // parsed back into an object with fastjson here.
                        JSONObject jsonObject = JSONObject.parseObject(msg.obj.toString());
                        if (jsonObject.containsKey("pushData")) {
                            // pushData is itself reparsed with Gson, and it must be a JSON object
                            // or getAsJsonObject throws.
                            JsonObject targetObject = new JsonParser().parse(jsonObject.get("pushData").toString()).getAsJsonObject();
                            // A primitive target is taken as its text, and any other target as its
                            // JSON form. For example, "target": 42 gives "42", while "target":
                            // {"a":1} gives "{\"a\":1}".
                            String id = targetObject.get("target").isJsonPrimitive() ? targetObject.get("target").getAsString() : targetObject.get("target").toString();
                            // A missing "type" or "target" key throws here. The catch below only
                            // prints the stack trace, and nothing is opened.
                            int type = targetObject.get("type").getAsInt();
                            String title = "好的";
                            if (!isAppOnForeground3(context)) {
                                Intent intent = new Intent(context, SplashActivity.class);
                                intent.putExtra("title", title);
                                intent.putExtra("target", id);
                                intent.putExtra("type", type);
                                intent.putExtra("data", jsonObject.get("pushData").toString());
                                // The receiver's context need not be an Activity, and starting an
                                // activity from a non-Activity context requires NEW_TASK.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                                Log.i(TAG, "TalvonixMobPushReceiver-Example-onStartCommand-启动应用");
                            } else {
                                // The bundle passed here is empty, created at the top of the
                                // method.
                                IntentUtil.pushHandle(bundle, type, context, id, title);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Returning false tells the Handler to continue with its own handleMessage, which
                // does nothing by default.
                return false;
            }
        });
        // Without an extras map, no message is posted, so a tap does nothing beyond the log line.
        if (mobPushNotifyMessage.getExtrasMap() != null) {
            Message message = new Message();
            message.what = 1;
            message.obj = JSONObject.toJSONString(mobPushNotifyMessage.getExtrasMap());
            handler.sendMessage(message);
        }
    }

    public boolean isAppOnForeground3(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the single top task is requested. It returns true only when that task's top
        // activity belongs to the package named in the literal below. If the task list is empty or
        // the package differs, it returns false.
        List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(1);
        if (tasksInfo.size() > 0) {
            //应用程序位于堆栈的顶层
            String packagename = tasksInfo.get(0).topActivity.getPackageName();
            if (!TextUtils.isEmpty(packagename) && packagename.equals("com.tider.android.worker")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onTagsCallback(Context context, String[] tags, int operation, int errorCode) {
        Logger.d(TAG, "[MyReceiver] 用户点击打开了通知" + operation + " == " + errorCode);

    }

    @Override
    public void onAliasCallback(Context context, String alias, int operation, int errorCode) {
        Logger.d(TAG, "[MyReceiver] 用户点击打开了通知 onAliasCallback " + operation + " ==" + errorCode);
        // Each alias result triggers a fetch of the registration id, which is only logged.
        MobPush.getRegistrationId(new MobPushCallback<String>() {
            @Override
            public void onCallback(String regId) {
                Log.i(TAG, "RegistrationId: " + regId);
            }
        });
    }

}
