/*
 * Shows a paged list of the book lists the current user created, loaded by GET requests that use
 * the user id stored in preferences and a page size of 10. A single list backs the adapter.
 * loadData rewrites it in one of three modes: 1 for the first load, 2 for pull-to-refresh and 3
 * for load-more. The shared page counter is reset or advanced before each call. The "type"
 * argument decides what a row tap does: 0 opens that list's details, and any other value sends the
 * books passed in the arguments to the tapped list. Each row's button confirms first, then deletes
 * that list on the server and removes the row on success.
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
import com.talvonix.product.activity.AddBookListActivity;
import com.talvonix.product.activity.BookListInfoActivity;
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

//我创建的书单
public class MyBookLisOneFragment extends BaseFragment implements View.OnClickListener, SpringView.OnFreshListener {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.bt_creat)
    Button bt_creat;
    /**
     * Backing data for adapter. The same instance is cleared, filled, appended to or shortened by
     * index, so its positions match adapter positions.
     */
    private List<MyBookList.DataBean> list = new ArrayList<>();
    private CommonAdapter<MyBookList.DataBean> adapter;
    @Bind(R.id.springview)
    SpringView springview;
    /**
     * User id read from preferences key "id"; 0 when nothing is stored.
     */
    private int uid;
    /**
     * Page number sent as pageNo. onRefresh sets it to 1, onLoadmore advances it, and a failed
     * load-more steps it back.
     */
    private int page = 1;
    /**
     * Stores the bundle as arguments. onCreateView reads "type" from it, and for a type other than
     * 0 also the "bookSummary" and "BookIds" string lists.
     */
    public static MyBookLisOneFragment newInstance(Bundle bundle) {
        MyBookLisOneFragment fragment = new MyBookLisOneFragment();
        fragment.setArguments(bundle);
        //fragment保存参数，传入一个Bundle对象
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_book_lis_one, container, false);
        ButterKnife.bind(this, view);
        uid = (int) MySharePreferencesUtils.getParam(getActivity(), "id", 0);
        // The request is started before the adapter is built, but its callback runs later, after
        // the rest of this method has assigned adapter.
        loadData(1);
        // Bundle.getInt returns 0 when "type" is absent, so a missing value means
        // tap-to-open-details mode.
        final int type= getArguments().getInt("type");
        // Header and footer supply the pull-down refresh and pull-up load-more gestures. This
        // fragment handles both through onRefresh and onLoadmore.
        springview.setHeader(new AliHeader(mContext, true));
        springview.setFooter(new AliFooter(mContext, false));
        springview.setType(SpringView.Type.FOLLOW);
        springview.setListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter =new CommonAdapter<MyBookList.DataBean>(getActivity(),R.layout.mybook_list_item,list) {
            @Override
            protected void convert(final ViewHolder holder, MyBookList.DataBean dataBean, final int position) {
                holder.setText(R.id.tv_title,dataBean.getTitle());
                holder.setText(R.id.tv_cont,dataBean.getSummary());
                holder.setOnClickListener(R.id.bt_action, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //删除自己创建的书单
                        new AlertDialog(MyBookLisOneFragment.this.getActivity()).builder()
                                .setTitle("提示")
                                .setMsg("您确定删除该书单")
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The row's current position is read when the dialog is
                                        // confirmed. The list may have shrunk by then, so
                                        // out-of-range indexes are ignored.
                                        int pos = holder.getAdapterPosition();
                                        if (pos != RecyclerView.NO_POSITION && pos<list.size()){
                                            // The id and the index travel together; deletList
                                            // removes that same index from list once the server
                                            // reports success.
                                            deletList(list.get(pos).getId(),pos);
                                        }
                                    }
                                })
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).show();
                    }
                });

            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int i) {
                if(type==0){
                    //跳转到书单详情
                    Bundle bundle=new Bundle();
                    // Type 0 opens the tapped list's detail screen, passing its id under "id".
                    bundle.putString("id",list.get(i).getId());
                    readyGo(BookListInfoActivity.class,bundle);
                }else {
                    //将图书加入所选书单
                    ArrayList<String> booksNameList = getArguments().getStringArrayList("bookSummary");
                    ArrayList<String> IdList = getArguments().getStringArrayList("BookIds");
                    StringBuilder stringBuilderIds = new StringBuilder();
                    StringBuilder stringBuilderSummary = new StringBuilder();
                    // Each argument list is joined with commas and no trailing comma. For example,
                    // ids ["7","9","12"] become "7,9,12", a single "7" stays "7", and an empty
                    // list gives "".
                    for (int y = 0; y < IdList.size(); y++) {
                        stringBuilderIds.append(IdList.get(y));
                        if (y != IdList.size() - 1) {
                            stringBuilderIds.append(",");
                        }
                    }
                    for (int x = 0; x < booksNameList.size(); x++) {
                        stringBuilderSummary.append(booksNameList.get(x));
                        if (x != booksNameList.size() - 1) {
                            stringBuilderSummary.append(",");

                        }
                    }
                    Log.e("tag",stringBuilderIds.toString());
                    Log.e("tag",stringBuilderSummary.toString());
                    //网络请求将图书添加到书单中
                    saveBooksList(list.get(i).getId(),stringBuilderIds.toString(),stringBuilderSummary.toString());
                    // This toast appears as soon as the request is sent; the server's message and
                    // closing the activity come later, from saveBooksList.
                    ToastUtils.showLong(MyBookLisOneFragment.this.getActivity(),"准备加入书单");
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int i) {
                return false;
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

        // The retry action goes through onRefresh, so it resets page to 1 and reloads in refresh
        // mode 2.
        initErrorAndLoading(view, new OnErrorListener() {
            @Override
            public void onClick() {
                onRefresh();
            }
        });
        return view;
    }
    //我创建的书单
    private void loadData(final int x){
        OkHttpUtils
                .get()
                .url(UrlConstant.MY_BOOKLIST)
                .addParams("userId",uid+"")
                .addParams("pageNo",page+"")
                .addParams("pageSize","10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error",e.toString());
                        // onLoadmore has already advanced page, so a failed load-more steps it
                        // back. For example, page went from 1 to 2 and the request failed, so page
                        // returns to 1 and the next pull asks for page 2 again.
                        if (x==3) {
                            page--;
                        }
                        // Only modes 2 and 3 start from a pull gesture, so only they have an
                        // animation to finish.
                        if (x==2 || x==3) {
                            springview.onFinishFreshAndLoad();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("图书详情",response);
                        // An empty body is ignored in every mode and leaves list unchanged; for
                        // mode 2 or 3 the pull animation is then left running.
                        if (!EmptyUtils.isEmpty(response)) {
                            if (x==1) {
                                MyBookList myBookList = new Gson().fromJson(response, MyBookList.class);
                                list.clear();
                                list.addAll(myBookList.getData());
                                adapter.notifyDataSetChanged();
                                // Only the first load toggles the no-data view; refresh and
                                // load-more leave that state as it is.
                                if (myBookList.getData().isEmpty()) {
                                    showNoData();
                                } else {
                                    hideErrorAndLoading();
                                }
                            }
                            if (x==2) {
                                springview.onFinishFreshAndLoad();
                                MyBookList myBookList = new Gson().fromJson(response, MyBookList.class);
                                list.clear();
                                list.addAll(myBookList.getData());
                                adapter.notifyDataSetChanged();

                            }
                            if (x==3) {
                                springview.onFinishFreshAndLoad();
                                MyBookList myBookList = new Gson().fromJson(response, MyBookList.class);
                                // Appends rather than replaces, so with 10 per page the list holds
                                // up to 20 rows after one load-more.
                                list.addAll(myBookList.getData());
                                adapter.notifyDataSetChanged();

                            }
                        }
                    }
                });
    }
    //删除自己的书单
    private void deletList(String id, final int i){
        OkHttpUtils
                .get()
                .url(UrlConstant.MY_BOOKLIST_DELET)
                .addParams("id",id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error",e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("图书详情",response);
                        if (!EmptyUtils.isEmpty(response)) {
                            BookListResult bookResult =new Gson().fromJson(response,BookListResult.class);
                            // Code 0 counts as success; any other code changes nothing and shows
                            // nothing.
                            if(bookResult.getCode()==0){
                                list.remove(i);
                                // Removing a single item lets the adapter animate the row out, and
                                // the rows below shift up one position.
                                adapter.notifyItemRemoved(i);
                                ToastUtils.showLong(MyBookLisOneFragment.this.getActivity(),bookResult.getData().getMessage());
                            }
                        }
                    }
                });
    }

    @OnClick({R.id.bt_creat})
    @Override
    public void onClick(View v) {
        // Only the create button has a case; it opens the screen for making a new list.
        switch (v.getId()) {
            case R.id.bt_creat:
                //创建我的书单
                readyGo(AddBookListActivity.class);
                break;
            default:
                break;

        }
    }

    @Override
    public void onRefresh() {
        // Starts over from the first page; mode 2 replaces the whole list with the result.
        page = 1;
        loadData(2);
    }

    @Override
    public void onLoadmore() {
        // Advanced before the request so loadData sends the next page number.
        page++;
        loadData(3);
    }
    /**
     * Sends the comma-joined book ids and summaries to be added, for this user, to the list with
     * the given id.
     */
    private void saveBooksList(String id,String bookId,String bookSummary){
        OkHttpUtils
                .get()
                .url(UrlConstant.MY_ADD_BOOK)
                .addParams("uId",""+uid)
                .addParams("id",id)
                .addParams("bookSummary",bookSummary)
                .addParams("bookId",bookId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error",e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("图书详情",response);
                        if (!EmptyUtils.isEmpty(response)) {
                            BookListResult bookResult =new Gson().fromJson(response,BookListResult.class);
                            if(bookResult.getCode()==0){
                                ToastUtils.showLong(MyBookLisOneFragment.this.getActivity(),bookResult.getData().getMessage());
                                // The host activity is finished only on success code 0. A failed
                                // request or an empty body leaves the screen open.
                                MyBookLisOneFragment.this.getActivity().finish();
                            }
                        }
                    }
                });
    }
}
