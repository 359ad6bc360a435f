/*
 * Shows the user's reading notes as three rows of an unfilled item layout, and sends a notes
 * request for the stored user name when the view is created. It extends the support Fragment
 * directly, so it has no refresh container, no error or loading views and no paging parameters in
 * the request. The reply is logged and checked for emptiness, and it does not change the list.
 */
package com.talvonix.product.memberCenter.mefragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talvonix.product.R;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.appuntils.MySharePreferencesUtils;
import com.talvonix.product.util.EmptyUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * @描述 我的阅读笔记
 */
public class MyReaderNoteFragment extends Fragment {
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Holds three fixed "1" entries that set the row count; the adapter reads them by reference.
     */
    private List<String>list=new ArrayList<>();
    /**
     * User name from preferences under "userName", empty string when absent, and sent as the only
     * request parameter.
     */
    private String userName;
    private CommonAdapter<String> commonAdapter;
    private int page = 1;

    public static MyReaderNoteFragment newInstance(Bundle args) {
        MyReaderNoteFragment fragment = new MyReaderNoteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_reader_note, container, false);
        userName = (String) MySharePreferencesUtils.getParam(getActivity(),"userName","");
        // The request starts before ButterKnife.bind. Its callback only logs, so it does not
        // depend on the bound view.
        loadData();
        // Binding has to come before initData, which uses the recyclerview field.
        ButterKnife.bind(this,view);
        initData();
        return view;
    }

    private void initData() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.add("1");
        list.add("1");
        list.add("1");
        // convert binds nothing, so each of the three rows shows myreader_note_item as inflated.
        commonAdapter=new CommonAdapter<String>(getActivity(),R.layout.myreader_note_item,list) {
            @Override
            protected void convert(ViewHolder holder, String item, int i) {

            }
        };
        recyclerview.setAdapter(commonAdapter);

    }

    /**
     * Sends only userName to the notes endpoint. Errors are logged and nothing is shown to the
     * user.
     */
    private void loadData() {
        //加载我的阅读笔记
        OkHttpUtils
                .get()
                .url(UrlConstant.MYNOTE)
                .addParams("userName",userName )
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("error",e.toString());
                    }

                    @Override
                    public void onResponse(String s,int i) {
                        Log.e("我的阅读",s);
                        EmptyUtils.isEmpty(s);
                    }
                });
    }
}
