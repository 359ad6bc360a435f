/*
 * Shows a ranking screen: a vertical list of ranking categories and a RankFragment in the addView
 * container for the chosen category. onCreate reads title and colId from the intent and calls
 * initView, which sets up the category adapter and its click handling and then has getTypeData
 * request the categories for colId. When the categories arrive, the first one is marked checked
 * and its fragment is shown. Tapping another category moves the check mark and swaps in a fresh
 * RankFragment for that category's id.
 */
package com.talvonix.product.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talvonix.product.R;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.base.ui.BaseActivity;
import com.talvonix.product.bean.RankType;
import com.talvonix.product.fragment.RankFragment;
import com.talvonix.product.util.EmptyUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RankActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_book_name)
    TextView tvBookName;
    @Bind(R.id.recyclerView_type)
    RecyclerView recyclerViewType;
    @Bind(R.id.addView)
    RelativeLayout addView;
    /**
     * Starts as "1", but onCreate overwrites it from the intent, and a missing extra replaces it
     * with null; it is sent as the colId parameter of the category request.
     */
    private String colId = "1";

    private String title;
    private RankFragment rankFragment;
    private CommonAdapter<RankType.DataBean> commonAdapter;

    private List<RankType.DataBean> typeBeans = new ArrayList<>();
    /**
     * Index of the checked category in typeBeans; it starts at 0 to match the first item, which
     * getTypeData marks checked.
     */
    private int mSelectedPos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        title = extras.getString("title");
        colId = extras.getString("colId");
        initView();
    }

    private void initView() {
        tvBookName.setText(title);
        recyclerViewType.setLayoutManager(new LinearLayoutManager(this));
        commonAdapter = new CommonAdapter<RankType.DataBean>(this, R.layout.book_type_item, typeBeans) {

            @Override
            protected void convert(ViewHolder holder, RankType.DataBean item, int position) {
                TextView view = holder.getView(R.id.tv_type);
                LinearLayout linearLayout = holder.getView(R.id.ln_cont);
                // The checked state lives in each DataBean, so the row style follows the data.
                // Unchecked rows reset colour, bold and background because RecyclerView reuses row
                // views that may carry the checked style.
                if (item.isChecked()){
                    view.setTextColor(getResources().getColor(R.color.col_63c8bf));
                    view.getPaint().setFakeBoldText(true);
                    linearLayout.setBackground(getResources().getDrawable(R.drawable.book_type_shape));
                }else {
                    view.setTextColor(getResources().getColor(R.color.black));
                    view.getPaint().setFakeBoldText(false);
                    linearLayout.setBackground(null);
                }
                view.setText(item.getColName());
            }
        };
        recyclerViewType.setAdapter(commonAdapter);
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {

                // Only the old and new rows are redrawn. For example, with item 0 checked, tapping
                // item 2 unchecks 0, checks 2, notifies positions 0 and 2 and leaves mSelectedPos
                // at 2.
                if (mSelectedPos != position) {
                    //将原来选中位置置为false
                    typeBeans.get(mSelectedPos).setChecked(false);
                    commonAdapter.notifyItemChanged(mSelectedPos);
                    //将新的位置置为true
                    mSelectedPos = position;
                    typeBeans.get(mSelectedPos).setChecked(true);
                    commonAdapter.notifyItemChanged(mSelectedPos);
                }
                // A new fragment is created and handed to skip2Fragment on every tap, including a
                // tap on the row that is already checked.
                rankFragment = RankFragment.newInstance("" + typeBeans.get(position).getColId());
                RankActivity.this.skip2Fragment(R.id.addView, rankFragment);
                rankFragment.UpData("" + typeBeans.get(position).getColId(), 0);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });

        getTypeData();
    }

    private void getTypeData() {

        OkHttpUtils
                .get()
                .url(UrlConstant.RANK_TYPE)
                .addParams("colId", colId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Failures are only logged, so the category list stays empty and no
                        // fragment is shown.
                        Log.e("error", e.toString());
                    }

                    @Override
                    public void onResponse(String resultJson, int i) {

                        Log.e("图书详情", resultJson);

                        if (!EmptyUtils.isEmpty(resultJson)) {

                            //解析获取类型
                            Gson gson = new Gson();
                            RankType result = gson.fromJson(resultJson, RankType.class);

                            // The results are appended with addAll; getTypeData is called only
                            // once, from initView, so typeBeans starts empty here.
                            if (result.getData() != null && result.getData().size() > 0) {
                                // The first category is checked before the list is filled,
                                // matching mSelectedPos 0, and its fragment is shown straight away
                                // without a tap.
                                result.getData().get(0).setChecked(true);
                                rankFragment = RankFragment.newInstance("" + result.getData().get(0).getColId());
                                typeBeans.addAll(result.getData());
                                commonAdapter.notifyDataSetChanged();
                                RankActivity.this.skip2Fragment(R.id.addView, rankFragment);
                                rankFragment.UpData("" + result.getData().get(0).getColId(), 0);
                            }
                        }
                    }
                });
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                RankActivity.this.finish();
                break;
        }
    }
}
