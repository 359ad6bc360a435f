/*
 * Turns a list of string maps, one per article, into rows of a single layout. Each row shows an
 * image, a title with a coloured column prefix, the title again as a secondary line, a short
 * relative time and two counters. getView reuses rows through a ViewHolder tag and loads images
 * with Glide according to app-wide flags. Tapping a row records tracking events and a task, then
 * hands the map to ColumnUtils.dealClick to open the article.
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
import com.talvonix.product.common.MapUtils;
import com.talvonix.product.util.ColumnUtils;
import com.talvonix.product.util.DateUtils;
import com.talvonix.product.util.EventSubmitUtil;
import com.talvonix.product.util.TaskSubmitUtil;
import com.talvonix.product.util.XY5EventSubmitUtil;

import java.util.HashMap;
import java.util.List;

public class NewsXzJxAdapter implements ListAdapter {
    private LayoutInflater mLayoutInflater;
    Context mContext;

    List<HashMap<String, String>> mColumns;

    public NewsXzJxAdapter(Context context, List<HashMap<String, String>> columns) {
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
        // Rows are reported as disabled, so the list does not handle them as items; the per-row
        // OnClickListener set in getView handles taps instead.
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
        // Inflate once and store the holder as the tag. Reused rows share the one layout, so the
        // cast in the else branch is valid.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.newslistview_item_xz_jx_columns_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final HashMap<String, String> thisMap = mColumns.get(position);
        if (thisMap != null) {
            // The first non-blank value of picBig, picMiddle, picSmall and colIcon is used. For
            // example, if only colIcon is set, the column icon is shown.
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
            // The click count goes through ColumnUtils.formatCount before it is displayed; the
            // discuss count is shown exactly as read.
            String count_click  = ColumnUtils.formatCount(MapUtils.getString(thisMap, "countClick"));
            String count_discuss  = MapUtils.getString(thisMap, "countDiscuss");
            // Names longer than two characters keep only their last '~' segment, so "A~B~C"
            // becomes "C". The length check handles a name of only '~' characters, which splits to
            // an empty array.
            if(colName.length()>2){
                String[] split = colName.split("~");
                if(split.length>0) {
                    colName = split[split.length - 1];
                }
            }
            // The coloured part holds the column name and a slash, and the title follows unstyled.
            // The title is inserted without escaping, so HTML inside it is rendered.
            String html="<font color='#0b3831'>" + colName+ "/"+"</font>"+title;
            viewHolder.title.setText(Html.fromHtml(html));

            // The secondary line repeats the plain title.
            viewHolder.headerTag.setText(title);

            // A blank publish time becomes a fixed timestamp, so the short relative-time formatter
            // always gets a value.
            publishtime = StringUtils.isBlank(publishtime)?"2018-09-28 00:00:00":publishtime;
            String timeTemp =DateUtils.transRelativeTimeXzShort(publishtime);
            // These null checks let the layout omit the time or counter views.
            if (viewHolder.time != null) {
                viewHolder.time.setText(timeTemp);
            }
            if (viewHolder.readCount != null) {
                viewHolder.readCount.setText(count_click);
            }
            if (viewHolder.discussCount != null) {
                viewHolder.discussCount.setText(count_discuss);
            }
            // While isSetOpen is true, the image is fetched only when isConnWIFI is true, and the
            // placeholder is set otherwise. While isSetOpen is false, the image is always fetched,
            // and only that branch center-crops.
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
            // The listener is reassigned on every bind, so a recycled row opens its current map
            // and not a stale one.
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
     * Records the tap before navigating. Two event submitters receive the fileId as a string, and
     * the task submitter logs a BROWSE_NEWS_CONTENT task. The title and summary views, the map, an
     * empty image URL and no Column are then passed to ColumnUtils.dealClick.
     */
    protected void dealItemClick(TextView title, TextView summary, HashMap<String, String> bean, final String headImageUrl) {
        EventSubmitUtil.getInstance(ReaderApplication.getInstace()).submitArticleClickEvent(MapUtils.getString(bean, "fileId"),"",false);
        XY5EventSubmitUtil.getInstance(ReaderApplication.getInstace()).submitArticleClickEvent(MapUtils.getString(bean, "fileId"), "");
        ReaderApplication.getInstace().taskSubmitUtil.submitTask(mContext, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);//任务浏览文章
        // The cast requires the context given to the constructor to be an Activity; any other
        // Context throws ClassCastException here.
        ColumnUtils.dealClick((Activity)mContext,title,summary,bean,"",null);
    }


    @Override
    public int getItemViewType(int position) {
        // A single view type keeps every recycled row on the same layout, which the ViewHolder
        // cast depends on.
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
     * Holds one row's child views, looked up once per inflated row. A field is null if the layout
     * lacks that id.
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
