/*
 * Supplies a list-style view with rows built from a list of columns. Each row shows a title line
 * with a red prefix, a phone icon image, the rss count and the top count. getView creates a
 * ViewHolder for each new row view, stores it in the view tag and reads it back when a row is
 * reused. The remaining ListAdapter methods return fixed values: one view type, ids equal to
 * positions, observers ignored, never empty and every item disabled.
 */
package com.talvonix.product.home.ui.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.bean.Column;
import com.talvonix.product.widget.TypefaceTextView;
import com.talvonix.product.widget.TypefaceTextViewInCircle;

import java.util.List;

public class RecommendColumnXzAdapter implements ListAdapter {

    Context mContext;
    List<Column> mColumns;
    private LayoutInflater mLayoutInflater;

    public RecommendColumnXzAdapter(Context context, List<Column> columnList) {
        this.mContext = context;
        this.mColumns = columnList;
        mLayoutInflater = LayoutInflater.from(context);
    }


    /**
     * Requires the list passed to the constructor to be non-null, since its size is read directly.
     */
    public int getCount() {
        return mColumns.size();
    }

    public Object getItem(int position) {
        return mColumns.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A new row gets its ViewHolder stored as the tag, and a reused row reads it back, so
            // findViewById runs once per row view.
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.newslistview_item_recommend_columns_xz_item, parent,
                    false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Column column = mColumns.get(position);
        // A null entry returns the row without setting any text or image.
        if (column == null) {
            return convertView;
        }
        String title = column.getColumnName();
        String desc = column.getDescription();
        // The text is title, a slash, the title again and the description, with firstSlashForTitle
        // empty. The span colours the first title and slash red: title "AB" and description "xyz"
        // give "AB/ABxyz" with the first three characters red.
        String buf = title + "/";
        String firstSlashForTitle = "";
        String finalStr = buf + firstSlashForTitle + title + desc;
        int firstSlashfirstTitleLen = buf.length();

        SpannableString spannableString = new SpannableString(finalStr);
        ForegroundColorSpan span;
        span = new ForegroundColorSpan(Color.parseColor("#FF0000"));
        spannableString.setSpan(span, 0, firstSlashfirstTitleLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Both counts become text by concatenation with an empty string.
        String discussCount = column.getTopCount() + "";
        String readCount = column.getRssCount() + "";
        String mainImage = column.getPhoneIcon();

        // Only a non-blank phone icon URL is loaded. With isSetOpen on, it loads only on Wi-Fi and
        // otherwise shows list_image_default_big; with it off, the URL always loads.
        if (mainImage != null && mainImage.trim().length() > 0) {
            // 加载图片不同意请求，不加载图片
            if (ReaderApplication.getInstace().appConfigBean.isSetOpen) {

                // 判断是否连接的wifi
                if (ReaderApplication.getInstace().appConfigBean.isConnWIFI) {
                    // 连接wifi加载图片
                    Glide.with(mContext).load(mainImage).centerCrop()
                            .placeholder(R.drawable.list_image_default_big).crossFade().into(holder.imgTopNewsImage);
                } else {
                    // 没有连接wifi，加载默认图片
                    holder.imgTopNewsImage.setImageResource(R.drawable.list_image_default_big);
                }
            } else {
                Glide.with(mContext).load(mainImage).centerCrop()
                        .placeholder(R.drawable.list_image_default_big).crossFade().into(holder.imgTopNewsImage);
            }
        }
        holder.title.setText(spannableString);
        holder.readCount.setText(readCount);
        holder.discussCount.setText(discussCount);

        return convertView;
    }


    static class ViewHolder {
        ImageView imgTopNewsImage;
        TextView title;
        TextView headerTag;
        TextView time;
        TextView readCount;
        TextView discussCount;

        /**
         * The casts require these ids to be TypefaceTextView or TypefaceTextViewInCircle widgets
         * in the layout, or the constructor throws ClassCastException.
         */
        ViewHolder(View view) {
            imgTopNewsImage = (ImageView) view.findViewById(R.id.news_item_image);
            title = (TextView) view.findViewById(R.id.news_item_abstract);
            headerTag = (TypefaceTextViewInCircle) view.findViewById(R.id.news_item_title);
            time = (TypefaceTextView) view.findViewById(R.id.time);
            readCount = (TypefaceTextView) view.findViewById(R.id.read_count);
            discussCount = (TypefaceTextView) view.findViewById(R.id.discuss_count);
        }
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Observers are not kept, so this adapter never notifies the host view of data changes.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * Reports non-empty even when the list holds no items.
     */
    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Every row reports itself disabled, so the host list does not treat taps on rows as item
     * clicks.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }
}
