/*
 * Turns a list of string maps, one per article, into rows of one layout. Each row shows an image,
 * a title prefixed with a coloured column name, a short relative time and two counters. getView
 * reuses rows through a ViewHolder tag and loads images with Glide according to app-wide flags. A
 * tap wraps the map's colID in a Column and passes it, with the map and the chosen image URL, to
 * ColumnUtils.dealClick.
 */
package com.talvonix.product.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.bean.Column;
import com.talvonix.product.common.MapUtils;
import com.talvonix.product.util.ColumnUtils;
import com.talvonix.product.util.DateUtils;

import java.util.HashMap;
import java.util.List;

public class NewsXzSyAdapter implements ListAdapter {
    private LayoutInflater mLayoutInflater;
    Context mContext;

    List<HashMap<String, String>> mColumns;

    public NewsXzSyAdapter(Context context, List<HashMap<String, String>> columns) {
        mContext = context;
        mColumns = columns;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Rows report as disabled, so taps reach the OnClickListener set on each row in getView
        // instead of the list's item handling.
        return false;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public int getCount() {
        return mColumns.size();
    }

    @Override
    public Object getItem(int position) {

        return mColumns.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A new row is inflated once with its holder stored as the tag. Since there is only one
        // view type, a reused row's tag is always this ViewHolder.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.newslistview_item_xz_sy_columns_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final HashMap<String, String> thisMap = mColumns.get(position);
        if (thisMap != null) {
            // The image URL is the first non-blank value of picBig, picMiddle, picSmall and
            // colIcon, checked in that order.
            String imageUrl  = MapUtils.getString(thisMap, "picBig");
            if(StringUtils.isBlank(imageUrl)){
                imageUrl  = MapUtils.getString(thisMap, "picMiddle");
            }
            if(StringUtils.isBlank(imageUrl)){
                imageUrl  = MapUtils.getString(thisMap, "picSmall");
            }
            if(StringUtils.isBlank(imageUrl)){
                imageUrl  = MapUtils.getString(thisMap, "colIcon");
            }

            String publishtime  = MapUtils.getString(thisMap, "publishtime");
            String colName  = MapUtils.getString(thisMap, "colName");
            String title  = MapUtils.getString(thisMap, "title");
            // Only the click count is passed through ColumnUtils.formatCount; the discuss count is
            // displayed exactly as read.
            String count_click  = ColumnUtils.formatCount(MapUtils.getString(thisMap, "countClick"));
            String count_discuss  = MapUtils.getString(thisMap, "countDiscuss");

            // For names longer than two characters, only the last '~' segment is kept:
            // "News~Sports" becomes "Sports". A name made only of '~' splits to an empty array,
            // which the inner check skips.
            if(colName.length()>2){
                String[] split = colName.split("~");
                if(split.length>0) {
                    colName = split[split.length - 1];
                }
            }

            // The column name and slash are coloured and the title follows unstyled. The title is
            // not escaped, so markup inside it is rendered.
            String html="<font color='#CD2026'>" + colName+ "/"+"</font>"+title;
            viewHolder.title.setText(Html.fromHtml(html));

            // A blank publish time falls back to a fixed date with no time part before the short
            // relative-time formatting.
            publishtime = StringUtils.isBlank(publishtime)?"2018-09-28":publishtime;
            String timeTemp =DateUtils.transRelativeTimeXzShort(publishtime);
            if (viewHolder.time != null) {
                viewHolder.time.setText(timeTemp);
            }
            if (viewHolder.readCount != null) {
                viewHolder.readCount.setText(count_click);
            }
            if (viewHolder.discussCount != null) {
                viewHolder.discussCount.setText(count_discuss);
            }
            // With isSetOpen true, the image is fetched only while isConnWIFI is true, and the
            // placeholder is set otherwise. With isSetOpen false, the image is always fetched and
            // center-cropped.
            if (ReaderApplication.getInstace().appConfigBean.isSetOpen) {
                if(ReaderApplication.getInstace().appConfigBean.isConnWIFI){
                    Glide.with(mContext)
                            .load(imageUrl)
                            .placeholder(R.drawable.list_image_default_big)
                            .crossFade()
                            .into(viewHolder.imgTopNewsImage);
                }else {
                    viewHolder.imgTopNewsImage.setImageResource(R.drawable.list_image_default_big);
                }
            }else {
                Glide.with(mContext)
                        .load(imageUrl)
                        .centerCrop()
                        .placeholder(R.drawable.list_image_default_big)
                        .crossFade()
                        .into(viewHolder.imgTopNewsImage);
            }

            final String finalImageUrl = imageUrl;
            // The listener is reassigned on every bind, so a recycled row acts on its current map
            // and image URL.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // headerTag is never assigned in this ViewHolder, so the summary view passed
                    // here is null.
                    dealItemClick(viewHolder.title, viewHolder.headerTag, thisMap, finalImageUrl);
                }
            });
        }

        return convertView;
    }

    /**
     * Builds a new Column that carries only the colID read through MapUtils.getInteger. The cast
     * requires the constructor's context to be an Activity; any other Context throws
     * ClassCastException.
     */
    protected void dealItemClick(TextView title, TextView summary, HashMap<String, String> bean, final String headImageUrl) {

        Column column = new Column();
        column.columnId = MapUtils.getInteger(bean, "colID");

        ColumnUtils.dealClick((Activity)mContext,title,summary,bean,headImageUrl,column);
    }


    @Override
    public int getItemViewType(int position) {
        // The single view type keeps all recycled rows on one layout, so the ViewHolder cast in
        // getView stays valid.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    /**
     * Caches one row's child views. headerTag is never looked up here and stays null, and any
     * other field is null when the layout lacks its id.
     */
    static class ViewHolder {
        ImageView imgTopNewsImage;
        TextView title;
        TextView headerTag;
        TextView time;
        TextView readCount;
        TextView discussCount;

        ViewHolder(View view) {
            imgTopNewsImage = (ImageView) view.findViewById(R.id.news_item_image);
            title = (TextView) view.findViewById(R.id.news_item_title);
            time = (TextView) view.findViewById(R.id.time);
            readCount = (TextView) view.findViewById(R.id.read_count);
            discussCount = (TextView) view.findViewById(R.id.discuss_count);
        }
    }

}
