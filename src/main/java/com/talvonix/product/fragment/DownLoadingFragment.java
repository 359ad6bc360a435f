/*
 * Lists the download tasks that okgo still records as unfinished and lets the user start or pause
 * each one, start or pause all of them, or delete all of them. initData restores the tasks into
 * bookList, which is the same list the RecyclerView adapter renders. Each row bind registers a
 * ListDownloadListener that repaints that row's size label from okgo callbacks and drops finished
 * tasks from bookList. isDownSta keeps the "all" button's meaning in step with its label, and
 * IsDestroy and the holder tag stop callbacks from drawing into views that are gone or now show
 * another task.
 */
package com.talvonix.product.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.talvonix.product.book.bean.Book;
import com.talvonix.product.core.utils.FileUtils;
import com.talvonix.product.util.PermissionUtil;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.widget.AlertDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Status codes compared directly against progress.status, so these values must stay equal to
 * okgo's Progress codes.
 */
public class DownLoadingFragment extends Fragment implements View.OnClickListener {
    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;
    @Bind(R.id.rc_down)
    RecyclerView rcDown;
    @Bind(R.id.tv_stop)
    LinearLayout tv_stop;
    @Bind(R.id.tv_clear)
    TextView tv_clear;
    @Bind(R.id.tv_empty)
    TextView tv_empty;
    @Bind(R.id.tv_sta)
    TextView tv_sta;
    /**
     * This list is handed to the adapter as its data, so every change must be followed by
     * notifyDataSetChanged to show up.
     */
    private List<DownloadTask> bookList = new ArrayList<>();
    /**
     * It is true from onCreateView until onDestroyView, and onProgress draws only while it is
     * true.
     */
    private boolean IsDestroy = false;//判断当前页面是否销毁
    /**
     * It is set once the views exist and is never reset, so setUserVisibleHint refreshes only
     * after the first onCreateView.
     */
    private boolean isCreat = false;
    /**
     * When true, the header reads as pause-all and a click on tv_stop pauses every task; when
     * false, the click starts them all.
     */
    private boolean isDownSta = false;
    private CommonAdapter commonAdapter;
    private int type;

