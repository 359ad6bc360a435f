/*
 * Adapter for a list of saved items, each held as a string map. getView reuses rows through
 * ViewCache, which looks up each TextView once and keeps it. What the row shows depends on the
 * type code fixed at construction: codes "5", "6" and "9" fill the title and the publish time
 * passed through DateUtils.transRelativeTime. Codes "6" and "9" also show the flag when isAnswered
 * equals "已回答". Row clicks open NewsDetailService.NewsDetailActivity only for codes "8" and "9".
 * setData swaps the list without notifying the list view.
 */
package com.talvonix.product.home.ui.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.bean.Column;
import com.talvonix.product.common.MapUtils;
import com.talvonix.product.newsdetail.NewsDetailService;
import com.talvonix.product.util.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollectAdapterV2 extends BaseAdapter {
    private List<HashMap<String, String>> dataList = null;
    private Context mContext;
    private Activity activity;
    private String TAG = "CollectAdapterV2";
    private String type;
    private boolean onLongClickShowDialog = false;
    /**
     * Sent to the detail screen as the style of a fresh Column.
     */
    private final int columnStyle;
    public int fontStyle;
    private SharedPreferences fontStyleMsg;
    private AlertDialog.Builder builder;
    private ReaderApplication readApp;

    public CollectAdapterV2(Activity activity, List<HashMap<String, String>> collectList, String type, int columnStyle) {
        this.activity = activity;
        // An application context, not the activity; inflation and resources below go through the
        // activity instead.
        this.mContext = activity.getApplicationContext();
        this.dataList = collectList;
        this.type = type;
        this.columnStyle = columnStyle;
        fontStyleMsg = this.activity
                .getSharedPreferences("fontSytleMsg", Activity.MODE_PRIVATE);
        // Read once at construction from the "fontSytleMsg" preferences under the key "fontSytle",
        // defaulting to 0 when the key is absent.
        fontStyle = fontStyleMsg.getInt("fontSytle", 0);
        readApp = (ReaderApplication) this.activity.getApplication();

        builder = new AlertDialog.Builder(activity);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Final so that the click listener below keeps this row's map.
        final HashMap<String, String> map = dataList.get(position);
        ViewCache viewCache = null;
        Log.i(TAG, "收藏中位置为" + position + "的map===" + map);
        // A new row gets its ViewCache stored in the tag; a reused row gets its ViewCache back
        // from the tag.
        if (convertView == null) {
            // 转换view
            convertView = activity.getLayoutInflater().inflate(
                    R.layout.adapter_item_collect, parent, false);
            viewCache = new ViewCache(convertView);
            convertView.setTag(viewCache);
        } else {
            viewCache = (ViewCache) convertView.getTag();
        }

        // 获取组件实例
        TextView titleView = viewCache.getTitleView();
        TextView timeView = viewCache.getTimeView();
        TextView flagView = viewCache.getFlagView();
        // 赋值
        if (!StringUtils.isBlank(type) && type.equals("5")) {
            String title = MapUtils.getString(map, "title");
            String time = DateUtils.transRelativeTime(MapUtils.getString(map,
                    "publishtime"));

            if (titleView != null && !StringUtils.isBlank(title)) {
                titleView.setText(title);
            }

            if (timeView != null && !StringUtils.isBlank(time)) {
                timeView.setText(time);
            }

            // INVISIBLE keeps the flag's space in the layout, unlike the GONE used for type "9".
            flagView.setVisibility(View.INVISIBLE);

        } else if (!StringUtils.isBlank(type) && type.equals("6")) {
            String title = MapUtils.getString(map, "title");
            String time = DateUtils.transRelativeTime(MapUtils.getString(map,
                    "publishtime"));
            String isAnswered = MapUtils.getString(map, "isAnswered");

            if (titleView != null && !StringUtils.isBlank(title)) {
                titleView.setText(title);
            }

            if (timeView != null && !StringUtils.isBlank(time)) {
                timeView.setText(time);
            }

            // The constant is compared first, so a missing isAnswered value safely falls to the
            // else branch.
            if (flagView != null && "已回答".equals(isAnswered)) {
                flagView.setText(isAnswered);
                flagView.setVisibility(View.VISIBLE);
                flagView.setTextColor(this.activity.getResources().getColor(R.color.gray));
                flagView.setBackgroundResource(R.drawable.item_tag_bg_gray);
            } else {
                flagView.setVisibility(View.INVISIBLE);
            }

        } else if (!StringUtils.isBlank(type) && type.equals("9")) {
            String title = MapUtils.getString(map, "title");
            String time = DateUtils.transRelativeTime(MapUtils.getString(map,
                    "publishtime"));
            String isAnswered = MapUtils.getString(map, "isAnswered");

            if (titleView != null && !StringUtils.isBlank(title)) {
                titleView.setText(title);
            }

            if (timeView != null && !StringUtils.isBlank(time)) {
                timeView.setText(time);
            }

            if (flagView != null && "已回答".equals(isAnswered)) {
                flagView.setText(isAnswered);
                flagView.setVisibility(View.VISIBLE);
                flagView.setTextColor(this.activity.getResources().getColor(R.color.gray));
                flagView.setBackgroundResource(R.drawable.item_tag_bg_gray);
            } else {
                // Type "9" removes the flag from the layout when unanswered, while type "6" only
                // hides it.
                flagView.setVisibility(View.GONE);
            }
        }


        Log.d(TAG, map.toString());
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The type never changes after construction, so for codes "5" and "6" this
                // listener does nothing.
                if ("8".equals(type) || "9".equals(type)) {

                    final Intent intent = new Intent();
                    Bundle b = new Bundle();
                    Column c = new Column();
                    // The int style becomes its decimal string, e.g. 3 becomes "3".
                    c.setColumnStyle("" + columnStyle);
                    b.putSerializable("column", c);
                    // The list size at click time, not at bind time.
                    b.putInt("totalCounter", dataList.size());
                    // The same fileId is sent under both theNewsID and news_id.
                    b.putInt("theNewsID", MapUtils.getInteger(map, "fileId"));
                    b.putInt("countPraise", 0);
                    b.putString("thisParentColumnName", "");
                    b.putString("fullNodeName", "");
                    b.putInt("news_id", MapUtils.getInteger(map, "fileId"));
                    intent.putExtras(b);
                    intent.setClass(activity, NewsDetailService.NewsDetailActivity.class);
                    activity.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    /**
     * Observers are not notified here, so the caller has to refresh the list view afterwards.
     */
    public void setData(ArrayList<HashMap<String, String>> collectList) {
        this.dataList = collectList;

    }

    @Override
    public int getCount() {
        // Assumes a non-null list, as given to the constructor or to setData.
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the row's map.
        return position;
    }

    public String getString(HashMap<String, String> mapList, String key) {
        // Returns "" when the key is absent; a key mapped to null throws on toString.
        return mapList.containsKey(key) ? mapList.get(key).toString() : "";
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * One ViewCache per row view, kept in its tag. Each getter calls findViewById only while its
     * field is still null, so a found view is looked up once and a missing one is looked up again
     * on the next call.
     */
    private class ViewCache {
        private View baseView = null;
        private TextView titleView = null;
        private TextView timeView = null;
        private TextView flagView = null;

        /**
         * 构造方法.
         */
        public ViewCache(View baseView) {
            this.baseView = baseView;
        }

        /**
         * 获取文字控件.
         */
        public TextView getTitleView() {
            if (titleView == null) {
                titleView = (TextView) baseView
                        .findViewById(R.id.collect_adapter_item_title);
            }
            return titleView;
        }

        /**
         * 获取时间控件.
         */
        public TextView getTimeView() {
            if (timeView == null) {
                timeView = (TextView) baseView
                        .findViewById(R.id.collect_adapter_time);
            }
            return timeView;
        }

        /**
         * 获取标签控件.
         */
        public TextView getFlagView() {
            if (flagView == null) {
                flagView = (TextView) baseView
                        .findViewById(R.id.collect_adapter_flag);
            }
            return flagView;
        }

    }
}
