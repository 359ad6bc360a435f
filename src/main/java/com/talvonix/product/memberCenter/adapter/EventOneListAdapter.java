/*
 * Backs a two-level expandable list of event groups, each with a name and an up or down arrow, and
 * their child events, each with a name and a time. setData copies the given groups into the
 * adapter's own list, which every count, item and view method reads by position. Tapping a child
 * that has a name builds a Column from its name and id. It then records that id as the
 * application's topic id and opens ColumnFragmentActivity3 for the column.
 */
package com.talvonix.product.memberCenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.bean.Column;
import com.talvonix.product.home.ui.ColumnFragmentActivity3;
import com.talvonix.product.memberCenter.beans.ChildEventBean;
import com.talvonix.product.memberCenter.beans.CustomizedEventBean;
import com.talvonix.product.util.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EventOneListAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Replaced only by a non-empty setData call.
     */
    private List<CustomizedEventBean> list = new ArrayList<>();
    public EventOneListAdapter(Context context, List<CustomizedEventBean> list) {
        this.context = context;
        setData(list);
    }

    /**
     * Copies first, then checks. A null or empty list returns early and keeps the current rows
     * without a redraw. A copy that throws is printed and also leaves the current rows in place.
     */
    public void setData(List<CustomizedEventBean> list) {
        try {
            List<CustomizedEventBean> list_temp = StringUtils.deepCopy(list);
            if (list == null || list.size() <= 0) {
                return;
            } else {
                this.list.clear();
                this.list.addAll(list_temp);
                notifyDataSetChanged();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getGroupCount() {
        return list.size() > 0 ? list.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Groups whose child list is null or empty report zero children, so the list view asks for
        // no child rows from them.
        return (list.get(groupPosition).getList() != null && list.get(groupPosition).getList().size() > 0) ? (list.get(groupPosition).getList().size()) : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Group and child items are the beans themselves. Ids are plain positions, and
        // hasStableIds reports false to match.
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        CustomizedEventBean customizedEventBean = list.get(groupPosition);
        if (customizedEventBean != null) {
            return customizedEventBean.getList().get(childPosition);
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_one_event, parent, false);
            groupViewHolder = new GroupViewHolder();
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // Views are looked up on every bind, so the holder is refreshed even for a reused row.
        groupViewHolder.item_event_name = (TextView) convertView.findViewById(R.id.item_event_name);
        groupViewHolder.item_event_im = (ImageView) convertView.findViewById(R.id.item_event_im);

        CustomizedEventBean event_one = list.get(groupPosition);

        // An empty name leaves the text view with whatever it showed before.
        if (!TextUtils.isEmpty(event_one.getName()))
            groupViewHolder.item_event_name.setText(event_one.getName());

        // The arrow follows the bean's isIm_lines flag rather than the isExpanded argument: down
        // when false, up when true.
        if (!event_one.isIm_lines()) {
            groupViewHolder.item_event_im.setBackgroundResource(R.drawable.item_news_down);
        } else {
            groupViewHolder.item_event_im.setBackgroundResource(R.drawable.item_news_up);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_child_event, parent, false);
            childViewHolder = new ChildViewHolder();
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        childViewHolder.event_child_tv_name = (TextView) convertView.findViewById(R.id.event_child_tv_name);
        // the time is shown in the follow text view of the layout
        childViewHolder.event_time = (TextView) convertView.findViewById(R.id.event_child_tv_follow);

        List<ChildEventBean> list_child = list.get(groupPosition).getList();
        // Uses the same null-or-empty test as getChildrenCount, so for any child row the list view
        // asks for, this branch runs.
        if (list_child != null && list_child.size()>0) {
            // Children with an empty name are shown with empty text and time and no click listener.
            if (!TextUtils.isEmpty(list_child.get(childPosition).getName())){
                ChildEventBean childEventBean = list_child.get(childPosition);
                childViewHolder.event_child_tv_name.setText(childEventBean.getName());
                childViewHolder.event_time.setText(childEventBean.getTime());

                // Captured as final so the click listener can read it when the row is tapped.
                final ChildEventBean childEventBean11 = list_child.get(childPosition);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Column column = new Column();
                        column.setColumnName(childEventBean11.getName());
                        // The child's id is converted with Integer.valueOf for the Column, and the
                        // same value is passed to setTopicID before the screen opens.
                        column.setColumnId(Integer.valueOf(childEventBean11.getId()));
                        ReaderApplication.getInstace().setTopicID(childEventBean11.getId());
                        ColumnFragmentActivity3.startActivity(context, column);
                    }
                });
            } else {
                childViewHolder.event_child_tv_name.setText("");
                childViewHolder.event_time.setText("");
                // Removing the listener matters because a reused row may still carry a listener
                // for another child.
                convertView.setOnClickListener(null);
            }
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child selection is off, so taps are handled by the listener set on each child view.
        return false;
    }

    class GroupViewHolder {
        TextView item_event_name;
        ImageView item_event_im;
    }

    class ChildViewHolder {
        TextView event_child_tv_name;
        TextView event_child_tv_follow;
        TextView event_time;
    }
}
