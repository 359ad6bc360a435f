/*
 * Shows the books in one book list. onCreate binds the views, reads the user id from shared
 * preferences and the list id from the launching intent, builds the adapter, then fetches the
 * books. The fetch appends the returned books to the list the adapter renders and switches an
 * empty-state text on or off. Tapping a row hands that book's type and id to IntentUtil, which
 * opens its resource screen. The fetch callback and the click listener share the same list, so a
 * row's position indexes the book that was drawn there.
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
import com.liaoinstan.springview.widget.SpringView;
import com.talvonix.product.BaseActivity;
import com.talvonix.product.R;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.appuntils.MySharePreferencesUtils;
import com.talvonix.product.bean.BookListInfo;
import com.talvonix.product.bean.IntentBean;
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

public class BookListInfoActivity extends BaseActivity implements View.OnClickListener, SpringView.OnFreshListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_book_name)
    TextView tvBookName;
    @Bind(R.id.rec_collection)
    RecyclerView recCollection;
    @Bind(R.id.springview)
    SpringView springview;
    @Bind(R.id.tv_empty)
    TextView tv_empty;

    /**
     * Draws each BooksBean as its cover, title and summary. It wraps the list field, so rows
     * change by editing list and then notifying the adapter.
     */
    private CommonAdapter<BookListInfo.DataBean.BooksBean> adapter;
    private int uid;
    /**
     * Appended to by loadData and read by position in the item click listener.
     */
    private List<BookListInfo.DataBean.BooksBean> list = new ArrayList<>();
    /**
     * List id taken from the intent extra "id". getStringExtra returns null when the launcher
     * supplied none.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_list_info);
        ButterKnife.bind(this);
        uid = (int) MySharePreferencesUtils.getParam(this, "id", 0);
        id=getIntent().getStringExtra("id");
        // initView must run before loadData because the response callback notifies the adapter
        // that initView creates.
        initView();
        loadData();

    }


    @OnClick(R.id.iv_back)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void initView() {
        recCollection.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<BookListInfo.DataBean.BooksBean>(this, R.layout.book_list_info_item, list) {
            @Override
            protected void convert(ViewHolder holder, BookListInfo.DataBean.BooksBean res, int position) {
                ImageView imageView = holder.getView(R.id.book_img);
                // Glide shows book_default until the cover image has loaded.
                Glide.with(BookListInfoActivity.this)
                        .load(res.getCoverUrl())
                        .placeholder(R.mipmap.book_default)   //加载完成前展示的图片
                        .into(imageView);
                holder.setText(R.id.book_title, res.getBookName());
                holder.setText(R.id.book_summary, res.getSummary());
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Only the book's type and id come from the row. Resource code, column id and
                // title are passed as empty strings.
                IntentBean intentBean = new IntentBean();
                intentBean.setArticleType(list.get(position).getArticleType());
                intentBean.setResourceId(list.get(position).getBookId());
                intentBean.setResourceCode("");
                intentBean.setColId("");
                intentBean.setTitle("");
                IntentUtil.showResourceActivity(BookListInfoActivity.this, intentBean);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recCollection.setAdapter(adapter);

    }

    private void loadData() {
        Log.e("我的收藏", UrlConstant.MYREADER);
        // Sends the user id and the list id as query parameters of a GET request.
        OkHttpUtils.get()
                .url(UrlConstant.MY_BOOKLIST_BOOKS)
                .addParams("userId", uid + "")
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("我的收藏", response);
                        // An empty body shows a short failure toast and leaves the empty-state
                        // text as it was.
                        if (EmptyUtils.isEmpty(response)) {
                            ToastUtils.showShort(BookListInfoActivity.this, "数据获取失败");
                        } else {
                            BookListInfo bean = new Gson().fromJson(response, BookListInfo.class);
                            // Each level is null-checked and a zero-length book list counts as
                            // empty, so tv_empty becomes visible in any of those cases.
                            if (bean != null && bean.getData() != null && bean.getData().getBooks() != null
                                    && bean.getData().getBooks().size() > 0) {
                                tv_empty.setVisibility(View.GONE);

                                // Books are appended to whatever list already holds, then the
                                // adapter redraws all rows.
                                list.addAll(bean.getData().getBooks());
                                adapter.notifyDataSetChanged();
                            } else {
                                tv_empty.setVisibility(View.VISIBLE);

                            }
                        }
                    }
                });
    }

    /**
     * Required by SpringView.OnFreshListener; both callbacks do nothing here.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadmore() {

    }
}
