/*
 * Lists the books that the server returns for the stored user id and for a tag name passed in the
 * intent. onCreate reads both values, and initView builds the adapter over the shared list and
 * then calls loadData. loadData requests the books and, when the reply holds books, appends them
 * to the list and refreshes the adapter. Otherwise it shows a toast or the empty-state text.
 * Tapping a row opens the resource screen for that book, and the back icon finishes the activity.
 */
package com.talvonix.product.activity;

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
import com.google.gson.JsonParseException;
import com.liaoinstan.springview.widget.SpringView;
import com.talvonix.product.R;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.appuntils.MySharePreferencesUtils;
import com.talvonix.product.base.ui.BaseActivity;
import com.talvonix.product.bean.IntentBean;
import com.talvonix.product.bean.MyTagInfoBean;
import com.talvonix.product.util.EmptyUtils;
import com.talvonix.product.util.IntentUtil;
import com.talvonix.product.util.ToastUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * <pre>
 *     desc   : 图书标签列表Activity。
 * </pre>
 */

public class MyTagInfoActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_book_name)
    TextView tvBookName;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.rec_collection)
    RecyclerView recCollection;
    @Bind(R.id.springview)
    SpringView springview;

    private CommonAdapter<MyTagInfoBean.DataBean.BooksBean> adapter;
    /**
     * Backing list that the adapter and the item click handler share. Adapter positions index
     * straight into it, so it must only change together with a notify call.
     */
    private List<MyTagInfoBean.DataBean.BooksBean> list = new ArrayList<>();
    private int uid;
    private String tagName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_tag_info);
        ButterKnife.bind(this);

        // 0 is the default passed to the preference lookup for "id". That value is later sent as
        // the userId parameter.
        uid = (int) MySharePreferencesUtils.getParam(this, "id", 0);
        tagName = getIntent().getStringExtra("tagName");
        tvBookName.setText(tagName);

        // initView ends by calling loadData, so the request starts only after uid and tagName are
        // set.
        initView();
    }

    @Override
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;

        }
    }

    private void initView() {
        recCollection.setLayoutManager(new LinearLayoutManager(MyTagInfoActivity.this));
        // The adapter keeps this list reference, so later addAll calls show up after
        // notifyDataSetChanged without building a new adapter.
        adapter = new CommonAdapter<MyTagInfoBean.DataBean.BooksBean>(this, R.layout.book_list_info_item, list) {
            @Override
            protected void convert(ViewHolder holder, MyTagInfoBean.DataBean.BooksBean booksBean, final int position) {
                ImageView ivImg = holder.getView(R.id.book_img);
                // The placeholder image shows until Glide loads the cover from its URL.
                Glide.with(MyTagInfoActivity.this).load(booksBean.getCoverUrl()).placeholder(R.mipmap.book_default).into(ivImg);
                holder.setText(R.id.book_title, booksBean.getBookName());
                holder.setText(R.id.book_summary, booksBean.getBookSummary());
            }
        };

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                IntentBean intentBean = new IntentBean();
                // Only the article type and the book id come from the tapped book. The position
                // indexes the same list that the adapter renders.
                intentBean.setArticleType(list.get(position).getArticleType());
                intentBean.setResourceId(list.get(position).getBookId());
                // The resource code, column id and title are passed as empty strings for every
                // book.
                intentBean.setResourceCode("");
                intentBean.setColId("");
                intentBean.setTitle("");

                IntentUtil.showResourceActivity(MyTagInfoActivity.this,intentBean);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        recCollection.setAdapter(adapter);
        loadData();
    }

    private void loadData() {
        // The request runs asynchronously. Its result arrives in the callback below, which updates
        // the views.
        OkHttpUtils.get()
                .url(UrlConstant.MY_TAGLIST_INFO)
                .addParams("userId", "" + uid)
                .addParams("tagName", tagName)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the error is only logged, and the list and the empty text
                        // stay as they were.
                        Log.e("error", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("我的收藏", response);
                        if (EmptyUtils.isEmpty(response)) {
                            ToastUtils.showShort(MyTagInfoActivity.this, "数据获取失败");
                        } else {
                            MyTagInfoBean bean;
                            // Malformed JSON is caught and handled like a missing body, so both
                            // end in the same toast.
                            try {
                                bean = new Gson().fromJson(response, MyTagInfoBean.class);
                            } catch (JsonParseException e) {
                                bean = null;
                            }
                            // Any missing level (the bean, its data or its books) stops here
                            // before the empty text is touched.
                            if (bean == null || bean.getData() == null || bean.getData().getBooks() == null) {
                                ToastUtils.showShort(MyTagInfoActivity.this, "数据获取失败");
                                return;
                            }
                            // For example, a reply with 3 books hides the empty text and grows the
                            // list by 3. A reply with 0 books shows the empty text and leaves the
                            // list unchanged.
                            if (bean.getData().getBooks().size() > 0) {
                                tvEmpty.setVisibility(View.GONE);
                                // The books are appended, not used to replace the list, so any
                                // rows already in the list stay in place.
                                list.addAll(bean.getData().getBooks());
                                adapter.notifyDataSetChanged();
                            } else {
                                tvEmpty.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

}
