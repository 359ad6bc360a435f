/*
 * Fills a grid with images. Each cell is a SelfadaptionImageView given a ratio, plus a video
 * marker icon. Items are either LivingResponse attachment entities or any other object that Glide
 * loads directly. For an entity, type 2 shows a default picture with the video marker and type 1
 * loads the entity's URL. The ratio comes from the constructor or setImageRatioType and is applied
 * only when a cell is first inflated, so it has to be set before the grid builds its cells.
 */
package com.talvonix.product.comment.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talvonix.product.R;
import com.talvonix.product.newsdetail.bean.LivingResponse;
import com.talvonix.product.view.SelfadaptionImageView;

import java.util.List;

/**
 * 评论图片适配器
 */
public class CommentGridImageAdapter extends BaseAdapter {
    private static final String TAG = "LiveGridImageAdapter";

    public static final int TYPE_ONE_PIC = 1;
    public static final int TYPE_TWO_PIC = 2;
    public static final int TYPE_THREE_PIC = 3;

    private Context mContext;
    private List dataList;
    private float mRatio;

    /**
     * Accepts an untyped list and defaults the ratio to 1.0.
     */
    public CommentGridImageAdapter(Context c, List dataList) {
        Log.i(TAG, "GridImageAdapter(Context c, ArrayList<String> dataList)");
        mContext = c;
        this.dataList = dataList;
        mRatio = 1.0f;
    }

    public CommentGridImageAdapter(Context c, List<String> dataList, float ratio) {
        Log.i(TAG, "GridImageAdapter(Context c, ArrayList<String> dataList)");
        mContext = c;
        this.dataList = dataList;
        mRatio = ratio;
    }

    @Override
    public int getCount() {
        Log.i(TAG, "getCount:" + dataList.size());
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        Log.i(TAG, "getItem:position" + position);
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        Log.i(TAG, "getItemId:position" + position);
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.i(TAG, "getView" + position);
        ViewHolder holder;
        // The ratio is applied only here, on inflation; recycled cells keep the ratio they were
        // built with.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_grid_img, null);
            holder = new ViewHolder();
            holder.imageview = (SelfadaptionImageView) convertView.findViewById(R.id.row_gridview_imageview);
            holder.imageview.setRatio(mRatio);
            holder.icon_video = (ImageView) convertView.findViewById(R.id.row_video);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Positions beyond the end of the list leave the cell unchanged.
        if (position < dataList.size()) {
            if (dataList.get(position) instanceof LivingResponse.MainEntity.AttachmentsEntity) {
                LivingResponse.MainEntity.AttachmentsEntity attachmentsEntity = ((LivingResponse.MainEntity.AttachmentsEntity) dataList.get(position));
                int type = attachmentsEntity.getType();
                String url = attachmentsEntity.getUrl();
                // Types other than 1 and 2 change neither the marker nor the image.
                if (type == 2) {
                    holder.icon_video.setVisibility(View.VISIBLE);
                    // Clears any pending Glide load on this reused view, so that load cannot
                    // replace the default picture later.
                    Glide.clear(holder.imageview);
                    holder.imageview.setImageResource(R.drawable.default_grid);
                } else if (type == 1) {
                    holder.icon_video.setVisibility(View.GONE);
                    Glide.with(mContext)
                            .load(url)
                            .dontAnimate()
                            .placeholder(R.drawable.default_grid)
                            .into(holder.imageview);
                }
            } else {
                // Other items, such as URL strings, load with fitCenter scaling, a cross-fade and
                // DiskCacheStrategy.ALL, which caches both the source and the transformed result.
                holder.icon_video.setVisibility(View.GONE);

                Glide
                        .with(mContext)
                        .load(dataList.get(position))
                        .fitCenter()
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.default_grid).into(holder.imageview);
            }
        }

        return convertView;
    }

    static class ViewHolder {
        SelfadaptionImageView imageview;
        ImageView icon_video;
    }

    /**
     * 根据图片排列类型设置图片宽高比
     */
    public void setImageRatioType(int type) {
        // For example, TYPE_TWO_PIC gives 1.78, while TYPE_THREE_PIC and unknown values give 1.0.
        // Only cells inflated after this call use the new value.
        switch (type) {
            case TYPE_ONE_PIC:
                mRatio = 1.72f;
                break;
            case TYPE_TWO_PIC:
                mRatio = 1.78f;
                break;
            case TYPE_THREE_PIC:
                mRatio = 1.0f;
                break;
            default:
                mRatio = 1.0f;
        }
    }
}
