/*
 * Builds a row of sub-column entries from a list of Column objects, each entry being an icon
 * loaded with Glide beside a short, truncated title, with 0.5-wide dividers between entries. Only
 * the constructor that takes the list inflates the layout and fills the row. update can be called
 * again to rebuild the row from the list held in columns. Tapping an entry reports a click event
 * for that column's id, then starts ColumnFragmentActivity with the column's id, name and the
 * Column object in the extras.
 */
package com.talvonix.product.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.bean.Column;
import com.talvonix.product.home.ui.ColumnFragmentActivity;
import com.talvonix.product.util.VertifyUtils;
import com.talvonix.product.util.XY5EventSubmitUtil;
import com.talvonix.product.widget.TypefaceTextView;

import java.util.ArrayList;

/**
 * It is the type of the third column.
 * Name： 呈现style=3的3级栏目类
 */
public class ThirdColumnStyle3 extends LinearLayout
{

    private Context mContext;
    /**
     * Set to this by the list constructor and used as the inflate root, so the layout's children
     * are attached directly to this view.
     */
    private ThirdColumnStyle3 instance = null;

    /**
     * The list constructor replaces this list; update reads it and does nothing when it is null or
     * empty.
     */
    private ArrayList<Column>   columns = new ArrayList<Column>();

    private LinearLayout container;
    private View headerView;
    private LayoutInflater inflater;

    public ThirdColumnStyle3(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ThirdColumnStyle3(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only this constructor sets mContext and inflater and builds the content; inflater must be
     * assigned before initHeaderInfo, which uses it.
     */
    public ThirdColumnStyle3(Context context, ArrayList<Column> columns)
    {
        super(context);
        this.mContext = context;
        this.columns = columns;
        instance = this;
        inflater = LayoutInflater.from(mContext);
        initHeaderInfo(context);
    }

    private void initHeaderInfo(Context context)
    {
        // With a non-null root and no attach flag, inflate attaches the layout to this view and
        // returns the root, so headerView is this view itself and findViewById searches the
        // inflated children.
        headerView = inflater.inflate(R.layout.column_third_style_3, instance);
        container = (LinearLayout) headerView.findViewById(R.id.third_column_3_container);
        // update needs container, so it can only run after the lookup above.
        update();
    }

    /**
     * 呈现第三个三级栏目的内容,并对各子栏目进行增加item的操作
     */
    public void update( )
    {
        // 首先检测当前的三级栏目是否存在子栏目的内容列表信息
        if(columns != null && columns.size() > 0){

            // 清除容器内旧的垃圾view
            container.removeAllViews();

            // A null entry is skipped without adding an item, but the divider test below still
            // compares i with the full length.
            int length = columns.size();
            for(int i= 0; i < length; i++){

                final Column column = columns.get(i);
                if(column == null)
                    continue;

                // 创建ThirdColumnStyle3的item布局
                final LinearLayout layout = new LinearLayout(mContext);
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; weight 1 on every item makes all
                // items share the container's free space equally.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2, 1);
                // 15 is passed through VertifyUtils.dip2px for the left and right margins and 20
                // for the top and bottom margins, with no gap between icon and border inside the
                // item.
                lp.setMargins(VertifyUtils.dip2px(mContext, 15), VertifyUtils.dip2px(mContext, 20), VertifyUtils.dip2px(mContext, 15), VertifyUtils.dip2px(mContext, 20));
                layout.setLayoutParams(lp);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                layout.setGravity(Gravity.CENTER);

                // 创建子栏目icon图标
                ImageView imageView = new ImageView(mContext);
                // The icon is a fixed 35 by 35 square (through dip2px), so centerCrop below trims
                // any icon that is not square.
                imageView.setLayoutParams(new ViewGroup.LayoutParams(VertifyUtils.dip2px(mContext, 35), VertifyUtils.dip2px(mContext, 35)));
                // Glide shows the placeholder until the phone icon loads, decodes it as a bitmap,
                // center-crops it into the view and keeps both the source and the transformed
                // result in its disk cache.
                Glide.with(mContext).load(column.getPhoneIcon()).asBitmap().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.list_image_default_logo).into(imageView);

                // 创建子栏目标题指示文字
                TypefaceTextView textView = new TypefaceTextView(mContext);
                LinearLayout.LayoutParams le = new LinearLayout.LayoutParams(-2, -2);
                // Only a left margin, which spaces the title 5 (through dip2px) away from the
                // icon.
                le.setMargins(VertifyUtils.dip2px(mContext, 5), 0, 0, 0);
                textView.setLayoutParams(le);
                // With no unit given, setTextSize treats 10 as scaled pixels.
                textView.setTextSize(10);
                textView.setTextColor(getResources().getColor(R.color.text_color_333));
                textView.setText(column.getColumnName());
                // The width cap of 80 with an end ellipsis stops a long name from widening its
                // item.
                textView.setMaxWidth(VertifyUtils.dip2px(mContext, 80));
                textView.setEllipsize(TextUtils.TruncateAt.END);

                layout.addView(imageView);
                layout.addView(textView);
                container.addView(layout);

                // A divider follows every index except the last, so three columns give item,
                // divider, item, divider, item.
                if(i != length - 1){
                    View v = new View(mContext);
                    // 0.5 wide (through dip2px) and MATCH_PARENT tall, so the divider spans the
                    // container's height.
                    LinearLayout.LayoutParams lpv = new LinearLayout.LayoutParams(VertifyUtils.dip2px(mContext, 0.5f), -1);
                    v.setBackgroundColor(getResources().getColor(R.color.background));
                    v.setLayoutParams(lpv);
                    container.addView(v);
                }

                // The listener captures this iteration's final column, so each item opens its own
                // column.
                layout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Log.i("", "callBack: 点击了栏目：" + column.getColumnName() + ",栏目id：" + column.getColumnId());
                        // The click event is submitted before navigation, using the application
                        // instance rather than mContext.
                        XY5EventSubmitUtil.getInstance(ReaderApplication.getInstace()).submitColumnClickEvent(column.getColumnId());

                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // The extras carry three keys: thisAttID with the id, columnName, and the
                        // Column itself.
                        bundle.putInt("thisAttID", column.getColumnId());
                        // Concatenating with an empty string turns a null name into the text
                        // "null".
                        bundle.putString("columnName", column.getColumnName() + "");
                        bundle.putSerializable("column", column);
                        intent.putExtras(bundle);
                        intent.setClass(mContext, ColumnFragmentActivity.class);
                        mContext.startActivity(intent);
                    }
                });
            }
        }
    }
}
