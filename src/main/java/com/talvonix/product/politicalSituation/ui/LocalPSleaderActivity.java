/*
 * Shows the list of leaders for one local political column. onCreate reads the column id and name
 * from the launching intent, inflates the layout, sets the title from the name, and then starts a
 * background task. That task fetches JSON for the id and the application's site id, turns each
 * JSON object into a map of strings, and back on the main thread either binds the maps to
 * LocalPsLeaderAdapter or shows a toast when nothing came back. onDestroy cancels the task if it
 * has not been cancelled already.
 */
package com.talvonix.product.politicalSituation.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.talvonix.product.BaseActivity;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.common.ReaderHelper;
import com.talvonix.product.politicalSituation.adapter.LocalPsLeaderAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalPSleaderActivity extends BaseActivity {

    private String TAG = "LocalPSleaderActivity";

    private int currentColumnId;

    private MyGetLocLeaderAsyncTask task;

    private TextView textView_local_ps_leader;

    private ListView local_ps_header_list;
    private LocalPsLeaderAdapter mLocalPsLeaderAdapter;
    private LinearLayout back;

    /**
     * Stays 0 when the intent carries no extras, and Bundle.getInt also returns 0 when the key is
     * absent.
     */
    private int localPsID;//地方领导的id
    private String localPsName;//地方领导栏目名


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        instance = this;
        readApp = (ReaderApplication) this.getApplication();

        // Must run before initView and getData, because the title text and the request both read
        // the fields it fills.
        getParentColumnInfo();

        setContentView(R.layout.localps_leader_activity);

        initView();

        initListener();

        getData();
    }

    private void initView() {
        back = (LinearLayout) findViewById(R.id.locps_left);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        textView_local_ps_leader = (TextView) findViewById(R.id.textView_local_ps_leader);
        local_ps_header_list = (ListView) findViewById(R.id.local_ps_header_list);
        textView_local_ps_leader.setText(localPsName);
    }

    private void getParentColumnInfo() {
        Intent intent = this.getIntent();
        if (intent != null) {
            Bundle theBundle = intent.getExtras();
            if (theBundle != null) {
                localPsName = theBundle.getString("localPsName");
                localPsID = theBundle.getInt("localPsID");
                Log.i(TAG, "localPsID==localPsName==" + localPsID + " , " + localPsName);
            }
        }
    }


    @SuppressLint("NewApi")
    private void getData() {
        task = new MyGetLocLeaderAsyncTask();
        // On API 12 and below, execute is used; newer versions use the thread pool so this task
        // does not queue behind other AsyncTasks on the default serial executor.
        if (Build.VERSION.SDK_INT <= 12) {
            task.execute();
        } else {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private class MyGetLocLeaderAsyncTask extends AsyncTask<Void, Void, ArrayList<HashMap<String, String>>> {
        @Override
        protected ArrayList<HashMap<String, String>> doInBackground(Void... voids) {
            ArrayList<HashMap<String, String>> dateList = new ArrayList<HashMap<String, String>>();
            // Runs on a background thread; a null or empty response skips parsing and yields an
            // empty list.
            String json = ReaderHelper.getLoaclPsLeader(instance, localPsID, ReaderApplication.siteid);
            if (json != null && json.length() > 0) {
                try {
                    JSONArray jsonArray = new JSONArray(json);

                    int len = jsonArray.length();
                    for (int i = 0; i < len; i++) {

                        // Each array element is re-parsed from its string form, so an element that
                        // is not a JSON object throws JSONException.
                        JSONObject o = new JSONObject(jsonArray.get(i).toString());
                        HashMap<String, String> hashMap = new HashMap<>();

                        // Every value is stored as its toString form, e.g. {"name":"A","id":3}
                        // becomes the map name→"A", id→"3"; nested objects or arrays become their
                        // JSON text.
                        for (Iterator iterator = o.keys(); iterator.hasNext(); ) {
                            String key = iterator.next().toString();
                            String value = o.get(key).toString();

                            hashMap.put(key, value);
                        }
                        // Objects with no keys are skipped rather than added as empty rows.
                        if (hashMap.size() > 0) {
                            dateList.add(hashMap);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
            return dateList;
        }

        @Override
        protected void onPostExecute(ArrayList<HashMap<String, String>> maps) {
            // Runs on the main thread; an empty list leaves the ListView without an adapter and
            // shows a toast.
            if (maps != null && maps.size() > 0) {
                mLocalPsLeaderAdapter = new LocalPsLeaderAdapter(mContext, readApp, maps);
                local_ps_header_list.setAdapter(mLocalPsLeaderAdapter);
            } else {
                Toast.makeText(mContext, "地方政情没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }



    private void initListener() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // AsyncTask calls onCancelled instead of onPostExecute after cancel, so the views are not
        // touched after destruction; true also interrupts a running request.
        if (task != null && !task.isCancelled()) {
            task.cancel(true);
        }
    }
}
