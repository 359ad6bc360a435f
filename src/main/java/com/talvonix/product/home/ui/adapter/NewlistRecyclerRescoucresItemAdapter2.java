/*
 * Binds resource entries into grid cells, three per row, each with a cover image, a title, a
 * xiamin_text flag shown when getFree() is 1, and an audio or video badge chosen by article type.
 * getItemCount limits how many cells the grid shows. In delete mode, convert adds a delete button
 * that removes the tapped entry from the adapter's data and passes it to the DeleteList callback.
 */
package com.talvonix.product.home.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.liuzhuang.rcimageview.RoundCornerImageView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mob.tools.utils.ResHelper;
import com.talvonix.product.R;
import com.talvonix.product.bean.NewsListBean;
import com.talvonix.product.util.ColumnUtils;

import java.util.List;

/**
 * 资源 item，每行三个
 */

public class NewlistRecyclerRescoucresItemAdapter2 extends BaseQuickAdapter<NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean, BaseViewHolder> {
    Context context;
    /**
     * When true, the grid shows at most three cells and each cell gets a delete button. Only the
     * constructors set it.
     */
    boolean del = false;
    /**
     * Receives each item removed in delete mode. Only the third constructor sets it.
     */
    NewsListMultiItemQuickAdapter.DeleteList deleteList;
    /**
     * Upper bound on visible cells when positive; zero or below means no bound. Delete mode takes
     * precedence, so del true with count 6 still shows at most three cells.
     */
    int count = 0;

    public NewlistRecyclerRescoucresItemAdapter2(int layoutResId, @Nullable List<NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean> data,
                                                 Context context, boolean del) {
        super(layoutResId, data);
        this.context = context;
        this.del = del;
    }

    public NewlistRecyclerRescoucresItemAdapter2(int layoutResId, @Nullable List<NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean> data,
                                                 Context context, boolean del, int count) {
        super(layoutResId, data);
        this.context = context;
        this.del = del;
        this.count = count;
    }

    public NewlistRecyclerRescoucresItemAdapter2(int layoutResId, @Nullable List<NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean> data,
                                                 Context context, boolean del, NewsListMultiItemQuickAdapter.DeleteList deleteList) {
        super(layoutResId, data);
        this.context = context;
        this.del = del;
        this.deleteList = deleteList;
    }

    /**
     * In delete mode the list reports at most three cells, and otherwise at most a positive
     * count of cells; both are capped by the data size.
     */
    @Override
    public int getItemCount() {
        if (del)
            return Math.min(3, super.getItemCount());
        else if (count > 0)
            return Math.min(count, super.getItemCount());
        else return super.getItemCount();
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean item) {
        // Each cell takes a third of the screen width after a 30 dp margin. For example, a 1080 px
        // screen with dp2px returning 90 gives (1080 - 90) / 3 = 330 px.
        helper.getView(R.id.item_relay).getLayoutParams().width = (ResHelper.getScreenWidth(context) - ColumnUtils.dp2px(context, 30)) / 3;
        // A null title falls back to the column name.
        helper.setText(R.id.tv_title_name, item.getTitle() == null ? item.getColName() : item.getTitle());
        // indexOf yields the first equal element's index. Positions 0 and 3 are the left cells of
        // the first two rows, 2 and 5 are the right cells, and any other cell gets no alignment
        // rule here.
        if (getData().indexOf(item) == 0 || getData().indexOf(item) == 3) {
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) helper.getView(R.id.contentLayout).getLayoutParams();
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            helper.getView(R.id.contentLayout).setLayoutParams(layoutParams1);
        } else if (getData().indexOf(item) == 2 || getData().indexOf(item) == 5) {
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) helper.getView(R.id.contentLayout).getLayoutParams();
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            helper.getView(R.id.contentLayout).setLayoutParams(layoutParams1);
        }
        RoundCornerImageView imageView = helper.getView(R.id.iv_movie);
        Glide.with(context).load(item.getPicSmall()).placeholder(R.mipmap.book_default).into(imageView);

        if (item.getFree() == 1) {
            helper.setVisible(R.id.xiamin_text, true);
        } else {
            helper.setVisible(R.id.xiamin_text, false);
        }

        if (item.getArticleType() == 24) {//音频
            helper.setVisible(R.id.image_background, true);
            helper.setVisible(R.id.imageView_res, true);
            helper.setImageResource(R.id.imageView_res, R.drawable.listen);
        } else if (item.getArticleType() == 25) {//视频
            helper.setVisible(R.id.image_background, true);
            helper.setVisible(R.id.imageView_res, true);
            helper.setImageResource(R.id.imageView_res, R.drawable.video);
        } else {
            helper.setVisible(R.id.image_background, false);
            helper.setVisible(R.id.imageView_res, false);
        }
        // Delete mode always hides xiamin_text, overriding the getFree() choice made above.
        if (del) {
            helper.getView(R.id.del_image).setVisibility(View.VISIBLE);
            helper.getView(R.id.xiamin_text).setVisibility(View.GONE);

            helper.getView(R.id.del_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time,
                    // because earlier removals shift items. NO_POSITION means the holder is no
                    // longer bound, so nothing is removed.
                    int position = helper.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean item = getData().get(position);
                    // The item leaves the data before the callback runs. notifyDataSetChanged then
                    // rebinds every cell, so under the three-cell cap the next entry moves into
                    // view.
                    getData().remove(position);
                    notifyDataSetChanged();
                    deleteList.Delete(item);
                }
            });
        }
    }
}
