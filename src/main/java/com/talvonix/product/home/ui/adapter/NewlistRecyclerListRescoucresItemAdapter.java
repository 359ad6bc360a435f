/*
 * Binds each bean to a list row: title, authors and abstract rendered from HTML, a Glide-loaded
 * cover image, a free-flag label and a badge chosen by article type. When the constructor's del
 * flag is true, each row shows a delete button. Clicking it removes that row's bean from the
 * adapter's data and refreshes the whole list.
 */
package com.talvonix.product.home.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;

import com.android.liuzhuang.rcimageview.RoundCornerImageView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvonix.product.R;
import com.talvonix.product.bean.NewsListBean;

import java.util.List;

public class NewlistRecyclerListRescoucresItemAdapter extends BaseQuickAdapter<NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean, BaseViewHolder> {
    Context context;
    public NewlistRecyclerListRescoucresItemAdapter(int layoutResId, @Nullable List<NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean> data, Context context,boolean del) {
        super(layoutResId, data);
        this.context = context;
        this.del = del;
    }
    /**
     * The field initializer runs before the constructor body, so convert sees the value passed to
     * the constructor.
     */
    boolean del = false;

    @Override
    protected void convert(BaseViewHolder helper, NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean bean) {

        helper.setText(R.id.tv_title_name, Html.fromHtml(bean.getTitle()));
        // Concatenating with an empty string turns the Spanned from Html.fromHtml into a plain
        // String, so any styling in the authors markup is not shown.
        helper.setText(R.id.tv_actor_name, ""+Html.fromHtml(bean.getAuthors()));
        helper.setText(R.id.tv_detail_name, Html.fromHtml(bean.getTextAbstract()));

        RoundCornerImageView iv_movie = helper.getView(R.id.iv_movie);
        Glide.with(context).load(bean.getPicSmall())
                .placeholder(R.mipmap.book_default)
                .into(iv_movie);

        // The label is updated only when the layout contains a xiamin_text view. A free value of 1
        // shows it; any other value hides it.
        if (helper.getView(R.id.xiamin_text) != null) {
            helper.setVisible(R.id.xiamin_text,bean.getFree() == 1);
        }
        // Types 24 and 25 show the badge view; other types hide it.
        if (bean.getArticleType() == 24) {//音频文章
            helper.setVisible(R.id.imageView_res,true);
            helper.setImageResource(R.id.imageView_res,R.drawable.listen);
        } else if (bean.getArticleType() == 25) {//视频文章
            helper.setVisible(R.id.imageView_res,true);
            helper.setImageResource(R.id.imageView_res,R.drawable.video);
        } else {
            helper.setVisible(R.id.imageView_res,false);
        }
        if (del){
            helper.getView(R.id.del_image).setVisibility(View.VISIBLE);
            helper.getView(R.id.del_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not when the row was bound, so
                    // it reflects removals made since then. NO_POSITION means the row is no longer
                    // in the adapter, and the click is ignored.
                    int position = helper.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    getData().remove(position);
                    notifyDataSetChanged();
                }
            });

        }

    }
}
