/*
 * Shows fonts the user can download or apply, keeping each font's state in stored FontType records
 * and mirroring it in the in-memory list. initView loads the records and finds the row in use.
 * initData then asks the splash presenter for server config, and loadSplashData merges that
 * config's font list into storage by id. Tapping a row either downloads the font through
 * FontTypePrecenterImpl or applies a font already on the device, and the FontTypeView callbacks
 * track the download. Changes are posted as FontEvent, which refreshEvent receives on the main
 * thread to hand the current list to the adapter.
 */
package com.talvonix.product.memberCenter.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talvonix.product.R;
import com.talvonix.product.base.BaseActivity;
import com.talvonix.product.bean.sugar.FontType;
import com.talvonix.product.memberCenter.adapter.FontTypeAdapter;
import com.talvonix.product.memberCenter.model.FontEvent;
import com.talvonix.product.memberCenter.model.TypeMessageEvent;
import com.talvonix.product.memberCenter.presenter.FontTypePrecenterImpl;
import com.talvonix.product.memberCenter.view.FontTypeView;
import com.talvonix.product.util.FontChangeUtil;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.welcome.beans.ConfigResponse;
import com.talvonix.product.welcome.presenter.SplashPresenter;
import com.talvonix.product.welcome.presenter.SplashPresenterImpl;
import com.talvonix.product.welcome.view.SplashView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FontTypeActivity extends BaseActivity implements SplashView,FontTypeView {
    private ConfigResponse configResponse;

    @Bind(R.id.btn_back)
    FrameLayout backBtn;
    @Bind(R.id.font_type_recycler)
    RecyclerView typeListView;
    @Bind(R.id.title_view_title)
    TextView title;
    @Bind(R.id.AppAwareHeader)
    RelativeLayout AppAwareHeader;
    private FontTypeAdapter adapter;
    private List<FontType> list = new ArrayList<>();
    private SplashPresenter mSplashPresenter = null;
    private FontTypePrecenterImpl impl;

    /**
     * changePosition is the list index of the font currently in use; changeTypeFace demotes that
     * row before promoting the new one.
     */
    int changePosition, downID;

    /**
     * Status codes stored on each FontType: 0 means server only, 1 means downloaded, 2 means in
     * use.
     */
    private int IS_DOWNING = 3,IS_USING = 2,IS_LOCAL = 1,IS_NET = 0;

    /**
     * List index of the font being downloaded, read by the progress and completion callbacks.
     */
    int netPos = 0;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_font_type;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void initView() {
        impl = new FontTypePrecenterImpl(this);
        // Registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        if (mSplashPresenter == null) {
            mSplashPresenter = new SplashPresenterImpl(mContext,this);
        }
        this.list = FontType.listAll(FontType.class);
        // If several rows are marked in use, the last one wins; if none is, changePosition stays
        // 0.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getStatus() == IS_USING) {
                changePosition = i;
            }
        }
    }
    /**
     * Set by StartDownLoad and cleared by FontDownLoadComplete; while it is true, taps only show a
     * toast, so only one download runs at a time.
     */
    private boolean isDownLoading = false;

    @Override
    protected void initData() {
        // loadSplashData ends with adapter.setList, so it relies on the adapter created below.
        mSplashPresenter.loadConfigData();
        title.setText("设置字体");
        typeListView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FontTypeAdapter(this,list);
        typeListView.setAdapter(adapter);
        adapter.setOnItemClickListener(new FontTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                FontType fontType = list.get(position);
                if (!isDownLoading){
                    // Rows in use (status 2) fall through both branches and ignore the tap.
                    if (fontType.getStatus() == IS_NET){
                        netPos = position;
                        impl.downLoadFont(fontType.getUrl());
                    }else if (fontType.getStatus() == IS_LOCAL ){
                        changeTypeFace(position);
                    }
                }else {
                    ToastUtils.showShort(FontTypeActivity.this,"有字体正在下载中，请稍后重试");

                }
            }
        });
    }

    private void changeTypeFace(int position) {
        String url = list.get(position).getUrl();
        if (!TextUtils.isEmpty(url) && url!=null){
            // Keeps only the last path segment, so "a/b/X.ttf" becomes "X.ttf"; a url with no
            // slash gives lastIndexOf -1, so the whole string is kept.
            url = (String) url.subSequence(url.lastIndexOf("/")+1,url.length());
        }
        readApp.setTypeface(url, list.get(position).getName());
        TypeMessageEvent tme = new TypeMessageEvent(2, list.get(position).getName());
        EventBus.getDefault().post(tme);
        // The old row is demoted before the new one is promoted, so re-applying the current font
        // still leaves it at IS_USING.
        FontType oldType = FontType.findById(FontType.class,list.get(changePosition).getId());
        oldType.setStatus(IS_LOCAL);
        oldType.save();

        FontType newType = FontType.findById(FontType.class,list.get(position).getId());
        newType.setStatus(IS_USING);
        newType.save();

        FontChangeUtil.applyFonts(mContext,AppAwareHeader,readApp.getTypeface());

        changePosition = position;

        // The list is reloaded from storage; the FontEvent below makes refreshEvent pass this new
        // list to the adapter.
        list = FontType.listAll(FontType.class);
        EventBus.getDefault().post(new FontEvent(1,"刷新"));
    }

    @OnClick({R.id.btn_back})
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        isDownLoading = false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void loadSplashData(ConfigResponse data) {
        if (data != null){
            this.configResponse = data;
            if (data.getSiteConfig() != null){
                if (data.getSiteConfig().getFont() != null){
                    if (data.getSiteConfig().getFont().getList() != null){

                        List<FontType> newList = data.getSiteConfig().getFont().getList();
                        // First run with nothing stored: a system default row with status 2 is put
                        // at index 0, every server font is marked IS_NET, and all rows are saved
                        // in list order. changePosition is already 0 from initView, which matches
                        // the default row.
                        if (list.size() == 0){
                            list.addAll(newList);
                            FontType systemType = new FontType("系统默认","",2,"FZLTXHK-GBK_YS.ttf");
                            list.add(0,systemType);
                            for (int i = 0; i < list.size(); i++) {
                                FontType type = list.get(i);
                                if (i > 0){
                                    type.setStatus(IS_NET);
                                }
                                type.save();
                            }
                        }else {
                            // stored ids start at 1 with the system default font, so server fonts begin at id 2
                            for (int i=0;i<newList.size();i++){
                                // For example, server entry i = 0 is compared with stored id 2.
                                FontType oldType = FontType.findById(FontType.class, i+2);
                                if (oldType == null){
                                    // No stored row at that id yet, so the server entry is saved
                                    // as a new record.
                                    newList.get(i).save();
                                }else if(!oldType.getName().equals(newList.get(i).getName())){
                                    newList.get(i).setId(oldType.getId());
                                    newList.get(i).setStatus(IS_NET);
                                    newList.get(i).save();
                                }
                            }
                            list = FontType.listAll(FontType.class);
                        }

                    }
                }
            }
        }
        // Runs even when the config or its font list is null, so the adapter still gets the stored
        // list.
        adapter.setList(list);
    }

    @Override
    public void StartDownLoad() {
        isDownLoading = true;
    }

    @Override
    public void FontDownLoadProgress(int progress) {
        // Looks up the row bound to adapter position netPos; nothing is shown if it is off screen.
        RecyclerView.ViewHolder holder = typeListView.findViewHolderForAdapterPosition(netPos);
        if (holder != null) {
            TextView percent = (TextView) holder.itemView.findViewById(R.id.type_status);
            // A progress of 42 is shown as "42%".
            percent.setText(progress+"%");
        }
    }
    @Override
    public void FontDownLoadComplete(boolean success) {
        isDownLoading = false;
        if (success){
            // Maps list index to stored id with the same offset as the merge above: index 0 is the
            // default at id 1, so netPos 3 reads id 4.
            FontType type = FontType.findById(FontType.class,netPos+1);
            type.setStatus(IS_LOCAL);
            type.save();
            list.get(netPos).setStatus(IS_LOCAL);
        }else {
            // On failure only the in-memory status is reset; the stored record is left as it was.
            list.get(netPos).setStatus(IS_NET);
            ToastUtils.showShort(FontTypeActivity.this,"下载失败");
        }
        // Triggers refreshEvent so the adapter redraws the row with its new status.
        EventBus.getDefault().post(new FontEvent(1,"刷新"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(FontEvent fontEvent){
        // Only type 1 posts cause a refresh; other FontEvent types are ignored.
        if (fontEvent.type == 1){
            adapter.setList(list);
        }
    }
}
