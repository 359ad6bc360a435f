package com.talvonix.product.util.multiplechoicealbun.adpter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talvonix.product.R;
import com.talvonix.product.view.SelfadaptionImageView;

import java.util.ArrayList;

public class GridImageAdapter extends BaseAdapter {
    private ArrayList<String> dataList;
    private ArrayList<String> videoThumbnail;
    private Context mContext;

    public GridImageAdapter(Context c, ArrayList<String> dataList) {
        mContext = c;
        this.dataList = dataList;
    }
    public GridImageAdapter(Context c, ArrayList<String> dataList,ArrayList<String> videoThumbnail) {
        mContext = c;
        this.dataList = dataList;
        this.videoThumbnail = videoThumbnail;
    }

    /**
     * Only replaces the lists; the grid redraws after the caller calls notifyDataSetChanged.
     */
    public void setData(ArrayList<String> dataList,ArrayList<String> videoThumbnail) {
        this.dataList = dataList;
        this.videoThumbnail = videoThumbnail;
    }

    @Override
    public int getCount() {
        // In video mode getView indexes videoThumbnail with positions up to this count, so that
        // list needs at least as many entries as dataList.
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            // 使用自定义的item布局作为显示的模板
            view = View.inflate(mContext, R.layout.item_grid_select_img,
                    null);
            viewHolder = new ViewHolder();
            viewHolder.imageview = (SelfadaptionImageView) view
                    .findViewById(R.id.row_gridview_imageview);
            viewHolder.imageview.setRatio(1.0f);
            viewHolder.icon_video = (ImageView)view.findViewById(R.id.row_video);
            viewHolder.title = (TextView) view.findViewById(R.id.row_title);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // A null or empty thumbnail list falls through to image mode.
        if(videoThumbnail != null && videoThumbnail.size() > 0){
                if (videoThumbnail.get(position).contains("default")) {
                    viewHolder.imageview.setImageResource(R.drawable.icon_addpic_unfocused);
                } else {
                    // 仅加载不带scheme的本地路径
                    if(TextUtils.isEmpty(Uri.parse(videoThumbnail.get(position)).getScheme())){
                        Glide.with(mContext).load("file://" + videoThumbnail.get(position)).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.default_grid).into(viewHolder.imageview);
                    }
                    // Shown for every thumbnail that is not the placeholder.
                    viewHolder.icon_video.setVisibility(View.VISIBLE);
                }
        }else{
            // Image mode: the title is made visible for the placeholder and hidden for real
            // pictures.
            if (dataList.get(position).contains("default")) {
                viewHolder.imageview.setImageResource(R.drawable.icon_addpic_unfocused);
                viewHolder.title.setVisibility(View.VISIBLE);
            } else {
                if(position < dataList.size()){
                    viewHolder.title.setVisibility(View.GONE);
                    if(TextUtils.isEmpty(Uri.parse(dataList.get(position)).getScheme())){
                        Glide.with(mContext).load("file://" + dataList.get(position)).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.default_grid).into(viewHolder.imageview);
                    }
                }
            }
        }
        return view;
    }

    static class ViewHolder {
        SelfadaptionImageView imageview;
        ImageView icon_video;
        TextView  title;
    }
}
