/*
 * Shows the signed-in user's book lists in a pull-to-refresh list and adds the book passed in the
 * fragment arguments to whichever list is tapped. Book lists are fetched ten per page into one
 * shared backing list; the page counter and a request type (1 first load, 2 refresh, 3 load more)
 * decide whether a response replaces or extends that list. Each row has a delete button that asks
 * for confirmation, deletes the list on the server and removes the row once the server reports
 * success. A successful add shows a message and closes the host activity.
 */
package com.talvonix.product.memberCenter.mefragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.liaoinstan.springview.container.AliFooter;
import com.liaoinstan.springview.container.AliHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.activity.AddBookListActivity;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.appuntils.MySharePreferencesUtils;
import com.talvonix.product.base.ui.BaseFragment;
import com.talvonix.product.bean.BookListResult;
import com.talvonix.product.bean.MyBookList;
import com.talvonix.product.util.EmptyUtils;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.widget.AlertDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**收藏至我的书单*/
public class CollectToMyBookLisOneFragment extends BaseFragment implements View.OnClickListener, SpringView.OnFreshListener {


    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.bt_creat)
    Button bt_creat;
    @Bind(R.id.springview)
    SpringView springview;
    private CommonAdapter<MyBookList.DataBean> adapter;
    /**
     * Backing list owned by the adapter: first load and refresh replace its contents, load more
     * appends to it, and delete removes one row by position.
     */
    private List<MyBookList.DataBean> list=new ArrayList<>();
    /**
     * User id read from preferences, 0 when none is stored; sent as userId for listing and as uId
     * by saveBooksList.
     */
    private int uid;
    /**
     * One-based page number: refresh resets it to 1, load more raises it before the request, and a
     * failed load more lowers it again.
     */
    private int page=1;
    /**
     * Id and summary of the book being collected, taken from the arguments and sent with every add
     * request.
     */
    private String bookId;
    private String bookSummary;

    /**
     * The bundle should carry "bookId" and "bookSummary"; onCreate reads both and needs arguments
     * to be set.
     */
    public static CollectToMyBookLisOneFragment newInstance(Bundle bundle) {
        CollectToMyBookLisOneFragment fragment = new CollectToMyBookLisOneFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getString gives null for a missing key, and that null is then passed as a request
        // parameter.
        bookId = getArguments().getString("bookId");
        bookSummary = getArguments().getString("bookSummary");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collect_to_my_book_list_one1, container, false);
         ButterKnife.bind(this, view);
        uid = (int) MySharePreferencesUtils.getParam(getActivity(), "id", 0);
        // First load (type 1) only fills the list and the adapter, and never touches the spring
        // view's refresh state.
        loadData(1);
        springview.setHeader(new AliHeader(mContext, true));
        springview.setFooter(new AliFooter(mContext, false));
        springview.setType(SpringView.Type.FOLLOW);
        // With this fragment as listener, pulling down calls onRefresh and pulling up calls
        // onLoadmore.
        springview.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CommonAdapter<MyBookList.DataBean>(getActivity(), R.layout.mybook_list_item, list) {
            @Override
            protected void convert(ViewHolder holder, MyBookList.DataBean item, int position) {
                holder.setText(R.id.tv_title, item.getTitle());
                holder.setText(R.id.tv_cont, item.getSummary() );
                holder.setOnClickListener(R.id.bt_action, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertDialog(getActivity()).builder()
                                .setTitle("提示")
                                .setMsg("您确定删除该书单")
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    // Uses the position from the last bind; after a delete the
                                    // following rows are rebound so their positions stay current.
                                    deletList(list.get(position).getId(),position);
                                    }
                                }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();


                    }
                });
            };
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
              // The tapped book list's server id is used as the target list; the user id for this
              // request comes from ReaderApplication, not from the uid field.
              final String bookId1=list.get(position).getId();
                String userId = ReaderApplication.getInstace().getUserId_2();
                OkHttpUtils.get().url(UrlConstant.BOOK_LIST_ADD)
                        .addParams("id",bookId1)
                        .addParams("uId",userId)
                       .addParams("bookId",bookId)
                    .addParams("bookSummary",bookSummary)
                        .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showLong(getActivity(),"发生错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            // The code is compared as a string, so only "0" counts as success. Any
                            // other status than success, error or failed shows no message.
                            if ("0".equals(obj.getString("code"))) {
                                JSONObject data=obj.getJSONObject("data");
                                if ("success".equals(data.getString("status"))){
                                    ToastUtils.showLong(getActivity(),"加入书单成功");
                                    // The fragment may already be detached when the response
                                    // arrives, so the activity is checked before finishing it.
                                    if (getActivity() != null) {
                                        getActivity().finish();
                                    }
                                }else if ("error".equals(data.getString("status"))){
                                    ToastUtils.showLong(getActivity(),"加入书单错误");
                                }else if ("failed".equals(data.getString("status"))){
                                    ToastUtils.showLong(getActivity(),data.getString("message"));

                                }

                            } else {
                                ToastUtils.showLong(getActivity(),"加入书单失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showLong(getActivity(),"加入书单失败");
                        }

                    }
                });
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        return view;
    }


    /**
     * The type decides how the response is used. For example, pulling up while on page 2 sets page
     * to 3 and calls loadData(3): on success the ten new items are appended, on error page goes
     * back to 2, and both paths stop the spring animation.
     */
    private void loadData(final int type) {
        OkHttpUtils
                .get()
                .url(UrlConstant.MY_BOOKLIST)
                .addParams("userId", uid+"")
                .addParams("pageNo", page+"")
                .addParams("pageSize", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error", e.toString());
                        if (type==3){
                            page--;
                        }
                        if (type==2 || type==3){
                            springview.onFinishFreshAndLoad();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("图书详情", response);
                        // An empty body leaves the list unchanged.
                        if (!EmptyUtils.isEmpty(response)) {
                            if (type==1){
                                MyBookList data = new Gson().fromJson(response, MyBookList.class);
                                // The list is cleared rather than reassigned, so the adapter keeps
                                // the same list object.
                                list.clear();
                                list.addAll(data.getData());
                                adapter.notifyDataSetChanged();
                            }
                            // A refresh stops the pull animation, then replaces the list with page
                            // 1.
                            if (type==2){
                                springview.onFinishFreshAndLoad();
                                MyBookList data = new Gson().fromJson(response, MyBookList.class);
                                list.clear();
                                list.addAll(data.getData());
                                adapter.notifyDataSetChanged();
                            }
                            if (type==3){
                                springview.onFinishFreshAndLoad();
                                MyBookList data = new Gson().fromJson(response, MyBookList.class);
                                // Load more keeps the earlier pages and appends the new page after
                                // them.
                                list.addAll(data.getData());
                                adapter.notifyDataSetChanged();
                            }

                        }
                    }
                });
    }  private void deletList(String  id,final int position) {
        // Deletes the book list with the given id on the server; the local row at that position is
        // removed only when the response code is 0.
        OkHttpUtils
                .get()
                .url(UrlConstant.MY_BOOKLIST_DELET)
                .addParams("id", id)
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
                            BookListResult data = new Gson().fromJson(response, BookListResult.class);
                            if (data.getCode()==0){
                                // Removing by position assumes the list has not been reloaded
                                // between the dialog and the response.
                                list.remove(position);
                                adapter.notifyItemRemoved(position);
                                // rebind the following rows so their delete buttons get the shifted positions
                                adapter.notifyItemRangeChanged(position, list.size() - position);
                                ToastUtils.showLong(getActivity(),data.getData().getMessage());
                            }
                        }
                    }
                });
    }
    @OnClick({R.id.bt_creat })
    @Override
    public void onClick(View v) {
        // The id check keeps this listener limited to the create button, even though the fragment
        // is also the View.OnClickListener passed in elsewhere.
        if (v.getId() == R.id.bt_creat) {
            readyGo(AddBookListActivity.class);
        }
    }

    @Override
    public void onRefresh() {
       // Refresh always starts again from page 1.
       page=1;
        loadData(2);
    }

    @Override
    public void onLoadmore() {
       // The page is advanced before the request is sent; loadData's error path undoes the change.
       page++;
        loadData(3);
    }  private void saveBooksList(String  id,String  bookId,String  bookSummary) {
        // Adds the book to list id for the stored uid; on code 0 it shows the server message and
        // closes the host activity.
        OkHttpUtils
                .get()
                .url(UrlConstant.MY_ADD_BOOK)
                .addParams("uId", uid+"")
                .addParams("id", id)
                .addParams("bookSummary", bookSummary)
                .addParams("bookId", bookId)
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
                            BookListResult data = new Gson().fromJson(response, BookListResult.class);
                            if (data.getCode()==0){
                               ToastUtils.showLong(getActivity(),data.getData().getMessage());
                                getActivity().finish();
                            }
                        }
                    }
                });
    }

}
