/*
 * Adapter for the reply list: it holds the replies, reuses the platform's one-line rows and writes
 * each reply as the name, a full-width colon and the content.
 */
package com.talvonix.product.comment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvonix.product.comment.bean.Comment;

import java.util.ArrayList;

/**
 * 评论下方嵌入的回复列表，每行显示“回复人：内容”
 */
public class ReplyCommentAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Comment> dataList;
    private String topicId;

    public ReplyCommentAdapter(Context context, ArrayList<Comment> dataList) {
        this(context, dataList, null);
    }

    public ReplyCommentAdapter(Context context, ArrayList<Comment> dataList, String topicId) {
        this.context = context;
        // A null list becomes an empty one, so getCount and getView never see null.
        this.dataList = dataList != null ? dataList : new ArrayList<Comment>();
        this.topicId = topicId;
    }

    public void setData(ArrayList<Comment> dataList) {
        // Keeps the given list itself rather than a copy and then redraws, so later changes to
        // that list appear after the next notifyDataSetChanged.
        this.dataList = dataList != null ? dataList : new ArrayList<Comment>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Comment getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows use the platform's one-line layout, so text1 is the only view filled.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
        Comment reply = dataList.get(position);
        // A null or empty user name drops the prefix; for example, userName "Li" with content "ok"
        // gives "Li：ok", while userName "" gives "ok".
        String name = TextUtils.isEmpty(reply.getUserName()) ? "" : reply.getUserName() + "：";
        textView.setText(name + (reply.getContent() == null ? "" : reply.getContent()));
        return convertView;
    }
}
