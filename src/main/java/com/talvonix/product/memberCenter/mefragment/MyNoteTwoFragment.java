/*
 * Shows the user's works in a pull-to-refresh list of four rows whose layout is inflated but not
 * filled in. initView configures the SpringView and adapter and then sends the first request. The
 * request carries the stored user name and the current page. Its reply is only logged and checked
 * for emptiness, which shows a failure toast, and it does not change the list. onRefresh and
 * onLoadmore set page first, then pass a type code that decides whether the SpringView animation
 * is finished.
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
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * @描述 我的作品
 */
public class MyNoteTwoFragment extends BaseFragment implements SpringView.OnFreshListener{
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.springview)
    SpringView springview;
    
    private CommonAdapter<String> adapter;
    /**
     * User name from preferences under "userName", empty string when absent, and sent as the
     * userName parameter.
     */
    private String userName;
    /**
     * Page number sent as pageNo. It is reset to 1 on refresh and incremented on load-more, and
     * never decremented, even after a failure.
     */
    private int page = 1;
    private List<String> list = new ArrayList<>();

    public static MyNoteTwoFragment newInstance(Bundle args) {
        MyNoteTwoFragment fragment = new MyNoteTwoFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_note_two, container, false);
        ButterKnife.bind(this,view);
        // userName must be read before initView, because initView ends by calling loadData, which
        // builds the request from it.
        userName = (String) MySharePreferencesUtils.getParam(getActivity(),"userName","");
        initView();
        return  view;
    }

    private void initView() {
        springview.setHeader(new AliHeader(mContext, true));
        springview.setFooter(new AliFooter(mContext, false));
        springview.setType(SpringView.Type.FOLLOW);
        springview.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The four entries give the list four rows. convert binds nothing, so each row shows
        // my_note_work_item as inflated.
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        adapter =new CommonAdapter<String>(getActivity(),R.layout.my_note_work_item,list) {
            @Override
            protected void convert(ViewHolder holder, String item, int i) {

            }
        };

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

        loadData(3);

    }

    /**
     * Type codes: 1 is refresh, 2 is load-more, 3 is the load on open without a gesture. Only
     * types 1 and 2 stop the SpringView animation, on both success and error.
     */
    private void loadData(final int type) {
        //加载我的作品
        OkHttpUtils
                .get()
                .url(UrlConstant.MY_PRODUCT)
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
                        // This toast appears on every failure, whatever the type.
                        ToastUtils.showShort(getActivity(),"数据获取失败");
                    }

                    @Override
                    public void onResponse(String s,int i) {
                        Log.e("我的收藏",s);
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
