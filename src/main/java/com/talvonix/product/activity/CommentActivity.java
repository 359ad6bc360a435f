/*
 * Lets a logged-in user rate a book, write a comment, pick tags and post them to the server.
 * onCreate reads the user id and login flag from preferences and the book details from the
 * launching intent, then initTagView fetches the user's tags and renders them as toggleable chips.
 * tagList is shared by every chip, the add-tag dialog and addComment: it holds the selected tag
 * names that get sent. Submitting checks login, text length and a 60-second cooldown kept by
 * MyCountDownTimer and isEnable before addComment issues the request. onResume re-reads the login
 * state so a login done elsewhere applies on return.
 */
package com.talvonix.product.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.appuntils.MySharePreferencesUtils;
import com.talvonix.product.base.ui.BaseActivity;
import com.talvonix.product.bean.BookDetailBean;
import com.talvonix.product.bean.HttpResult;
import com.talvonix.product.memberCenter.ui.LoginActivity;
import com.talvonix.product.newsdetail.view.MyVideoLayout;
import com.talvonix.product.util.ColumnUtils;
import com.talvonix.product.util.EmptyUtils;
import com.talvonix.product.util.ResultUtil;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.util.TraUtil;
import com.talvonix.product.widget.AddTagDialog;
import com.talvonix.product.widget.WordWrapView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CommentActivity extends BaseActivity implements OnClickListener {

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.rating_bar)
    RatingBar ratingBar;
    @Bind(R.id.ed_cont)
    EditText edCont;
    @Bind(R.id.bt_submit)
    Button btSubmit;
    @Bind(R.id.tag_view)
    WordWrapView tag_view;
    @Bind(R.id.user_tag_view)
    WordWrapView userTagView;
    @Bind(R.id.switch_mode_btn)
    ImageView switchModeBtn;
    @Bind(R.id.tagLayout)
    LinearLayout taglayout;
    /**
     * Current user id from preferences; 0 when nothing is stored.
     */
    private int uid;
    /**
     * Star rating captured at submit time; sent truncated to an int.
     */
    private float ratring = 0;
    private String comment;
    private String bookId;
    private String objectType;
    private String verCode;
    private String bookName;
    private boolean isLogin;
    BookDetailBean mbookDetailBean;
    /**
     * Cleared when a comment is sent and set again by MyCountDownTimer.onFinish 60 seconds later;
     * while false, submit is refused.
     */
    private boolean isEnable = true;
    @Bind(R.id.sysState)
    CheckBox sysState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
        // Read here and again in onResume, so returning from the login screen picks up the new id.
        uid = (int) MySharePreferencesUtils.getParam(this, "id", 0);
        isLogin = (boolean) MySharePreferencesUtils.getParam(this, "isLogin", false);
        bookId = getIntent().getStringExtra("bookId");
        objectType = getIntent().getStringExtra("objectType");
        verCode = getIntent().getStringExtra("verCode");
        bookName = getIntent().getStringExtra("bookName");
        mbookDetailBean = (BookDetailBean) getIntent().getSerializableExtra("bookDetailBean");

        initTagView();

    }

    private void initTagView() {
        // Clears old chips before the asynchronous reload adds new ones.
        tag_view.removeAllViews();
        // The request carries the book and user ids; the chips are built inside the callback, so
        // they appear only after the server answers.
        OkHttpUtils.get().url(UrlConstant.GET_USERTAGS).addParams("bookId", bookId).addParams("userId", uid + "").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("error", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                // An empty body and any parse or rendering exception in the catch below both show
                // the same failure toast.
                if (EmptyUtils.isEmpty(response)) {
                    ToastUtils.showShort(CommentActivity.this, "失败");
                } else {
                    try {
                        HttpResult httpResult = new Gson().fromJson(response, HttpResult.class);
                        if (httpResult.getCode() == 0) {
                            // Each element of the response's data array is parsed into a TagsBean
                            // and appended to userTags; the chips are then built from userTags.
                            for (JsonElement element : ResultUtil.getJSONDataArray(response)) {
                                BookDetailBean.DataBean.TagsBean mTagsBean = new Gson().fromJson(element, new TypeToken<BookDetailBean.DataBean.TagsBean>() {
                                }.getType());
                                userTags.add(mTagsBean);
                            }

                            if (userTags != null) {

                                for (int x = 0; x < userTags.size(); x++) {
                                    View inflate = LayoutInflater.from(mContext).inflate(R.layout.tab_layout_item, null);
                                    final TextView textView = (TextView) inflate.findViewById(R.id.tv_tag);
                                    textView.setText(userTags.get(x).getTagName());
                                    // Tags flagged with isShow 1 start highlighted and
                                    // pre-selected in tagList, so they are submitted unless the
                                    // user taps them off.
                                    if(userTags.get(x).getIsShow()==1){
                                        textView.setBackground(getResources().getDrawable(R.drawable.tag_add_shape));
                                        textView.setTextColor(getResources().getColor(R.color.theme_color_day));
                                        tagList.add(userTags.get(x).getTagName());


                                    }

                                    textView.setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Selection is tracked by the chip's text. Tapping a
                                            // selected tag "A" removes it from tagList and
                                            // restores the plain style; tapping again adds it back
                                            // and highlights it.
                                            if(tagList.contains(textView.getText().toString())){
                                                tagList.remove(textView.getText().toString());
                                                textView.setBackground(getResources().getDrawable(R.drawable.bg_corner));
                                                textView.setTextColor(getResources().getColor(R.color.black));

                                            }else {
                                                tagList.add(textView.getText().toString());
                                                textView.setBackground(getResources().getDrawable(R.drawable.tag_add_shape));
                                                textView.setTextColor(getResources().getColor(R.color.theme_color_day));
                                            }
                                        }
                                    });

                                    tag_view.addView(inflate);
                                }
                            }

                            // The add-tag item is appended after all chips, so it stays the last
                            // child of tag_view; addBookTag relies on that position.
                            View inflate = LayoutInflater.from(mContext).inflate(R.layout.add_tag_item, null);
                            tag_view.addView(inflate);
                            inflate.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    new AddTagDialog(mContext,tagList)
                                            .builder()
                                            .setPositiveButton("确定", new AddTagDialog.onItemClick() {


                                                @Override
                                                public void OnClick(String txtStr) {
                                                    ReaderApplication mApplication = ReaderApplication.getInstace();
                                                    // Checks the application-wide login flag, not this
                                                    // activity's isLogin. When logged out it opens the
                                                    // login screen and the typed tag is discarded.
                                                    if (!mApplication.isLogins) {
                                                        startActivity(new Intent(mContext, LoginActivity.class));
                                                    }else {
                                                        // A new user tag goes into userTagView and is added
                                                        // to tagList at once, so it counts as selected
                                                        // before any tap.
                                                        View inflate1 = LayoutInflater.from(mContext).inflate(R.layout.tab_layout_item_user, null);
                                                        TextView textView = (TextView) inflate1.findViewById(R.id.tv_tag);
                                                        textView.setText(txtStr);
                                                        tagList.add(txtStr);
                                                        userTagView.addView(inflate1);
                                                        // Same text-based toggle as the server chips,
                                                        // applied to the user-added chip.
                                                        textView.setOnClickListener(new OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                if(tagList.contains(textView.getText().toString())){
                                                                    tagList.remove(textView.getText().toString());
                                                                    textView.setBackground(getResources().getDrawable(R.drawable.bg_corner));
                                                                    textView.setTextColor(getResources().getColor(R.color.black));

                                                                }else {
                                                                    tagList.add(textView.getText().toString());
                                                                    textView.setBackground(getResources().getDrawable(R.drawable.tag_add_shape));
                                                                    textView.setTextColor(getResources().getColor(R.color.theme_color_day));
                                                                }
                                                            }
                                                        });
                                                    }
                                                }
                                            })
                                            .setNegativeButton("取消", new OnClickListener() {

                                                @Override
                                                public void onClick(View v) {

                                                }
                                            })
                                            .show();
                                }
                            });

                        }
                    } catch (Exception e) {
                        ToastUtils.showShort(CommentActivity.this, "失败");
                    }
                }
            }
        });
    }

     /**
      * Drawable backgrounds for tag chips; addBookTag uses the first entry.
      */
     int[]  colorArr = new int[]{R.drawable.shape_1, R.drawable.shape_2, R.drawable.shape_3, R.drawable.shape_4, R.drawable.shape_5, R.drawable.shape_6};
    /**
     * Names of the selected tags, in the order they were selected; addComment joins them for the
     * request.
     */
    List<String> tagList = new ArrayList<>();
    /**
     * Tags parsed from the server responses that feed the chip rendering in initTagView.
     */
    ArrayList<BookDetailBean.DataBean.TagsBean> userTags = new ArrayList<>();

    @Override
    @OnClick({R.id.swithBtn,R.id.iv_back, R.id.bt_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_submit:
                // isLogin comes from preferences (onCreate and onResume). When it is false the
                // user is sent to LoginActivity, and no comment is sent.
                if (isLogin) {
                    ratring = ratingBar.getRating();
                    comment = edCont.getText().toString();
                    // The checks run in order: empty text, then length, then cooldown. For
                    // example, 5 characters are rejected, while 6 and 140 are accepted.
                    if (comment.isEmpty()) {
                        ToastUtils.showLong(CommentActivity.this, "请输入您的评价");
                        return;
                    } else if (comment.length() < 6 || comment.length() > 140) {
                        ToastUtils.showLong(CommentActivity.this, "请输入6-140个字符");
                    } else {
                        if (isEnable == false) {
                            ToastUtils.showLong(mContext, "评论间隔大于1分钟");
                            return;
                        } else {
                            // The timer starts and isEnable drops before the request is made, so
                            // the 60-second block applies whether or not the post succeeds.
                            new MyCountDownTimer(60000, 1000).start();
                            isEnable = false;
                            TraUtil.addToComment(bookId, bookName);
                            addComment();
                        }
                    }
                } else {
                    ToastUtils.showLong(CommentActivity.this, "请登录");
                    readyGo(LoginActivity.class);
                }
                break;
            case R.id.swithBtn:
                changeVideoStatus();
                break;
            default:
                break;

        }
    }

    /**
     * true means the tag panel is currently hidden, so the next toggle shows it and swaps the
     * arrow icon.
     */
    boolean imageMode = true;

    private void changeVideoStatus() {
        // Playback is toggled on every switch, before the panel visibility changes.
        MyVideoLayout.goOnPlayOnPause();
        if (imageMode) {
            switchModeBtn.setImageResource(R.drawable.up_btn);
            taglayout.setVisibility(View.VISIBLE);
            imageMode = false;
        } else {
            imageMode = true;
            switchModeBtn.setImageResource(R.drawable.down_btn);
            taglayout.setVisibility(View.GONE);
        }
    }

    /**
     * Non-static inner class, so onFinish can reset the activity's isEnable; the per-tick callback
     * does nothing.
     */
    private class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    表示以毫秒为单位 倒计时的总数
         *                          <p>
         *                          例如 millisInFuture=1000 表示1秒
         * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick 方法
         *                          <p>
         *                          例如: countDownInterval =1000 ; 表示每1000毫秒调用一次onTick()
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            isEnable = true;
        }

        @Override
        public void onTick(long l) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the login state after returning from LoginActivity, which the submit path
        // opens when the user is logged out.
        uid = (int) MySharePreferencesUtils.getParam(this, "id", 0);
        isLogin = (boolean) MySharePreferencesUtils.getParam(this, "isLogin", false);
    }

    private void addComment() {
        // A fast repeat returns here without posting, but the cooldown timer has already been
        // started by onClick.
        if (ColumnUtils.isFastClick()) {
            return;
        }
        // "1" when the sync checkbox is checked, otherwise "0".
        String isSyn = "0";
        if (sysState.isChecked()) {
            isSyn = "1";
        }

        // Each tag is followed by a comma, so ["A","B"] becomes "A,B," and an empty selection
        // sends "".
        String tags = "";
        for (String tag : tagList) {
            tags += tag + ",";
        }
        ReaderApplication mApplication = ReaderApplication.getInstace();
        // The user name comes from the application's account info rather than from preferences.
        String userName = mApplication.getAccountInfo().getMember().getUserName();
        // The rating is cast to int, so 3.5 stars is reported and sent as 3.
        TraUtil.addToComment("" + uid, bookId, "" + (int) ratring);
        // All values go as query parameters of a GET request; shelfId and platform are fixed
        // values.
        OkHttpUtils.get().url(UrlConstant.ADD_COMMENTS).addParams("shelfId", "1").addParams("bookId", bookId).addParams("verCode", verCode).addParams("userId", uid + "").addParams("comments", comment).addParams("tags", tags).addParams("starLevel", (int) ratring + "")
                .addParams("isSyn", isSyn)
                .addParams("userName", userName)
                .addParams("objectType", objectType)
                .addParams("platform", "3")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("error", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("我的话题", response);
                if (EmptyUtils.isEmpty(response)) {
                    ToastUtils.showShort(CommentActivity.this, "评论失败");
                } else {
                    try {
                        HttpResult httpResult = new Gson().fromJson(response, HttpResult.class);
                        // Only code 0 counts as success: the server's message is shown and the
                        // screen closes. Any other code, an empty body or a parse error gives the
                        // failure toast.
                        if (httpResult.getCode() == 0) {
                            ToastUtils.showShort(CommentActivity.this, httpResult.getMessage());
                            finish();
                        } else {
                            ToastUtils.showShort(CommentActivity.this, "评论失败");
                        }
                    } catch (Exception e) {
                        ToastUtils.showShort(CommentActivity.this, "评论失败");
                    }
                }
            }
        });
    }

    /**
     * Posts a single tag for the book and, when the response is non-empty, shows it as a new chip
     * in tag_view.
     */
    private void addBookTag(final String bookId, String userId, final String userTags) {
        TraUtil.addToTag(bookId, bookName);
        OkHttpUtils.get().url(UrlConstant.ADD_BOOK_TAG).addParams("bookId", bookId).addParams("userId", userId).addParams("userTags", userTags).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("error", e.toString());
                ToastUtils.showLong(mContext, "添加失败");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("图书详情", response);
                // Any non-empty body counts as success; the response code is not parsed here.
                if (EmptyUtils.isEmpty(response)) {
                    ToastUtils.showLong(mContext, "添加失败");
                } else {

                    View inflate = LayoutInflater.from(mContext).inflate(R.layout.tab_layout_item, null);
                    TextView textView = (TextView) inflate.findViewById(R.id.tv_tag);
                    textView.setText(userTags);
                    // New chips from this path use the first color background instead of the
                    // selected-state style.
                    textView.setBackgroundResource(colorArr[0]);
                    // insert before the trailing "add tag" item
                    tag_view.addView(inflate, tag_view.getChildCount() - 1);
                    ToastUtils.showLong(mContext, "添加成功");

                }
            }
        });
    }

}
