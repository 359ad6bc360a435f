/*
 * Lets the user pick items from a media list and queue them for download. onCreate reads the list
 * and the cover and parent names, splits the list into tabs of twenty, builds one DownListFragment
 * per tab, and wires a select-all row and a download button. Selection changes arrive as
 * SelectEven events and rebuild the count of checked, not-yet-downloaded items shown in tv_sum.
 * The download button turns each such item into a Book for Utils.downLoadAudio. Progress events
 * posted at start and finish come back through getDownSta to mark the items.
 */
package com.talvonix.product.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.talvonix.product.R;
import com.talvonix.product.adapter.BookTypeViewpagerAdapter;
import com.talvonix.product.base.ui.BaseActivity;
import com.talvonix.product.bean.BookCount;
import com.talvonix.product.bean.MediaListBean;
import com.talvonix.product.bean.SelectEven;
import com.talvonix.product.book.bean.Book;
import com.talvonix.product.fragment.DownListFragment;
import com.talvonix.product.shelf.Utils;
import com.talvonix.product.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

public class DownloadListActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.ib_back)
    ImageButton ibBack;
    @Bind(R.id.tv_base_title)
    TextView tvBaseTitle;
    @Bind(R.id.tv_base_title_right)
    TextView tvBaseTitleRight;
    @Bind(R.id.rl_guide_title)
    RelativeLayout rlGuideTitle;
    @Bind(R.id.tv_no_data)
    TextView tvNoData;
    @Bind(R.id.tv_net_error)
    TextView tvNetError;
    @Bind(R.id.ll_net_error)
    LinearLayout llNetError;
    @Bind(R.id.gifImageView)
    GifImageView gifImageView;
    @Bind(R.id.ll_error)
    LinearLayout llError;
    @Bind(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @Bind(R.id.ln_all)
    LinearLayout ln_all;
    @Bind(R.id.check_all)
    CheckBox check_all;
    @Bind(R.id.tv_all)
    TextView tv_all;
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.btn_video_download_now)
    TextView btn_video_download_now;
    @Bind(R.id.tv_sum)
    TextView tv_sum;
    /**
     * Holds the tasks rebuilt from the download manager's in-progress records when the screen
     * opens.
     */
    private List<DownloadTask> restore;
    private List<MediaListBean.DataBean> dataBeans = new ArrayList<>();
    private String mCoverUrl;
    private String prentName;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();
    /**
     * A static hand-off slot: a caller can fill it before starting this activity instead of
     * putting the list in the intent. getConfig reads it and clears it.
     */
    public static List<MediaListBean.DataBean> listBeanList;

    /**
     * Holds one BookCount per tab. For a non-null list, the first entry is always the one marked
     * all.
     */
    private List<BookCount> bookCounts = new ArrayList<>();
    /**
     * Counts the items that are checked and not yet downloaded. It is recomputed after each
     * selection change and read by the download button.
     */
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_list_layout);
        ButterKnife.bind(this);
        //注册Eventbus
        EventBus.getDefault().register(this);
        // The right-hand title text opens DownLoadManagerActivity so running downloads can be
        // watched.
        initTitle("批量下载", "下载中", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                readyGo(DownLoadManagerActivity.class);
            }
        });
        // Order matters: getConfig fills dataBeans, getTabData splits it into bookCounts, and
        // setTablayout builds the titles and fragments from bookCounts.
        getConfig();
        getTabData();
        setTablayout();
        setView();
    }

    private void getConfig() {
        //目前下载的书目录
        if (listBeanList != null) {
            dataBeans = listBeanList;
            listBeanList = null;
        } else {
            dataBeans = (List<MediaListBean.DataBean>) getIntent().getExtras().getSerializable("dataBeans");
        }

        mCoverUrl = getIntent().getExtras().getString("mCoverUrl");
        prentName = getIntent().getExtras().getString("prentName");


        //获取下载列表
        restore = OkDownload.restore(DownloadManager.getInstance().getDownloading());



    }

    /**
     * Splits dataBeans into blocks of 20 with 1-based inclusive ranges. With 45 items, size is 2
     * and rem is 5, giving an all entry plus 1-20, 21-40 and 41-45. With 20 items, rem is 0,
     * giving the all entry plus 1-20. Fewer than 20 items, including none, give a single all entry
     * whose range runs from 1 to the size.
     */
    private void getTabData() {
        // A null list leaves bookCounts empty, so no tabs or fragments are created.
        if (dataBeans == null) {
            return;
        }
        int size = dataBeans.size() / 20;
        int rem = dataBeans.size() % 20;
        //超过20条分类
        if (size > 0) {

            BookCount bookCount = new BookCount();
            bookCount.setAll(true);
            bookCount.setCheck(true);
            bookCounts.add(bookCount);
            for (int i = 1; i < size + 1; i++) {

                BookCount bookCount1 = new BookCount();
                // Block i covers (i-1)*20+1 to i*20; for example, i=2 gives 21-40.
                bookCount1.setIndex(i * 20 - 20 + 1);
                bookCount1.setEnd(i * 20);
                bookCount1.setAll(false);
                bookCount.setCheck(false);
                bookCounts.add(bookCount1);

            }
            //剩余的自己创建一个
            if (rem > 0) {
                BookCount bookCount1 = new BookCount();
                // The leftover block starts right after the last full one: with 45 items, it
                // covers 41 to 45.
                bookCount1.setIndex(size * 20 + 1);
                bookCount1.setEnd(size * 20 + rem);
                bookCount1.setAll(false);
                bookCount.setCheck(false);
                bookCounts.add(bookCount1);
            }
        } else {

            BookCount bookCount = new BookCount();
            bookCount.setIndex(1);
            bookCount.setEnd(dataBeans.size());
            bookCount.setCheck(true);
            bookCount.setAll(true);
            bookCounts.add(bookCount);

        }


    }

    private void setTablayout() {


        // Titles follow bookCounts in order. The all entry shows the all label, and the others
        // show "start -end", such as "21 -40".
        for (int i = 0; i < bookCounts.size(); i++) {
            if (bookCounts.get(i).isAll()) {

                mTitleList.add("全部");
            } else {
                mTitleList.add(bookCounts.get(i).getIndex() + " -" + bookCounts.get(i).getEnd());
            }
        }

        for (int i = 0; i < bookCounts.size(); i++) {

            Bundle bundle = new Bundle();
            bundle.putSerializable("bookCount", bookCounts.get(i));
            // The static dataList is set to the same dataBeans object before each newInstance, so
            // every fragment gets the whole shared list rather than a slice. The BookCount in the
            // bundle tells each fragment which range it covers.
            DownListFragment.dataList = dataBeans;
            DownListFragment downListFragment = DownListFragment.newInstance(bundle);
            fragments.add(downListFragment);

        }
        //设置适配器
        BookTypeViewpagerAdapter adapter = new BookTypeViewpagerAdapter(getSupportFragmentManager(), mTitleList, fragments);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps every page alive instead of destroying the pages
        // out of reach.
        viewPager.setOffscreenPageLimit(fragments.size());
        tablayout.setupWithViewPager(viewPager);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                //判断当前
                if (((DownListFragment) fragments.get(position)).isSelectAll()) {
                    check_all.setChecked(true);
                    tv_all.setText("全选");

                } else {

                    check_all.setChecked(false);
                    tv_all.setText("全不选");
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @OnClick({R.id.ln_all, R.id.btn_video_download_now})
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ln_all:

                // The row toggles check_all before reading it, so isChecked below is the new
                // state.
                check_all.setChecked(!check_all.isChecked());
                // Page 0 is always the all tab, so select-all there is applied to every fragment;
                // on other tabs, only the visible fragment changes.
                if (viewPager.getCurrentItem() == 0) {

                    //全选
                    if (check_all.isChecked()) {
                        tv_all.setText("全选");
                        for (int i = 0; i < fragments.size(); i++) {
                            DownListFragment downListFragment = (DownListFragment) fragments.get(i);
                            downListFragment.setAll();
                        }

                        // count is rebuilt from the isCheck and isDown flags on dataBeans, and an
                        // item counts only when it is checked and not yet downloaded. For example,
                        // 5 items with 3 checked, one of them downloaded, give 2.
                        count = 0;
                        for (int i = 0; i < dataBeans.size(); i++) {
                            if (!dataBeans.get(i).isDown()) {
                                if (dataBeans.get(i).isCheck()) {
                                    count = count + 1;
                                }
                            }
                        }

                        tv_sum.setText(count + "");


                    } else {
                        tv_all.setText("全不选");
                        for (int i = 0; i < fragments.size(); i++) {
                            DownListFragment downListFragment = (DownListFragment) fragments.get(i);
                            downListFragment.setNo();
                        }

                        count = 0;
                        for (int i = 0; i < dataBeans.size(); i++) {
                            if (!dataBeans.get(i).isDown()) {
                                if (dataBeans.get(i).isCheck()) {
                                    count = count + 1;
                                }
                            }
                        }

                        tv_sum.setText(count + "");
                    }


                } else {

                    // One position indexes both fragments and the pager, because both were filled
                    // in bookCounts order.
                    DownListFragment downListFragment = (DownListFragment) fragments.get(viewPager.getCurrentItem());

                    if (check_all.isChecked()) {
                        tv_all.setText("全选");
                        downListFragment.setAll();


                        count = 0;
                        for (int i = 0; i < dataBeans.size(); i++) {
                            if (!dataBeans.get(i).isDown()) {
                                if (dataBeans.get(i).isCheck()) {
                                    count = count + 1;
                                }
                            }
                        }

                        tv_sum.setText(count + "");
                    } else {
                        tv_all.setText("全不选");
                        downListFragment.setNo();


                        count = 0;
                        for (int i = 0; i < dataBeans.size(); i++) {
                            if (!dataBeans.get(i).isDown()) {
                                if (dataBeans.get(i).isCheck()) {
                                    count = count + 1;
                                }
                            }
                        }

                        tv_sum.setText(count + "");
                    }
                }

                break;
            case R.id.btn_video_download_now:
                Log.e("tag", "开始下载");
                // count comes from the last recount. With no selection since the screen opened it
                // is 0, so only the prompt toast shows.
                if (count>0){


                    for (int i = 0; i < dataBeans.size(); i++) {

                        // Uses the same filter as the count: items already downloaded and
                        // unchecked items are skipped.
                        if (!dataBeans.get(i).isDown()){
                            if (dataBeans.get(i).isCheck()){

                                // Each queued Book carries the parent name, the cover URL and the
                                // item's ids, version, path and type, with state 0.
                                Book book = new Book();
                                book.mName = prentName;
                                book.mediaName = dataBeans.get(i).getMediaName();
                                book.bookID = dataBeans.get(i).getBookId();
                                book.mVerID = dataBeans.get(i).getVersion();
                                book.mediaId = dataBeans.get(i).getMediaId();
                                book.downUrl = dataBeans.get(i).getPath();
                                book.bookType = dataBeans.get(i).getMediaType();
                                book.state = 0;
                                book.mCoverUrl = mCoverUrl;
                                // The start and finish callbacks repost the Progress on EventBus,
                                // where getDownSta receives it; the progress, error and remove
                                // callbacks post nothing.
                                Utils.downLoadAudio(DownloadListActivity.this, book, prentName, new DownloadListener("DOWNLIST") {
                                    @Override
                                    public void onStart(Progress progress) {
                                        Log.e("tag","progress==>"+progress.status);
                                        EventBus.getDefault().post(progress);
                                    }

                                    @Override
                                    public void onProgress(Progress progress) {

                                    }

                                    @Override
                                    public void onError(Progress progress) {

                                    }

                                    @Override
                                    public void onFinish(File file, Progress progress) {

                                        EventBus.getDefault().post(progress);


                                    }

                                    @Override
                                    public void onRemove(Progress progress) {

                                    }
                                });
                            }
                        }




                    }

                    // The toast shows once after the loop, however many items were queued.
                    ToastUtils.showShort(this,"加入下载列表");

                }else{
                    ToastUtils.showShort(this,"请选择下载任务");
                }

                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelect(SelectEven selectEven) {
          // Resets count, then copies the event's check flag onto every item whose mediaId equals
          // the event's id.
          count =0;

          Log.e("tag","-=-=-=>"+selectEven.isCheck());
        for (int i = 0; i < dataBeans.size(); i++) {

            if (dataBeans.get(i).getMediaId() ==selectEven.getId()){

                dataBeans.get(i).setCheck(selectEven.isCheck());
            }

        }
        // mark stays true only if every item, downloaded or not, is checked. For example, 3 items
        // all checked, one of them downloaded, give count 2 and mark true. An empty list also
        // leaves mark true.
        boolean mark = true;

        for (int i = 0; i < dataBeans.size(); i++) {

            if (dataBeans.get(i).isCheck()){
                if (!dataBeans.get(i).isDown()) {
                    count = count+1;
                }
            }else{
                mark = false;
            }

        }


        tv_sum.setText(count + "");
        // The event's isAll sets the row first, and mark can then override it to checked. So a
        // full selection shows as all even when the event says otherwise.
        if (selectEven.isAll()){
            check_all.setChecked(true);
            tv_all.setText("全选");
        }else{
            check_all.setChecked(false);
            tv_all.setText("全不选");
        }
        if (mark){
            check_all.setChecked(true);
            tv_all.setText("全选");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDownSta(Progress progress) {
        // extra1 is cast to Book, so every Progress posted on the bus must carry a Book there; any
        // other type makes this cast throw.
        Book book = (Book) progress.extra1;

        // Items are matched by mediaId, so every entry sharing that id is updated.
        for (int i = 0; i < dataBeans.size(); i++) {

            // Every matching item gets setPuse(true). Only FINISH also sets it as downloaded.
            if (dataBeans.get(i).getMediaId()==book.mediaId&& progress.status ==Progress.FINISH){

                dataBeans.get(i).setDown(true);
            }


            if (dataBeans.get(i).getMediaId()==book.mediaId){
                dataBeans.get(i).setPuse(true);
            }

        }
    }


    private void setView() {


    }


    @Override
    protected void onDestroy() {
        // This unregistration pairs with the registration in onCreate; after it, SelectEven and
        // Progress posts no longer reach this screen.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
