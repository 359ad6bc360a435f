/*
 * Sends reading, pause, download and click events to the SensorsDataAPI tracker, each with a user
 * id and name and fixed platform, shelf and product values. It also posts bug text and a JPush
 * registration over OkHttp, and checks which activity is on top. For reading, the two-argument
 * addToRead turns milliseconds into seconds and hands off to TraUtil and to the four-argument
 * addToRead. When signed in and online, that method first flushes reading time cached offline as
 * readTimeBatch, then sends readTime. Otherwise it adds READTIMEDURATIONBATH to a per-resource
 * cache counter. The static READSEESIONID is shared by every readTime event and can be replaced at
 * any time through handle.
 */
package com.talvonix.product.util;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.talvonix.compass.sdk.SensorsDataAPI;
import com.talvonix.compass.sdk.TimeoutHandler;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.appuntils.MySharePreferencesUtils;
import com.talvonix.product.core.cache.ACache;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.UUID;

import okhttp3.Call;

import org.json.JSONObject;

public class CompassUtil implements TimeoutHandler {
    /**
     * Seconds added to the offline counter on each offline addToRead call, and so the step by
     * which pageTime grows.
     */
    public static int READTIMEDURATIONBATH=30;
    public static int READTIMEDURATION=1000 * 30;
    /**
     * Starts empty; addToRead creates a session lazily before its first readTime event, and handle
     * replaces it.
     */
    public static  String READSEESIONID="";
    /**
     * TimeoutHandler callback: the message is ignored and a fresh session id is made, so later
     * readTime events group under a new readsessionid.
     */
    @Override
    public void handle(String message){
        CompassUtil.makeNewSession();
    }
    /**
     * Overwrites READSEESIONID with a random UUID string, such as 36 characters in the 8-4-4-4-12
     * hex form.
     */
    public static void makeNewSession() {
        UUID uuid = UUID.randomUUID();
        READSEESIONID=uuid.toString();
    }
    public static int isReadState;
    /**
     * Either sends events right away or adds to the cached reading time, depending on sign-in
     * state and network. The caller's userId may be replaced by the stored id.
     */
    public static void addToRead(String userId, String resourceId, String pageno, String platform){
        // Cache key per book, e.g. resourceId "42" gives "readtime_42_readtimelong". The batch
        // branch splits it on "_" to read the resourceId back out.
        String readtimelongTocache = "readtime"+"_"+resourceId+"_"+"readtimelong";
        Log.i("wenpuanalysissdk","eeee============================"+com.talvonix.compass.sdk.util.NetworkUtils.isNetworkAvailable(ReaderApplication.getInstace()));
        Log.i("wenpuanalysissdk","ReaderApplication.isLogins============================"+ReaderApplication.isLogins);
        Log.i("wenpuanalysissdk","ReaderApplication.isLogins============================"+ MySharePreferencesUtils.getParam(ReaderApplication.getInstace(), "userName", ""));
        String userName = "";
        // A stored userName counts as signed in from here on. A guest stays signed out, so its
        // reading time goes to the cache below.
        if (!ReaderApplication.isLogins) {
            // getParam gets an empty default, so a missing userName leaves the user signed out
            // here.
            userName = MySharePreferencesUtils.getParam(ReaderApplication.getInstace(),"userName","").toString();
            if (!StringUtils.isEmpty(userName)) {
                // Replaces the caller's userId, often "-1", with the stored "id" preference, so
                // the events below carry the real account.
                userId = MySharePreferencesUtils.getParam(ReaderApplication.getInstace(),"id" ,"").toString();
                ReaderApplication.isLogins = true;
            }
        }else{
            userName = ReaderApplication.getInstace().getAccountInfo().getMember().getUserName();
        }
        // A signed-in user with no network also takes the else branch, so their time is cached
        // rather than lost.
        if(ReaderApplication.isLogins && com.talvonix.compass.sdk.util.NetworkUtils.isNetworkAvailable(ReaderApplication.getInstace())){

            ACache mCache =ACache.get(ReaderApplication.applicationContext);
            // send the reading time cached while offline, then clear it
            if (mCache.getAsString(readtimelongTocache) != null) {
                String dta = mCache.getAsString(readtimelongTocache);
                if (!StringUtils.isEmpty(dta)) {
                    // Reads userName from the account info again, overwriting the value from the
                    // stored preference.
                    userName = ReaderApplication.getInstace().getAccountInfo().getMember().getUserName();
                        try {
                            String[] strArrays = readtimelongTocache.split("_");
                            JSONObject properties = new JSONObject();
                            properties.put("resourceId", strArrays[1]);
                            properties.put("userId", userId);
                            properties.put("userName", userName);
                            properties.put("platform", 3);
                            properties.put("shelfId", 1);
                            properties.put("productid", 1);
                            // Accumulated seconds, e.g. three offline calls give "90".
                            properties.put("pageTime", dta);
                            properties.put("readsessionid", CompassUtil.READSEESIONID);
                            Log.i("wenpuanalysissdk","readTimeBatch============================readTimeBatch"+dta);
                            SensorsDataAPI.sharedInstance().track("readTimeBatch", properties);

                            // Runs only if track returned without throwing. On an exception the
                            // cached total stays and is sent again on the next online call.
                            mCache.remove(readtimelongTocache);
                        } catch (Exception ex) {
                            Log.i("wenpuanalysissdk","exe============================"+ex.getMessage());
                            ex.printStackTrace();
                        }
                }
            }

            //收集readTime数据
            try {
                // Creates a session id if none exists, so readTime never carries an empty
                // readsessionid.
                if (StringUtils.isEmpty(CompassUtil.READSEESIONID)) {
                    CompassUtil.makeNewSession();
                }
                JSONObject properties = new JSONObject();
                properties.put("resourceId", resourceId);
                properties.put("userId", userId);
                properties.put("userName", userName);
                properties.put("platform", 3);
                properties.put("shelfId", 1);
                properties.put("productid", 1);
                properties.put("readsessionid", CompassUtil.READSEESIONID);
                // readTime holds no duration; each call records one reading tick for this resource
                // and session.
                SensorsDataAPI.sharedInstance().track("readTime", properties);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }else{
            // offline: accumulate the reading time in the cache
            ACache mCache =ACache.get(ReaderApplication.applicationContext);
            // Counter trace: no entry gives "30"; the next offline call reads "30" and stores
            // "60".
            if (mCache.getAsString(readtimelongTocache) != null) {
                String dta = mCache.getAsString(readtimelongTocache);
                mCache.put(readtimelongTocache,String.valueOf(Long.valueOf(dta).longValue()+Long.valueOf(CompassUtil.READTIMEDURATIONBATH).longValue()));
            }else{
                mCache.put(readtimelongTocache,String.valueOf(CompassUtil.READTIMEDURATIONBATH));
            }
        }
    }

    /**
     * Sends a readPause event. It has no session id or time, and the userName always comes from
     * the account info whatever the sign-in state.
     */
    public static void addToReadPause(String userId, String resourceId, String pageno, String platform){
        String userName =  ReaderApplication.getInstace().getAccountInfo().getMember().getUserName();
        try {
            JSONObject properties = new JSONObject();
            properties.put("resourceId", resourceId);
            properties.put("userId", userId);
            properties.put("userName", userName);
            properties.put("platform", 3);
            properties.put("shelfId", 1);
            properties.put("productid", 1);
            SensorsDataAPI.sharedInstance().track("readPause", properties);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Integer division gives whole seconds, e.g. 45800 ms becomes "45". The same value goes to
     * TraUtil and to the four-argument addToRead.
     */
    public static void addToRead(String resourceId,long stayTime) {
        Log.d("addToRead","aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
        String userId = "";
        // isLogins is read through the instance here, but addToRead may have set it to true from
        // stored preferences.
        if(ReaderApplication.getInstace().isLogins){
            userId = ReaderApplication.getInstace().getAccountInfo().getMember().getUserId();
            TraUtil.addToRead(userId,resourceId,stayTime/1000+"","3","0");
            CompassUtil.addToRead(ReaderApplication.getInstace().getAccountInfo().getMember().getUserId(),resourceId, stayTime / 1000+"", "3");
        }else{
            // Guests are sent as "-1". The four-argument addToRead may still swap in a stored id
            // if a userName was saved.
            TraUtil.addToRead("-1",resourceId, stayTime / 1000+"","3","0");
            CompassUtil.addToRead("-1",resourceId, stayTime / 1000+"", "3");
        }
    }

    /**
     * Pause counterpart of the two-argument addToRead. It picks "-1" or the account id in the same
     * way and passes the seconds as the pageno argument.
     */
    public static void addToReadPause(String resourceId,long stayTime) {
        Log.d("addToRead","aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
        if(ReaderApplication.getInstace().isLogins){
            CompassUtil.addToReadPause(ReaderApplication.getInstace().getAccountInfo().getMember().getUserId(),resourceId, stayTime / 1000+"", "3");
        }else{
            CompassUtil.addToReadPause("-1",resourceId, stayTime / 1000+"", "3");
        }
    }

    /**
     * Reports a book download; the source passed to TraUtil is "1".
     */
    public static void addToDownload(String resourceId) {
        // TraUtil is notified first, before sign-in is checked, so it gets every download,
        // including guest ones.
        TraUtil.addToDownload(resourceId,"1");
        // Guests are reported with "-1" for both id and name.
        String userId = "-1";
        String userName = "-1";
        if(ReaderApplication.getInstace().isLogins){
            userId = ReaderApplication.getInstace().getAccountInfo().getMember().getUserId();
            userName = ReaderApplication.getInstace().getAccountInfo().getMember().getUserName();
        }
        try {
            JSONObject properties = new JSONObject();
            properties.put("resourceId", resourceId);
            properties.put("userId", userId);
            properties.put("userName", userName);
            properties.put("platform", 3);
            properties.put("shelfId", 1);
            properties.put("productid", 1);
            SensorsDataAPI.sharedInstance().track("bookDownload", properties);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reports a book click; the source passed to TraUtil is "2".
     */
    public static void addToClick(String resourceId) {
        String userId = "-1";
        String userName = "-1";
        if(ReaderApplication.getInstace().isLogins){
            userId = ReaderApplication.getInstace().getAccountInfo().getMember().getUserId();
            userName = ReaderApplication.getInstace().getAccountInfo().getMember().getUserName();
        }
        TraUtil.addToDownload(resourceId,"2");
        try {
            JSONObject properties = new JSONObject();
            properties.put("resourceId", resourceId);
            properties.put("userId", userId);
            properties.put("userName", userName);
            properties.put("platform", 3);
            properties.put("shelfId", 1);
            properties.put("productid", 1);
            SensorsDataAPI.sharedInstance().track("bookClick", properties);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Posts the text as the "desc" form field to the analysis server. The concatenation turns a
     * null argument into "null". The request is asynchronous, and both success and failure are
     * only logged.
     */
    public static void addToBug(String resourceId) {
        OkHttpUtils.post().url(UrlConstant.ANALYSIS_URL + "/analysis/api/addToBug")
                .addParams("desc","" + resourceId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Loger.i("error",e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Loger.i("error",response.toString());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Posts the JPush registration ID together with the signed-in user's id. Any exception thrown
     * before the request is queued, e.g. while reading account info, is swallowed and nothing is
     * sent.
     */
    public static void register() {
        try {
            String userId = ReaderApplication.getInstace().getAccountInfo().getMember().getUserId();
            // Concatenating with "" below sends "null" if no registration ID is returned.
            String registrationID = JPushInterface.getRegistrationID(ReaderApplication.getInstace());

            OkHttpUtils.post().url(UrlConstant.BASE_URL + "/publishplatform/api/ucenter/registerDev")
                    .addParams("registionId", "" + registrationID)
                    .addParams("userId", userId)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            Loger.i("error",e.toString());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                Loger.i("error",response.toString());
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
        }catch (Exception ex){

        }
    }

    /**
     * Compares the given fully qualified class name with the top activity of the most recent task,
     * as reported by getRunningTasks(1). A null or empty task list yields false. Since Android 5.0
     * this call lists only the caller's own tasks.
     */
    public static boolean isActivityRunning(Context mContext, String activityClassName){
        boolean isRunning = false;
        ActivityManager activityManager =(ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(1);
        if (tasksInfo != null && tasksInfo.size() > 0){
            // activityClassName must not be null, since equals is called on it.
            if (activityClassName.equals(tasksInfo.get(0).topActivity.getClassName()))
                isRunning = true;
        }
        return isRunning;
    }
}
