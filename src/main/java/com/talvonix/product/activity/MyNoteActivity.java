/*
 * Shows the user's notes grouped by book, one row per book with its note count, and opens
 * NoteInfoActivity for a tapped book. initView reads the user name from shared preferences, starts
 * the first request with loadData(3), and then builds the adapter over myNoteBeanList. The
 * callback parses the response into a NoteBean and keeps the raw notes in totleList. For the first
 * load it calls setData, which folds those notes into myNoteBeanList and refreshes the adapter.
 * The back arrow closes the screen.
 */
package com.talvonix.product.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.talvonix.product.R;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.appuntils.MySharePreferencesUtils;
import com.talvonix.product.base.ui.BaseActivity;
import com.talvonix.product.bean.MessageBean;
import com.talvonix.product.bean.MyNoteBean;
import com.talvonix.product.bean.NoteBean;
import com.talvonix.product.util.EmptyUtils;
import com.talvonix.product.util.ToastUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyNoteActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    
    private String userName;
    /**
     * Raw notes from the last response, in response order. setData removes a book's repeat notes
     * from this list while it counts them.
     */
    private List<NoteBean.NoteInfo.ListBean> totleList = new ArrayList<>();
    private CommonAdapter<MyNoteBean> adapter;
    /**
     * One grouped row per book; this is the list the adapter displays.
     */
    private List<MyNoteBean> myNoteBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_note);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        userName = (String) MySharePreferencesUtils.getParam(this, "userName", "");
        // The request starts before the adapter exists. The code relies on the response arriving
        // after initView has assigned adapter, because the handlers call
        // adapter.notifyDataSetChanged.
        loadData(3);
        adapter = new CommonAdapter<MyNoteBean>(this,R.layout.my_note_item,myNoteBeanList) {
            @Override
            protected void convert(ViewHolder viewHolder, MyNoteBean myNoteBean, int position) {
                ImageView imageView = viewHolder.getView(R.id.book_img);
                Glide.with(MyNoteActivity.this).load(myNoteBean.getCoverUrl()).into(imageView);
                viewHolder.setText(R.id.book_title,myNoteBean.getBookName());
                viewHolder.setText(R.id.tv_time,myNoteBean.getTime());
                // Prefixing an empty string converts the count into the text that setText expects.
                viewHolder.setText(R.id.tv_count,""+myNoteBean.getCount());
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The book id is passed under the key bookSign, together with the book name, for
                // NoteInfoActivity to read.
                intent.putExtra("bookSign",myNoteBeanList.get(position).getBookId());
                intent.putExtra("bookName",myNoteBeanList.get(position).getBookName());
                intent.setClass(mContext,NoteInfoActivity.class);
                // The empty bundle is passed as the launch-options argument of startActivity.
                mContext.startActivity(intent,bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }



    /**
     * Type 3 replaces totleList and regroups it through setData. Type 1 also replaces totleList
     * and type 2 appends to it, and both notify the adapter without regrouping.
     */
    private void loadData(final int type) {
        OkHttpUtils.get()
                .url(UrlConstant.MYNOTE)
                .addParams("userName",userName)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error", e.toString());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("我的话题", response);
                        // Any exception while parsing or reading the response, such as a missing
                        // data object, is caught and printed, so a bad response does not crash the
                        // activity.
                        try {
                            if (type == 1) {
                                totleList.clear();
                                if (EmptyUtils.isEmpty(response)) {
                                    ToastUtils.showShort(MyNoteActivity.this, "数据加载失败");
                                } else {
                                    NoteBean noteBean = new Gson().fromJson(response, NoteBean.class);
                                    if (noteBean.getData().getList() != null && noteBean.getData().getList().size() > 0) {
                                        tvEmpty.setVisibility(View.GONE);
                                        totleList.addAll(noteBean.getData().getList());
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        // On refresh, the empty text appears only when totleList
                                        // is empty, and it was just cleared above.
                                        if (totleList.size() == 0) {
                                            tvEmpty.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }

                            if (type == 2) {
                                if (EmptyUtils.isEmpty(response)) {
                                    ToastUtils.showShort(MyNoteActivity.this, "数据获取失败");
                                } else {
                                    MessageBean msgBean = new Gson().fromJson(response, MessageBean.class);
                                    NoteBean noteBean = new Gson().fromJson(response, NoteBean.class);
                                    if (noteBean.getData().getList() != null && noteBean.getData().getList().size() > 0) {
                                        tvEmpty.setVisibility(View.GONE);
                                        totleList.addAll(noteBean.getData().getList());
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        tvEmpty.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                            if (type == 3) {
                                if (EmptyUtils.isEmpty(response)) {
                                    ToastUtils.showShort(MyNoteActivity.this, "数据获取失败");
                                } else {
                                    NoteBean noteBean = new Gson().fromJson(response, NoteBean.class);
                                    if (noteBean.getData().getList() != null && noteBean.getData().getList().size() > 0) {
                                        tvEmpty.setVisibility(View.GONE);
                                        totleList.clear();
                                        totleList.addAll(noteBean.getData().getList());
                                        setData();
                                    } else {
                                        // An empty or missing note list on the first load shows
                                        // the empty text and leaves the rows untouched.
                                        tvEmpty.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    
    // groups the notes by book and counts the notes of each book
    private void setData() {
        // Each pass takes note i as the book's row and copies its id, name, cover and creation
        // date. A book's time is therefore that of its first note in response order.
        for (int i = 0; i < totleList.size(); i++) {
            int count = 1;
            MyNoteBean myNoteBean = new MyNoteBean();
            myNoteBean.setBookId(totleList.get(i).getBookId());
            myNoteBean.setBookName(totleList.get(i).getBookName());
            myNoteBean.setCoverUrl(totleList.get(i).getData().getCoverUrl());
            myNoteBean.setTime(totleList.get(i).getCreateDate());
            // Matches are removed from totleList, and j is stepped back so the element shifted
            // into slot j is still checked. Because of these removals, later values of i only meet
            // books not seen before. Example with book ids A, B, A, C, A: i=0 removes the two
            // later A's and counts 3, leaving A, B, C; i=1 and i=2 each count 1, giving rows A×3,
            // B×1 and C×1.
            for (int j = i + 1; j < totleList.size(); j++) {
                if (totleList.get(i).getBookId().equals(totleList.get(j).getBookId())) {
                    count++;
                    totleList.remove(j);
                    j--;
                }
            }
            myNoteBean.setCount(count);
            // Rows are appended to myNoteBeanList rather than replacing earlier ones.
            myNoteBeanList.add(myNoteBean);
        }
        Log.e("tag",myNoteBeanList.size()+"---");
        // A single notify after the loop redraws all the grouped rows.
        adapter.notifyDataSetChanged();
    }
}