    public static DownLoadingFragment newInstance(Bundle extras) {
        DownLoadingFragment downLoadFragment = new DownLoadingFragment();
        downLoadFragment.setArguments(extras);
        return downLoadFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This is set before any listener is registered, so progress updates for the new view are
        // drawn.
        IsDestroy = true;
        View view = inflater.inflate(R.layout.fragment_down_loading, container, false);
        // Binding must come before rcDown, tv_sta or tv_empty are used below or in initData.
        ButterKnife.bind(this, view);
        rcDown.setLayoutManager(new LinearLayoutManager(getActivity()));
        isCreat = true;
        commonAdapter = new CommonAdapter<DownloadTask>(getActivity(), R.layout.down_manager_item, bookList) {
            @Override
            protected void convert(ViewHolder holder, DownloadTask item, int position) {
                Book book;
                if (item!=null){
                   // extra1 is cast to Book, so every listed task must carry a Book or null there.
                   book  = (Book) item.progress.extra1;
                    if (book!=null){
                        holder.setTag(R.id.tv_size, item.progress.status);
                        holder.setText(R.id.tv_name, book.mediaName);
                    }
                    Log.e("tag","tag---->"+item.progress.status);
                    // NONE, PAUSE and ERROR all show the start prompt. LOADING and FINISH set no
                    // text here, so a reused row keeps its old label until the next progress
                    // callback.
                    if (item.progress.status == NONE) {
                        holder.setTextColor(R.id.tv_size, getResources().getColor(R.color.theme_color_day));
                        holder.setText(R.id.tv_size, "点击开始下载");
                    }
                    if (item.progress.status == PAUSE) {
                        holder.setTextColor(R.id.tv_size, getResources().getColor(R.color.theme_color_day));
                        holder.setText(R.id.tv_size, "点击开始下载");
                    }
                    if (item.progress.status == ERROR) {
                        holder.setTextColor(R.id.tv_size, getResources().getColor(R.color.theme_color_day));
                        holder.setText(R.id.tv_size, "点击开始下载");
                    }
                    if (item.progress.status == WAITING) {
                        holder.setTextColor(R.id.tv_size, getResources().getColor(R.color.theme_color_day));
                        holder.setText(R.id.tv_size, "等待下载");
                    }
                    // A new listener is made on every bind. It keeps this holder, but only draws
                    // while the holder still shows this task.
                    // The holder remembers the task it shows now; listeners of other tasks skip it.
                    holder.getConvertView().setTag(R.id.tv_size, item);
                    item.register(new ListDownloadListener(item.progress.tag, holder, item));
                }else {
                    Log.e("tag","还没有下载的任务");
                }

            }
        };

        // A row click acts on the task's current status, then recomputes the header from the whole
        // list.
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                TextView tvSize = (TextView) view.findViewById(R.id.tv_size);
                DownloadTask task = bookList.get(position);
                // The permission check runs on every click, and the task actions below proceed
                // without waiting for its result.
                PermissionUtil.verifyStoragePermissions(getActivity());
                Log.e("tag","---->"+task.progress.status);
                // The pause label is written at once rather than waiting for the pause callback.
                if (task.progress.status == LOADING) {
                    task.pause();
                    Log.e("tag", "========>" + task.progress.status);
                    tvSize.setText("暂停下载");
                    tvSize.setTextColor(getResources().getColor(R.color.theme_color_day));
                } else if (task.progress.status == PAUSE) {
                    task.start();
                } else if (task.progress.status==WAITING){
                    // A waiting task starts only while fewer than three tasks are loading; with
                    // three loading, a toast is shown instead.
                    if (isThree()){
                        task.start();
                    }else {
                        ToastUtils.showShort(getActivity(), "下载任务最多只能是3个");
                    }
                } else if (task.progress.status == ERROR) {
                    task.start();
                } else if (task.progress.status==NONE){
                    task.start();
                }
                // The header shows pause-all if any task is LOADING after this click, otherwise
                // start-all.
                if (isStart()){
                    tv_sta.setText("全部暂停");
                    isDownSta=true;
                }else {
                    tv_sta.setText("全部开始");
                    isDownSta=false;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        rcDown.setAdapter(commonAdapter);
        initData();
        return view;
    }

    /**
     * Runs from onCreateView and each time the tab becomes visible, and takes the task list afresh
     * from okgo's record of unfinished downloads.
     */
    private void initData() {
        List<DownloadTask> restore = OkDownload.restore(DownloadManager.getInstance().getDownloading());
        if (setDownSta(restore)){
            tv_sta.setText("全部暂停");
            isDownSta=true;
        }else {
            tv_sta.setText("全部开始");
            isDownSta=false;
        }
        if (restore != null && restore.size() > 0) {
            tv_empty.setVisibility(View.GONE);
            // Clearing first keeps repeated calls from adding the same tasks twice.
            bookList.clear();
            bookList.addAll(restore);
            commonAdapter.notifyDataSetChanged();
        } else {
            // When nothing is restored, only the empty label is shown; bookList is left as it was.
            tv_empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True if any restored task has status LOADING, which decides the initial header label.
     */
    private boolean setDownSta(List<DownloadTask> restore) {
        for (int i = 0; i <restore.size(); i++) {
            if (restore.get(i).progress.status==LOADING){
                return true;
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("tag", "1====>");
    }

    /**
     * Unbinding nulls the bound views. Clearing IsDestroy stops onProgress, which is the only
     * callback that checks it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        IsDestroy = false;
    }

    @OnClick({R.id.tv_stop, R.id.tv_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_stop:
                if (bookList.size()>0){
                    if (isDownSta){
                        // notifyDataSetChanged rebinds every row, so each label is redrawn from
                        // its task's current status.
                        OkDownload.getInstance().pauseAll();
                        commonAdapter.notifyDataSetChanged();
                        tv_sta.setText("全部开始");
                        isDownSta=false;
                        ToastUtils.showShort(getActivity(), "全部暂停");
                    }else {
                        OkDownload.getInstance().startAll();
                        commonAdapter.notifyDataSetChanged();
                        isDownSta=true;
                        tv_sta.setText("全部暂停");
                        ToastUtils.showShort(getActivity(), "全部开始");
                    }
                }else {
                    ToastUtils.showShort(getActivity(), "没有正在下载的任务");
                }
                break;
            case R.id.tv_clear:
                if (bookList.size()>0){
                    new AlertDialog(getActivity()).builder().setTitle("提示").setMsg("您确定全部删除?").setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An explicit iterator is used so that iter.remove can drop each task
                            // from bookList while the loop walks it.
                            for (Iterator iter = bookList.iterator(); iter.hasNext();){
                                DownloadTask downloadeVo = (DownloadTask) iter.next();
                                Log.e("tag","-=-=>"+downloadeVo.progress.filePath);
                                // remove(true) drops the task from okgo and deletes its file. The
                                // file path is read from progress afterward and passed to
                                // FileUtils.delAllFile as well.
                                downloadeVo.remove(true);
                                iter.remove();
                                FileUtils.delAllFile(downloadeVo.progress.filePath);
                            }
                            commonAdapter.notifyDataSetChanged();
                            tv_empty.setVisibility(View.VISIBLE);
                            // After everything is deleted, the hosting activity is closed rather
                            // than left on an empty list.
                            getActivity().finish();
                       }
                   }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
                }else {
                    ToastUtils.showShort(getActivity(), "没有下载的任务");
                }
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // initData touches bound views, so it runs only once onCreateView has set isCreat.
        if (isVisibleToUser && isCreat) {
            initData();
        }
    }

    /**
     * There is one listener per row bind. It holds that bind's holder and task so it can tell
     * whether the row still shows this task.
     */
    private class ListDownloadListener extends DownloadListener {
        private DownloadTask task;
        private ViewHolder holder;

        ListDownloadListener(Object tag, ViewHolder holder, DownloadTask task) {
            super(tag);
            this.holder = holder;
            this.task = task;
        }

        @Override
        public void onStart(Progress progress) {
        }

        @Override
        public void onProgress(Progress progress) {
            if (!IsDestroy) return;//判断当前页面是否销毁
            if (getActivity()==null)return;
            // The holder may have been reused for another task since this listener was registered;
            // in that case the update is skipped.
            if (!isBound()) return;
            if (progress.status == DownLoadingFragment.LOADING) {
                holder.setTextColor(R.id.tv_size, getResources().getColor(R.color.col_7f7f7f));
                // Sizes are formatted by bytes2kb, for example 524288 of 1572864 bytes reads
                // "512.0KB/1.5MB".
                holder.setText(R.id.tv_size, bytes2kb(progress.currentSize) + "/" + bytes2kb(progress.totalSize));
            } else if (progress.status == DownLoadingFragment.PAUSE) {
                holder.setTextColor(R.id.tv_size, getResources().getColor(R.color.theme_color_day));
                holder.setText(R.id.tv_size, "暂停下载");
            } else if (progress.status==WAITING){
                holder.setTextColor(R.id.tv_size, getResources().getColor(R.color.theme_color_day));
                holder.setText(R.id.tv_size, "等待下载");
            }
        }

        @Override
        public void onError(Progress progress) {
            Log.e("tag","===>"+progress.status);
            Throwable throwable = progress.exception;
            if (throwable != null) throwable.printStackTrace();
            if (getActivity()==null)return;
            if (!isBound()) return;
            holder.setTextColor(R.id.tv_size, getResources().getColor(R.color.theme_color_day));
            holder.setText(R.id.tv_size, "点击开始下载");
        }

        @Override
        public void onFinish(File file, Progress progress) {
            // The progress is posted before the activity check, so subscribers hear of the finish
            // even when the fragment is detached.
            EventBus.getDefault().post(progress);
            if (getActivity()==null)return;
            if (isBound()) holder.setText(R.id.tv_size, "下载完成");
            // The finished task is dropped from the shared list whether or not its row is visible,
            // and the adapter is refreshed to match.
            bookList.remove(task);
            commonAdapter.notifyDataSetChanged();
            if (bookList.size() == 0) {
                // tv_empty is null after unbind, hence the null checks here.
                if (tv_empty != null) {
                    tv_empty.setVisibility(View.VISIBLE);
                }
            } else {
                if (tv_empty != null) {
                    tv_empty.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onRemove(Progress progress) {
        }

        private boolean isBound() {
            // The check uses reference equality with the task stored on the convertView in
            // convert.
            return holder.getConvertView().getTag(R.id.tv_size) == task;
        }
    }

    /**
     * @param bytes
     * @return bytes转换为KB或者MB，保留小数点后两位
     */
    public static String bytes2kb(long bytes) {
        // The value is divided by 1048576, rounded up to two decimals, and shown as MB only if the
        // result is above 1; otherwise the same is done with 1024 for KB. For example, 1572864
        // gives 1.5MB and exactly 1048576 gives 1.00, so it falls to "1024.0KB". 500 bytes rounds
        // up to 0.01 MB, then to 0.49KB.
        BigDecimal filesize = new BigDecimal(bytes);
        BigDecimal megabyte = new BigDecimal(1024 * 1024);
        float returnValue = filesize.divide(megabyte, 2, BigDecimal.ROUND_UP)
                .floatValue();
        if (returnValue > 1)
            return (returnValue + "MB");
        BigDecimal kilobyte = new BigDecimal(1024);
        returnValue = filesize.divide(kilobyte, 2, BigDecimal.ROUND_UP)
                .floatValue();
        return (returnValue + "KB");
    }
    /**
     * True as soon as one task in bookList is LOADING, and false for an empty list.
     */
    private boolean isStart(){
        boolean isStrat=false;
        for (int i = 0; i <bookList.size(); i++) {
            if (bookList.get(i).progress.status==LOADING){
                isStrat = true;
                return isStrat;
            }
        }
        return isStrat;
    }
    /**
     * This counts LOADING tasks and allows another start only while at most two are loading, which
     * caps active downloads at three.
     */
    private boolean isThree(){
        int loadingCount=0;
        for (int i = 0; i <bookList.size(); i++) {
            if (bookList.get(i).progress.status==LOADING){
                ++loadingCount;
             }
        }
        return loadingCount>2?false:true;
    }
}
