/*
 * Presents local political columns as two lists side by side and opens the leader screen for a
 * chosen sub-column. onCreate reads the font preference and the column ids from the intent,
 * inflates the layout, wires both lists and starts a background task that fetches the column JSON
 * and parses it into LocalPsBean objects. When the task completes, the left list shows the
 * top-level columns and the right list shows the children of the first one. Tapping a left row
 * highlights it and switches the right list to that row's children; tapping a right row starts
 * LocalPSleaderActivity with the child's id and name. Selection is tracked by name in
 * leftCcurrentName and rightCcurrentName, and each adapter's getView compares those names to
 * decide how to colour a row.
 */
package com.talvonix.product.politicalSituation.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.talvonix.product.BaseActivity;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.bean.Column;
import com.talvonix.product.common.ReaderHelper;
import com.talvonix.product.politicalSituation.bean.LocalPsBean;
import com.talvonix.product.util.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Covers the executeOnExecutor call, which is reached only on API levels above 12.
 */
@SuppressLint("NewApi")
public class LocalPoliticalSituationActivity extends BaseActivity {

    private String TAG = "LocalPoliticalSituationActivity";
    private int theParentColumnId;//父栏目ID
    private int currentColumnId;

    private SharedPreferences fontStyleMsg;
    public int fontStyle;

    private MyGetLocAsyncTask task;

    private ListView locPSListViewLeft;//左侧ListView
    private ListView locPSListViewRight;//右侧ListView
    private MyLeftLocPSAdapter leftLocPSAdapter;
    private MyRightLocPSAdapter rightLocPSAdapter;
    /**
     * Replaced by the background task; click handlers index into it by row position, and both
     * adapters are given this same list.
     */
    private ArrayList<LocalPsBean> localPsBean = new ArrayList<>();
    private LinearLayout back;

    private int leftFirstColumnId;//左侧第一个栏目Id
    private int rightParentColumnId;//右侧父栏目的ID
    private HashMap<Integer, ArrayList<Column>> rightColumns = new HashMap<Integer, ArrayList<Column>>();
    private ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
    private HashMap<Integer, ArrayList<HashMap<String, String>>> datas = new HashMap<Integer, ArrayList<HashMap<String, String>>>();

    /**
     * Rows are highlighted by matching names, so two columns with the same name are highlighted
     * together.
     */
    private String leftCcurrentName = "";
    private String rightCcurrentName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        instance = this;
        readApp = (ReaderApplication) this.getApplication();

        fontStyleMsg = getSharedPreferences("fontSytleMsg", Context.MODE_PRIVATE);
        // Defaults to 0 when no style has been stored.
        fontStyle = fontStyleMsg.getInt("fontSytle", 0);

        // 获取传递过来的父栏目和当前栏目ID
        getParentColumnInfo();

        setContentView(R.layout.localpolitialsituation_activity);
        initView();

        task = new MyGetLocAsyncTask();

