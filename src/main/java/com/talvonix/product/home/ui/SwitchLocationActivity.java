/*
 * Lets the user pick a city from a two-level list and passes the choice to the rest of the app.
 * The presenter fills the left list through getLeftItemColumns. Tapping a left row asks the
 * presenter for that row's children, which come back through getRightItemColumns. The chosen
 * positions are held in selectedPos and rightSelectedPos, which the adapters read while drawing,
 * and they are restored from and saved to the readerMsg preferences. Submitting posts a sticky
 * SwitchLocationMessageEvent with the right column if one is selected, otherwise with the left
 * one, and then closes the screen.
 */
package com.talvonix.product.home.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.base.BaseActivity;
import com.talvonix.product.bean.Column;
import com.talvonix.product.home.presenter.SwitchLocationPresenterIml;
import com.talvonix.product.home.view.SwitchLocationView;
import com.talvonix.product.memberCenter.model.MessageEvent;
import com.talvonix.product.util.Loger;
import com.talvonix.product.view.NfProgressBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * 切换城市页面
 *
 */

public class SwitchLocationActivity extends BaseActivity implements SwitchLocationView {



    @Bind(R.id.switchloc_progressbar)
    NfProgressBar progressBar;
    @Bind(R.id.switchloc_showdata)
    LinearLayout showData;
    @Bind(R.id.switchloc_right_progressbar)
    NfProgressBar rightProgressBar;
    @Bind(R.id.img_right_submit)
    View okSubmit;


    private SwitchLocationPresenterIml switchLocationPresenterIml;

    private MyRightAdapter rightAdapter;
    private MyLeftAdapter leftAdapter;
    /**
     * Holds this activity's own copy of the left list, filled by getLeftItemColumns and used to
     * turn a clicked or submitted position into a Column.
     */
    private ArrayList<Column>leftColumns=new ArrayList<>();

    /**
     * selectedPos indexes leftColumns, and rightSelectedPos indexes the right adapter's list,
     * where -1 means no right row is chosen.
     */
    private int theParentColumnId,selectedPos, rightSelectedPos=-1;
    private SharedPreferences readerMsg;
    private String leftCcurrentName="";
    /**
     * Set by MyRightAdapter.getView when it draws the row at rightSelectedPos, not by the click
     * handler, so it holds the last selected row that was actually drawn.
     */
    private Column rightCurrentColumn;

