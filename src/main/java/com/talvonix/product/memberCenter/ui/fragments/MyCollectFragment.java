/*
 * Lists saved items read from a content provider, showing the list when rows exist and an
 * empty-state text otherwise. Each onResume points the host activity's intent at the provider URI,
 * reads it back into mUri and rebuilds the list through getCollectList. Rows are kept in datas as
 * string maps, and both click handlers index datas by list position. A tap opens an image viewer
 * or an article screen, and a long press opens a dialog that deletes the row and reloads the list.
 */
package com.talvonix.product.memberCenter.ui.fragments;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.talvonix.product.R;
import com.talvonix.product.base.BaseFragment;
import com.talvonix.product.common.MapUtils;
import com.talvonix.product.memberCenter.adapter.CollectAdapter;
import com.talvonix.product.newsdetail.ImageViewActivity;
import com.talvonix.product.newsdetail.NewsDetailService;
import com.talvonix.product.provider.CollectColumn;
import com.talvonix.product.provider.CollectProvider;

import java.util.ArrayList;
import java.util.HashMap;

public class MyCollectFragment extends BaseFragment implements AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {

    @Bind(R.id.tv_no_mycollect)
    TextView tvNoMycollect;
    @Bind(R.id.lv_my_collect)
    ListView lvMyCollect;

    private String TAG = "MyCollectFragment";

