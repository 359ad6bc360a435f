/*
 * Base for member-center fragments that host a MemberCenterPrecenterImpl and react to login events
 * over EventBus. The column passed in the arguments under "column" is read by getBundleExtras,
 * then handed to the presenter that onFirstUserVisible creates, so the presenter exists only after
 * the fragment is first shown. Subclasses supply refreashUserInfo and the list UI. They receive
 * columns through showColumns and open one through startColumnActiity.
 */
package com.talvonix.product.memberCenter.ui.fragments;

import android.app.AlertDialog;
import android.os.Bundle;

import com.talvonix.product.base.BaseFragment;
import com.talvonix.product.bean.Column;
import com.talvonix.product.memberCenter.model.MessageEvent;
import com.talvonix.product.memberCenter.presenter.MemberCenterPrecenterImpl;
import com.talvonix.product.memberCenter.view.MemberCenterView;
import com.talvonix.product.util.ColumnUtils;
import com.talvonix.product.util.Loger;
import com.talvonix.product.util.OfflineDownloadUtil;
import com.talvonix.product.util.multiplechoicealbun.ReddocUtils;
import com.talvonix.product.view.updateversionprogress.NumberProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class MemberCenterBaseFragment extends BaseFragment implements MemberCenterView {

    private AlertDialog downloadDialog;
    private NumberProgressBar downloadProgress;
    private OfflineDownloadUtil downloadUtil;

    /**
     * Stays null until onFirstUserVisible runs, so presenter-backed calls such as getScore do
     * nothing before then.
     */
    MemberCenterPrecenterImpl mPresenter;

    /**
     * Filled in place by showColumns, so an adapter holding this same list sees the new items.
     */
    protected List<Column> mColumns;

    Column mCurrentColumn;

    @Override
    protected void onUserVisible() {

    }
    @Override
    protected void onFirstUserVisible() {
        Loger.i(TAG_LOG, TAG_LOG + "-onFirstUserVisible-");
        // Registration happens on first visibility rather than at creation, so @Subscribe methods
        // here and in subclasses get no events before the fragment is first shown.
        EventBus.getDefault().register(this);
        mPresenter = new MemberCenterPrecenterImpl(mContext, this, readApp, mCurrentColumn);
        mPresenter.initialized();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        mCurrentColumn = (Column) extras.get("column");
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected void startColumnActiity(Column column) {
        // Columns with style index 315 open nothing. For the style indexes listed below, the
        // red-dot state is updated through ReddocUtils before the column is launched; all other
        // columns are just launched.
        if (column.getColumnStyleIndex() != 315) {
            if (column.getColumnStyleIndex() == 301
                    || column.getColumnStyleIndex() == 310
                    || column.getColumnStyleIndex() == 311
                    || column.getColumnStyleIndex() == 312
                    || column.getColumnStyleIndex() == 303
                    || column.getColumnStyleIndex() == 314) {
                ReddocUtils.clickColumn(readApp, column);
            }
            ColumnUtils.startColumnActiity(mContext, column, readApp);
        }
    }
    /**
     * Any login change is passed to the subclass's refreashUserInfo, including a null account.
     */
    @Subscribe()
    public void onUserChange(MessageEvent.LoginInfoMessageEvent messageEvent){
        refreashUserInfo(messageEvent.account);
    }

    @Override
    public void getScore() {
        if (mPresenter != null) {
            mPresenter.getUserScore();//获取会员积分
        }
    }

    @Override
    public void showColumns(ArrayList<Column> datas) {
        if (mColumns == null) {
            mColumns = new ArrayList<>();
        }
        mColumns.clear();
        mColumns.addAll(datas);
    }

    /**
     * 订阅栏目下载完成事件
     *
     * @param column
     */
    @Subscribe()
    public void onColumnDownloadFinish(Column column) {
    }
    @Override
    public void showNetError() {

    }

    @Override
    public void showException(String msg) {

    }
}
