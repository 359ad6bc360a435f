/*
 * Inflates a comment dialog, decides which thread and article a comment belongs to, and hands the
 * text and the poster's identity to the presenter. showCommentComit builds the dialog and a
 * ViewHolder. The send button picks ids by mode and calls commitComment, which checks the length,
 * fills in the user and source type, and calls the presenter. The answer comes back through
 * isCommitCommentSucess, which shows a toast, dismisses the dialog and, on success, resets the
 * live-reply flag.
 */
package com.talvonix.product.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvonix.product.R;
import com.talvonix.product.comment.presenter.CommitCommentPresenterIml;
import com.talvonix.product.comment.ui.MyBottomSheetDialog;
import com.talvonix.product.comment.view.CommitCommentView;
import com.talvonix.product.util.StringUtils;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.widget.TypefaceButton;
import com.talvonix.product.widget.TypefaceEditText;

/**
 * Activity counterpart of CommentBaseFragment: screens that post comments from a bottom-sheet
 * dialog. Subclasses read their extras in getCommentBundleExtras; the same Bundle is kept to build
 * top-level comments (keys "parentID", "newsid", "type", "sourceType", "isPdf"), or the one given
 * to setCommitBundle. A reply (showCommentComit(true)) is sent with the parentID, newsid and type
 * fields, which the subclass sets; a reply to a live item (isReplyLiveMsg) goes under liveItemID,
 * with the bundle's newsid and type. Subclasses create commitCommentPresenterIml before the dialog
 * is used; commentFinished runs after a comment was posted.
 */
public abstract class CommentBaseActivity extends BaseActivity implements CommitCommentView {
    public MyBottomSheetDialog.Builder mMyBottomSheetDialog;
    public CommitCommentPresenterIml commitCommentPresenterIml;
    protected int parentID;
    protected String newsid;
    protected String type;
    protected int liveItemID;
    protected boolean isReplyLiveMsg;
    /**
     * Defaults to the extras from getBundleExtras; a null bundle is read as an empty one, so every
     * int key then becomes 0.
     */
    private Bundle commitBundle;

    @Override
    protected void getBundleExtras(Bundle extras) {
        getCommentBundleExtras(extras);
        // Assigned after the subclass hook, so a setCommitBundle call made inside
        // getCommentBundleExtras is overwritten by the extras.
        this.commitBundle = extras;
    }

    /**
     * 子类在这个方法中实现自己的业务
     */
    protected abstract void getCommentBundleExtras(Bundle extras);

    /** Sets the bundle top-level comments are built from. */
    public void setCommitBundle(Bundle bundle) {
        this.commitBundle = bundle;
    }

    /** Runs after a comment was posted. */
    public void commentFinished() {
    }

    @Override
    public void isCommitCommentSucess(boolean sucess) {
        if (sucess) {
            ToastUtils.showShort(mContext, getResources().getString(R.string.commit_success));
        } else {
            ToastUtils.showShort(mContext, getResources().getString(R.string.commit_fail));
        }
        // The dialog is dismissed on both outcomes.
        if (mMyBottomSheetDialog != null) {
            mMyBottomSheetDialog.dismiss();
        }
        if (sucess) {
            // Only success clears isReplyLiveMsg, so after a failed post the next reply still goes
            // to the live item.
            isReplyLiveMsg = false;
            commentFinished();
        }
    }

    /**
     * Builds a new comment dialog; show it with mMyBottomSheetDialog.show(). Reply mode hides the
     * camera and gallery buttons.
     */
    public void showCommentComit(boolean isReply) {
        // Inflated without a parent; the Builder receives both the root view and its inner layout.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_bottom_sheet_dialog, null);
        ViewHolder viewHolder = new ViewHolder(layout, isReply);
        if (isReply) {
            viewHolder.commitCamera.setVisibility(View.GONE);
            viewHolder.commitGallery.setVisibility(View.GONE);
        }
        // Each call replaces the earlier Builder, and ViewHolder.onClick dismisses whichever
        // mMyBottomSheetDialog is current, so only the latest dialog is controlled.
        mMyBottomSheetDialog = new MyBottomSheetDialog.Builder(mContext, layout, viewHolder.bottom_sheet_dialog_layout);
    }

