/*
 * Lists the signed-in user's tags as tappable tiles and lets the user add or delete them. onCreate
 * reads the user id from shared preferences and requests the tag list. Each response replaces the
 * one-element list behind a fresh CommonAdapter, whose single row lays out one tile per tag
 * followed by an "添加" tile. Adding goes through a dialog and updateNick, and deleting goes through
 * delete; a success from either calls onRefresh, which resets page to 1 and reloads. The header
 * button toggles isManage, which decides whether each tile's delete button shows.
 */
package com.talvonix.product.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.liaoinstan.springview.container.AliFooter;
import com.liaoinstan.springview.container.AliHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.appuntils.MySharePreferencesUtils;
import com.talvonix.product.base.ui.BaseActivity;
import com.talvonix.product.bean.HttpResult;
import com.talvonix.product.bean.MyTagBean;
import com.talvonix.product.util.EmptyUtils;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.widget.UpdateUserAlerDialog;
import com.talvonix.product.widget.WordWrapView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * 我的标签
 */
public class MyTagActivity extends BaseActivity implements View.OnClickListener,SpringView.OnFreshListener{

    @Bind(R.id.springview)
    SpringView springview;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_empty)
    TextView tv_empty;
    /**
     * The TextView with id iv_delete_ma serves as the manage toggle; onClick checks its text, not
     * isManage.
     */
    @Bind(R.id.iv_delete_ma)
    TextView iv_add;
    /**
     * Rebuilt on each parsed response rather than updated in place.
     */
    private CommonAdapter<MyTagBean.DataBean> adapter;
    /**
     * Holds at most one element: the response's data object, whose own list carries the tags.
     */
    private List<MyTagBean.DataBean> list=new ArrayList<>();
    /**
     * Page number sent with each request. It starts at 1, goes up in onLoadmore, returns to 1 in
     * onRefresh, and goes back down when a load-more response has no tags.
     */
    private int page=1;
    /**
     * Read from the preference key "id" with default 0, so a missing value requests tags for user
     * 0.
     */
    private int uid;
    /**
     * When true, convert shows each tag tile's delete button.
     */
    private boolean isManage=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_tag);
        ButterKnife.bind(this);
        uid= (int) MySharePreferencesUtils.getParam(MyTagActivity.this,"id",0);
        initView();
        // Type 3 marks the first load; it is handled like a refresh, since loadData treats only
        // type 2 differently.
        loadData(3);
    }


    @OnClick({R.id.iv_back,R.id.iv_delete_ma})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_delete_ma:
                // The label itself holds the mode: "管理" switches to manage mode and shows "取消",
                // and any other text switches back.
                if(iv_add.getText().toString().equals("管理")){
                    isManage=true;
                    iv_add.setText("取消");
                }else{
                    isManage=false;
                    iv_add.setText("管理");
                }
                // Removing the children and notifying the adapter makes convert run again, so the
                // tiles are rebuilt with delete buttons shown or hidden for the new mode.
                recyclerView.removeAllViews();
                // adapter stays null until a response has been parsed, so a tap before then only
                // changes the label and the flag.
                if(adapter!=null){
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    private void initView() {
        // Attaches the header and footer animations and registers this activity, so pulls call
        // onRefresh and onLoadmore.
        springview.setHeader(new AliHeader(mContext, true));
        springview.setFooter(new AliFooter(mContext,false));
        springview.setType(SpringView.Type.FOLLOW);
        springview.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Fetches up to 100 tags for uid at the current page; type tells the response handler why the
     * load ran: 1 for refresh, 2 for load more, 3 for the first load.
     */
    private void loadData(final int type) {
        OkHttpUtils.get().url(UrlConstant.MY_TAGLIST)
                .addParams("userId",uid+"")
                .addParams("pageNo",page+"")
                .addParams("pageSize","100")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("error",e.toString());
                // The spring animation is stopped on failure as well, so the header or footer
                // doesn't stay open.
                springview.onFinishFreshAndLoad();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("我的标签",response);
                // Finished before parsing, so the animation stops whatever the body contains.
                springview.onFinishFreshAndLoad();
                if(EmptyUtils.isEmpty(response)){
                    ToastUtils.showShort(MyTagActivity.this,"数据获取失败");
                }else{
                    final MyTagBean bean=new Gson().fromJson(response,MyTagBean.class);
                    // A non-empty tag list is shown the same way for every type, including load
                    // more, and replaces what was displayed.
                    if(bean.getData().getList()!=null&&bean.getData().getList().size()>0){
                        tv_empty.setVisibility(View.GONE);
                        list.clear();
                        list.add(bean.getData());
                        Log.e("我的标签",list.size()+"");
                        // A new adapter over list; with one element, convert runs for one row and
                        // draws all tags into that row's WordWrapView.
                        adapter=new CommonAdapter<MyTagBean.DataBean>(mContext,R.layout.user_tag_item2,list) {
                            @Override
                            protected void convert(ViewHolder holder, final MyTagBean.DataBean myTagBean, int position) {
                                WordWrapView wordWrapView=holder.getView(R.id.tagView);
                                // Loops over list itself rather than using myTagBean. Since list
                                // holds one data object, i is only 0 and j walks every tag; for
                                // example, three tags yield three tiles plus the add tile.
                                for(int i=0;i<list.size();i++){
                                    Log.e("我的标签","i======================list.get(i).getList().size()======="+list.get(i).getList().size());
                                    for(int j=0;j<list.get(i).getList().size();j++){
                                        Log.e("我的标签","i============================="+i);
                                        // Each tag gets its own inflated tile, with tagn captured
                                        // so that its click handlers act on that tag name.
                                        final View convertView= LayoutInflater.from(MyTagActivity.this).inflate(R.layout.tag_item2,null);
                                        final TextView tagCheck= (TextView) convertView.findViewById(R.id.tag_check);
                                        tagCheck.setText(list.get(i).getList().get(j).getTagName());
                                        wordWrapView.addView(convertView);
                                        final String tagn=list.get(i).getList().get(j).getTagName();
                                        tagCheck.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Bundle bundle=new Bundle();
                                                bundle.putString("tagName",tagn);
                                                // Hands MyTagInfoActivity and a bundle carrying the
                                                // name under "tagName" to readyGo.
                                                readyGo(MyTagInfoActivity.class,bundle);
                                            }
                                        });
                                        // INVISIBLE rather than GONE keeps the button's space, so
                                        // tiles don't change size when manage mode toggles.
                                        if(isManage){
                                            convertView.findViewById(R.id.deleteBtn).setVisibility(View.VISIBLE);
                                        }else{
                                            convertView.findViewById(R.id.deleteBtn).setVisibility(View.INVISIBLE);
                                        }
                                        // The delete listener is attached in either mode; outside
                                        // manage mode the button is invisible and receives no
                                        // taps.
                                        convertView.findViewById(R.id.deleteBtn).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                delete(tagn);
                                            }
                                        });
                                    }
                                }
                                // After the tag tiles, one extra tile with the text "添加" opens the
                                // input dialog; its delete button is always hidden.
                                final View convertView= LayoutInflater.from(MyTagActivity.this).inflate(R.layout.tag_item2,null);
                                final TextView tagCheck= (TextView) convertView.findViewById(R.id.tag_check);
                                convertView.findViewById(R.id.deleteBtn).setVisibility(View.INVISIBLE);
                                tagCheck.setText("添加");
                                tagCheck.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        UpdateUserAlerDialog dialog=new UpdateUserAlerDialog(mContext).builder();
                                        dialog.setTitle("请输入标签")
                                                .setPositiveButton("保存", new UpdateUserAlerDialog.onItemClick() {
                                                    @Override
                                                    public void OnClick(String text) {
                                                        Log.e("tag","====>"+text);
                                                        // Empty text is refused with a toast; other text
                                                        // must match the pattern before it is sent.
                                                        if(!text.isEmpty()){
                                                            // The first character must be a letter or a CJK
                                                            // ideograph from U+4E00 to U+9FA5, and the rest
                                                            // letters, digits or such ideographs: "ab12" passes,
                                                            // while "12ab" and "a b" fail.
                                                            String regex = "^[a-zA-Z\\u4e00-\\u9fa5][a-zA-Z0-9\\u4e00-\\u9fa5]*$";
                                                            Pattern pattern = Pattern.compile(regex);
                                                            if(!pattern.matcher(text).matches()){
                                                                ToastUtils.showLong(mContext,"要求汉字、数字、字母的组合");
                                                            } else {
                                                                // On success, updateNick reloads the list through
                                                                // onRefresh.
                                                                updateNick(text);
                                                            }

                                                        }else{
                                                            ToastUtils.showLong(MyTagActivity.this,"请输入标签");
                                                        }
                                                    }
                                                }).setNegativeButton("取消", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                            }
                                        }).show();
                                    }
                                });
                                // White text and a separate background set this tile apart from
                                // the tag tiles.
                                tagCheck.setTextColor(getColor(R.color.white));
                                tagCheck.setBackground(getDrawable(R.drawable.tag_selector_2));
                                wordWrapView.addView(convertView);
                            }
                        };
                        // Turning off nested scrolling stops the list from passing its scrolls to
                        // a nested-scrolling parent.
                        recyclerView.setNestedScrollingEnabled(false);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }else if(type==2){
                        page--;
                    }else{
                        tv_empty.setVisibility(View.GONE);
                        list.clear();
                        list.add(bean.getData());
                        Log.e("我的标签",list.size()+"");
                        adapter=new CommonAdapter<MyTagBean.DataBean>(mContext,R.layout.user_tag_item2,list) {
                            @Override
                            protected void convert(ViewHolder holder, MyTagBean.DataBean myTagBean, int position) {
                                WordWrapView wordWrapView=holder.getView(R.id.tagView);
                                final View convertView= LayoutInflater.from(MyTagActivity.this).inflate(R.layout.tag_item2,null);
                                final TextView tagCheck= (TextView) convertView.findViewById(R.id.tag_check);
                                convertView.findViewById(R.id.deleteBtn).setVisibility(View.INVISIBLE);
                                tagCheck.setText("添加");
                                tagCheck.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        UpdateUserAlerDialog dialog=new UpdateUserAlerDialog(mContext).builder();
                                        dialog.setTitle("请输入标签")
                                                .setPositiveButton("保存", new UpdateUserAlerDialog.onItemClick() {
                                                    @Override
                                                    public void OnClick(String text) {
                                                        Log.e("tag","====>"+text);
                                                        if(!text.isEmpty()){
                                                            String regex = "^[a-zA-Z\\u4e00-\\u9fa5][a-zA-Z0-9\\u4e00-\\u9fa5]*$";
                                                            Pattern pattern = Pattern.compile(regex);
                                                            if(!pattern.matcher(text).matches()){
                                                                ToastUtils.showLong(mContext,"要求汉字、数字、字母的组合");
                                                            } else {
                                                                updateNick(text);
                                                            }

                                                        }else{
                                                            ToastUtils.showLong(MyTagActivity.this,"请输入标签");
                                                        }
                                                    }
                                                }).setNegativeButton("取消", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {

                                                    }
                                                }).show();
                                    }
                                });
                                tagCheck.setTextColor(getColor(R.color.white));
                                tagCheck.setBackground(getDrawable(R.drawable.tag_selector_2));
                                wordWrapView.addView(convertView);
                            }
                        };
                        recyclerView.setNestedScrollingEnabled(false);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Saves tagName as a new tag for the account's user id from ReaderApplication rather than uid.
     * A code of 0 shows the server message and reloads through onRefresh; any other code only
     * shows the message.
     */
    private void updateNick(String tagName) {
        OkHttpUtils.get().url(UrlConstant.ADD_BOOK_SAVETAG)
                .addParams("userId", ReaderApplication.getInstace().getAccountInfo().getMember().getUserId())
                .addParams("tagName",tagName)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("error", e.toString());
                // Network failures and empty bodies both show the same failure toast and change
                // nothing.
                ToastUtils.showLong(MyTagActivity.this, "修改失败");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("图书详情", response);
                if (EmptyUtils.isEmpty(response)) {
                    ToastUtils.showLong(MyTagActivity.this, "修改失败");
                } else {
                    HttpResult httpResult = new Gson().fromJson(response, HttpResult.class);
                    if (httpResult.getCode() == 0) {
                        ToastUtils.showShort(MyTagActivity.this, httpResult.getMessage());
                        onRefresh();
                    } else {
                        ToastUtils.showShort(MyTagActivity.this, httpResult.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Removes the tag named tagName. This endpoint takes the name as "tag", while saving sends it as "tagName".
     */
    private void delete(String tagName) {
        // Handles the response the same way as updateNick, reloading from page 1 on code 0.
        OkHttpUtils.get().url(UrlConstant.ADD_BOOK_DELETETAG)
                .addParams("userId", ReaderApplication.getInstace().getAccountInfo().getMember().getUserId())
                .addParams("tag",tagName)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("error", e.toString());
                ToastUtils.showLong(MyTagActivity.this, "修改失败");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("图书详情", response);
                if (EmptyUtils.isEmpty(response)) {
                    ToastUtils.showLong(MyTagActivity.this, "修改失败");
                } else {
                    HttpResult httpResult = new Gson().fromJson(response, HttpResult.class);
                    if (httpResult.getCode() == 0) {
                        ToastUtils.showShort(MyTagActivity.this, httpResult.getMessage());
                        onRefresh();
                    } else {
                        ToastUtils.showShort(MyTagActivity.this, httpResult.getMessage());
                    }
                }
            }
        });
    }


    @Override
    public void onRefresh() {
        // Resets to the first page before reloading, so after an add or delete the list is fetched
        // from page 1.
        page=1;
        loadData(1);
    }

    @Override
    public void onLoadmore() {
        // Advances before the request; loadData undoes the increment if the new page has no tags.
        page++;
        loadData(2);
    }
}
