/*
 * Reports a task event to the server in the background. doInBackground posts taskEventInfo as a
 * form to taskEventUrl. onPostExecute runs on the UI thread and shows a toast that joins the
 * event's text with a points suffix when the server reports success and a positive score.
 */
package com.talvonix.product.digital;

import android.os.AsyncTask;
import android.widget.Toast;

import com.talvonix.product.common.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;

//提交任务事件（登录、分享），并提示获得的积分
class TaskEventTask extends AsyncTask<Void, Void, HashMap> {
    BaseFragmentActivity activity = null;
    String taskEventUrl = null;
    ArrayList taskEventInfo = null;
    /**
     * Only 0 (login) and 2 (share) pick a message text.
     */
    int eType = 0;
    private final String SHARE_SUCCESS = "分享成功！";
    private final String LOGIN_SUCCESS = "登录成功！";
    private final String COMMENT_SUCCESS = "评论成功！";

    TaskEventTask(BaseFragmentActivity activity, String taskEventUrl, ArrayList taskEventInfo, int eType) {
        this.activity = activity;
        this.taskEventUrl = taskEventUrl;
        this.taskEventInfo = taskEventInfo;
        this.eType = eType;
    }

    @Override
    protected HashMap doInBackground(Void... voids) {
        // The returned map is the only input to onPostExecute.
        return new HttpUtils().httpPostForm(taskEventUrl, taskEventInfo);

    }

    @Override
    protected void onPostExecute(HashMap jsonObject) {
        String content = null;
        if (eType == 0) {
            content = LOGIN_SUCCESS;
        } else if (eType == 2) {
            content = SHARE_SUCCESS;
        }
        String score = "";
        // success must equal the string "true". A score of "5" gives "+5积分"; "0" or a negative
        // value adds nothing; a non-numeric score makes Integer.valueOf throw
        // NumberFormatException.
        if (jsonObject.get("success").equals("true")) {
            String curScoreStr = (String) jsonObject.get("score");
            if (curScoreStr != null) {
                int curScore = Integer.valueOf(curScoreStr);
                if (curScore > 0) {
                    score = "+" + curScore + "积分";
                }
            }
        }
        // Uses the activity's application context.
        Toast.makeText(activity.mContext, content + score, Toast.LENGTH_SHORT).show();

    }


}
