/*
 * Shows a checkable list of media items for download, copied from a shared static list either
 * whole or as a range that a BookCount argument describes. Each resume re-reads the arguments,
 * rebuilds the adapter, refills bookList and then marks each row as downloaded or paused from the
 * download library's saved records and the files on disk. Row clicks toggle a check flag and post
 * a SelectEven through EventBus, while Progress events received on the main thread update the same
 * flags. The adapter renders straight from bookList, so each change to it is followed by
 * notifyDataSetChanged.
 */
package com.talvonix.product.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.base.ui.BaseFragment;
import com.talvonix.product.bean.BookCount;
import com.talvonix.product.bean.MediaListBean;
import com.talvonix.product.bean.SelectEven;
import com.talvonix.product.book.bean.Book;
import com.talvonix.product.core.utils.Utill;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownListFragment extends BaseFragment {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Zero-based start of the copied range, derived from the one-based index in bookCount.
     */
    private int index = 0;
    private BookCount bookCount;
    private int type;
    public CommonAdapter<MediaListBean.DataBean> adapter ;
    /**
     * Position of the most recently clicked row.
     */
    private int getIndex;
    /**
     * The adapter holds this same list, so clearing or adding to it changes what is shown once the
     * adapter is notified.
     */
    private List<MediaListBean.DataBean> bookList = new ArrayList<MediaListBean.DataBean>();
    /**
     * Static source list shared across instances; intiData reads it without checking it in the
     * range case, so it must be filled before a range fragment resumes.
     */
    public static List<MediaListBean.DataBean> dataList;


    public static DownListFragment newInstance( Bundle bundle) {
        DownListFragment fragment = new DownListFragment();

        Bundle args = new Bundle();
        // The caller's bundle itself becomes the arguments, and getData later reads "bookCount"
        // and "type" from it.
        args = bundle;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_down_list, container, false);
        ButterKnife.bind(this, view);
        // The check stops a second registration when the view is recreated but the fragment is
        // not, since unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDownSta(Progress progress){
       // extra1 must hold a Book; rows are matched by comparing its mediaId with each row's media
       // id.
       Book book= (Book) progress.extra1;
        for (int i=0;i<bookList.size();i++){
            if(bookList.get(i).getMediaId()==book.mediaId){
                if(progress.status==Progress.FINISH){
                    bookList.get(i).setDown(true);
                }
            }
            // Any event for a matching row marks it paused, whatever its status, so a finished row
            // ends up both downloaded and paused.
            if(bookList.get(i).getMediaId()==book.mediaId){
               bookList.get(i).setPuse(true);
            }
        }
        adapter.notifyDataSetChanged();
    }



    private void getData() {
        // Clearing first stops rows from piling up, because onResume refills the list on every
        // resume.
        bookList.clear();
       bookCount= (BookCount) getArguments().getSerializable("bookCount");
        type=getArguments().getInt("type");
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Rows take one of three forms: downloaded shows both images and hides the checkbox,
        // paused shows only img_down_yes, and any other row shows the checkbox with its check
        // state.
        adapter = new CommonAdapter<MediaListBean.DataBean>(getActivity(),R.layout.video_download_rv_item,bookList) {

            @Override
            protected void convert(ViewHolder holder, MediaListBean.DataBean mediaBean, int position) {
                if (mediaBean.isDown()){
                    holder.setVisible(R.id.cb_video_download_rv_item,false);
                    holder.setVisible(R.id.img_down_yes,true);
                    holder.setVisible(R.id.img_down,true);
                }else{
                    if(mediaBean.isPuse()){
                        holder.setVisible(R.id.cb_video_download_rv_item,false);
                        holder.setVisible(R.id.img_down_yes,true);
                        holder.setVisible(R.id.img_down,false);
                    }else{
                        holder.setVisible(R.id.cb_video_download_rv_item,true);
                        holder.setVisible(R.id.img_down_yes,false);
                        holder.setVisible(R.id.img_down,false);
                        if (mediaBean.isCheck()){
                            holder.setChecked(R.id.cb_video_download_rv_item,true);
                        }else{
                            holder.setChecked(R.id.cb_video_download_rv_item,false);
                        }
                    }
                }
                holder.setText(R.id.tv_video_download_rv_item,mediaBean.getMediaName());
                holder.setText(R.id.time_text,"时长: "+mediaBean.getTimeLine());
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                getIndex = position;
                // Paused rows cannot be selected, so clicks on them neither toggle nor post an
                // event.
                if(bookList.get(getIndex).isPuse()){
                 return;
                }
                bookList.get(getIndex).setCheck(!bookList.get(getIndex).isCheck());
                SelectEven selectEven=new SelectEven();
                selectEven.setId(bookList.get(getIndex).getMediaId());
                selectEven.setCheck(bookList.get(getIndex).isCheck());
                // The event carries whether every row is now downloaded or checked, so the
                // listener can update a select-all control.
                selectEven.setAll(isSelectAll());
                EventBus.getDefault().post(selectEven);
                adapter.notifyDataSetChanged();

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void intiData() {
        if(bookCount.isAll()){
            if(bookList!=null&&dataList!=null){
               bookList.addAll(dataList);
            }
            adapter.notifyDataSetChanged();
        }else{
            // BookCount's index is one-based and its end is used as an exclusive zero-based bound;
            // for index 1 and end 10 this copies dataList items 0 through 9, ten rows.
            index = bookCount.getIndex()-1;
            int num = bookCount.getEnd();
            for(int i=index;i<num;i++){
                bookList.add(dataList.get(i));
            }
            adapter.notifyDataSetChanged();
        }




    }


    public static String getFileName(String pathandname){

        // For "a/b/c.mp3" the last slash is at 3, so this returns "c.mp3"; a path with no slash
        // returns null.
        int start=pathandname.lastIndexOf("/");

        if(start!=-1){
            return pathandname.substring(start+1);
        }else{
            return null;
        }

    }
    public boolean isSelectAll(){
        for (int i=0;i<bookList.size();i++){
            // Downloaded rows count as selected even when unchecked; an empty list returns true.
            if(!bookList.get(i).isDown() && !bookList.get(i).isCheck()){
              return false;
            }
        }
        return true;
    }
    /**
     * Checks every row, downloaded ones included, without posting a SelectEven.
     */
    public void setAll(){
        for (int i=0;i<bookList.size();i++){
           bookList.get(i).setCheck(true);
        }
        adapter.notifyDataSetChanged();
    }
    public void setNo(){
        for (int i=0;i<bookList.size();i++){
            bookList.get(i).setCheck(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onResume() {
        super.onResume();
       Log.e("---->","====>");
        // The order matters: getData clears the list, initView creates the adapter that intiData
        // notifies, and setDownSta needs the filled list.
        getData();
        initView();
        intiData();
        try {
            // Exceptions here are only printed, so rows keep whatever flags they already had when
            // a lookup fails.
            setDownSta();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }
    private void setDownSta() {
        for(int i=0;i<bookList.size();i++){
            // The expected file is app data path, then book id, then the file name taken from the
            // row's path.
            File file =new File(Utill.getAppDataPath(ReaderApplication.getInstace())+File.separator+ bookList.get(i).getBookId()+File.separator+getFileName(bookList.get(i).getPath()));
               boolean bb =isSaveDownSta(bookList.get(i));
               boolean bbp=isSavePause(bookList.get(i));
            bookList. get(i).setPuse(bbp);
            // A row counts as downloaded only when a finished record exists and the file is still
            // on disk.
            if(bb&&file.exists()){
                bookList.get(i).setDown(true);
            }else{
                bookList.get(i).setDown(false);
            }
        }
        adapter.notifyDataSetChanged();
    }
    /**
     * Restores every saved task on each call, once per row. The first record with a matching tag
     * decides: NONE gives true, ERROR gives false, and any other status keeps searching.
     */
    private boolean isSavePause(MediaListBean.DataBean data) {
        List<DownloadTask> tasks = OkDownload.restore(DownloadManager.getInstance().getAll());
        for(int i=0;i<tasks.size();i++){
            // Saved records are tied to rows by comparing each record's tag with the row's path.
            if(tasks.get(i).progress.tag.equals(data.getPath())&&tasks.get(i).progress.status==Progress.NONE){
                return true;
            }else if(tasks.get(i).progress.tag.equals(data.getPath())&&tasks.get(i).progress.status==Progress.ERROR){
                return false;
            }
        }
        return false;
    }
    private boolean isSaveDownSta(MediaListBean.DataBean data) {
        // Only records the library reports as finished are restored here, and a matching tag must
        // also have FINISH status.
        List<DownloadTask>  finishedTasks = OkDownload.restore(DownloadManager.getInstance().getFinished());
        for(int i=0;i<finishedTasks.size();i++){
            if(finishedTasks.get(i).progress.tag.equals(data.getPath())&&finishedTasks.get(i).progress.status==Progress.FINISH){
                return true;
            }
        }
        return false;
    }
}
