/*
 * Shows the signed-in member's own comments as a list, with a delete action and a jump to the
 * article each comment belongs to. A presenter loads the data on every resume, and the inherited
 * list-fragment base supplies the adapter, layout and empty-state image and text. The inner
 * adapter fills each row from the shared data list and the current account. Deleting goes through
 * a confirmation dialog, then a server call, then handleCollectResult, which uses the id stored in
 * currentAticle to find the row and drop it.
 */
package com.talvonix.product.memberCenter.ui.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.askgov.bean.AskGovBean;
import com.talvonix.product.bean.Column;
import com.talvonix.product.campaign.bean.ActivityBean;
import com.talvonix.product.campaign.ui.NewsActivityDetailActivity;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.memberCenter.beans.MyComment;
import com.talvonix.product.memberCenter.presenter.BaseListPresenter;
import com.talvonix.product.memberCenter.presenter.MyCommentPresenter;
import com.talvonix.product.newsdetail.ImageViewActivity;
import com.talvonix.product.newsdetail.NewsDetailService;
import com.talvonix.product.question.bean.QuestionListBean;
import com.talvonix.product.question.ui.QuestionDetailActivity;
import com.talvonix.product.util.DateUtils;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.view.NewUIRoundImageView;

import java.util.List;

/**
 * 我的评论列表页面
 */
public class MyCommentListFragment extends BaseListFragment {
    /**
     * Supplies the presenter that loads comment pages. A new MyCommentPresenter is built, bound to
     * this fragment as its view, on every call.
     */
    @Override
    protected BaseListPresenter getPresenter() {
        return new MyCommentPresenter(mContext, this, readApp);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list each time the fragment returns to the foreground, so comments added or
        // removed elsewhere show up here.
        getPresenter().refreashData();
    }

    @Override
    protected BaseAdapter getAdapter() {
        // The adapter gets the fragment's mDataList itself, so rows it removes also disappear from
        // the fragment's list.
        return new MyCommentAdapter(mContext, mDataList);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.news_column_list_fragment2;
    }

    @Override
    protected int getEmptDrawable() {
        return R.drawable.empty_comment;
    }

    @Override
    public String getEmptText() {
        return "暂时无评论内容";
    }


    /**
     * Binds MyComment.ListEntity rows to the mycomment_listview_item layout and handles the
     * per-row delete and article-open clicks.
     */
    class MyCommentAdapter extends BaseAdapter {
        private List<MyComment.ListEntity> dataList;
        protected Context mActivity;
        private MaterialDialog mMaterialDialog;
        private MaterialDialog.Builder mBuilder;
        /**
         * Holds the most recently shown delete dialog so either dialog button can hide it.
         */
        AlertDialog show;
        /**
         * Id of the comment whose delete request is in flight. It is set when the request starts
         * and reset to 0 after a matching row is removed.
         */
        private int currentAticle;


        /**
         * Only the list reference is kept. Views are inflated with the fragment's mContext.
         */
        public MyCommentAdapter(Context mContext, List<MyComment.ListEntity> dataList) {
            this.dataList = dataList;
        }

        /**
         * Swaps in a new list and redraws. From then on deletes act on that list instead of the
         * fragment's mDataList.
         */
        public void setDatas(List<MyComment.ListEntity> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the list shows zero rows instead of failing.
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, so ids are not stable across removals.
            return position;
        }

