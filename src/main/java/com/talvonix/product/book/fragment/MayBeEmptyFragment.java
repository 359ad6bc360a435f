/*
 * Fragment base that owns a "no data" text view. findViews looks it up and hands it to the
 * subclass to fill in. The view is hidden before each load and shown again only when a subclass
 * calls showEmptyView. findViews must run before the other two methods, or emptyView is still
 * null.
 */
package com.talvonix.product.book.fragment;

import android.view.View;
import android.widget.TextView;

import com.talvonix.product.R;

public abstract class MayBeEmptyFragment extends NeedLoadFragment {
    private TextView emptyView;// 如果没有数据则显示该提示信息

    @Override
    protected void findViews(View v) {
        super.findViews(v);
        emptyView = (TextView) v.findViewById(R.id.tv_empty_item_list);
        // 由子类设置空数据提示
        setEmptyTip(emptyView);
    }

    /**
     * Called once the view exists; the subclass sets its own tip text or style.
     */
    abstract protected void setEmptyTip(TextView emptyView);

    @Override
    protected void myOnPreExecute() {
        super.myOnPreExecute();
        // INVISIBLE rather than GONE, so the hidden view still takes up its layout space.
        emptyView.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示空提示
     */
    protected void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
    }
}
