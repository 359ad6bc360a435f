/*
 * Fills a plain list of collected items, each a string map, with a title and an optional icon per
 * row. getView reads the "theTitle" and "theIcon" keys through MapUtils and reuses rows through a
 * ButterKnife-bound ViewHolder kept in the view tag. Glide loads the icon unless the application
 * config's image setting and connection flags say to skip it.
 */
package com.talvonix.product.memberCenter.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.common.MapUtils;
import com.talvonix.product.util.StringUtils;
import com.talvonix.product.view.SelfadaptionImageView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的收藏Adapter
 */
public class CollectAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    /**
     * The application context is used only for Glide, which ties image loads to the application's
     * lifecycle rather than the activity's. The activity is kept for inflating rows.
     */
    private Context mContext;
    private String TAG = "CollectAdapterV1";

    public CollectAdapter(Activity context, ArrayList<HashMap<String, String>> dataList) {
        this.activity = context;
        this.mContext = context.getApplicationContext();
        // The caller's list is kept by reference, not copied, so changes made to it show on the
        // next redraw.
        this.dataList = dataList;
    }

    /**
     * Only swaps the reference; rows change once notifyDataSetChanged is called.
     */
    public void setData(ArrayList<HashMap<String, String>> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the map.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Yields an empty string for an absent key.
     */
    public String getString(HashMap<String, String> map, String name) {
        return map.containsKey(name) ? map.get(name).toString() : "";
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A view without a holder tag is treated as new and inflated.
        if (view == null || view.getTag() == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.mycollent_listview_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        HashMap<String, String> map = dataList.get(position);
        //获取标题
        String content = MapUtils.getString(map, "theTitle");
        // A blank title leaves whatever text the row already shows.
        if (!StringUtils.isEmpty(content.trim())) {
            holder.tvMycollentItemTitle.setText(content);
        }

        String theIcon = MapUtils.getString(map, "theIcon");
        // With the image setting on, the icon loads only on WIFI. With it off, the icon always
        // loads. If the load is skipped, the view stays visible with its image cleared.
        if (!StringUtils.isEmpty(theIcon)) {
            // Made visible again because a reused row may have been hidden by the no-icon branch
            // below.
            holder.imgMycollentItemIcon.setVisibility(View.VISIBLE);
            //本地配置, 阅读器设置里无图模式设置
            if (ReaderApplication.getInstace().appConfigBean.isSetOpen) {
                //仅在WIFI情况下显示图片
                if (ReaderApplication.getInstace().appConfigBean.isConnWIFI) {
                    Glide.with(mContext).load(theIcon)
                            .crossFade()
                            .centerCrop()
                            .into(holder.imgMycollentItemIcon);
                } else {
                    // Clearing cancels any earlier Glide request on this reused view, so it cannot
                    // fill the image later.
                    Glide.clear(holder.imgMycollentItemIcon);
                    holder.imgMycollentItemIcon.setImageDrawable(null);
                }
            } else {
                Glide.with(mContext).load(theIcon)
                        .crossFade()
                        .centerCrop()
                        .into(holder.imgMycollentItemIcon);
            }
        } else {
            Log.i(TAG, "稿件中没有图片");
            holder.imgMycollentItemIcon.setVisibility(View.GONE);
        }
        return view;
    }

    public class ViewHolder {
        @Bind(R.id.img_mycollent_item_icon)
        SelfadaptionImageView imgMycollentItemIcon;
        @Bind(R.id.tv_mycollent_item_title)
        TextView tvMycollentItemTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