    /**
     * Holds only the latest query result; getCollectList closes it before returning, so it is not
     * usable between calls.
     */
    private Cursor cursor = null;
    private Uri mUri = null;
    private CollectAdapter adapter = null;
    /**
     * Replaced, not refilled, by setAdapter and by the long-press reload; the position from the
     * list view is used directly as an index into it.
     */
    ArrayList<HashMap<String, String>> datas = new ArrayList<HashMap<String, String>>();
    private static final int TOOLBAR0 = 0;
    private static final int TOOLBAR1 = 1;
    private static final int CONTEXTITEM0 = 1;
    /**
     * Static, so the value is shared by every instance; it holds the row id of the last item
     * chosen for deletion in the long-press dialog.
     */
    public static int collectID = 0;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.my_collect_fragment;
    }

    @Override
    protected void onFirstUserVisible() {
        // Removes the separator lines between rows when onFirstUserVisible is called.
        lvMyCollect.setDivider(null);

    }

    @Override
    protected void initViewsAndEvents() {
        // 收藏夹列表条目点击
        lvMyCollect.setOnItemClickListener(this);
        //添加条目长按监听器
        lvMyCollect.setOnItemLongClickListener(this);
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Changes the host activity's own intent, setting its data to the provider URI and its
        // action to ACTION_PICK. mUri read back below is therefore CollectProvider.CONTENT_URI,
        // and anything that reads that intent later sees these values.
        Intent intent = activity.getIntent();
        intent.setData(CollectProvider.CONTENT_URI);
        intent.setAction(Intent.ACTION_PICK);
        mUri = intent.getData();
        setAdapter();

    }

    //从数据库获取收藏列表，按收藏时间倒序
    private ArrayList<HashMap<String, String>> getCollectList() {
        ArrayList<HashMap<String, String>> localDataList = new ArrayList<HashMap<String, String>>();
        // Fields below are read by column index, so they depend on the column order of
        // CollectColumn.PROJECTION_COLLECT; for example index 0 becomes colectID and index 7
        // becomes theNewsID.
        cursor = activity.getContentResolver().query(mUri, CollectColumn.PROJECTION_COLLECT, null, null, "COLLECT_TIME desc");
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("colectID", String.valueOf(cursor.getInt(0)));
                hashMap.put("theUrl", cursor.getString(5));
                hashMap.put("theIcon", cursor.getString(3));
                hashMap.put("theAbstract", cursor.getString(2));
                hashMap.put("theTitle", cursor.getString(1));
                // Integer columns are stored as decimal strings so onItemClick can parse theNewsID
                // and theParentColumnId back with Integer.parseInt; getInt 42 is stored as "42".
                hashMap.put("theNewsID", String.valueOf(cursor.getInt(7)));
                hashMap.put("middlePicPath", cursor.getString(4));
                hashMap.put("theShareUrl", cursor.getString(8));
                hashMap.put("theParentColumnId", String.valueOf(cursor.getInt(9)));
                hashMap.put("theContentUrl", cursor.getString(5));
                hashMap.put("columnId", cursor.getString(10));
                hashMap.put("activeTime", cursor.getString(11));
                hashMap.put("datatype", cursor.getString(12));
                hashMap.put("extproperty", cursor.getString(13));
                localDataList.add(hashMap);
                cursor.moveToNext();
            }
        }
        Log.i(TAG, TAG + "-getCollectList-" + localDataList.toString());
        cursor.close();
        return localDataList;
    }

    private void setAdapter() {
        ArrayList<HashMap<String, String>> localDataList = getCollectList();
        Log.i(TAG_LOG, TAG_LOG + "-getCollectList-" + localDataList.toString());
        // Empties the previous list object before datas is pointed at the new one; datas and the
        // new adapter are then given the same localDataList, so click positions match the
        // displayed rows.
        datas.clear();
        datas = localDataList;
        // 有数据显示列表，无数据显示没有收藏内容。
        if (localDataList.size() > 0) {
            adapter = new CollectAdapter(activity, localDataList);
            lvMyCollect.setAdapter(adapter);
            lvMyCollect.setVisibility(View.VISIBLE);
            tvNoMycollect.setVisibility(View.GONE);
        } else {
            lvMyCollect.setVisibility(View.GONE);
            tvNoMycollect.setVisibility(View.VISIBLE);
        }

    }

    // 我的收藏夹列表条目点击
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final HashMap<String, String> map = datas.get(position);
        // datatype comes from column 12; the value "1" selects the image viewer, and any other
        // value selects the article screen.
        if (MapUtils.getString(map, "datatype").equals("1")) {  //图片类型查看大图
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            Log.i(TAG, "点击查看某一个图片");
            bundle.putInt("news_id", Integer.parseInt(MapUtils.getString(map, "theNewsID")));
            bundle.putInt("column_id", Integer.parseInt(map.get("theParentColumnId")));
            intent.putExtras(bundle);
            intent.setClass(mContext, ImageViewActivity.class);
            activity.startActivity(intent);
        } else { //其它类型查看文章详情
            Intent intent = new Intent();
            Bundle bundle = new Bundle();

            bundle.putString("theParentColumnId", map.get("theParentColumnId"));
            bundle.putString("columnId", map.get("columnId"));
            bundle.putInt("news_id", Integer.parseInt(map.get("theNewsID")));
            bundle.putInt("column_id", Integer.parseInt(map.get("theParentColumnId")));

            // Comparing from the constant keeps a null extproperty from throwing; only the exact
            // text isPdf sets the flag.
            if ("isPdf".equals(map.get("extproperty"))) {
                bundle.putBoolean("isPdf", true);
                bundle.putBoolean("isPdf", true);
            }
            intent.putExtras(bundle);
            intent.setClass(activity, NewsDetailService.NewsDetailActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final HashMap<String, String> map = datas.get(position);
        new MaterialDialog.Builder(mContext)
                .title("收藏夹操作")
                .items(R.array.mycollect_values)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // Any item chosen in the dialog leads to deletion; which and text are not
                        // consulted.
                        collectID = Integer.parseInt(map.get("colectID"));
                        // The row id is appended as the last path segment, so a colectID of "7"
                        // gives a URI ending in /7.
                        Uri uri = ContentUris.withAppendedId(Uri.parse("content://com.talvonix.zhonghong.provider.collectprovider/collectlib"), collectID);
                        // 执行数据删除
                        int ret = activity.getContentResolver().delete(uri, null, null);
                        // Only a delete that removed at least one row triggers the toast and the
                        // reload.
                        if (ret > 0) {
                            Toast.makeText(mContext, "已从我的收藏中移除", Toast.LENGTH_SHORT).show();
                            // adapter stays null until setAdapter has found rows at least once;
                            // the reload re-queries and hands the new list to the existing
                            // adapter.
                            if (adapter != null) {
                                datas = getCollectList();
                                adapter.setData(datas);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }).show();

        // Returning true consumes the long press, so a tap is not also delivered for the same
        // gesture.
        return true;
    }


}
