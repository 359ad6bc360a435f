/*
 * Looks up the fragment's category bar background, category tab bar, news list, progress bar and
 * ask button by id when its view is bound, casting each to its field's type, and nulls all five
 * fields in unbind. Any missing id makes findRequiredView fail, naming the field in its message.
 */
package com.talvonix.product.askgov.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.talvonix.product.R;

public class AskGovListFragment$$ViewBinder<T extends AskGovListFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.third_column_bg, "field 'thirdColumnLayout'");
    target.thirdColumnLayout = view;
    view = finder.findRequiredView(source, R.id.news_third_column, "field 'thirdColumnBar'");
    target.thirdColumnBar = finder.castView(view, R.id.news_third_column, "field 'thirdColumnBar'");
    view = finder.findRequiredView(source, R.id.newslist_fragment, "field 'listView'");
    target.listView = finder.castView(view, R.id.newslist_fragment, "field 'listView'");
    view = finder.findRequiredView(source, R.id.pro_newslist, "field 'progressinner'");
    target.progressinner = finder.castView(view, R.id.pro_newslist, "field 'progressinner'");
    view = finder.findRequiredView(source, R.id.add_btn, "field 'askBtn'");
    target.askBtn = finder.castView(view, R.id.add_btn, "field 'askBtn'");
  }

  /**
   * Clearing the fields stops the fragment from holding these views after its view is torn down.
   */
  @Override public void unbind(T target) {
    target.thirdColumnLayout = null;
    target.thirdColumnBar = null;
    target.listView = null;
    target.progressinner = null;
    target.askBtn = null;
  }
}
