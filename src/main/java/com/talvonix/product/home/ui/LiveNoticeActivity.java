/*
 * Lists upcoming live broadcasts and opens the detail screen for the one tapped. The rows come
 * from the liveComingData extra when it holds any entries. Otherwise an AsyncTask fetches them for
 * the current site and appends them to the same list on the main thread. The adapter and its click
 * handler are installed only once the list is non-empty, so an empty result leaves the list
 * without an adapter. The refresh and load-more hooks do nothing, and the back button closes the
 * screen.
 */
package com.talvonix.product.home.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.base.NewsListBaseActivity;
import com.talvonix.product.common.ReaderHelper;
import com.talvonix.product.home.bean.LiveNotivceModel;
import com.talvonix.product.home.ui.adapter.LiveNoticeAdapter;
import com.talvonix.product.newsdetail.LivingListItemDetailActivity;
import com.talvonix.product.newsdetail.bean.SeeLiving;
import com.talvonix.product.util.GsonUtils;
import com.talvonix.product.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.List;

public class LiveNoticeActivity extends NewsListBaseActivity implements NewsListBaseActivity.ListViewOperationInterface{
    @Bind(R.id.btn_back)
    FrameLayout backBtn;
    @Bind(R.id.lv_notice)
    ListViewOfNews liveListView;
    @Bind(R.id.title_view_title)
    TextView title;
    private LiveNoticeAdapter adapter;
    /**
     * Backing list handed to the adapter. getBundleExtras replaces it with the extras, and the
     * network fetch appends to it.
     */
    private List<LiveNotivceModel> list = new ArrayList<LiveNotivceModel>();
    /**
     * One instance is reused for every tap; its fileId is overwritten before each launch.
     */
    private SeeLiving seeLiving = new SeeLiving();
    private String fullNodeName;

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The cast is unchecked, so a serialized value of another type fails only later, when its
        // elements are read. Without the key an empty list is used.
        list = (extras.containsKey("liveComingData")) ? (List<LiveNotivceModel>)extras.getSerializable("liveComingData") : new ArrayList<LiveNotivceModel>();
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_live_notice;
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        // The title is set directly here, while ActivityTitle returns null.
        title.setText("直播预告");
        if (list!=null&&list.size()>0){
            intAdapter();
        }else {
            initNet();
        }

    }

    private void initNet() {
        new AsyncTask<Void, Void, ArrayList<LiveNotivceModel>>() {

            @Override
            protected ArrayList<LiveNotivceModel> doInBackground(Void... params) {
                // Runs on a background thread. A null response leaves the empty list, so
                // onPostExecute sees nothing to add.
                String s = ReaderHelper.getLiveNotice(readApp.columnServer,
                        ReaderApplication.siteid);
                ArrayList<LiveNotivceModel> liveNotivce = new ArrayList<>();
                if (s != null) {
                    liveNotivce = (ArrayList<LiveNotivceModel>) GsonUtils.string2Object(s, LiveNotivceModel.LiveNotivceResponse.class).list;
                }
                return liveNotivce;
            }

            @Override
            protected void onPostExecute(ArrayList<LiveNotivceModel> result) {
                // Runs on the main thread, so list and the adapter are touched only there.
                if (result != null && result.size() > 0) {
                    for (int i = 0; i < result.size(); i++) {
                        LiveNotivceModel l = result.get(i);
                        list.add(l);
                    }
                    if (list != null && list.size() > 0) {
                        intAdapter();
                    }
                }
            }
        }.execute();
    }

    private void intAdapter() {
        adapter = new LiveNoticeAdapter(mContext,list);
        liveListView.setAdapter(adapter);

        liveListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The tapped position is shifted down by one, so position 1 opens list entry 0.
                LiveNotivceModel l = list.get(position - 1);
                seeLiving.fileId = "" + l.getFileId();
                Intent intent = new Intent(LiveNoticeActivity.this, LivingListItemDetailActivity.class);
                Bundle mbundle = new Bundle();
                mbundle.putSerializable("seeLiving", seeLiving);
                // The extras fix sourceType to "1" and liveType to 2. The file id is passed twice:
                // inside seeLiving as a string and as the int newsid.
                mbundle.putString("sourceType", "1");
                mbundle.putInt("liveType", 2);
                mbundle.putInt("newsid", l.fileId);
                intent.putExtras(mbundle);
                startActivity(intent);

            }
        });
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {

    }

    /**
     * 初始化监听
     */
    @Override
    protected void initListener() {

    }

    @Override
    public void onMyRefresh() {

    }

    @Override
    public void onMyGetBootom() {

    }

    @Override
    protected boolean isRefreshData() {
        return false;
    }

    @Override
    protected boolean isGetBootomData() {
        return false;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @OnClick({R.id.btn_back})
    public void onClick(View v){
        if (v.getId()==R.id.btn_back){
            this.finish();
        }
    }

}
