/*
 * Lists InteractionBean rows with a title, a relative time and a grid of images, reusing the
 * parent's dataList, context and itemClick so taps open the same detail screen. getView keeps its
 * own ViewHolder with a GridView in the view tag, separate from the parent's holder.
 */
package com.talvonix.product.home.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;
import com.talvonix.product.bean.Column;
import com.talvonix.product.home.bean.InteractionBean;
import com.talvonix.product.newsdetail.adapter.LiveGridImageAdapter;
import com.talvonix.product.util.DateUtils;

import java.util.List;

/**
 * 互动拍客
 */
public class InteractionPaikeListAdapter extends InteractionListAdapter {

    public InteractionPaikeListAdapter(Context context, List<InteractionBean> listData, Column column) {
        super(context, listData, column);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        InteractionBean itemData = dataList.get(position);
        /* 如果convertView为空或有垃圾值时新建 */
        final ViewHolder viewHolder;
        // Untagged views are inflated from interaction_paike_item, while tagged views reuse their
        // holder.
        if (convertView == null || convertView.getTag() == null) {
            convertView = View.inflate(mActivity, R.layout.interaction_paike_item, null);
            viewHolder = new ViewHolder();
            viewHolder.titleView = (TextView) convertView
                    .findViewById(R.id.paike_title);
            viewHolder.gridView = (GridView) convertView
                    .findViewById(R.id.paike_grid);
            viewHolder.timeView = (TextView) convertView
                    .findViewById(R.id.paike_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.titleView.setText(itemData.getTitle());
        // The grid is shown or hidden by the single image URL, but its cells come from
        // getImageList.
        if (StringUtils.isBlank(itemData.getImageUrl())) {
            viewHolder.gridView.setVisibility(View.GONE);
        } else {
            List<String> imageList = itemData.getImageList();
            viewHolder.gridView.setVisibility(View.VISIBLE);
            // A new LiveGridImageAdapter is built on every bind from the item's image list, with
            // the ratio 1.25f.
            viewHolder.gridView.setAdapter(new LiveGridImageAdapter(mActivity, imageList, 1.25f));
            viewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // A tap on any cell opens the row's detail, whichever cell index i was hit.
                    itemClick(position);
                }
            });
        }
        String relativeTime = DateUtils.transRelativeTime(itemData.getPublishtime());
        viewHolder.timeView.setText(relativeTime);

        /* 设置点击事件 */
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set again on every bind, so a recycled view opens the item now
                // at this position.
                itemClick(position);
            }
        });
        return convertView;
    }

    /**
     * 使用ViewHolder方式优化ListView性能优化
     */
    private class ViewHolder {
        TextView titleView;
        TextView timeView;
        GridView gridView;
    }
}
