/*
 * Feeds a GridView of thumbnails in which each item is either a LivingResponse attachment entity
 * or a value handed straight to Glide, such as the URL strings LiveCommentAdapter passes. A ratio
 * fixed by a constructor or by setImageRatioType is applied to each SelfadaptionImageView when its
 * cell is inflated. getView then loads the item into that view and marks video attachments with an
 * icon.
 */
package com.talvonix.product.newsdetail.adapter;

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

public class LiveGridImageAdapter extends BaseAdapter {

    private static final String TAG = "LiveGridImageAdapter";

    public static final int TYPE_ONE_PIC = 1;
    public static final int TYPE_TWO_PIC = 2;
    public static final int TYPE_THREE_PIC = 3;

    /**
     * A raw list, so the same class can hold attachment entities or plain URLs; the caller's list
     * is kept by reference.
     */
    private List dataList;

    private Context mContext;

    private float mRatio;

    public LiveGridImageAdapter(Context c, List dataList) {
        Log.i(TAG, "GridImageAdapter(Context c, ArrayList<String> dataList)");
        mContext = c;
        this.dataList = dataList;

        // The default ratio when none is given; setImageRatioType can change it before any cells
        // exist.
        mRatio = 1.0f;

    }

    public LiveGridImageAdapter(Context c, List<String> dataList, float ratio) {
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
    public long getItemId(int id) {
        Log.i(TAG, "getItemId:position" + id);
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.i(TAG, "getView" + position);

        ViewHolder holder;
        // The ratio is applied only when a cell is first inflated. A later setImageRatioType call
        // does not change cells already created and reused through the tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_grid_img, null);
            holder = new ViewHolder();
            holder.imageview = (SelfadaptionImageView) convertView
                    .findViewById(R.id.row_gridview_imageview);
            holder.imageview.setRatio(mRatio);
            holder.icon_video = (ImageView) convertView.findViewById(R.id.row_video);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A position past the end of the list leaves the cell unchanged.
        if (position < dataList.size()) {
            if (dataList.get(position) instanceof LivingResponse.MainEntity.AttachmentsEntity) {
                LivingResponse.MainEntity.AttachmentsEntity entity = (LivingResponse.MainEntity.AttachmentsEntity) dataList.get(position);
                int type = entity.getType();
                String url = entity.getUrl();
                // Type 2 shows the video icon over the default image. Glide.clear first cancels
                // any load still aimed at this recycled view, which could otherwise overwrite the
                // default image when it finished. Type 1 hides the icon and loads the URL without
                // animation.
                if (type == 2) {
                    holder.icon_video.setVisibility(View.VISIBLE);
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
                // Anything other than an attachment entity goes straight to Glide, centre-cropped
                // and cross-faded. DiskCacheStrategy.ALL keeps both the source and the transformed
                // image on disk.
                holder.icon_video.setVisibility(View.GONE);
                Glide.with(mContext)
                        .load(dataList.get(position))
                        .centerCrop()
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.default_grid)
                        .into(holder.imageview);
            }
        }

        return convertView;

    }

    static class ViewHolder {
        SelfadaptionImageView imageview;
        ImageView icon_video;
    }


    public void setImageRatioType(int grideType) {

        // TYPE_ONE_PIC gives 1.72 and TYPE_TWO_PIC gives 1.78. TYPE_THREE_PIC and every other
        // value fall to 1.0, so setImageRatioType(7) yields 1.0.
        switch (grideType) {

            case TYPE_ONE_PIC:
                mRatio = 1.72f;
                break;

            case TYPE_TWO_PIC:
                mRatio = 1.78f;
                break;

            case TYPE_THREE_PIC:
            default:
                mRatio = 1.f;
                break;

        }

    }

}