    /**
     * Holds the dialog's views for one showCommentComit call and remembers whether it was opened
     * as a reply.
     */
    class ViewHolder {
        @Bind(R.id.bottom_sheet_dialog_layout)
        LinearLayout bottom_sheet_dialog_layout;
        @Bind(R.id.comment_btn_left)
        Button commentBtnLeft;
        @Bind(R.id.comment_title_text)
        TextView commentTitleText;
        @Bind(R.id.comment_btn_right)
        TypefaceButton commentBtnRight;
        @Bind(R.id.comment_init_edit)
        TypefaceEditText commentInitEdit;
        @Bind(R.id.commit_photo)
        ImageView commitPhoto;
        @Bind(R.id.commite_photo_remove)
        ImageButton commitePhotoRemove;
        @Bind(R.id.commit_camera)
        ImageView commitCamera;
        @Bind(R.id.commit_gallery)
        ImageView commitGallery;
        @Bind(R.id.photo_layout)
        LinearLayout photoLayout;
        @Bind(R.id.layout_location)
        LinearLayout locationLayout;

        boolean isReply = false;

        ViewHolder(View view, boolean isReply) {
            ButterKnife.bind(this, view);
            this.isReply = isReply;
        }

        @OnClick({R.id.comment_btn_left, R.id.comment_btn_right})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.comment_btn_left:
                    mMyBottomSheetDialog.dismiss();
                    break;
                case R.id.comment_btn_right:
                    String text = commentInitEdit.getText().toString().trim();
                    // The text is trimmed first, so input made only of spaces counts as empty and
                    // nothing is posted.
                    if (text.equals("")) {
                        ToastUtils.showShort(mContext, "不能发表空评论!");
                    } else if (isReply && isReplyLiveMsg) {
                        Bundle bundle = commitBundle == null ? new Bundle() : commitBundle;
                        // The ints become strings through + ""; a missing key gives "0".
                        commitComment(text, liveItemID, bundle.getInt("newsid") + "", bundle.getInt("type") + "");
                    } else if (isReply) {
                        commitComment(text, parentID, newsid, type);
                    } else {
                        Bundle bundle = commitBundle == null ? new Bundle() : commitBundle;
                        // For a top-level comment all three ids come from the bundle, and getInt
                        // returns 0 for a value stored as a String. Example: extras with int
                        // newsid 12 and type 2 post (parentID, "12", "2").
                        commitComment(text, bundle.getInt("parentID"), bundle.getInt("newsid") + "",
                                bundle.getInt("type") + "");
                    }
                    break;
            }
        }
    }

    private void commitComment(String commentMsg, int parentId, String newsId, String commentType) {
        // The length is counted in UTF-16 chars after trimming: 140 is allowed, while 141 gets a
        // toast and nothing is sent.
        if (commentMsg.length() > 140) {
            ToastUtils.showShort(mContext, "评论字数不能超过140个字符");
            return;
        }
        // Without an account or member, the comment is posted as user "0" with a fixed display
        // name.
        String userId = "0";
        String userName = "手机用户";
        account = getAccountInfo();
        if (account != null && account.getMember() != null) {
            userId = account.getMember().getUserId();
            userName = account.getMember().getNickname();
        }
        Bundle bundle = commitBundle == null ? new Bundle() : commitBundle;
        boolean isPdf = bundle.getBoolean("isPdf", false);
        String sourceType = bundle.getString("sourceType");
        // Precedence: a stored "1" stays, otherwise a PDF gives "3", otherwise a blank value
        // becomes "0", and any other value passes through. For example, "2" stays "2" but becomes
        // "3" when isPdf is true.
        if ("1".equals(sourceType)) {
            sourceType = "1";
        } else if (isPdf) {
            sourceType = "3";
        } else if (StringUtils.isBlank(sourceType)) {
            sourceType = "0";
        }
        // commitCommentPresenterIml must already be set by the subclass, or this throws
        // NullPointerException; the result arrives later in isCommitCommentSucess.
        commitCommentPresenterIml.commintComment(
                commitCommentPresenterIml.getCommintCommentMap(parentId, newsId, commentMsg, sourceType, commentType, userId, userName));
    }
}
