/*
 * Lists article entries as one-line titles, each prefixed with " - ", falling back to the column
 * name when an entry has no title. getItemCount limits the visible rows to three when del is set,
 * or to a caller-given count otherwise, and caps either at the data size. The constructors differ
 * only in storing an extra count or DeleteList. allData holds a separate list that the adapter
 * only stores and returns.
 */
package com.talvonix.product.home.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvonix.product.R;
import com.talvonix.product.bean.NewsListBean;

import java.util.List;

public class NewlistRecyclerRescoucresArticleAdapter extends BaseQuickAdapter<NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean, BaseViewHolder> {
    boolean del = false;
    int count = 0;
    public int defaultCount = 3;
    Context context;
    NewsListMultiItemQuickAdapter.DeleteList deleteList;
    public NewlistRecyclerRescoucresArticleAdapter(int layoutResId, List<NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean> data, Context context, boolean del) {
        super(layoutResId, data);
        this.context = context;
        this.del = del;
    }

    public  NewlistRecyclerRescoucresArticleAdapter(int layoutResId, List<NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean> data, Context context, boolean del,int count) {
        super(layoutResId, data);
        this.context = context;
        this.del = del;
        this.count = count;
    }

    public  NewlistRecyclerRescoucresArticleAdapter(int layoutResId, List<NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean> data, Context context, boolean del,NewsListMultiItemQuickAdapter.DeleteList deleteList) {
        super(layoutResId, data);
        this.context = context;
        this.del = del;
        this.deleteList = deleteList;
    }

    @Override
    public int getItemCount() {
        // del wins over count and reports at most three rows.
        if(del){
            // With del set, 5 items report 3 rows and 2 items report 2; del is checked before
            // count.
            return Math.min(3, super.getItemCount());
        }
        if(count>0){
            return Math.min(count, super.getItemCount());
        }
        return super.getItemCount();
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean item) {
        // Only a null title falls back to the column name; an empty, non-null title is kept,
        // giving just " - ".
        if(item.getTitle()==null){
            helper.setText(R.id.tv_title_name," - "+item.getColName());
        }else {
            helper.setText(R.id.tv_title_name," - "+item.getTitle());
        }

    }

    //全部数据源
    private List<NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean> allData;

    /**
     * Returns the stored list itself, not a copy, so changes made through it are seen by every
     * later caller.
     */
    public List<NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean> getAllData() {
        return allData;
    }

    public void setAllData(List<NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean> allData) {
        this.allData = allData;
    }

    private List<NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean> getNextList(List<NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean> list,List<NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean> item_list, int size){
        try {
            if(list.size()==0&&item_list.size()==0){
                return null;
            }
            NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean strList = item_list.get(0);
            int indexOf = list.indexOf(strList);
            if(indexOf==list.size()-1){
                return list.subList(0, size);
            }else if(indexOf+size==list.size()){
                return list.subList(indexOf, list.size()-1);
            }else {
                return list.subList(indexOf, indexOf + size-1);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

}
