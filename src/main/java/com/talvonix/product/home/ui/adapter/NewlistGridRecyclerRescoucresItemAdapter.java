/*
 * Binds each bean to a grid cell in a RecyclerView. The title view gets the column name, or the
 * bean title when the column name is empty, rendered as HTML. The icon view gets the small
 * picture, loaded by Glide with a default placeholder.
 */
package com.talvonix.product.home.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvonix.product.R;
import com.talvonix.product.bean.NewsListBean;

import java.util.List;

import org.kymjs.kjframe.utils.StringUtils;

public class NewlistGridRecyclerRescoucresItemAdapter  extends BaseQuickAdapter<NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean, BaseViewHolder> {
    Context context;
    /**
     * Public flag checked on every bind; when it is false, convert leaves the icon view untouched.
     */
    public boolean isHasImage = true;
    public NewlistGridRecyclerRescoucresItemAdapter(int layoutResId, @Nullable List<NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;

    }

    @Override
    public int getItemCount() {

        return super.getItemCount();
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean bean) {
        String title = "";
        if (StringUtils.isEmpty(bean.getColName())) {
            title = bean.getTitle();
        } else {
            title = "" + bean.getColName();
        }
        // When both the column name and the bean title are empty, the text view is cleared instead
        // of passing the empty title to Html.fromHtml.
        if (StringUtils.isEmpty(title)){
            helper.setText(R.id.grid_item_title, "");
        }else {
            helper.setText(R.id.grid_item_title, Html.fromHtml(title));
        }

        if(isHasImage) {
            Glide.with(context).load(bean.getPicSmall())
                    .placeholder(R.mipmap.book_default)
                    .into(helper.<ImageView>getView(R.id.grid_item_icon));
        }
    }

}
