/*
 * Fills the cells of an AdapterView grid from a list of beans, showing at most five. getView
 * inflates a cell only when no recycled view is passed in, and keeps the cell's ViewHolder in the
 * view's tag. It then sets a fixed icon chosen by position and uses the bean's column name as the
 * title.
 */
package com.talvonix.product.home.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talvonix.product.R;
import com.talvonix.product.bean.NewsListBean;

import java.util.List;

/**
 * Adapter for a grid of up to five cells. The count is the smaller of five and the list size, and
 * each cell reads its own index.
 */
public class NewResourcesListGridAdapter extends BaseAdapter {
    private Context context;
    private List<NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean> list;

    public NewResourcesListGridAdapter(Context context, List<NewsListBean.ListBeanX.ModuleBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        // A recycled convertView already carries its ViewHolder as a tag, so inflating and binding
        // happen only for new views. The tag set here is what the else branch reads back.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.app_home_grid_item_layout,parent,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The icon depends only on the position, not on the bean: positions 0 to 4 each get their
        // own drawable. getCount caps the count at five, so no other position reaches this code.
        if (position == 0){
            viewHolder.gridItemIcon.setImageDrawable(context.getResources()
                    .getDrawable(R.drawable.ic_1));

        }else if (position == 1){
            viewHolder.gridItemIcon.setImageDrawable(context.getResources()
                    .getDrawable(R.drawable.ic_2));

        }else if (position == 2){
            viewHolder.gridItemIcon.setImageDrawable(context.getResources()
                    .getDrawable(R.drawable.ic_3));

        }else if (position == 3){
            viewHolder.gridItemIcon.setImageDrawable(context.getResources()
                    .getDrawable(R.drawable.ic_4));

        }else if (position == 4){
            viewHolder.gridItemIcon.setImageDrawable(context.getResources()
                    .getDrawable(R.drawable.ic_5));

        }
        viewHolder.gridItemTitle.setText(list.get(position).getColName());
        return convertView;
    }

    @Override
    public int getCount() {
        // For example, a list of 8 beans gives 5 cells, a list of 3 gives 3 cells, and an empty
        // list gives none.
        return Math.min(5, list.size());
    }

    class ViewHolder{
        @Bind(R.id.grid_item_icon)
        ImageView gridItemIcon;
        @Bind(R.id.grid_item_title)
        TextView gridItemTitle;
        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