        /**
         * Uses the view-holder pattern. A fresh view is inflated only when no recycled view is
         * offered, and its looked-up children are cached in the tag.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            MyCommentHolder holder;

            // A recycled view already carries a MyCommentHolder in its tag from the inflate branch
            // below.
            if (convertView != null) {
                holder = (MyCommentHolder) convertView.getTag();
            } else {
                holder = new MyCommentHolder();
                convertView = View.inflate(mContext, R.layout.mycomment_listview_item, null);
                holder.author = (TextView) convertView.findViewById(R.id.mycomment_author);
                holder.time = (TextView) convertView.findViewById(R.id.mycomment_time);
                holder.content = (TextView) convertView.findViewById(R.id.mycomment_content);
                holder.diver = convertView.findViewById(R.id.mycomment_divider);
                holder.greatCount = (TextView) convertView.findViewById(R.id.mycomment_great_text);
                holder.imageView = (NewUIRoundImageView) convertView.findViewById(R.id.mycomment_user_photo);
                holder.relateArticle = (TextView) convertView.findViewById(R.id.mycomment_relate_article);
                holder.iv_mycomment_delete = (ImageView) convertView.findViewById(R.id.iv_mycomment_delete);
                convertView.setTag(holder);
            }
            // Author name and avatar come from the logged-in account, not from the comment,
            // because every row is the user's own comment.
            if (account != null && account.getMember() != null) {
                holder.author.setText(account.getMember().getNickname());
                // When isSetOpen is on and isConnWIFI is off, only the placeholder is shown. Every
                // other combination loads the head image with Glide, with the placeholder shown
                // until it arrives.
                if (readApp.appConfigBean.isSetOpen) {
                    if (readApp.appConfigBean.isConnWIFI) {
                        Glide.with(activity).load(account.getMember().getHead()).asBitmap().placeholder(R.drawable.userphoto).into(holder.imageView);
                    } else {
                        holder.imageView.setImageResource(R.drawable.userphoto);
                    }
                } else {
                    Glide.with(activity).load(account.getMember().getHead()).asBitmap().placeholder(R.drawable.userphoto).into(holder.imageView);
                }
            }
            final MyComment.ListEntity comment = dataList.get(position);
            if (comment != null) {
                // The creation time is shown as a relative time rather than a raw timestamp.
                String s = DateUtils.transRelativeTime2(comment.getCreated());
                holder.time.setText(s);
                holder.content.setText(comment.getContent());

                String newsTitle = comment.getTopic();
                if (TextUtils.isEmpty(newsTitle)) {
                    newsTitle = "";
                }
                // An empty or null topic leaves just the "[原文]  " prefix. For example, topic
                // "Budget" gives "[原文]  Budget".
                holder.relateArticle.setText("[原文]  " + newsTitle);
            }

            //删除
            holder.iv_mycomment_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the comment's server id, not the row position, so the row can be
                    // matched by id once the server replies. Listeners are set on every bind
                    // because a recycled view would otherwise keep the previous comment's handler.
                    delete(comment.getId());
                }
            });
            holder.relateArticle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The shared column is created lazily and is only sent in the default branch,
                    // as the column extra for the news detail screen.
                    if (currentColumn == null) {
                        currentColumn = new Column();
                    }
                    int articleType = comment.getArticleType();

                    // articleType picks the destination screen: 1 opens the image viewer, 6 does
                    // nothing, 101, 102 and 103 open their own detail screens, and any other value
                    // opens the plain news detail.
                    switch (articleType) {
                        case 1://图片
                            // column_id and theParentColumnId of -1 are passed because no real
                            // column is known for a comment.
                            bundle.putInt("column_id", -1);
                            bundle.putInt("theParentColumnId", -1);
                            bundle.putInt("news_id", comment.getArticleID());

                            intent.putExtras(bundle);
                            intent.setClass(mContext, ImageViewActivity.class);
                            mContext.startActivity(intent);
                            break;
                        case 6:

                            break;
                        case 101://部委问答
                            Column askGovColumn = new Column();
                            // A throwaway column with style 222 is sent alongside the AskGovBean,
                            // together with articleType "101" as a string.
                            askGovColumn.setColumnStyle(222);
                            AskGovBean askGovBean = new AskGovBean();
                            askGovBean.setFileId(comment.getArticleID());
                            askGovBean.setGroupId(-1);
                            askGovBean.setTitle(comment.getTopic());

                            bundle.putSerializable("askGovBean", askGovBean);
                            bundle.putSerializable("column", askGovColumn);
                            bundle.putString("articleType", "101");
                            intent.putExtras(bundle);
                            intent.setClass(mContext, NewsDetailService.NewsDetailActivity.class);
                            mContext.startActivity(intent);
                            break;
                        case 102://活动

                            // Only the title and file id are filled in. The id is sent both inside
                            // the bean and as theNewsID.
                            ActivityBean activityBean = new ActivityBean();
                            activityBean.setTitle(comment.getTopic());
                            activityBean.setFileId(comment.getArticleID());

                            bundle.putSerializable("data", activityBean);
                            bundle.putInt("theNewsID", comment.getArticleID());
                            intent.putExtras(bundle);
                            intent.setClass(mContext, NewsActivityDetailActivity.class);
                            mContext.startActivity(intent);
                            break;
                        case 103: //问答

                            // This screen is opened through QuestionDetailActivity's own start
                            // helper instead of a hand-built intent.
                            QuestionListBean questionListBean = new QuestionListBean();
                            questionListBean.setTitle(comment.getTopic());
                            questionListBean.setFileId(comment.getArticleID());
                            QuestionDetailActivity.startActivity(mContext, questionListBean);
                            break;
                        default:   //其他  普通新闻详情

                            // Plain news gets column_id -1, isPdf false, and the lazily created
                            // currentColumn.
                            bundle.putInt("column_id", -1);
                            bundle.putInt("news_id", comment.getArticleID());
                            bundle.putString("theTitle", comment.getTopic());
                            bundle.putBoolean("isPdf", false);
                            bundle.putSerializable("column", currentColumn);
                            intent.putExtras(bundle);
                            intent.setClass(mContext, NewsDetailService.NewsDetailActivity.class);
                            mContext.startActivity(intent);
                            break;
                    }

                }
            });

            return convertView;
        }


        /**
         * 删除评论
         */
        private void delete(final int discussId) {
            // Builds a custom two-button confirmation dialog. Only one of its buttons issues the
            // delete request; the other just closes the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            View view = View.inflate(mContext, R.layout.xz_dialog_delete_comment, null);
            TextView mTvDeleteCancle = (TextView) view.findViewById(R.id.tv_delete_cancle);
            TextView mTvDeleteSubmit = (TextView) view.findViewById(R.id.tv_delete_submit);
            mTvDeleteCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored before the request so handleCollectResult knows which row to remove
                    // when the asynchronous reply arrives.
                    currentAticle = discussId;
                    // uid stays "0" if any step of reading the account's member uid throws,
                    // because the exception is swallowed.
                    String uid = "0";
                    ReaderApplication readerApplication = null;
                    try {
                        readerApplication = ReaderApplication.getInstace();
                        readerApplication.getAccountInfo();

                        uid = ReaderApplication.getInstace().getAccountInfo().getMember().getUid();
                    } catch (Exception e) {
                    }
                    // Sends the delete to collectServer with the uid, comment id and site id. The
                    // reply arrives through the callback below, after the dialog has already been
                    // hidden.
                    com.talvonix.product.newsdetail.model.NewsDetailService.getInstance().deleteDiscuss(readApp.collectServer, uid, discussId,
                            ReaderApplication.siteid, new CallBackListener<String>() {
                                @Override
                                public void onSuccess(String s) {
                                    Log.i("Collect", "result:" + s);
                                    // A blank success body is ignored entirely: no toast is shown
                                    // and no row is removed.
                                    if (!StringUtils.isBlank(s)) {
                                        handleCollectResult(s);
                                    }

                                }

                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onFail(String s) {
                                    // A failure maps to null, which handleCollectResult treats as
                                    // "do nothing".
                                    handleCollectResult(null);
                                }
                            });

                    // hide() rather than dismiss() is used, and show is replaced by the next
                    // delete() call.
                    if (show != null) {
                        show.hide();
                    }

                }
            });

            mTvDeleteSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (show != null) {
                        show.hide();
                    }

                }
            });
            builder.setView(view).create();
            // The window size is adjusted after show() because the dialog window's attributes are
            // read and changed only once it is displayed.
            show = builder.show();
            Window dialogWindow = show.getWindow();
            // mContext must be an Activity here, or this cast throws a ClassCastException.
            Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
            WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            // The dialog is 70% of the display width; on a 1080-pixel-wide screen that is
            // (int)(1080 * 0.7) = 756 pixels.
            p.width = (int) (d.getWidth() * 0.7);    // 宽度设置为屏幕的0.7

            dialogWindow.setAttributes(p);     //设置生效

        }

        /**
         * A non-null s means success. The toast is shown even when no matching row is found, and
         * the search is a linear scan by comment id.
         */
        private void handleCollectResult(String s) {

            if (s != null) {
                ToastUtils.showShort(mContext, "删除成功！");
                // A currentAticle of 0 or less means no delete is pending, so nothing is removed.
                if (currentAticle > 0) {
                    MyComment.ListEntity news = null;
                    for (MyComment.ListEntity obj : dataList) {

                        if (obj.getId() == currentAticle) {
                            news = obj;
                            break;
                        }
                    }
                    if (news != null) {
                        dataList.remove(news);
                        // The id is cleared only when a row was actually removed. A reply that
                        // matches no row leaves the old id in place until the next delete
                        // overwrites it.
                        currentAticle = 0;
                        notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Caches a row's child views. The diver and greatCount fields are looked up in getView but
     * never filled with data.
     */
    class MyCommentHolder {
        TextView author;
        TextView time;
        TextView content;
        NewUIRoundImageView imageView;
        View diver;
        TextView greatCount;
        TextView relateArticle;
        ImageView iv_mycomment_delete;
    }


}
