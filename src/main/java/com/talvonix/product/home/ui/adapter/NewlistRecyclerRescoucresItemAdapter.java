/*
 * Binds beans to cells three to a row, each a third of the screen width, with a title, a
 * Glide-loaded cover, a free-flag label and an article-type badge. With del set, the adapter
 * reports three cells, each with a delete button. A click removes the bean from both the shown
 * data and the full list in allData. It then replaces the shown data with the next window of up to
 * three items, computed by getNextList, and reports the removed bean through deleteList.
 * setAllData must be called before any delete click, and only the third constructor sets
 * deleteList.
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

public class NewlistRecyclerRescoucresItemAdapter extends BaseQuickAdapter<NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean, BaseViewHolder> {
    Context context;

    public NewlistRecyclerRescoucresItemAdapter(int layoutResId, @Nullable List<NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean> data, Context context, boolean del) {
        super(layoutResId, data);
        this.context = context;
        this.del = del;
    }

    public NewlistRecyclerRescoucresItemAdapter(int layoutResId, @Nullable List<NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean> data, Context context, boolean del, int count) {
        super(layoutResId, data);
        this.context = context;
        this.del = del;
        this.count = count;
    }

    public NewlistRecyclerRescoucresItemAdapter(int layoutResId, @Nullable List<NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean> data, Context context, boolean del, NewsListMultiItemQuickAdapter.DeleteList deleteList) {
        super(layoutResId, data);
        this.context = context;
        this.del = del;
        this.deleteList = deleteList;

    }

    /**
     * Only the constructors set del and count; count stays 0 unless the second constructor
     * supplies it.
     */
    boolean del = false;
    int count = 0;

    @Override
    public int getItemCount() {
        // The del flag takes precedence over count: with del true the adapter reports 3 cells
        // whatever the data size. Otherwise a positive count, such as 6, is reported as is, and 0
        // falls back to the data size.
        if (del){
            return 3;
        }
        if (count > 0) {
            return count;
        }
        return super.getItemCount();
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean bean) {
        // Each cell gets a third of what is left of the screen width after subtracting
        // dp2px(context, 30). For example, a 1080-pixel screen where that call returns 90 gives
        // cells 330 pixels wide; integer division drops any remainder.
        helper.getView(R.id.item_relay).getLayoutParams().width = ((ResHelper.getScreenWidth(context)) - ColumnUtils.dp2px(context, 30)) / 3;
        // A null bean gets the "not found" title, the default image and no delete button; badges
        // are skipped.
        if (bean == null) {
            helper.setText(R.id.tv_title_name, "未找到");
            helper.setImageResource(R.id.iv_movie, R.mipmap.book_default);
            helper.getView(R.id.del_image).setVisibility(View.GONE);
            helper.getView(R.id.del_image).setOnClickListener(null);
            return;
        }
        // Only a null title falls back to the column name; an empty title is shown as it is.
        helper.setText(R.id.tv_title_name, bean.getTitle() == null ? bean.getColName() : bean.getTitle());
        RoundCornerImageView iv_movie = helper.getView(R.id.iv_movie);

        Glide.with(context).load(bean.getPicSmall())
                .placeholder(R.mipmap.book_default)
                .into(iv_movie);
        // Only the first and third beans in the data get an alignment rule, left and right
        // respectively. The second bean keeps its layout params unchanged.
        if (getData().indexOf(bean) == 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) helper.getView(R.id.contentLayout).getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            helper.getView(R.id.contentLayout).setLayoutParams(layoutParams);
        } else if (getData().indexOf(bean) == 2) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) helper.getView(R.id.contentLayout).getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            helper.getView(R.id.contentLayout).setLayoutParams(layoutParams);
        }

        if (bean.getFree() == 1) {
            helper.setVisible(R.id.xiamin_text,true);
        } else {
            helper.setVisible(R.id.xiamin_text,false);
        }


        // Types 24 and 25 show both the badge background and the badge image, with the listen or
        // video drawable. Every other type hides both.
        if (bean.getArticleType() == 24) {//音频文章
            helper.setVisible(R.id.image_background,true);
            helper.setVisible(R.id.imageView_res,true);
            helper.setImageResource(R.id.imageView_res,R.drawable.listen);
        } else if (bean.getArticleType() == 25) {//视频文章
            helper.setVisible(R.id.image_background,true);
            helper.setVisible(R.id.imageView_res,true);
            helper.setImageResource(R.id.imageView_res,R.drawable.video);
        }else {
            helper.setVisible(R.id.image_background,false);
            helper.setVisible(R.id.imageView_res,false);
        }
        if (del) {
            helper.getView(R.id.del_image).setVisibility(View.VISIBLE);
            // Delete mode hides the free label even when the step above has just shown it.
            helper.getView(R.id.xiamin_text).setVisibility(View.GONE);
            helper.getView(R.id.del_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = helper.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The bean is read before removal so it can then be taken out of allData and
                    // later passed to deleteList.
                    NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean bean = getData().get(position);
                    getData().remove(position);
                    allData.remove(bean);
                    // When no next window can be built, the click ends here after a refresh. By then
                    // the item has already been removed from both lists, and deleteList is not called.
                    if (getNextList(allData,getData(),3) == null){
                        notifyDataSetChanged();
                        return;
                    }
                    // getNextList runs again on the same lists, so it returns the same window the
                    // check above just built. The new window replaces the shown data before the
                    // removed bean is reported.
                    setNewData(getNextList(allData,getData(),3));
                    notifyDataSetChanged();
                    deleteList.Delete(bean);
                }
            });

        }

    }

    NewsListMultiItemQuickAdapter.DeleteList deleteList;

    private List<NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean> allData;


    public List<NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean> getAllData() {
        return allData;
    }

    public void setAllData(List<NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean> allData) {
        this.allData = allData;
    }

    /**
     * Returns a subList view of allList that starts where currentList begins, or null if any
     * exception is thrown. For example, with 10 items, currentList starting at index 4 and
     * pageSize 3, the result is subList(4, 7), which holds indices 4, 5 and 6.
     */
    private List<NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean> getNextList(
            List<NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean> allList, List<NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean> currentList, int pageSize) {
            try {
                // Only the case where both lists are empty returns null directly. Other bad inputs
                // return null through the catch; for example, an empty currentList makes get(0)
                // throw.
                if (allList.size() == 0 && currentList.size() == 0) {
                    return null;
                }
                //当前首项在所有数据中的下标
                int position = allList.indexOf(currentList.get(0));
                // When the window starts at the last item, it wraps to the front: with 10 items
                // and position 9 the result is subList(0, 3). With fewer than pageSize items that
                // subList throws, and null is returned. If the first shown bean is missing from
                // allList, indexOf gives -1 and the subList calls below throw, also giving null.
                if (position == allList.size()-1){//如果等于最后一个，没往下走了，直接刷新
                    return allList.subList(0, pageSize);
                }
                int maxPosition = position + pageSize;
                //达到顶端
                if (maxPosition >= allList.size()){
                    // For example, with size 10 and position 7: maxPosition is 10, so the result
                    // is subList(7, 10).
                    return allList.subList(position, allList.size());
                } else {
                    return allList.subList(position, maxPosition);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }


}
