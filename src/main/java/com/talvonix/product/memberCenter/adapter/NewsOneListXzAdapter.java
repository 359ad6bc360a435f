/*
 * Group rows are drawn from each bean's name and isIm_lines flag, while the child row is a nested
 * list built fresh each time. The arrow follows isIm_lines, not the isExpanded argument, so
 * whoever toggles expansion must also flip that flag for the arrow to change. setData keeps the
 * current list when handed null and notifies either way, and this also happens once during
 * construction.
 */
package com.talvonix.product.memberCenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvonix.product.R;
import com.talvonix.product.memberCenter.beans.CustomizedNewsBean;
import com.talvonix.product.memberCenter.ui.fragments.CustomExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * First level of the news column customisation: one group per top column. An expanded group shows
 * a single child, a nested list of its subcolumns (NewsTwoListXzAdapter) where each can be
 * followed. The adapter works on the caller's list, so changes to the beans show on the next
 * refresh.
 */
public class NewsOneListXzAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Starts empty so the counts work even when the constructor receives null.
     */
    private List<CustomizedNewsBean> list = new ArrayList<>();

    public NewsOneListXzAdapter(Context context, List<CustomizedNewsBean> list) {
        this.context = context;
        setData(list);
    }

    public void setData(List<CustomizedNewsBean> list) {
        if (list != null) {
            this.list = list;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The subcolumns are shown together in one nested list.
        List children = list.get(groupPosition).getList();
        // Example: a group with three subcolumns returns 1, and one with an empty or null list
        // returns 0 and cannot expand.
        return children != null && children.size() > 0 ? 1 : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the whole subcolumn list whatever childPosition is, matching the single child.
        return list.get(groupPosition).getList();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only 0 is passed, because each group has at most one child.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_one_news, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.item_news_name);
        ImageView arrow = (ImageView) convertView.findViewById(R.id.item_news_im);
        CustomizedNewsBean bean = list.get(groupPosition);
        // A null or empty name shows as blank text.
        name.setText(TextUtils.isEmpty(bean.getName()) ? "" : bean.getName());
        // Sets the arrow view's background, not its image source.
        arrow.setBackgroundResource(bean.isIm_lines() ? R.drawable.item_news_up : R.drawable.item_news_down);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A new nested list and adapter are built on every call and convertView is ignored, so
        // nothing from a previous group carries over.
        ExpandableListView views = new CustomExpandableListView(context);
        // Uses AbsListView.LayoutParams because the row's parent is the outer list view.
        views.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Removes the nested list's default group arrow.
        views.setGroupIndicator(null);
        // The nested adapter gets the bean's own list, not a copy.
        views.setAdapter(new NewsTwoListXzAdapter(context, list.get(groupPosition).getList()));
        return views;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
