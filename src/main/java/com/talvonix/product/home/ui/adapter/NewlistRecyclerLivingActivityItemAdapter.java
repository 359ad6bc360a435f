/*
 * Renders ActivityBean items as live-activity rows. convert sets the title, loads a picture
 * through Glide, and derives a coloured status label, a view count, a start time and an action
 * label from the item's fields. getItemCount caps how many rows appear, using either a three-row
 * limit or a caller-given count, but never more than the data holds. The constructors differ only
 * in the extra count or DeleteList they store.
 */
package com.talvonix.product.home.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvonix.product.R;
import com.talvonix.product.bean.ActivityBean;

import java.util.List;

public class NewlistRecyclerLivingActivityItemAdapter extends BaseQuickAdapter<ActivityBean, BaseViewHolder> {
    boolean del = false;
    int count = 0;
    public int defaultCount = 3;
    Context context;
    NewsListMultiItemQuickAdapter.DeleteList deleteList;
    public NewlistRecyclerLivingActivityItemAdapter(int layoutResId, List<ActivityBean> data, Context context, boolean del) {
        super(layoutResId, data);
        this.context = context;
        this.del = del;
    }

    public  NewlistRecyclerLivingActivityItemAdapter(int layoutResId, List<ActivityBean> data, Context context, boolean del,int count) {
        super(layoutResId, data);
        this.context = context;
        this.del = del;
        this.count = count;
    }

    public  NewlistRecyclerLivingActivityItemAdapter(int layoutResId, List<ActivityBean> data, Context context, boolean del,NewsListMultiItemQuickAdapter.DeleteList deleteList) {
        super(layoutResId, data);
        this.context = context;
        this.del = del;
        this.deleteList = deleteList;
    }

    @Override
    public int getItemCount() {
        // del wins over count and reports at most three rows.
        if(del){
            return Math.min(3, super.getItemCount());
        }
        if(count>0){
            // For example, a count of 5 over 8 items shows 5 rows and over 2 items shows 2; zero
            // or a negative count means no cap.
            return Math.min(count, super.getItemCount());
        }
        return super.getItemCount();
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityBean item) {
        item.getActivityName();
        helper.setText(R.id.tv_title_name,item.getActivityName());

        ImageView iv = helper.getView(R.id.iv_movie);
        // Prefers getFilePicture and falls back to getPictures only when it is null, with the same
        // placeholder either way.
        if(item.getFilePicture()!=null) {
            Glide.with(context).load(item.getFilePicture()).placeholder(R.mipmap.book_default).into(iv);
        }else{
            Glide.with(context).load(item.getPictures()).placeholder(R.mipmap.book_default).into(iv);
        }

        //设置标题

        if(item.getResourceStyle()!=null&&item.getResourceStyle().equals("61")){
            // For resource style "61", the small title uses the short title when present, else the
            // name, and the big title shows the full name. The null check on the style comes
            // first, so equals is never called on null.
            helper.setText(R.id.tv_title_name ,item.getActivityShortTitle()!=null?item.getActivityShortTitle():item.getActivityName());

            item.getActivityName();
            helper.setText(R.id.tv_big_title_name ,item.getActivityName());
        }else {
            item.getActivityName();
            // Other styles set only the small title and leave tv_big_title_name unchanged.
            helper.setText(R.id.tv_title_name ,item.getActivityName());
        }
        helper.setText(R.id.stateStr,item.getViewActivityStatusString());
        // The status string is parsed as a double and truncated, so "3" and "3.0" both pick the
        // red background and 1 picks blue, while any other number gets the default. A non-numeric
        // status throws NumberFormatException.
        if(Double.valueOf(item.getViewActivityStatus()).intValue()==3){
            helper.setBackgroundRes(R.id.stateStr,R.drawable.xianmian_back_red);
        }else if(Double.valueOf(item.getViewActivityStatus()).intValue()==1){
            helper.setBackgroundRes(R.id.stateStr,R.drawable.xianmian_back_blue);
        }else{
            helper.setBackgroundRes(R.id.stateStr,R.drawable.xianmian_back);
        }

        //设置人气
        if(item.getActivityViewMembers()!=null&&item.getActivityViewMembers()>0) {
            // Only a non-null, positive view count is shown; for example, 120 becomes "120人看过".
            // Null or zero sets empty text, so a reused row shows nothing.
            helper.setText(R.id.viewCount, item.getActivityViewMembers()+"人看过");
        }else{
            helper.setText(R.id.viewCount, "");
        }
        //设置时间
        helper.setText(R.id.activitytime, item.getActivityStartTime());
        // Type 3 and all other types get different action labels. In both cases status "3"
        // switches the label, compared here as an exact string, so only "3" matches, whereas the
        // background above also accepts forms like "3.0".
        if(item.getActivityType()==3){
            if(item.getViewActivityStatus().equals("3")){
                helper.setText(R.id.backView,  " 回放 ");
            }else{
                helper.setText(R.id.backView,  " 观看 ");
            }
        }else{
            if(item.getViewActivityStatus().equals("3")){
                helper.setText(R.id.backView,  " 查看 ");
            }else{
                helper.setText(R.id.backView,  " 参与 ");
            }

        }

    }

    //全部数据源
    private List<ActivityBean> allData;

    public List<ActivityBean> getAllData() {
        return allData;
    }

    public void setAllData(List<ActivityBean> allData) {
        this.allData = allData;
    }

}
