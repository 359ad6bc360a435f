/*
 * Shows ActivityBean items in BaseQuickAdapter rows, each sized to a share of the screen width.
 * getItemCount decides how many rows the list reports. convert fills each row with the activity
 * name, an icon loaded through Glide with a placeholder, and a status label. The constructors
 * differ only in whether they also store a fixed count or a DeleteList.
 */
package com.talvonix.product.home.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mob.tools.utils.ResHelper;
import com.talvonix.product.R;
import com.talvonix.product.bean.ActivityBean;
import com.talvonix.product.util.ColumnUtils;

import java.util.List;

public class NewlistRecyclerActivityItemAdapter extends BaseQuickAdapter<ActivityBean, BaseViewHolder> {
    /**
     * When true, getItemCount reports three rows whatever the size of the data.
     */
    boolean del = false;
    /**
     * A positive value replaces the data size in getItemCount; zero, the default, leaves the data
     * size in charge.
     */
    int count = 0;
    /**
     * Divides the usable width in convert. For example, a 1080px screen less 30dp at 3x density
     * (90px) gives (1080-90)/3 = 330px per item.
     */
    public int defaultCount = 3;
    Context context;
    NewsListMultiItemQuickAdapter.DeleteList deleteList;
    public NewlistRecyclerActivityItemAdapter(int layoutResId, List<ActivityBean> data, Context context, boolean del) {
        super(layoutResId, data);
        this.context = context;
        this.del = del;
    }

    public  NewlistRecyclerActivityItemAdapter(int layoutResId, List<ActivityBean> data, Context context, boolean del,int count) {
        super(layoutResId, data);
        this.context = context;
        this.del = del;
        this.count = count;
    }

    public  NewlistRecyclerActivityItemAdapter(int layoutResId, List<ActivityBean> data, Context context, boolean del,NewsListMultiItemQuickAdapter.DeleteList deleteList) {
        super(layoutResId, data);
        this.context = context;
        this.del = del;
        this.deleteList = deleteList;
    }

    @Override
    public int getItemCount() {
        // del is checked first, so when it is true the count field is ignored.
        if(del){
            return 3;
        }
        if(count>0){
            return count;
        }
        return super.getItemCount();
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityBean item) {
        //重设itemViewWidth
        int screenWidth = ResHelper.getScreenWidth(context);
        int margin = ColumnUtils.dp2px(context, 30.0F);
        int itemViewWidth = (screenWidth-margin)/defaultCount;
        View rl = helper.getView(R.id.item_relay);
        ViewGroup.LayoutParams layoutParams = rl.getLayoutParams();
        // The row's existing LayoutParams are changed in place before the null check, so even a
        // not-found row gets the computed width.
        layoutParams.width = itemViewWidth;
        // A null item shows a fixed not-found text and skips the image and status label.
        if (item == null){
            helper.setText(R.id.tv_title_name,"未找到");
            return;
        }
        item.getActivityName();
        helper.setText(R.id.tv_title_name,item.getActivityName());

        ImageView iv = helper.getView(R.id.iv_movie);

        Glide.with(context).load(item.getIcon()).placeholder(R.mipmap.book_default).into(iv);
        helper.setVisible(R.id.xiamin_text,true);
        helper.setText(R.id.xiamin_text,item.getViewActivityStatusString());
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
