/*
 * Fills the view holder used by each row in the my-questions list. It finds the question's title,
 * text, author, time and avatar views, the answer's matching four views, and the divider. bind
 * runs when the holder is created for a newly inflated row, and unbind clears all ten fields.
 */
package com.talvonix.product.question.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.talvonix.product.R;

public class QuestionMyAskFragment$MyAskAdapter$ViewHolder$$ViewBinder<T extends QuestionMyAskFragment.MyAskAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Every lookup is required, so a row layout without one of these ids fails with a message
		// naming the field. Each view is cast to its field's declared type.
		view = finder.findRequiredView(source, R.id.question_title, "field 'title'");
		target.title = finder.castView(view, R.id.question_title, "field 'title'");
		view = finder.findRequiredView(source, R.id.q_user_title, "field 'qTitle'");
		target.qTitle = finder.castView(view, R.id.q_user_title, "field 'qTitle'");
		view = finder.findRequiredView(source, R.id.q_user_name, "field 'qUserName'");
		target.qUserName = finder.castView(view, R.id.q_user_name, "field 'qUserName'");
		view = finder.findRequiredView(source, R.id.q_user_time, "field 'qTime'");
		target.qTime = finder.castView(view, R.id.q_user_time, "field 'qTime'");
		view = finder.findRequiredView(source, R.id.q_user_photo, "field 'qPhoto'");
		target.qPhoto = finder.castView(view, R.id.q_user_photo, "field 'qPhoto'");
		view = finder.findRequiredView(source, R.id.a_user_title, "field 'aTitle'");
		target.aTitle = finder.castView(view, R.id.a_user_title, "field 'aTitle'");
		view = finder.findRequiredView(source, R.id.a_user_name, "field 'aUserName'");
		target.aUserName = finder.castView(view, R.id.a_user_name, "field 'aUserName'");
		view = finder.findRequiredView(source, R.id.a_user_time, "field 'aTime'");
		target.aTime = finder.castView(view, R.id.a_user_time, "field 'aTime'");
		view = finder.findRequiredView(source, R.id.a_user_photo, "field 'aPhoto'");
		target.aPhoto = finder.castView(view, R.id.a_user_photo, "field 'aPhoto'");
		// The divider is kept as a plain View because only its visibility is changed.
		view = finder.findRequiredView(source, R.id.q_split, "field 'split'");
		target.split = view;
	}

	@Override public void unbind(T target) {
		target.title = null;
		target.qTitle = null;
		target.qUserName = null;
		target.qTime = null;
		target.qPhoto = null;
		target.aTitle = null;
		target.aUserName = null;
		target.aTime = null;
		target.aPhoto = null;
		target.split = null;
	}
}
