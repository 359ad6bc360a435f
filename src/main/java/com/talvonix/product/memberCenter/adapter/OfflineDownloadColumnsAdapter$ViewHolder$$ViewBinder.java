/*
 * Wires the column row layout to its holder: bind finds the required name text, the "more" text
 * and the nested article list by id, casts each one and stores it in the matching field. unbind
 * sets all three fields back to null, so the holder keeps no view references after unbinding.
 */
package com.talvonix.product.memberCenter.adapter;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvonix.product.R;

public class OfflineDownloadColumnsAdapter$ViewHolder$$ViewBinder<T extends OfflineDownloadColumnsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.offline_column_name, "field 'columnName'");
    target.columnName = finder.castView(view, R.id.offline_column_name, "field 'columnName'");
    view = finder.findRequiredView(source, R.id.offline_more, "field 'more'");
    target.more = finder.castView(view, R.id.offline_more, "field 'more'");
    view = finder.findRequiredView(source, R.id.offline_article_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.offline_article_list, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.columnName = null;
    target.more = null;
    target.listView = null;
  }
}
