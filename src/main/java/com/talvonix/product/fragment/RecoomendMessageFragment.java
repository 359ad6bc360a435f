/*
 * Shows the logged-in user's messages of type "6" in a list, fetched ten per page from
 * USER_MESSAGE_CLOUD, with pull-to-refresh and load-more provided by a SpringView. onCreateView
 * binds the views and calls iniData, which sets up the SpringView and adapter and then makes the
 * first request. loadData turns the JSON "data" array into NoticeListBean items and either
 * replaces or appends to totleList, which the adapter draws from. The page counter is shared:
 * onRefresh and onLoadmore change it before each request, and the callbacks roll it back when a
 * load-more brings nothing. Tapping a row handles its push data and, if the row is unread, tells
 * the server, marks it read locally and posts a sticky event.
 */
package com.talvonix.product.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.liaoinstan.springview.container.AliFooter;
import com.liaoinstan.springview.container.AliHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.base.ui.BaseFragment;
import com.talvonix.product.bean.MessageBean;
import com.talvonix.product.memberCenter.model.MessageEvent;
import com.talvonix.product.util.ColumnUtils;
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

import nl.siegmann.epublib.util.StringUtil;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class RecoomendMessageFragment extends BaseFragment implements SpringView.OnFreshListener {


    /**
     * Views filled by ButterKnife.bind in onCreateView; they are null before that call.
     */
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.springview)
    SpringView springview;
    /**
     * Page number sent as pageNum; it starts at 1, is reset to 1 by onRefresh and raised by
     * onLoadmore.
     */
    private int page = 1;
    /**
     * List the adapter draws from; refresh and initial loads replace its contents, load-more
     * appends to it.
     */
    private List<MessageBean.DataBean.NoticeListBean> totleList = new ArrayList<>();
    private CommonAdapter<MessageBean.DataBean.NoticeListBean> adapter;
    /**
     * Set once in iniData and sent as the userName parameter of both the list request and the
     * mark-read request.
     */
    private String userName;

    /**
     * Factory that attaches the given bundle as the fragment's arguments.
     */
    public static RecoomendMessageFragment newInstance(Bundle args) {
        RecoomendMessageFragment fragment = new RecoomendMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_sys_message, container, false);
        // Binding has to happen before iniData, because iniData calls methods on springview and
        // recyclerView right away.
        ButterKnife.bind(this, mView);

        iniData();
        return mView;
    }

    private void iniData() {

        // The chain dereferences the account info and its member, so both must be set when this
        // screen is created.
        userName = ReaderApplication.getInstace().getAccountInfo().getMember().getUserName();
        springview.setHeader(new AliHeader(mContext, true));
        springview.setFooter(new AliFooter(mContext, false));
        springview.setType(SpringView.Type.FOLLOW);
        // With this fragment as listener, a pull down calls onRefresh and a pull up calls
        // onLoadmore.
        springview.setListener(this);


        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is built on totleList, so changes to that list show after a
        // notifyDataSetChanged call.
        adapter = new CommonAdapter<MessageBean.DataBean.NoticeListBean>(getActivity(), R.layout.message_item_recommend, totleList) {
            @Override
            protected void convert(ViewHolder holder, MessageBean.DataBean.NoticeListBean bean, int position) {
                // Each branch sets every colour and typeface, because RecyclerView reuses rows; a
                // row that was bold for an unread item would otherwise stay bold when it shows a
                // read one.
                if (bean.getIsRead().equals("1")) {
                    holder.setTextColor(R.id.tv_title, R.color.black);
                    holder.setTextColor(R.id.tv_content, R.color.black);
                    holder.setTextColor(R.id.tv_date, R.color.col_8e8e8e);
                    holder.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL), R.id.tv_title, R.id.tv_content);
                } else {
                    holder.setTextColor(R.id.tv_title, R.color.black);
                    holder.setTextColor(R.id.tv_content, R.color.black);
                    holder.setTextColor(R.id.tv_date, R.color.black);
                    holder.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD), R.id.tv_title, R.id.tv_content);
                }

                // Long titles are cut: a 20-character title shows its first 14 characters plus
                // "...", while a title of exactly 15 characters is shown whole.
                if (bean.getTitle().length() > 15) {
                    holder.setText(R.id.tv_title, bean.getTitle().substring(0, 14) + "...");
                } else {
                    holder.setText(R.id.tv_title, bean.getTitle());
                }
                holder.setText(R.id.tv_date, bean.getMsgDate());
                holder.setText(R.id.tv_content, bean.getContent());
            }
        };

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // When ColumnUtils.isFastClick() reports a fast repeat tap, the tap is dropped
                // before any push handling or network call.
                if (ColumnUtils.isFastClick()) {
                    return;
                }

                //handle push data
                if (!StringUtil.isEmpty(totleList.get(position).getPushData())) {
                    // Push data is handled only when the item has some; items whose conData was
                    // absent or JSON null have none.
                    IntentUtil.handlePushData(getActivity(), totleList.get(position).getPushData());
                }
                try {
                    final String id = adapter.getDatas().get(position).getId();
                    if (!adapter.getDatas().get(position).getIsRead().equals("1")) {
                        // Only unread items send the mark-read request; tapping a row already
                        // marked "1" just redraws the list.
                        OkHttpUtils.get().url(UrlConstant.USER_MESSAGE_READ)
                                .addParams("userName", userName + "")
                                .addParams("msgId", id + "")
                                .build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.e("error", e.toString());
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    // A sticky post keeps the RefreshMsgRead2 event in EventBus,
                                    // so subscribers that register later still get it.
                                    EventBus.getDefault().postSticky(new MessageEvent.RefreshMsgRead2());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        // The local flag is set right after the request is queued, without waiting
                        // for its reply, so the row turns to normal style at once; onError only
                        // logs.
                        adapter.getDatas().get(position).setIsRead("1");
                    }
                    // Redraws all rows so the tapped one picks up its new read style.
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, final int position) {
                return false;
            }
        });

        recyclerView.setAdapter(adapter);
        // The first load uses type 3 with page still at 1.
        loadData(3);

    }

    // type: 1 = refresh, 2 = load more, 3 = initial load
    private void loadData(final int type) {
        // Every request asks for pageSize 10 of msgType "6", with pageNum taken from page at call
        // time.
        OkHttpUtils.get().url(UrlConstant.USER_MESSAGE_CLOUD)
                .addParams("userName", userName + "")
                .addParams("pageNum", page + "")
                .addParams("pageSize", 10 + "")
                .addParams("msgType", "6")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("error", e.toString());
                // The spinner is stopped for every type; on a failed load-more the page goes back,
                // so going from 2 to 3 and failing returns it to 2 and the next pull asks for page
                // 3 again.
                springview.onFinishFreshAndLoad();
                if (type == 2) {
                    page--;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // Any exception during parsing or view updates, such as a missing field or a body
                // that is not a JSON object, is caught here and only logged.
                try {
                Log.e("我的话题", response);
                if (type == 1) {

                    // Refresh stops the pull animation before looking at the body, so it ends even
                    // when the body is empty.
                    springview.onFinishFreshAndLoad();
                    if (EmptyUtils.isEmpty(response)) {
                        ToastUtils.showShort(getActivity(), "数据加载失败");
                    } else {
                        JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
                        List<MessageBean.DataBean.NoticeListBean> da = new ArrayList<>();
                        // A response without a "data" member gives an empty list, which then takes
                        // the empty-result branch below.
                        if (jsonObject.getAsJsonArray("data") != null) {
                            JsonArray jsonArray = jsonObject.getAsJsonArray("data");
                            if (jsonArray != null) {
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    MessageBean.DataBean.NoticeListBean noticeListBean = new MessageBean.DataBean.NoticeListBean();
                                    // Each element must carry title, content, msgId, isRead and
                                    // msgDate; if one is missing, get returns null, getAsString
                                    // throws, and the whole page is dropped by the outer catch.
                                    noticeListBean.setTitle(jsonArray.get(i).getAsJsonObject().get("title").getAsString());
                                    noticeListBean.setContent(jsonArray.get(i).getAsJsonObject().get("content").getAsString());
                                    // conData is optional: it is copied only when present and not
                                    // JSON null.
                                    if (jsonArray.get(i).getAsJsonObject().get("conData") != null && !jsonArray.get(i).getAsJsonObject().get("conData").isJsonNull()) {
                                        noticeListBean.setPushData(jsonArray.get(i).getAsJsonObject().get("conData").getAsString());
                                    }
                                    noticeListBean.setId(jsonArray.get(i).getAsJsonObject().get("msgId").getAsString());
                                    noticeListBean.setIsRead(jsonArray.get(i).getAsJsonObject().get("isRead").getAsString());
                                    noticeListBean.setMsgDate(jsonArray.get(i).getAsJsonObject().get("msgDate").getAsString());
                                    da.add(noticeListBean);
                                }
                            }
                        }

                        // A non-empty refresh shows the SpringView again, which an empty first
                        // load may have hidden, and replaces the list; an empty refresh shows the
                        // empty label but keeps the rows already loaded.
                        if (da.size() > 0) {
                            springview.setVisibility(View.VISIBLE);
                            tvEmpty.setVisibility(View.GONE);
                            totleList.clear();
                            totleList.addAll(da);
                            adapter.notifyDataSetChanged();
                        } else {
                            tvEmpty.setVisibility(View.VISIBLE);
                        }
                    }

                }

                // Load-more works like refresh but appends, and every empty result takes page back
                // by one.
                if (type == 2) {

                    springview.onFinishFreshAndLoad();
                    if (EmptyUtils.isEmpty(response)) {
                        // Rolls back the increment from onLoadmore, so the same page number is
                        // asked for next time.
                        page--;
                        ToastUtils.showShort(getActivity(), "数据获取失败");
                    } else {
                        JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
                        List<MessageBean.DataBean.NoticeListBean> da = new ArrayList<>();
                        if (jsonObject.getAsJsonArray("data") != null) {
                            JsonArray jsonArray = jsonObject.getAsJsonArray("data");
                            if (jsonArray != null) {
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    MessageBean.DataBean.NoticeListBean noticeListBean = new MessageBean.DataBean.NoticeListBean();
                                    noticeListBean.setTitle(jsonArray.get(i).getAsJsonObject().get("title").getAsString());
                                    noticeListBean.setContent(jsonArray.get(i).getAsJsonObject().get("content").getAsString());
                                    if (jsonArray.get(i).getAsJsonObject().get("conData") != null && !jsonArray.get(i).getAsJsonObject().get("conData").isJsonNull()) {
                                        noticeListBean.setPushData(jsonArray.get(i).getAsJsonObject().get("conData").getAsString());
                                    }
                                    noticeListBean.setId(jsonArray.get(i).getAsJsonObject().get("msgId").getAsString());
                                    noticeListBean.setIsRead(jsonArray.get(i).getAsJsonObject().get("isRead").getAsString());
                                    noticeListBean.setMsgDate(jsonArray.get(i).getAsJsonObject().get("msgDate").getAsString());
                                    da.add(noticeListBean);
                                }
                            }
                        }

                        // Load-more appends to what is already shown. An empty page takes the
                        // page number back and shows the empty label only if nothing was loaded
                        // before.
                        if (da.size() > 0) {
                            tvEmpty.setVisibility(View.GONE);
                            totleList.addAll(da);
                            adapter.notifyDataSetChanged();
                        } else {
                            page--;
                            if (totleList.size() == 0) {
                                tvEmpty.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }


                // The initial load has no pull animation running, so unlike types 1 and 2 it does
                // not call onFinishFreshAndLoad.
                if (type == 3) {
                    if (EmptyUtils.isEmpty(response)) {
                        ToastUtils.showShort(getActivity(), "数据获取失败");
                    } else {
                        JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
                        List<MessageBean.DataBean.NoticeListBean> da = new ArrayList<>();
                        if (jsonObject.getAsJsonArray("data") != null) {
                            JsonArray jsonArray = jsonObject.getAsJsonArray("data");
                            if (jsonArray != null) {
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    MessageBean.DataBean.NoticeListBean noticeListBean = new MessageBean.DataBean.NoticeListBean();
                                    noticeListBean.setTitle(jsonArray.get(i).getAsJsonObject().get("title").getAsString());
                                    noticeListBean.setContent(jsonArray.get(i).getAsJsonObject().get("content").getAsString());
                                    if (jsonArray.get(i).getAsJsonObject().get("conData") != null && !jsonArray.get(i).getAsJsonObject().get("conData").isJsonNull()) {
                                        noticeListBean.setPushData(jsonArray.get(i).getAsJsonObject().get("conData").getAsString());
                                    }
                                    noticeListBean.setId(jsonArray.get(i).getAsJsonObject().get("msgId").getAsString());
                                    noticeListBean.setIsRead(jsonArray.get(i).getAsJsonObject().get("isRead").getAsString());
                                    noticeListBean.setMsgDate(jsonArray.get(i).getAsJsonObject().get("msgDate").getAsString());
                                    da.add(noticeListBean);
                                }
                            }
                        }

                        // Items replace anything in the list, with the empty label hidden.
                        if (da.size() > 0) {
                            tvEmpty.setVisibility(View.GONE);
                            totleList.clear();
                            totleList.addAll(da);
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty first load hides the whole SpringView, so pull-to-refresh
                            // and load-more can't be reached from this screen until clearAll()
                            // brings messages.
                            springview.setVisibility(View.GONE);
                            tvEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                }
                } catch (Exception e) {
                    Log.e("error", e.toString());
                }
            }
        });
    }


    @Override
    public void onRefresh() {
        // Resetting to 1 before the request makes the refresh fetch the first page again.
        page = 1;
        loadData(1);
    }

    @Override
    public void onLoadmore() {
        // Raised before the request so pageNum carries the next page, for example 1 becomes 2; the
        // callbacks take it back on error or on an empty page.
        page++;
        loadData(2);
    }

    /**
     * Runs a refresh from page 1; the list itself is only replaced if the server returns items.
     */
    public void clearAll() {
        onRefresh();
    }
}