        if (Build.VERSION.SDK_INT <= 12) {
            task.execute();
        } else {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private void initView() {
        back = (LinearLayout) findViewById(R.id.locps_left);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        locPSListViewLeft = (ListView) findViewById(R.id.locps_newslist1);
        locPSListViewRight = (ListView) findViewById(R.id.locps_newslist2);
        locPSListViewLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, android.view.View view, int position, long id) {
                ListAdapter adapter = (ListAdapter) adapterView.getAdapter();
                // getItemId returns the position itself, so this is the index into localPsBean.
                int leftposition = (int) adapter.getItemId(position);//点击item的位置
                Log.i(TAG, "leftposition===" + leftposition);
                leftCcurrentName = localPsBean.get(leftposition).getCatName();
                // Redraws every visible row so the old selection loses its highlight and the new
                // one gains it.
                leftLocPSAdapter.notifyDataSetChanged();
                //右侧的adapter
                rightParentColumnId = localPsBean.get(leftposition).getCatID();
                // A null child list clears the right pane; a non-null empty list gives an adapter
                // with zero rows.
                if (localPsBean.get(leftposition).getChildren() != null) {//有子栏目
                    if (rightLocPSAdapter == null) {
                        rightLocPSAdapter = new MyRightLocPSAdapter();
                    }
                    // The right adapter is reused across taps; only the parent index changes.
                    rightLocPSAdapter.setData(localPsBean, leftposition);
                    locPSListViewRight.setAdapter(rightLocPSAdapter);
                    rightLocPSAdapter.notifyDataSetChanged();
                } else {//没有子栏目
                    locPSListViewRight.setAdapter(null);
                }
            }
        });

        locPSListViewRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, android.view.View view, int position, long id) {
                // The item is a child of whichever left row was last selected, read through the
                // adapter's parentPositon.
                LocalPsBean.ChildrenEntity rightLocalPs = (LocalPsBean.ChildrenEntity) rightLocPSAdapter.getItem(position);
                rightCcurrentName = rightLocalPs.getCatName();
                Intent mIntent = new Intent(instance,
                        LocalPSleaderActivity.class);
                Bundle bundle = new Bundle();
                // These keys must match the ones LocalPSleaderActivity reads in
                // getParentColumnInfo.
                bundle.putInt("localPsID", rightLocalPs.getCatID());
                bundle.putString("localPsName", rightLocalPs.getCatName());
                mIntent.putExtras(bundle);
                instance.startActivity(mIntent);
                // Redraws so the tapped child is shown in the theme colour when the user returns.
                rightLocPSAdapter.notifyDataSetChanged();
            }
        });
    }

    private void getParentColumnInfo() {

        Intent intent = this.getIntent();
        if (intent != null) {
            Bundle theBundle = intent.getExtras();
            if (theBundle != null) {
                // Both ids fall back to -1 when absent; they keep their field default of 0 when
                // there are no extras at all.
                theParentColumnId = theBundle.getInt("theParentColumnId", -1);
                currentColumnId = theBundle.getInt("currentColumnId", -1);
                Log.i(TAG, "currentColumnId===" + currentColumnId);
            }
        }
    }

    private class MyGetLocAsyncTask extends
            AsyncTask<Void, Void, ArrayList<LocalPsBean>> {
        @Override
        protected ArrayList<LocalPsBean> doInBackground(Void... params) {
            String jsonLocalPs = ReaderHelper.getLocalPsColumn(instance);
            // Assigns the shared field directly on the background thread and returns the same
            // list, so the adapters and click handlers work on one list.
            localPsBean = GsonUtils.string2arrayList1(jsonLocalPs, LocalPsBean.class);
            return localPsBean;
        }

        @Override
        protected void onPostExecute(ArrayList<LocalPsBean> psBeans) {
            // A null or empty result leaves both lists without adapters and shows a toast.
            if (psBeans != null && psBeans.size() > 0) {

                for (LocalPsBean bean : psBeans) {
                    Log.i(TAG, "onPostExecute-ChildrenEntity===" + bean.getCatName() + "-ChildrenEntity-" + bean.getChildren());
                }
                leftLocPSAdapter = new MyLeftLocPSAdapter();
                leftLocPSAdapter.setData(psBeans);
                locPSListViewLeft.setAdapter(leftLocPSAdapter);

                // Preselects the first column: for columns [A, B], A is highlighted and the right
                // list shows A's children.
                leftCcurrentName = localPsBean.get(0).getCatName();
                Log.i(TAG, "leftFirstColumnId===" + leftFirstColumnId);
                //右侧的adapter
                rightLocPSAdapter = new MyRightLocPSAdapter();
                rightLocPSAdapter.setData(psBeans, 0);
                locPSListViewRight.setAdapter(rightLocPSAdapter);
            } else {
                Toast.makeText(mContext, "地方政情没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private class MyLeftLocPSAdapter extends BaseAdapter {

        private ArrayList<LocalPsBean> columns = new ArrayList<LocalPsBean>();

        private void setData(ArrayList<LocalPsBean> columns) {
            // Stores the caller's list itself rather than a copy.
            this.columns = columns;
        }

        @Override
        public int getCount() {
            // A null list gives zero rows instead of throwing.
            return columns == null ? 0 : columns.size();
        }

        @Override
        public Object getItem(int position) {
            return columns.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // A new row is inflated only when no recycled view is passed in; the ViewHolder caches
            // the child lookups in the view's tag.
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.locps_list_item2, viewGroup, false);
                viewHolder = new ViewHolder();
                viewHolder.line = view.findViewById(R.id.line);
                viewHolder.locName = (TextView) view.findViewById(R.id.locps_listitem_text2);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            LocalPsBean psBean = columns.get(position);
            if (psBean != null) {
                viewHolder.locName.setText(psBean.getCatName());

            }

            String catName = psBean.getCatName();
            Log.i(TAG, "getView-getView===");
            // Both branches set all three styles, because a recycled view may still carry the
            // previous row's highlight.
            if (leftCcurrentName.equals(catName)) {
                Log.i(TAG, "getView-leftCcurrentName===" + leftCcurrentName);
                viewHolder.locName.setTextColor(mContext.getResources()
                        .getColor(R.color.theme_color));
                view.setBackgroundResource(R.drawable.left_selected);
                viewHolder.line.setBackgroundColor(mContext.getResources()
                        .getColor(R.color.theme_color));
            } else {
                viewHolder.locName.setTextColor(mContext.getResources()
                        .getColor(R.color.text_color_222));
                view.setBackgroundResource(R.color.transparent);
                viewHolder.line.setBackgroundColor(Color.TRANSPARENT);
            }
            return view;
        }

        private class ViewHolder {
            private TextView locName;
            private View line;
        }
    }


    private class MyRightLocPSAdapter extends BaseAdapter {
        private ArrayList<LocalPsBean> columns = new ArrayList<LocalPsBean>();
        /**
         * Index of the left-hand column whose children this adapter lists.
         */
        private int parentPositon = 0;

        private void setData(ArrayList<LocalPsBean> columns, int parentPositon) {
            this.columns = columns;
            this.parentPositon = parentPositon;
        }

        @Override
        public int getCount() {
            // The row count is the number of children of that column, or 0 when the list or its
            // children are null.
            if (columns != null && columns.get(parentPositon).getChildren() != null) {
                return columns.get(parentPositon).getChildren().size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return columns.get(parentPositon).getChildren().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            if (view == null) {
                view = LayoutInflater.from(mContext).inflate(R.layout.locps_list_item, viewGroup, false);
                viewHolder = new ViewHolder();
                viewHolder.locName = (TextView) view.findViewById(R.id.locps_listitem_text);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            LocalPsBean psBean = columns.get(parentPositon);
            if (psBean != null && psBean.getChildren() != null) {
                viewHolder.locName.setText(psBean.getChildren().get(position).getCatName());
            }
            // The colour is reset first for recycled views, then switched to the theme colour only
            // for the child whose name matches rightCcurrentName.
            viewHolder.locName.setTextColor(mContext.getResources()
                    .getColor(R.color.text_color_222));
            String catName = psBean.getChildren().get(position).getCatName();
            if (rightCcurrentName.equals(catName)) {
                viewHolder.locName.setTextColor(mContext.getResources()
                        .getColor(R.color.theme_color));
            }
            return view;
        }

        private class ViewHolder {
            private TextView locName;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling means onPostExecute is not called, so the adapters are not set on a destroyed
        // activity.
        if (task != null && !task.isCancelled()) {
            task.cancel(true);
        }
    }
}