    private String TAG = "SwitchLocationActivity";


    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            // Stays 0 both when the key is absent and when no extras were passed, because the
            // field keeps its default value.
            theParentColumnId = extras.getInt("theParentColumnId",0);
            Loger.i(TAG,"theParentColumnId:"+theParentColumnId);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.switchlocationactivity;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return "选择城市";
    }

    /**
     * Hides the whole content area while the left list loads. The right list has its own spinner
     * in showRightLoading.
     */
    @Override
    public void showLoading() {
        showData.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        showData.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showException(String errorMsg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showRightLoading() {
        listViewRight.setVisibility(View.GONE);
        rightProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRightLoading() {
        listViewRight.setVisibility(View.VISIBLE);
        rightProgressBar.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        okSubmit.setVisibility(View.VISIBLE);
        readerMsg = getSharedPreferences("readerMsg", Context.MODE_PRIVATE);
        // Restores the previous choice. The defaults select the first left row and no right row.
        selectedPos = readerMsg.getInt("citySelectedPos", 0);
        rightSelectedPos=readerMsg.getInt("rightCitySelectedPos",-1);
        switchLocationPresenterIml = new SwitchLocationPresenterIml(mContext, readApp,theParentColumnId, this);
        // The saved left position is handed over before initialized() starts loading. For example,
        // reopening the screen after choosing the third city calls setSelectPos(2).
        switchLocationPresenterIml.setSelectPos(selectedPos);
        switchLocationPresenterIml.initialized();

        listViewLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedPos = position;
                // Choosing a new left row clears the right choice, so submit falls back to the
                // left column until a right row is tapped again.
                rightSelectedPos=-1;
                // This check also guards leftAdapter, which exists only after getLeftItemColumns
                // has received a non-empty list.
                if(leftColumns!=null&&leftColumns.size()>0){
                    Column column = leftColumns.get(position);
                    if (column != null) {
                        leftCcurrentName=column.getColumnName();
                        // The children come back through getRightItemColumns, which replaces the
                        // right list's data.
                        switchLocationPresenterIml.getRightColumn(column.getColumnId());
                    }
                    // Redraws the left rows so the highlight moves to the new selectedPos.
                    leftAdapter.notifyDataSetChanged();
                }
            }
        });

        listViewRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the index is stored here. The redraw then lets getView set
                // rightCurrentColumn for this row.
                rightSelectedPos=position;
                rightAdapter.notifyDataSetChanged();
            }
        });
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays registered for the activity's whole life and is removed in onDestroy so the bus
        // stops holding this instance.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Bind(R.id.switchloc_newslist1)
    ListView listViewLeft;
    @Bind(R.id.switchloc_newslist2)
    ListView listViewRight;

    /**
     * A null or empty result leaves the current left list and adapter unchanged, but the loading
     * state is cleared either way.
     */
    @Override
    public void getLeftItemColumns(ArrayList<Column> columns) {
        if(columns!=null&&columns.size()>0){
            leftColumns.clear();
            leftColumns.addAll(columns);
            if(leftAdapter==null){
                leftAdapter = new MyLeftAdapter();
            }
            // The adapter keeps the passed list itself, while leftColumns holds a separate copy.
            leftAdapter.setData(columns);
            listViewLeft.setAdapter(leftAdapter);
        }
        hideLoading();
    }

    /**
     * Unlike the left side, a null or empty result is applied as it is, and getCount then reports
     * zero rows.
     */
    @Override
    public void getRightItemColumns(ArrayList<Column> columns) {
        if(rightAdapter==null){
            rightAdapter = new MyRightAdapter();
        }
        rightAdapter.setData(columns);
        listViewRight.setAdapter(rightAdapter);
        hideRightLoading();
    }


    @Override
    protected void initListener() {

    }
    /**
     * Handles submit, and is also reached through the ViewBinder's debounced listener.
     */
    @OnClick(R.id.img_right_submit)
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.img_right_submit:
                // A right choice counts only when both its index and the column drawn for it are
                // set.
                if(rightSelectedPos!=-1&&rightCurrentColumn!=null){
                    // A sticky post stays on the bus, so subscribers that register later still
                    // receive the latest choice.
                    EventBus.getDefault().postSticky(new MessageEvent.SwitchLocationMessageEvent(rightCurrentColumn));
                    readerMsg.edit().putString("savedCity",rightCurrentColumn.getColumnName()).putInt("citySelectedPos",selectedPos).
                            putInt("rightCitySelectedPos",rightSelectedPos).commit();
                    // The right column is also cached under a key that includes the site id. The
                    // left fallback below does not write this entry.
                    mCache.put("right_column_siteID_" + ReaderApplication.siteid,rightCurrentColumn);
                    finish();
                }else if(leftColumns!=null&&leftColumns.size()>0){
                    // If no left row was tapped, this is the restored or default position.
                    Column column = leftColumns.get(selectedPos);
                    EventBus.getDefault().postSticky(new MessageEvent.SwitchLocationMessageEvent(column));
                    readerMsg.edit().putString("savedCity",column.getColumnName()).putInt("citySelectedPos",selectedPos).
                            putInt("rightCitySelectedPos",rightSelectedPos).commit();
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Draws the left list and marks the row at the activity's selectedPos with the theme color, a
     * selected background and a colored line.
     */
    private class MyLeftAdapter extends BaseAdapter {
        private ArrayList<Column> columns = new ArrayList<Column>();

        private void setData(ArrayList<Column> data) {
            columns = data;
        }

        @Override
        public int getCount() {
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Each row is inflated once and then reused through its ViewHolder tag. Both branches
            // below reset the colors because a reused row may still show an earlier highlight.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.switchloc_leftlist_item, parent, false);
                holder = new ViewHolder();
                holder.line=convertView.findViewById(R.id.line);
                holder.locName = (TextView) convertView.findViewById(R.id.switchloc_left_listitem_text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final Column column = columns.get(position);
            if (column != null) {
                holder.locName.setText(column.getColumnName());
            }
            if(selectedPos== position) {
                Loger.i(TAG_LOG, "getView-leftCcurrentName===" + leftCcurrentName);
                holder.locName.setTextColor(getResources().getColor(R.color.theme_color));
                convertView.setBackgroundResource(R.drawable.left_selected);
                holder.line.setBackgroundColor(getResources().getColor(R.color.theme_color));
            }else{
                holder.locName.setTextColor(Color.BLACK);
                convertView.setBackgroundColor(Color.TRANSPARENT);
                holder.line.setBackgroundColor(Color.TRANSPARENT);
            }

            return convertView;
        }

        private class ViewHolder {
            TextView locName;
            View line;
        }
    }


    /**
     * Draws the right list. The row at rightSelectedPos is shown in the theme color and, as a side
     * effect of drawing, becomes rightCurrentColumn.
     */
    private class MyRightAdapter extends BaseAdapter {
        private ArrayList<Column> columns = new ArrayList<Column>();

        private void setData(ArrayList<Column> data) {
            columns = data;
        }

        private void clearData() {
            columns.clear();
        }

        @Override
        public int getCount() {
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.switchloc_rightlist_item, parent, false);
                holder = new ViewHolder();
                holder.locName = (TextView) convertView.findViewById(R.id.switchloc_right_listitem_text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Column column = columns.get(position);
            if (column != null) {
                holder.locName.setText(column.getColumnName());
            }
            // This runs only when the row is drawn, so rightCurrentColumn keeps the column from
            // the most recent draw of the selected position.
            if(rightSelectedPos==position){
                rightCurrentColumn=column;
                holder.locName.setTextColor(getResources().getColor(R.color.theme_color));
            }else{
                holder.locName.setTextColor(Color.parseColor("#000000"));
            }
            return convertView;
        }

        private class ViewHolder {
            TextView locName;
        }
    }
}
