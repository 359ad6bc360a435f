/*
 * Header bar of clickable sort titles separated by divider images, with an AreaScope overlay laid
 * out below it and hidden at first. setTitles or setTitlesMutWidth builds one TitleView per title
 * and makes the first active. Tapping a TitleView makes it the single active title, records its
 * index in mSelectIndex, hides the overlay and posts that index to the hosting RankUserActivity's
 * rankHandler. getAreaText forwards to the overlay's last chosen label.
 */
package com.talvonix.product.ranking;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvonix.product.R;
import com.talvonix.product.util.ScreenAdapter;

public class RankHeadLay extends RelativeLayout {

    private String[] mTitles;
    /**
     * The highlighted title. It stays null until titles are built, and TitleView.onClick
     * dereferences it.
     */
    private TitleView mActiveTitle;
    private int mSelectIndex = 0;
    private AreaScope layDataScope;
    private Context mContext;


    private String title;
    private LinearLayout layTitle;

    public RankHeadLay(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RankHeadLay(Context context) {
        this(context, null);
    }

    public RankHeadLay(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;

        layTitle = new LinearLayout(mContext);
        layTitle.setOrientation(LinearLayout.HORIZONTAL);
        layTitle.setBackgroundResource(R.drawable.rankheadbg);
        // The id is needed because the overlay's BELOW rule anchors to this bar.
        layTitle.setId(R.id.rank_title_lay);


        LayoutParams lpTitle = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        this.addView(layTitle, lpTitle);

        layDataScope = new AreaScope(mContext);
        layDataScope.setVisibility(INVISIBLE);

        LayoutParams lpAreaScope = new LayoutParams(LayoutParams.MATCH_PARENT,   LayoutParams.MATCH_PARENT);

       lpAreaScope.addRule(RelativeLayout.BELOW, R.id.rank_title_lay);
        // Replaces AreaScope's own grey background with translucent black (alpha 100) so the list
        // behind stays faintly visible.
        layDataScope.setBackgroundColor(Color.argb(100, 0, 0, 0));
        this.addView(layDataScope, lpAreaScope);

    }

    public String getAreaText() {
        return this.layDataScope.getAreaText();
    }

    public void hiddenDataScope(){
        layDataScope.setVisibility(INVISIBLE);
    }

    /**
     * mTitles is assigned before the TitleViews are built, because each TitleView reads its text
     * from it. Titles use weight 1 and share the width equally, with a divider before each title
     * after the first. For example, three titles give five children: title, divider, title,
     * divider, title.
     */
    public void setTitles(String[] titles) {

        this.mTitles = titles;

        layTitle.removeAllViews();

        // Dividers are a scaled 2 by 80 and use the same height as the titles.
        int seperateW = ScreenAdapter.getInstance(mContext).ComputeWidth(2);
        int seperateH = ScreenAdapter.getInstance(mContext).ComputeWidth(80);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                seperateW, seperateH);

        LinearLayout.LayoutParams lpTitle = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, ScreenAdapter.getInstance(mContext).ComputeWidth(80), 1f);

