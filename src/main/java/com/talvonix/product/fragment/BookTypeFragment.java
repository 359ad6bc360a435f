/*
 * Shows book categories in one of two layouts, chosen by the index argument. Index 0 lists
 * top-level categories, each with a nested two-column grid of its children, and index 1 shows
 * categories directly in a two-column grid. onCreateView builds the adapter but fetches nothing,
 * so data appears only after UpData is called with a type code. loadData refills the shared
 * typeList in place and notifies the adapter. Tapping a category opens BookTypeInfoActivity with
 * its name and id.
 */
package com.talvonix.product.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.talvonix.product.R;
import com.talvonix.product.activity.BookTypeInfoActivity;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.base.ui.BaseFragment;
import com.talvonix.product.bean.TypeBook;
import com.talvonix.product.util.EmptyUtils;
import com.talvonix.product.util.TraUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class BookTypeFragment extends BaseFragment {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Backing list given to whichever adapter initView builds; it is cleared and refilled in
     * place, never reassigned, so the adapter keeps seeing the current data.
     */
    private List<TypeBook.DataBean> typeList = new ArrayList<>();

    /**
     * Stays null when the index is neither 0 nor 1, which is why loadData checks it before
     * notifying.
     */
    private CommonAdapter<TypeBook.DataBean> beanCommonAdapter;


    /**
     * The index travels in the arguments bundle so onCreateView can read it back; a fragment
     * created without these arguments would have no bundle for getArguments to return.
     */
    public static BookTypeFragment newInstance(int index) {
        BookTypeFragment fragment = new BookTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    private int viewIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book_type, container, false);
        viewIndex = getArguments().getInt("index");
        // Views must be bound before initView, which sets a layout manager and an adapter on
        // recyclerView.
        ButterKnife.bind(this, view);
        initView(viewIndex);
        return view;
    }


    //初始化
    private void initView(int index) {
        if (index == 0) {
            // 设置recyclerView布局管理器
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Each row shows a category name and its count, and holds its own nested RecyclerView
            // for the child categories.
            beanCommonAdapter = new CommonAdapter<TypeBook.DataBean>(getActivity(), R.layout.book_type_info, typeList) {
                @Override
                protected void convert(ViewHolder holder, final TypeBook.DataBean bean, int position) {
                    holder.setText(R.id.tv_title, bean.getCatName());
                    holder.setText(R.id.tv_num, bean.getSum() + "");
                    RecyclerView re_type = (RecyclerView) holder.getView(R.id.re_type);
                    // A new layout manager and child adapter are created every time a row is
                    // bound, so a recycled row is rebuilt for its new category instead of keeping
                    // the previous one's children.
                    re_type.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                    // The inner bean parameter shadows the outer category; inside this convert it
                    // is the child item.
                    CommonAdapter<TypeBook.DataBean.ChildListBean> adapter = new CommonAdapter<TypeBook.DataBean.ChildListBean>(getActivity(), R.layout.book_type_info_item, bean.getChildList()) {
                        @Override
                        protected void convert(ViewHolder holder, TypeBook.DataBean.ChildListBean bean, int position) {
                            ImageView bookImg = (ImageView) holder.getView(R.id.book_img);
                            Glide.with(getActivity()).load(bean.getCatIcon()).placeholder(R.mipmap.book_default).into(bookImg);
                            holder.setText(R.id.book_name, bean.getCatName());
                        }
                    };
                    // 设置adapter
                    re_type.setAdapter(adapter);

                    adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // Here bean is the outer, final category from the enclosing convert,
                            // so the tapped child is found by position in that category's child
                            // list; position 3 in the second row picks the fourth child of the
                            // second category. The tap is reported to TraUtil before the activity
                            // starts.
                            TraUtil.catClick(String.valueOf(bean.getChildList().get(position).getCatId()), bean.getChildList().get(position).getCatName());
                            Intent intent = new Intent(getActivity(), BookTypeInfoActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("title", bean.getChildList().get(position).getCatName());
                            bundle.putString("cataId", bean.getChildList().get(position).getCatId() + "");
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });

                }
            };
            recyclerView.setAdapter(beanCommonAdapter);
        }
        // Flat layout: categories become grid cells using the same item layout as the child grid
        // of index 0.
        if (index == 1) {
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            beanCommonAdapter = new CommonAdapter<TypeBook.DataBean>(getActivity(), R.layout.book_type_info_item, typeList) {
                @Override
                protected void convert(ViewHolder holder, TypeBook.DataBean bean, int position) {
                    ImageView iv_movie = (ImageView) holder.getView(R.id.book_img);
                    Glide.with(getActivity()).load(bean.getCatIcon()).placeholder(R.mipmap.book_default).into(iv_movie);
                    holder.setText(R.id.book_name, bean.getCatName());
                }
            };
            beanCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    Intent intent = new Intent(getActivity(), BookTypeInfoActivity.class);
                    Bundle bundle = new Bundle();
                    // Position indexes typeList directly, which matches the adapter's data because
                    // both use the same list.
                    bundle.putString("title", typeList.get(position).getCatName());
                    bundle.putString("cataId", typeList.get(position).getCatId() + "");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            recyclerView.setAdapter(beanCommonAdapter);
        }
    }


    /**
     * Each call issues a new request, and the last response to arrive decides what is shown.
     */
    public void UpData(String code) {
        loadData(code);
    }

    private void loadData(String code) {
        OkHttpUtils.get()
                .url(UrlConstant.CATAGORY_TYPE)
                .addParams("type", code)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("图书详情", response);
                        // An empty body leaves the list untouched; otherwise the whole data array
                        // replaces the contents, so a reply with 5 categories after one with 8
                        // shows exactly 5.
                        if (!EmptyUtils.isEmpty(response)) {
                            TypeBook typeBook = new Gson().fromJson(response, TypeBook.class);
                            typeList.clear();
                            typeList.addAll(typeBook.getData());
                            // Null when the index matched neither layout; the list is then filled
                            // but nothing displays it.
                            if (beanCommonAdapter != null) {
                                beanCommonAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }


}
