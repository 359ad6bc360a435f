/*
 * Shows book categories in a list, with the books of the selected category in a BookTypeFragment
 * placed in addView. getTypeData fetches the categories, marks the first one as checked and shows
 * its fragment. A tap moves the check mark and replaces the fragment with one for the tapped
 * category. The check flag lives on each TypeBean.DataBean, and mSelectedPos must point at the one
 * row whose flag is true, which the adapter uses to style that row.
 */
package com.talvonix.product.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talvonix.product.R;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.base.ui.BaseActivity;
import com.talvonix.product.bean.TypeBean;
import com.talvonix.product.fragment.BookTypeFragment;
import com.talvonix.product.util.EmptyUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class BookTypeActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.recyclerView_type)
    RecyclerView recyclerView_type;
    private CommonAdapter<TypeBean.DataBean> commonAdapter;
    /**
     * Category list shared by the adapter and the click listener. getTypeData fills it once.
     */
    private List<TypeBean.DataBean> typeBeans = new ArrayList<>();
    private BookTypeFragment bookTypeFragment;
    /**
     * Index of the checked row. It starts at 0 to match getTypeData checking the first category.
     */
    private int mSelectedPos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_type);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        recyclerView_type.setLayoutManager(new LinearLayoutManager(this));
        commonAdapter = new CommonAdapter<TypeBean.DataBean>(this, R.layout.book_type_item, typeBeans) {
            @Override
            protected void convert(ViewHolder holder, TypeBean.DataBean item, int position) {
                TextView tvType = (TextView) holder.getView(R.id.tv_type);
                LinearLayout lnCont = (LinearLayout) holder.getView(R.id.ln_cont);
                // Checked rows get the accent color, fake-bold text and the book_type_shape
                // background. Unchecked rows reset all three, because recycled rows may still
                // carry a previous row's style.
                if (item.isCheck()) {
                    tvType.setTextColor(getResources().getColor(R.color.col_63c8bf));
                    tvType.getPaint().setFakeBoldText(true);
                    lnCont.setBackground(getResources().getDrawable(R.drawable.book_type_shape));
                } else {
                    tvType.setTextColor(getResources().getColor(R.color.black));
                    tvType.getPaint().setFakeBoldText(false);
                    lnCont.setBackground(null);
                }
                tvType.setText(item.getName());
            }
        };
        recyclerView_type.setAdapter(commonAdapter);
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Tapping the row that is already checked skips the restyle but still rebuilds the
                // fragment below. Otherwise the old row is unchecked and redrawn before the new
                // one is checked; for example, moving from 0 to 2 redraws row 0, then row 2.
                if (mSelectedPos != position) {
                    typeBeans.get(mSelectedPos).setCheck(false);
                    commonAdapter.notifyItemChanged(mSelectedPos);
                    mSelectedPos = position;
                    typeBeans.get(mSelectedPos).setCheck(true);
                    commonAdapter.notifyItemChanged(mSelectedPos);
                }
                // The first category creates its fragment with 0 and any other category with 1. In
                // both cases the category's id goes in through UpData before the fragment is
                // shown.
                if (position == 0) {
                    bookTypeFragment = BookTypeFragment.newInstance(0);
                    bookTypeFragment.UpData(typeBeans.get(position).getId());
                    skip2Fragment(R.id.addView, bookTypeFragment);
                } else {
                    bookTypeFragment = BookTypeFragment.newInstance(1);
                    bookTypeFragment.UpData(typeBeans.get(position).getId());
                    skip2Fragment(R.id.addView, bookTypeFragment);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Fetched only after the adapter and listener exist, so the callback can notify them.
        getTypeData();
    }

    @OnClick(R.id.iv_back)
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and finish is then called on the same activity.
        super.onBackPressed();
        finish();
    }

    private void getTypeData() {
        OkHttpUtils.get()
                .url(UrlConstant.RESOUREC_TYPE)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("图书详情", response);
                        if (!EmptyUtils.isEmpty(response)) {
                            TypeBean bean = new Gson().fromJson(response, TypeBean.class);
                            // With no categories the list stays empty and no fragment is shown.
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                // The first item is checked before it is added, matching
                                // mSelectedPos = 0. Its fragment is built with 0, just as a tap on
                                // row 0 would build it.
                                bean.getData().get(0).setCheck(true);
                                bookTypeFragment = BookTypeFragment.newInstance(0);
                                bookTypeFragment.UpData(bean.getData().get(0).getId());
                                typeBeans.addAll(bean.getData());
                                commonAdapter.notifyDataSetChanged();
                                skip2Fragment(R.id.addView, bookTypeFragment);
                            }
                        }
                    }
                });
    }
}
