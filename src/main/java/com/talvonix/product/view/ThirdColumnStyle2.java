/*
 * Builds a row of circular column icons with captions from a list of Column objects. Tapping an
 * item records a click event and opens ColumnFragmentActivity for that column. Only the list
 * constructor inflates the layout and fills the row; the two attribute constructors leave
 * mContext, inflater and container unset. update() rebuilds every item from the current columns
 * list.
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
 * 三级栏目，放着各种栏目icon和文本。icon是圆形
 *
 */
public class ThirdColumnStyle2 extends LinearLayout {
    private Context mContext;
    public ThirdColumnStyle2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ThirdColumnStyle2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    private LayoutInflater inflater;
    /**
     * Holds this view; it is used as the root when inflating so that the layout attaches directly
     * to it.
     */
    private ThirdColumnStyle2 instance = null;

    private ArrayList<Column> columns = new ArrayList<>();
    private View headerView;
    private LinearLayout container;

    public ThirdColumnStyle2(Context context, ArrayList<Column> columns) {
        super(context);
        mContext = context;
        // The caller's list is stored by reference, so changes the caller makes to it show up on
        // the next update().
        this.columns = columns;
        instance = this;
        inflater = LayoutInflater.from(mContext);
        initHeaderInfo(context);
    }

    private void initHeaderInfo(Context context) {
        // Inflating with a root attaches the layout to this view and returns this view, so the
        // container lookup searches the inflated children.
        headerView = inflater.inflate(R.layout.column_third_style_2, instance);
        container = (LinearLayout) headerView.findViewById(R.id.third_column_container);
        update();

    }

    public void update() {
        // A null or empty list leaves the existing items in place, because removeAllViews runs
        // only when there is something to add.
        if (columns != null && columns.size() > 0) {
            container.removeAllViews();
            int count = columns.size();
            for (int i = 0; i < count; i++) {
                final Column column = columns.get(i);
                // Null entries are skipped, so the number of items drawn can be smaller than
                // columns.size().
                if (column != null) {
                    LinearLayout itemContainer = new LinearLayout(mContext);
                    LayoutParams itemContainerLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    // Each item gets weight 1, with 15 dp side margins and 20 dp top and bottom
                    // margins.
                    itemContainerLayoutParams.weight = 1;
                    itemContainerLayoutParams.setMargins(VertifyUtils.dip2px(mContext, 15), VertifyUtils.dip2px(mContext, 20),
                            VertifyUtils.dip2px(mContext, 15), VertifyUtils.dip2px(mContext, 20));
                    itemContainer.setLayoutParams(itemContainerLayoutParams);
                    itemContainer.setOrientation(LinearLayout.VERTICAL);
                    itemContainer.setGravity(Gravity.CENTER);
                    // A 60 dp square icon. Glide loads the column's phone icon as a center-cropped
                    // bitmap, caches it on disk, and shows the default logo until it arrives.
                    NewUIRoundImageView iv = new NewUIRoundImageView(mContext);
                    ViewGroup.LayoutParams imageLP = new ViewGroup.LayoutParams(
                            VertifyUtils.dip2px(mContext, 60), VertifyUtils.dip2px(mContext, 60));
                    iv.setLayoutParams(imageLP);
                    Glide.with(mContext).load(column.getPhoneIcon()).asBitmap()
                            .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.list_image_default_logo).into(iv);

                    TypefaceTextView tv = new TypefaceTextView(mContext);
                    LayoutParams tvlp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    tvlp.setMargins(0, VertifyUtils.dip2px(mContext, 10), 0, 0);
                    tv.setLayoutParams(tvlp);
                    // The caption is 10 sp, at most 80 dp wide, with end ellipsizing set.
                    tv.setTextSize(10);
                    tv.setTextColor(getResources().getColor(R.color.text_color_333));
                    tv.setText(column.getColumnName());
                    tv.setMaxWidth(VertifyUtils.dip2px(mContext, 80));
                    tv.setEllipsize(TextUtils.TruncateAt.END);

                    itemContainer.addView(iv);
                    itemContainer.addView(tv);
                    container.addView(itemContainer);

                    itemContainer.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Log.i("", "callBack: 点击了栏目：" + column.getColumnName() + ",栏目id：" + column.getColumnId());
                            //栏目点击事件打点
                            XY5EventSubmitUtil.getInstance(ReaderApplication.getInstace()).submitColumnClickEvent(column.getColumnId());
                            // The activity receives the column id, the name, and the Column itself
                            // as a Serializable. The name is concatenated with an empty string, so
                            // a null name arrives as the text "null".
                            Intent intent = new Intent();
                            Bundle bundle1 = new Bundle();
                            bundle1.putInt("thisAttID", column.getColumnId());
                            bundle1.putString("columnName", column.getColumnName() + "");
                            bundle1.putSerializable("column", column);
                            intent.putExtras(bundle1);
                            intent.setClass(mContext, ColumnFragmentActivity.class);
                            mContext.startActivity(intent);
                        }
                    });

                }
            }
        }
    }
}
