/*
 * Shows the user's topics in a pull-to-refresh list of four fixed "1" entries, and each row puts
 * the same literal text into a TopicFoldTextView. The topic request carries the stored user name
 * and the current page. Its reply is logged and checked only for emptiness, which shows a failure
 * toast, and it does not change the list. onRefresh and onLoadmore set page and choose a type
 * code, and that code decides whether the SpringView animation is finished.
 */
package com.talvonix.product.memberCenter.mefragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.liaoinstan.springview.container.AliFooter;
import com.liaoinstan.springview.container.AliHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.talvonix.product.R;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.appuntils.MySharePreferencesUtils;
import com.talvonix.product.base.ui.BaseFragment;
import com.talvonix.product.util.EmptyUtils;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.widget.TopicFoldTextView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * @描述 我的话题
 */
public class MyNoteThreeFragment extends BaseFragment implements SpringView.OnFreshListener{
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.springview)
    SpringView springview;
    
    private CommonAdapter<String> adapter;
    /**
     * User name read from preferences under "userName", defaulting to an empty string, and sent as
     * the userName parameter.
     */
    private String userName;
    /**
     * Page number sent as pageNo. It is reset to 1 on refresh and incremented on load-more, and no
     * path decrements it.
     */
    private int page = 1;
    private List<String> list = new ArrayList<>();

    public static MyNoteThreeFragment newInstance(Bundle args) {
        MyNoteThreeFragment fragment = new MyNoteThreeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_note_three, container, false);
        ButterKnife.bind(this,view);
        // userName is read before initView, because initView triggers loadData, which builds the
        // request from it.
        userName = (String) MySharePreferencesUtils.getParam(getActivity(),"userName","");
        initView();
        loadData(3);
        return  view;
    }

    private void initView() {
        springview.setHeader(new AliHeader(mContext, true));
        springview.setFooter(new AliFooter(mContext, false));
        springview.setType(SpringView.Type.FOLLOW);
        springview.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // These four entries set the row count; convert ignores the item value.
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        adapter=new CommonAdapter<String>(getActivity(),R.layout.my_note_topic_item,list) {
            @Override
            protected void convert(ViewHolder holder, String item, int i) {
                TopicFoldTextView foldTextView= holder.getView(R.id.ftv);
                foldTextView.setText("122341242314132431241243124241341234132412341234134312414124123434/n13414141413413124124134134124241234143134123423141242");

            }
        };
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        loadData(3);
    }

    /**
     * Type codes here: 1 is refresh, 2 is load-more, 3 is the load on open without a gesture. Only
     * types 1 and 2 stop the SpringView animation, on both success and error.
     */
    private void loadData(final int type) {
        //加载我的话题
        Log.e("我的话题",UrlConstant.MYREADER);
        OkHttpUtils
                .get()
                .url(UrlConstant.MY_TOPIC)
                .addParams("userName",userName )
                .addParams("pageNo",page+"" )
                .addParams("pageSize","10" )
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("error",e.toString());
                        if (type==1||type==2){
                            springview.onFinishFreshAndLoad();
                        }
                        // Every failure shows this toast whatever the type. page is not rolled
                        // back, so if page 2 fails, the next pull-up requests page 3.
                        ToastUtils.showShort(getActivity(),"数据获取失败");
                    }

                    @Override
                    public void onResponse(String s,int i) {
                        Log.e("我的话题",s);
                // For type 1, the animation is stopped first, and the body is then only tested for
                // emptiness.
                if (type==1){
                    springview.onFinishFreshAndLoad();
                    springview.onFinishFreshAndLoad();
                    if (EmptyUtils.isEmpty(s)){
                        ToastUtils.showShort(getActivity(),"数据获取失败");
                    }

                }
                if (type==2){
                    springview.onFinishFreshAndLoad();
                    if (EmptyUtils.isEmpty(s)){
                        ToastUtils.showShort(getActivity(),"数据获取失败");
                    }

                }
                // Type 3 starts without a pull gesture, so it has no animation to stop.
                if (type==3){
                    if (EmptyUtils.isEmpty(s)){
                        ToastUtils.showShort(getActivity(),"数据获取失败");
                    }

                }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // page is reset before loadData because the request reads it when it is built.
        page = 1;
        loadData(1);
    }

    @Override
    public void onLoadmore() {
        page++;
        loadData(2);
    }
}
