/*
 * Shows one book comment, passed in through the Intent, above a paged list of its replies, and
 * lets a logged-in user post a reply. initView fills the header and starts the first load.
 * loadData fetches a page and, by its status (1 first load, 2 refresh, 3 load more), replaces or
 * appends to listBeans, the adapter's backing list. The page counter is shared: onRefresh,
 * onLoadmore and a successful reply set it before loadData reads it. Replies come from a bottom
 * popup editor or from the bar's text, and both routes go through reply(), which reloads page one
 * on success.
 */
package com.talvonix.product.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.AliFooter;
import com.liaoinstan.springview.container.AliHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.appuntils.MySharePreferencesUtils;
import com.talvonix.product.base.ui.BaseActivity;
import com.talvonix.product.bean.BookDetailBean;
import com.talvonix.product.bean.ReplyBean;
import com.talvonix.product.bean.ReplyResult;
import com.talvonix.product.memberCenter.ui.LoginActivity;
import com.talvonix.product.util.ColumnUtils;
import com.talvonix.product.util.EmptyUtils;
import com.talvonix.product.util.InputTools;
import com.talvonix.product.util.KeyBoardUtils;
import com.talvonix.product.util.TimeUtils;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.view.CircleImageView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ReplyActivity extends BaseActivity implements View.OnClickListener, SpringView.OnFreshListener {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_book_name)
    TextView tvBookName;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.springview)
    SpringView springview;
    @Bind(R.id.img_book)
    ImageView img_book;
    @Bind(R.id.book_name)
    TextView book_name;
    @Bind(R.id.user_img)
    CircleImageView user_img;
    @Bind(R.id.user_name)
    TextView user_name;
    @Bind(R.id.user_level)
    TextView user_level;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.rating_bar)
    RatingBar rating_bar;
    @Bind(R.id.user_comment)
    TextView user_comment;
    @Bind(R.id.layout_com)
    LinearLayout layout_com;
    @Bind(R.id.linear_com)
    RelativeLayout linear_com;
    @Bind(R.id.textview_com)
    TextView textview_com;
    @Bind(R.id.tv_submit)
    TextView tv_submit;
    @Bind(R.id.tv_empty)
    TextView tv_empty;
    @Bind(R.id.tv_count)
    TextView tv_count;
    private String bookName;
    private String bookImag;
    private String objectId;
    /**
     * Sent as pageNo together with a page size of 24. onLoadmore raises it, onRefresh and a
     * successful reply reset it to 1, and a failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * The adapter holds this exact list, so loads change it in place and then call
     * notifyDataSetChanged; it must not be reassigned.
     */
    private List<ReplyBean.DataBean.ListBean> listBeans = new ArrayList<>();
    private CommonAdapter<ReplyBean.DataBean.ListBean> adapter;
    private String userName;
    /**
     * Read from the Intent in initView and used only to fill the header views for the comment
     * being replied to.
     */
    private BookDetailBean.DataBean.CommentListBean commentListBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply);
        // Binding has to follow setContentView so the views exist; the binder fails here if any
        // bound id is missing from the layout.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        bookName = getIntent().getStringExtra("bookName");
        bookImag = getIntent().getStringExtra("bookImag");
        objectId = getIntent().getStringExtra("objectId");
        // commentListBean is dereferenced right below, so callers must pass it as a Serializable
        // extra under this key.
        commentListBean = (BookDetailBean.DataBean.CommentListBean) getIntent().getSerializableExtra("commentListBean");

        //设置书籍的信息
        tvBookName.setText(bookName);
        book_name.setText(bookName);
        Glide.with(this).load(bookImag).placeholder(R.mipmap.book_default).into(img_book);

        Glide.with(this).load(commentListBean.getUserIcon()).placeholder(R.mipmap.book_default).into(user_img);
        user_name.setText(commentListBean.getUserNickName());
        user_level.setText(commentListBean.getUserLevel());

        // The header time goes through TimeUtils with no fallback, unlike the list rows, which
        // fall back to the raw string.
        tv_time.setText(TimeUtils.getStringTime(commentListBean.getCreatetime()));

        rating_bar.setRating(commentListBean.getStarLevel());
        user_comment.setText(commentListBean.getComments());

        // page is still 1 from its initializer; this load starts no SpringView gesture, so
        // loadData does not end one for status 1.
        loadData(1);

        springview.setHeader(new AliHeader(mContext, true));   //参数：context,是否显示文字,
        springview.setFooter(new AliFooter(mContext, false));    //参数：context,是否显示文字,
        springview.setType(SpringView.Type.FOLLOW);
        // Pull-down calls onRefresh and pull-up calls onLoadmore.
        springview.setListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reads rows straight from listBeans, so later loads only change that list and
        // notify.
        adapter = new CommonAdapter<ReplyBean.DataBean.ListBean>(this, R.layout.reply_item, listBeans) {
            @Override
            protected void convert(ViewHolder holder, ReplyBean.DataBean.ListBean listBean, int position) {
                CircleImageView user_img= (CircleImageView) holder.getView(R.id.user_img);
                Glide.with(ReplyActivity.this).load(listBean.getUserIcon()).placeholder(R.mipmap.book_default).into(user_img);
                holder.setText(R.id.user_name, listBean.getUserName());
                holder.setText(R.id.user_level, listBean.getUserLevel());
                // If the timestamp cannot be parsed, the raw createTime string is shown instead.
                try {
                    holder.setText(R.id.tv_time, TimeUtils.getStringTime(listBean.getCreateTime()));
                } catch (ParseException e) {
                    holder.setText(R.id.tv_time, listBean.getCreateTime());
                }
                holder.setText(R.id.user_comment, listBean.getTitle());
                // The floor label is 1-based: position 0 shows 1楼 and position 4 shows 5楼.
                holder.setText(R.id.tv_home, (position + 1) + "楼");
            }
        };
        recyclerView.setAdapter(adapter);
    }


    /**
     * The binder wires iv_back and tv_submit to this method; the layout's android:onClick, layout_com.
     */
    @Override
    @OnClick({R.id.iv_back, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Replaces the bottom comment bar with a popup editor anchored at the bottom of the
            // screen.
            case R.id.layout_com:
                userName = (String) MySharePreferencesUtils.getParam(this, "userName", "");
                // The bar stays hidden while the popup is open and is restored by the dismiss
                // listener below.
                linear_com.setVisibility(View.GONE);
                View contentView = LayoutInflater.from(this).inflate(R.layout.reply_popupwindows, null);
                final PopupWindow mPopWindow = new PopupWindow(linear_com, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mPopWindow.setContentView(contentView);
                mPopWindow.setFocusable(true);
                mPopWindow.setBackgroundDrawable(new BitmapDrawable());
                mPopWindow.setOutsideTouchable(true);//点击其他区域，隐藏输入框
                mPopWindow.setTouchable(true);      //设置pop可点击
                final EditText editText = (EditText) contentView.findViewById(R.id.ed_comment);
                TextView bt_que_btn = (TextView) contentView.findViewById(R.id.bt_submit);
                // The editor starts with the bar's current draft and the cursor at its end; a
                // 12-character draft puts the cursor at index 12.
                editText.setText(textview_com.getText().toString());
                editText.setSelection(textview_com.getText().toString().length());
                bt_que_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Not logged in opens the login screen and still dismisses. Empty text
                        // shows a toast and returns early, so the popup stays open for more
                        // typing.
                        if ((Boolean) MySharePreferencesUtils.getParam(ReplyActivity.this, "isLogin", false)) {
                            if (!editText.getText().toString().isEmpty()) {
                                // The typed text is sent as both the title and the content.
                                reply(editText.getText().toString(),editText.getText().toString());
                            } else {
                                ToastUtils.showShort(ReplyActivity.this, "回复不能为空");
                                return;
                            }
                        } else {
                            ToastUtils.showShort(ReplyActivity.this, "请先登录");
                            Intent intent = new Intent(ReplyActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                        KeyBoardUtils.closeKeybord(editText, ReplyActivity.this);
                        mPopWindow.dismiss();
                    }
                });
                mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                mPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                // Tapping the field reopens the keyboard when InputTools reports it closed.
                editText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!InputTools.KeyBoard(editText)) {
                            InputTools.KeyBoard(editText, "open");
                        }
                    }
                });
                InputTools.KeyBoard(editText, "open");
                //设置动画效果
                mPopWindow.setAnimationStyle(R.style.popupwindowTheme);
                mPopWindow.showAtLocation(linear_com, Gravity.BOTTOM, 0, 0);
                //在输入框消失时,关闭键盘并恢复底部输入栏
                mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        InputTools.KeyBoard(editText, "close");
                        linear_com.setVisibility(View.VISIBLE);
                        textview_com.setText(editText.getText().toString());
                    }
                });
                break;
            case R.id.tv_submit:
                // Sending from the bar requires login, skips the request while
                // ColumnUtils.isFastClick() is true, and rejects empty text.
                if ((Boolean) MySharePreferencesUtils.getParam(ReplyActivity.this, "isLogin", false)) {
                    if (!ColumnUtils.isFastClick()) {
                        if (!textview_com.getText().toString().isEmpty()) {
                            // The button stays disabled until reply() gets an answer; both of its
                            // callbacks re-enable it.
                            tv_submit.setEnabled(false);
                            reply(textview_com.getText().toString(),textview_com.getText().toString());
                        } else {
                            ToastUtils.showShort(ReplyActivity.this, "评论不能为空");
                        }
                    }
                } else {
                    ToastUtils.showShort(ReplyActivity.this, "请先登录");
                    Intent intent = new Intent(ReplyActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 加载回复数据
     * @param status
     */
    private void loadData(final int status) {
        // Asks for the current page with a page size of 24 and type 7, the same type reply() posts
        // with.
        OkHttpUtils.get().url(UrlConstant.COMMENT_REPLY)
                .addParams("objectId",objectId)
                .addParams("pageNo", page + "")
                .addParams("pageSize", "24")
                .addParams("type", "7")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error", e.toString());
                        // A failed load-more undoes onLoadmore's increment. For example, page 3
                        // drops back to 2, so the next pull asks for page 3 again.
                        if (status == 3) {
                            page--;
                        }
                        // Refresh and load-more began with a SpringView gesture, so its animation
                        // is ended here; the first load began none.
                        if (status != 1) {
                            springview.onFinishFreshAndLoad();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("图书详情", response);
                        // An empty body changes nothing on screen.
                        if (!EmptyUtils.isEmpty(response)) {

                            ReplyBean replyBean = new Gson().fromJson(response, ReplyBean.class);
                            // First load and refresh replace the list the same way, and an empty
                            // page shows tv_empty; only refresh also ends the SpringView
                            // animation.
                            if (status == 1){ //第一次加载数据
                                if (replyBean.getData().getList() != null && replyBean.getData().getList().size() > 0) {
                                    tv_empty.setVisibility(View.GONE);
                                    listBeans.clear();
                                    listBeans.addAll(replyBean.getData().getList());
                                    adapter.notifyDataSetChanged();
                                }else {
                                    tv_empty.setVisibility(View.VISIBLE);
                                }
                            }
                            if (status == 2) { //加载刷新的数据
                                springview.onFinishFreshAndLoad();
                                if (replyBean.getData().getList() != null && replyBean.getData().getList().size() > 0) {
                                    tv_empty.setVisibility(View.GONE);
                                    listBeans.clear();
                                    listBeans.addAll(replyBean.getData().getList());
                                    adapter.notifyDataSetChanged();

                                } else {
                                    tv_empty.setVisibility(View.VISIBLE);
                                }
                            }
                            // Load-more appends. An empty page shows tv_empty only when nothing
                            // has been loaded at all, so earlier pages stay visible once the end
                            // is reached.
                            if (status == 3) { //加载新增的数据
                                springview.onFinishFreshAndLoad();
                                if (replyBean.getData().getList() != null && replyBean.getData().getList().size() > 0) {
                                    tv_empty.setVisibility(View.GONE);
                                    listBeans.addAll(replyBean.getData().getList());
                                    adapter.notifyDataSetChanged();
                                } else {
                                    if (listBeans.size()==0){
                                        tv_empty.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                            // The count label is set only for a positive total; a zero total
                            // leaves whatever text it already had.
                            if (replyBean.getData().getTotalCount()>0){
                                tv_count.setText("全部回复 "+replyBean.getData().getTotalCount());
                            }
                        }
                    }
                });

    }

    /**
     * 回复评论
     * @param title
     * @param replycontent
     */
    private void reply(String title,String replycontent){
        if (!ReaderApplication.isLogins){
            readyGo(LoginActivity.class);
        }
        // userName comes from the stored account info, not from the preference value read in
        // onClick.
        userName = ReaderApplication.getInstace().getAccountInfo().getMember().getUserName();
        OkHttpUtils.get().url(UrlConstant.REPLY)
                .addParams("userName",userName)
                .addParams("objectId",objectId)
                .addParams("title",title)
                .addParams("type","7")
                .addParams("content",replycontent)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error", e.toString());
                        tv_submit.setEnabled(true);
                        ToastUtils.showShort(ReplyActivity.this, "评论失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("图书详情", response);
                        tv_submit.setEnabled(true);
                        if (EmptyUtils.isEmpty(response)) {
                            ToastUtils.showShort(ReplyActivity.this, "回复失败");
                        }else {
                            try {
                                ReplyResult replyResult =new Gson().fromJson(response,ReplyResult.class);
                                // Success needs both code 0 and a non-empty list in data. Anything
                                // else, including a parse error caught below, shows the failure
                                // toast.
                                if (replyResult.getData().getList().size()>0&&replyResult.getCode()==0){
                                    ToastUtils.showShort(ReplyActivity.this, "回复成功");
                                    // Clears the draft and reloads from page one as a first load,
                                    // so the list is rebuilt with the new reply in it.
                                    textview_com.setText("");
                                    page = 1;
                                    loadData(1);
                                }else {
                                    ToastUtils.showShort(ReplyActivity.this, "回复失败");
                                }
                            }catch (Exception e){
                                ToastUtils.showShort(ReplyActivity.this, "回复失败");
                            }
                        }
                    }
                });
    }

    /**
     * Sets the alpha of the whole activity window, from 0.0 (fully transparent) to 1.0 (fully
     * opaque).
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    public void onRefresh() {
        // Refresh restarts from page 1 and replaces the list (status 2).
        page = 1;
        loadData(2);

    }

    @Override
    public void onLoadmore() {
        // The page advances before the request, and loadData(3) rolls it back if the request
        // fails.
        page++;
        loadData(3);
    }
}
