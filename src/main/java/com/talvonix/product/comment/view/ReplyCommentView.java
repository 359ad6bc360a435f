/*
 * Shows replies as a list. The constructor inflates reply_comment_list into this layout, binds the
 * list field, and attaches a ReplyCommentAdapter built from the topic id and an empty list.
 * setReplyData later hands new reply data to that adapter.
 */
package com.talvonix.product.comment.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talvonix.product.R;
import com.talvonix.product.comment.adapter.ReplyCommentAdapter;
import com.talvonix.product.comment.bean.Comment;
import com.talvonix.product.widget.MyListView;

import java.util.ArrayList;

/** 
 * 回复评论
 */
public class ReplyCommentView extends LinearLayout {

	private View view;
	
	@Bind(R.id.reply_comment_list)
	MyListView replyCommentList;
	
	private ArrayList<Comment> mCommentData = new ArrayList<Comment>();
	private ReplyCommentAdapter replyCommentAdapter;
	
	public ReplyCommentView(Context context, String topicId) {
		super(context);
		initLayoutInfo(context, topicId);
	}
	
	private void initLayoutInfo(Context context, String topicId) {
		LayoutInflater inflater=LayoutInflater.from(context);
		// Inflating with this as the root attaches the layout and returns this view, so binding
		// view below fills replyCommentList on this object.
		view = inflater.inflate(R.layout.reply_comment_list, this);
		ButterKnife.bind(view);
		replyCommentAdapter = new ReplyCommentAdapter(context, mCommentData, topicId);
		replyCommentList.setAdapter(replyCommentAdapter);
	}
	
	public void setReplyData(ArrayList<Comment> data) {
		mCommentData = data;
		replyCommentAdapter.setData(mCommentData);
	}
	
}
