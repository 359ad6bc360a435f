/*
 * Binds the question-list fragment's three annotated view fields to views in an inflated layout,
 * and clears them on unbind. Each lookup finds a required view by id in the source, casts it to
 * the field's type and assigns it; the field-name text labels any failure.
 */
package com.talvonix.product.memberCenter.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvonix.product.R;
import com.talvonix.product.widget.ListViewOfNews;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class MyQuestionListFragment$$ViewBinder<T extends MyQuestionListFragment> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.tvMycommentNo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mycomment_no, "field 'tvMycommentNo'"), R.id.tv_mycomment_no, "field 'tvMycommentNo'");
		target.lvMemberCenterMyQuestion = (ListViewOfNews) finder.castView((View) finder.findRequiredView(source, R.id.lv_member_center_mycomment, "field 'lvMemberCenterMyQuestion'"), R.id.lv_member_center_mycomment, "field 'lvMemberCenterMyQuestion'");
		target.contentInitProgressbar = (MaterialProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'"), R.id.content_init_progressbar, "field 'contentInitProgressbar'");
	}

	@Override
	public void unbind(T target) {
		// Nulling the same three fields releases the fragment's hold on the views.
		target.tvMycommentNo = null;
		target.lvMemberCenterMyQuestion = null;
		target.contentInitProgressbar = null;
	}

}
