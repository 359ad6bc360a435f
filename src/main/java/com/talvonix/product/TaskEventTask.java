/*
 * Sends a task event form to a URL on a background thread, then builds a result toast on the UI
 * thread. doInBackground posts taskEventInfo with HttpUtils.httpPostForm and hands the returned
 * map to onPostExecute. The toast combines a message picked by event type with any positive score,
 * and it is shown only when isDisplayResult is set.
 */
package com.talvonix.product;

import android.os.AsyncTask;
import android.widget.Toast;

import com.talvonix.product.common.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;

class TaskEventTask extends AsyncTask<Void, Void, HashMap> {

    final BaseActivity baseActivity;
    final String taskEventUrl;
    final ArrayList taskEventInfo;
    final int eType;
    final boolean isDisplayResult;

    private final String SHARE_SUCCESS = "分享成功！";
    private final String LOGIN_SUCCESS = "登录成功！";
    private final String COMMENT_SUCCESS = "评论成功！";

    TaskEventTask(BaseActivity baseActivity, String taskEventUrl, ArrayList taskEventInfo,
                  int eType, boolean isDisplayResult) {
        this.baseActivity = baseActivity;
        this.taskEventUrl = taskEventUrl;
        this.taskEventInfo = taskEventInfo;
        this.eType = eType;
        this.isDisplayResult = isDisplayResult;
    }

    @Override
    protected HashMap doInBackground(Void... params) {
        HttpUtils http = new HttpUtils();
        return http.httpPostForm(taskEventUrl, taskEventInfo);
    }

    @Override
    protected void onPostExecute(HashMap taskEventMap) {
        String result = null;
        // Type 0 picks the login message and type 2 the share message.
        if (eType == 0) {
            result = LOGIN_SUCCESS;
        } else if (eType == 2) {
            result = SHARE_SUCCESS;
        }

        String score = "";
        // A score is added only when "success" equals "true" and "score" parses to a positive
        // integer: "5" gives "+5积分", while "0" or "-3" add nothing. A non-numeric score makes
        // Integer.valueOf throw NumberFormatException.
        if (taskEventMap.get("success").equals("true")) {
            String taskScore = (String) taskEventMap.get("score");
            if (taskScore != null) {
                int tScore = Integer.valueOf(taskScore);
                if (tScore > 0) score = "+" + tScore + "积分";
            }
        }
        // Uses the activity's application context rather than the activity itself.
        if (isDisplayResult) Toast.makeText(baseActivity.mContext, result + score, Toast.LENGTH_SHORT).show();
    }

}
