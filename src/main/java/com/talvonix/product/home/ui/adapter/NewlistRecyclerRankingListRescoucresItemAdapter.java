/*
 * Binds each bean to a ranked list row: the same fields as the plain list rows, plus a numbered
 * rank tag. The rank is the bean's index in the adapter data plus one, and the first three ranks
 * get their own tag backgrounds. With the del flag set, each row shows a delete button that
 * removes the bean at the row's current position and refreshes the list.
 */
package com.talvonix.product.home.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.android.liuzhuang.rcimageview.RoundCornerImageView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvonix.product.R;
import com.talvonix.product.bean.NewsListBean;

import java.util.List;

public class NewlistRecyclerRankingListRescoucresItemAdapter extends BaseQuickAdapter<NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean, BaseViewHolder> {
    Context context;
    public NewlistRecyclerRankingListRescoucresItemAdapter(int layoutResId, @Nullable List<NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean> data, Context context,boolean del) {
        super(layoutResId, data);
        this.context = context;
        this.del = del;
    }
    boolean del = false;

    @Override
    protected void convert(BaseViewHolder helper, NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean bean) {

        helper.setText(R.id.tv_title_name, Html.fromHtml(bean.getTitle()));
        helper.setText(R.id.tv_actor_name, ""+Html.fromHtml(bean.getAuthors()));
        helper.setText(R.id.tv_detail_name, Html.fromHtml(bean.getTextAbstract()));

        RoundCornerImageView iv_movie = helper.getView(R.id.iv_movie);
        TextView listTag = helper.getView(R.id.listTag);
        listTag.setVisibility(View.VISIBLE);
        // indexOf compares with equals, so the rank follows the bean's place in the data, not the
        // position being bound. If two beans are equal, both get the index of the first.
        if (getData().indexOf(bean)==0){
            helper.setBackgroundRes(R.id.listTag,R.drawable.bg_circle_ranking_tag1);
        } else  if (getData().indexOf(bean)==1){
            helper.setBackgroundRes(R.id.listTag,R.drawable.bg_circle_ranking_tag2);
        }else  if (getData().indexOf(bean)==2){
            helper.setBackgroundRes(R.id.listTag,R.drawable.bg_circle_ranking_tag3);
        }else {
            // A background resource of 0 clears any background that a recycled tag still carries
            // from a top-three row.
            helper.setBackgroundRes(R.id.listTag,0);
        }
        // For example, the bean at index 4 shows "5" with no background.
        helper.setText(R.id.listTag,""+(getData().indexOf(bean)+1));
        Glide.with(context).load(bean.getPicSmall())
                .placeholder(R.mipmap.book_default)
                .into(iv_movie);

        if (del){
            helper.getView(R.id.del_image).setVisibility(View.VISIBLE);
            helper.getView(R.id.del_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getData().remove(helper.getAdapterPosition());
                    notifyDataSetChanged();
                }
            });

        }

    }
}
