/*
 * Builds a header strip that inflates its layout into itself, shows a column image, and opens
 * LocalPoliticalSituationActivity when its list row is tapped. The six-argument constructor stores
 * the image URL, the parent column name and id, and the current column before calling
 * initHeaderInfo. initHeaderInfo reads the image URL right away, while the click listener reads
 * the column fields only when tapped. With the one-argument constructor those fields stay null, so
 * only the default image shows and taps do nothing.
 */
package com.talvonix.product.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.bean.Column;
import com.talvonix.product.politicalSituation.ui.LocalPoliticalSituationActivity;
import com.talvonix.product.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class PoliticalSituationHeaderView extends LinearLayout {
    private static final String TAG = PoliticalSituationHeaderView.class.getSimpleName();
    private PoliticalSituationHeaderView instance = null;
    private Context mContext = null;// 父级上下文
    private ReaderApplication readApp = null;

    public Activity mActivity = null;// 当前Activity

    private ImageView topImageView;

    private RelativeLayout goList;

    private String columnImageUrl;

    private String theParentColumnName;

    private int theParentColumnId;

    private Column currentColumn;

    private ArrayList<HashMap<String, String>> dataList = new ArrayList<>();

    /**
     * 内容单页面视图
     */
    private View singlePage;
    LayoutInflater inflater;
    /**
     * Because the layout was inflated with this view as its root, singlePage is this header
     * itself, so this returns the header's own id.
     */
    public int getLayoutId(){
        return singlePage.getId();
    }

    /**
     * 构造函数
     *
     * @param context
     */
    public PoliticalSituationHeaderView(final Context context) {
        super(context);
        initHeaderInfo(context);
    }

    public PoliticalSituationHeaderView(final Context context, String columnImageUrl, ReaderApplication readApp, String theParentColumnName, int theParentColumnId, Column currentColumn) {
        // Fields must be assigned before initHeaderInfo runs, since it decides right away whether
        // to load columnImageUrl and the click listener captures these fields.
        super(context);
        this.readApp = readApp;
        this.columnImageUrl = columnImageUrl;
        this.theParentColumnName = theParentColumnName;
        this.theParentColumnId = theParentColumnId;
        this.currentColumn = currentColumn;
        initHeaderInfo(context);
    }

    /**
     * 初始化界面上的元素内容
     */
    private void initHeaderInfo(Context context) {
        instance = this;
        mContext = context;
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException during construction.
        mActivity = (Activity) mContext;
        inflater = LayoutInflater.from(mContext);
        // Inflating with a non-null root attaches the layout's children to this LinearLayout and
        // returns the root, so singlePage and instance are the same object.
        singlePage = inflater.inflate(R.layout.ps_headerview, instance);

        topImageView = (ImageView) singlePage
                .findViewById(R.id.polits_image);

        goList = (RelativeLayout) singlePage.findViewById(R.id.polits_golist);

        goList.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // currentColumn is null when the one-argument constructor was used, so the tap is
                // ignored instead of failing on getColumnId.
                if (currentColumn == null) {
                    return;
                }
                Intent intent = new Intent(mActivity, LocalPoliticalSituationActivity.class);
                // The three values travel under literal string keys, so the names used here are
                // the names the started activity receives.
                Bundle bundle = new Bundle();
                bundle.putString("theParentColumnName",theParentColumnName);
                bundle.putInt("theParentColumnId",theParentColumnId);
                bundle.putInt("currentColumnId",currentColumn.getColumnId());
                intent.putExtras(bundle);
                mActivity.startActivity(intent);
            }

        });

        // The default drawable is set first so the header shows it when the URL is blank and no
        // load is started.
        topImageView.setImageResource(R.drawable.list_image_default);
        if (!StringUtils.isBlank(columnImageUrl)) {
            // Glide keeps the placeholder until the image arrives, crops it to fill the view, and
            // fades it in over 500 milliseconds.
            Glide.with(mActivity)
                    .load(columnImageUrl)
                    .placeholder(R.drawable.list_image_default)
                    .centerCrop()
                    .crossFade(500)
                    .into(topImageView);
        }
    }
}