        for (int i = 0; i < mTitles.length; ++i) {

            TitleView tv = new TitleView(mContext, i);
            if (i != 0) {
                ImageView img = new ImageView(mContext);
                img.setBackgroundResource(R.drawable.rank_devider);

                img.setScaleType(ImageView.ScaleType.FIT_XY);
                layTitle.addView(img, lp);
            } else {
                // The first title starts active and is also the one onClick deactivates first.
                tv.setActive();
                mActiveTitle = tv;

            }

            layTitle.addView(tv, lpTitle);

        }

    }

    /**
     * Same build as setTitles but with fixed widths: each title is a scaled 140 except index 2,
     * which gets 220. Four titles, for example, get 140, 140, 220 and 140.
     */
    public void setTitlesMutWidth(String[] titles) {

        this.mTitles = titles;

        layTitle.removeAllViews();

        int seperateW = ScreenAdapter.getInstance(mContext).ComputeWidth(2);
        int seperateH = ScreenAdapter.getInstance(mContext).ComputeWidth(80);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                seperateW, seperateH);


        for (int i = 0; i < mTitles.length; ++i) {

            TitleView tv = new TitleView(mContext, i);
            if (i != 0) {
                ImageView img = new ImageView(mContext);
                img.setBackgroundResource(R.drawable.rank_devider);

                img.setScaleType(ImageView.ScaleType.FIT_XY);
                layTitle.addView(img, lp);
            } else {
                tv.setActive();
                mActiveTitle = tv;

            }
            int width = ScreenAdapter.getInstance(mContext).ComputeWidth(140);
            if (i == 2) {
                width = ScreenAdapter.getInstance(mContext).ComputeWidth(220);
            }
            LinearLayout.LayoutParams lpTitle = new LinearLayout.LayoutParams(
                    width, ScreenAdapter.getInstance(mContext).ComputeWidth(80));

            layTitle.addView(tv, lpTitle);

        }

    }

    /**
     * Index of the last tapped title; it starts at 0 and rebuilding the titles leaves it
     * unchanged.
     */
    public int getSelectIndex() {
        return mSelectIndex;
    }

    private void initAreaView() {

    }

    public void showAreaView() {

    }

    /**
     * One header title: centred text with an arrow icon on the right. Active titles use the
     * rank_title_s colour and the up arrow; normal titles use rank_title_n and the down arrow.
     */
    public class TitleView extends RelativeLayout implements OnClickListener {

        private ImageView imgIcon;
        private TextView mText;
        private int titleIndex = 0;

        public TitleView(Context context, int id) {
            super(context);
            this.titleIndex = id;
            // Reads the outer mTitles, so the id must be a valid index into the array set just
            // before.
            String title = mTitles[id];

            mText = new TextView(context);
            mText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    ScreenAdapter.getInstance(mContext).ComputeWidth(30));

            mText.setTextColor(context.getResources().getColor(R.color.rank_title_n));

            mText.setText(title);
            LayoutParams lpText = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lpText.addRule(RelativeLayout.CENTER_IN_PARENT);
            this.addView(mText, lpText);

            imgIcon = new ImageView(context);

            imgIcon.setImageResource(R.drawable.img_rank_down);
            imgIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            int twh = ScreenAdapter.getInstance(mContext).ComputeWidth(20);

            LayoutParams lpTri = new LayoutParams(twh, twh);
            lpTri.addRule(RelativeLayout.CENTER_VERTICAL);

            //加在右边
            lpTri.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lpTri.rightMargin = ScreenAdapter.getInstance(context).ComputeWidth(20);
            this.addView(imgIcon, lpTri);

            this.setOnClickListener(this);

        }

        public void setActive() {
            mText.setTextColor(mContext.getResources().getColor(R.color.rank_title_s));
            imgIcon.setImageResource(R.drawable.img_rank_up);
        }

        public void setNormal() {
            mText.setTextColor(mContext.getResources().getColor(R.color.rank_title_n));
            imgIcon.setImageResource(R.drawable.img_rank_down);
        }

        @Override
        public void onClick(View v) {

            // Tapping the already active title still goes through here and posts again; the old
            // title is reset before this one is activated.
            mActiveTitle.setNormal();
            this.setActive();

            mActiveTitle = this;
            mSelectIndex = titleIndex;

            // A default Area is passed as obj and the title index as what, so title 2, for
            // example, posts what 2 with a level 0 Area.
            Area message = new Area();
            Message msg = new Message();
            msg.obj = message;
            msg.what = mSelectIndex;
            // Title 0 sends an empty what 0 message with no Area. Both branches hide the area
            // overlay, and mContext must be a RankUserActivity because of the unchecked cast.
            if (mSelectIndex == 0) {
                ((RankUserActivity) mContext).rankHandler.sendEmptyMessage(0);
                layDataScope.setVisibility(INVISIBLE);
            } else {
                ((RankUserActivity) mContext).rankHandler.sendMessage(msg);
                layDataScope.setVisibility(INVISIBLE);
            }

        }
    }

}
