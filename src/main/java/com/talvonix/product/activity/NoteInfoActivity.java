/*
 * Lists a user's notes for one book. onCreate reads the book's sign and name from the intent, then
 * initView starts the note request and attaches a CommonAdapter over totleList. loadData parses
 * the JSON reply into NoteBean, copies the notes into totleList and lets setData redraw the list.
 * The empty-state text shows when there are no notes, and a toast appears when the reply is blank
 * or not valid JSON.
 */
package com.talvonix.product.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.appuntils.MySharePreferencesUtils;
import com.talvonix.product.base.ui.BaseActivity;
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

public class NoteInfoActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.tv_book_name)
    TextView bookName;
    private CommonAdapter<NoteBean.NoteInfo.ListBean> adapter;
    /**
     * The adapter reads this same list object, so it is changed in place and never reassigned.
     */
    private List<NoteBean.NoteInfo.ListBean> totleList = new ArrayList<>();
    private String userName;
    private String bookSign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_info);
        ButterKnife.bind(this);
        // The intent must carry extras holding bookSign and bookName; without extras getExtras
        // returns null and this line throws. bookSign is sent later as a request parameter.
        bookSign = getIntent().getExtras().getString("bookSign");
        bookName.setText(getIntent().getExtras().getString("bookName"));
        initView();
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        userName = (String) MySharePreferencesUtils.getParam(NoteInfoActivity.this, "userName", "");
        // The request only starts here and answers later; its handler calls setData, which uses
        // the adapter assigned just below.
        loadData(3);
        adapter = new CommonAdapter<NoteBean.NoteInfo.ListBean>(NoteInfoActivity.this, R.layout.my_book_note_item, totleList) {

            @Override
            protected void convert(ViewHolder holder, NoteBean.NoteInfo.ListBean item, int position) {
                holder.setText(R.id.noteinfo, item.getWriteString());
                // Each row shows the note text, then the quoted passage, prefixed by a
                // two-character label and two spaces.
                String text = "原文  " + item.getNoteDesc();
                SpannableStringBuilder style = new SpannableStringBuilder(text);//这里设置某一些字颜色
                // The span range 0 to 2 covers only the label, so only the label gets the dark
                // background and white text. For example, a 10-character passage gives a
                // 14-character string, and characters 2 to 13 keep the default style.
                style.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.black_666666_color)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  //设置指定位置文字的背景颜色
                style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                TextView tv = holder.getView(R.id.origtxt);
                tv.setText(style);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                NoteInfoActivity.this.finish();
                break;
        }
    }

    private void loadData(final int mPage) {

        // Notes are requested with the member user id held in the application's account info,
        // together with bookSign.
        OkHttpUtils
                .get()
                .url(UrlConstant.MYBOOKNOTELIST)
                .addParams("userId", ReaderApplication.getInstace().getAccountInfo().getMember().getUserId())
                .addParams("bookSign", bookSign)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Network failures are only logged; the list and the empty-state text stay
                        // unchanged.
                        Log.e("error", e.toString());
                    }

                    @Override
                    public void onResponse(String resultJson, int i) {

                        Log.e("我的话题", resultJson);

                        if (!EmptyUtils.isEmpty(resultJson)) {

                            //解析返回的数据
                            Gson gson = new Gson();
                            NoteBean result;
                            try {
                                // Malformed JSON ends handling here with a toast, before any view
                                // or list change.
                                result = gson.fromJson(resultJson, NoteBean.class);
                            } catch (JsonParseException e) {
                                ToastUtils.showShort(NoteInfoActivity.this, "数据获取失败");
                                return;
                            }

                            // Each link in the chain is null-checked, so a reply missing data or
                            // noteList, or with an empty list, falls to the empty-state branch.
                            if (result != null && result.getData() != null && result.getData().getNoteList() != null && result.getData().getNoteList().size() > 0) {
                                tvEmpty.setVisibility(View.GONE);
                                // Clearing before adding replaces the earlier notes instead of
                                // appending a second copy.
                                totleList.clear();
                                totleList.addAll(result.getData().getNoteList());
                                setData();

                            } else {
                                // totleList is left as it was here, so any rows already shown stay
                                // under the empty-state text.
                                tvEmpty.setVisibility(View.VISIBLE);
                            }
                        } else {

                            // A blank reply body gets the same failure toast as unparsable JSON.
                            ToastUtils.showShort(NoteInfoActivity.this, "数据获取失败");
                        }
                    }
                });
    }

    private void setData() {
        adapter.notifyDataSetChanged();
    }
}
