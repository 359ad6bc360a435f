/*
 * Turns a list of string maps, one per article, into rows of one layout for a list widget, and
 * opens an article detail screen when a row is tapped. getView inflates or reuses a row and caches
 * its child views in ViewHolder through the row's tag. It then picks an image URL, fills in the
 * title, abstract, relative time and counters, and loads the image with Glide according to
 * app-wide configuration flags. Each bind attaches a click listener that captures that position's
 * map and image URL. dealItemClick turns these into Intent extras for NewsDetailActivity.
 */
package com.talvonix.product.home.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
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
import com.talvonix.product.common.MapUtils;
import com.talvonix.product.newsdetail.NewsDetailService;
import com.talvonix.product.util.DateUtils;

import java.util.HashMap;
import java.util.List;

public class NewsXzBgAdapter implements ListAdapter {
    private LayoutInflater mLayoutInflater;
    Context mContext;

    /**
     * Held by reference and read on every getCount and getView call. Each element holds one
     * article's fields under keys such as title, colName, colID and fileId. A null element is
     * returned as a row with nothing bound.
     */
    List<HashMap<String, String>> mColumns;

    public NewsXzBgAdapter(Context context, List<HashMap<String, String>> columns) {
        mContext = context;
        mColumns = columns;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Reporting rows as disabled keeps the list from handling them as selectable items; taps
        // are caught instead by the OnClickListener that getView sets on each row.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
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

        // The position doubles as the id, which matches hasStableIds returning false, since ids
        // shift whenever the list changes.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A new row is inflated once and its ViewHolder stored as the tag. A reused row always
        // comes from this adapter's single layout, so the cast in the else branch holds.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.newslistview_item_xz_bg_columns_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final HashMap<String, String> thisMap = mColumns.get(position);
        if (thisMap != null) {
            // Image fallback chain: the first non-blank value of picBig, picMiddle, picSmall and
            // colIcon is used. For example, if picBig and picMiddle are blank and picSmall is set,
            // picSmall is loaded.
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
            String attAbstract  = MapUtils.getString(thisMap, "textTitle");
            if(StringUtils.isBlank(attAbstract)){
                attAbstract  = MapUtils.getString(thisMap, "mark");
            }
            String attAbstract2  = MapUtils.getString(thisMap, "attAbstract");
            String count_click  = MapUtils.getString(thisMap, "countClick");
            String count_discuss  = MapUtils.getString(thisMap, "countDiscuss");
            // Only names longer than two characters are split, and the last '~' segment is kept,
            // so "News~Local" becomes "Local". The length check covers a name made only of '~',
            // for which split returns an empty array.
            if(colName.length()>2){
                String[] split = colName.split("~");
                if(split.length>0) {
                    colName = split[split.length - 1];
                }
            }
            // The column name and a slash are coloured by a font tag and the title follows
            // unstyled. The title is inserted as-is, so any markup inside it is also interpreted.
            String html="<font color='#fff568'>" + colName+ "/"+"</font>"+title;
            viewHolder.title.setText(Html.fromHtml(html));

            // The abstract line shows the attAbstract field.
            viewHolder.headerTag.setText(attAbstract2);

            // A blank publish time is replaced with a fixed timestamp, so the relative-time
            // formatter always gets a value.
            publishtime = StringUtils.isBlank(publishtime)?"2018-09-28 00:00:00":publishtime;
            String timeTemp = DateUtils.transRelativeTimeXz(publishtime);
            // findViewById returns null when the layout has no view with that id, so each missing
            // view is skipped rather than dereferenced.
            if (viewHolder.time != null) {
                viewHolder.time.setText(timeTemp);
            }
            if (viewHolder.readCount != null) {
                viewHolder.readCount.setText(count_click);
            }
            if (viewHolder.discussCount != null) {
                viewHolder.discussCount.setText(count_discuss);
            }
            // With isSetOpen set, the image is fetched only while isConnWIFI is true, and the
            // placeholder drawable is shown otherwise. With isSetOpen clear, the image is always
            // fetched. Only the Wi-Fi branch applies centerCrop.
            if (ReaderApplication.getInstace().appConfigBean.isSetOpen) {
                if(ReaderApplication.getInstace().appConfigBean.isConnWIFI){
                    Glide.with(mContext)
                            .load(imageUrl)
                            .centerCrop()
                            .placeholder(R.drawable.list_image_default_big)
                            .crossFade()
                            .into(viewHolder.imgTopNewsImage);
                }else {
                    viewHolder.imgTopNewsImage.setImageResource(R.drawable.list_image_default_big);
                }
            }else {
                Glide.with(mContext)
                        .load(imageUrl)
                        .placeholder(R.drawable.list_image_default_big)

                        .crossFade()
                        .into(viewHolder.imgTopNewsImage);
            }

            // Copied into a final local so the anonymous listener can capture it.
            final String finalImageUrl = imageUrl;
            // The listener is replaced on every bind, so a recycled row opens the map for its
            // current position and not the one it showed before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dealItemClick(viewHolder.title, viewHolder.headerTag, thisMap, finalImageUrl);
                }
            });
        }

        return convertView;
    }

    /**
     * Builds every extra from the map and the image URL; the title and summary views are not read.
     * fileId and colID are read through MapUtils.getInteger and each is stored under two keys, and
     * colName is also stored under two keys.
     */
    protected void dealItemClick(TextView title, TextView summary, HashMap<String, String> stringStringHashMap, final String headImageUrl) {

        String colName  = MapUtils.getString(stringStringHashMap, "colName");
        int columnId  = MapUtils.getInteger(stringStringHashMap, "colID");

        Intent intent = new Intent();
        // The id as a query fragment: colID 12 gives "&columnId=12".
        String columnId_String = "&columnId=" + columnId;

        Bundle bundle = new Bundle();
        // The chosen image URL is sent twice, as imageUrl2 and as leftImageUrl.
        bundle.putString("imageUrl2",headImageUrl);
        bundle.putString("columnId", columnId_String);
        bundle.putBoolean("isScore",false);
        bundle.putBoolean("isMyFocus",false);
        //固定传入的文章总数
        bundle.putInt("totalCounter",27);
        bundle.putInt("theNewsID", MapUtils.getInteger(stringStringHashMap, "fileId"));
        bundle.putInt("thisParentColumnId", columnId);
        bundle.putInt("countPraise", MapUtils.getInteger(stringStringHashMap, "countPraise"));
        bundle.putString("thisParentColumnName", colName);
        bundle.putString("fullNodeName", colName);
        bundle.putInt("news_id", MapUtils.getInteger(stringStringHashMap, "fileId"));
        bundle.putInt("column_id", columnId);

        bundle.putString("leftImageUrl", headImageUrl);
        bundle.putString("theTitle", MapUtils.getString(stringStringHashMap, "title"));
        bundle.putBoolean("scribeArticle", false);


        intent.putExtras(bundle);
        // An explicit intent for the nested NewsDetailActivity, started from the context passed to
        // the constructor.
        intent.setClass(mContext,
                NewsDetailService.NewsDetailActivity.class);
        mContext.startActivity(intent);
    }


    @Override
    public int getItemViewType(int position) {
        // With a single view type, every convertView comes from the same layout, and the
        // ViewHolder cast in getView relies on that.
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
     * Caches one row's child views so a rebind avoids repeated findViewById calls. A field is null
     * when the layout lacks that id.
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
            headerTag = (TextView) view.findViewById(R.id.news_item_abstract);
            time = (TextView) view.findViewById(R.id.time);
            readCount = (TextView) view.findViewById(R.id.read_count);
            discussCount = (TextView) view.findViewById(R.id.discuss_count);
        }
    }

}
