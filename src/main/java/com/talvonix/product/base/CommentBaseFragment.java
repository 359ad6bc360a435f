/*
 * Gives fragments a bottom-sheet dialog for writing a comment or a reply and sends the text to a
 * comment presenter. Bundle extras are kept when the fragment receives them. showCommentComit
 * builds the dialog, and its ViewHolder routes button taps to one of two commitComment overloads.
 * A top-level comment takes its parent, news and type ids from the stored bundle, while a reply
 * takes the values set earlier through setCommitData. The presenter reports back through
 * isCommitCommentSucess, which shows a toast and closes the dialog.
 */
package com.talvonix.product.base;

import android.os.Bundle;
import android.util.Log;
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

public abstract class CommentBaseFragment extends BaseFragment implements CommitCommentView{
    /**
     * Holds the dialog builder created in showCommentComit. It is null until then, and both the
     * cancel button and the result callback call dismiss on it.
     */
    public MyBottomSheetDialog.Builder mMyBottomSheetDialog;
    /**
     * Not assigned in this class; a subclass must set it before the send button is tapped, because
     * both commitComment overloads call it.
     */
    public CommitCommentPresenterIml commitCommentPresenterIml;
    private String newsid;
    private int parentID;
    private String type;
    private String hintText;
    /**
     * Kept for the top-level comment path, which reads sourceType, isPdf, parentID, type and
     * newsid from it. getBundleExtras must have run before a comment is sent.
     */
    private Bundle commitBundle;
    /**
     * The subclass hook runs before the bundle is stored, so the hook cannot rely on commitBundle
     * already being set.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        getCommentBundleExtras(extras);
        this.commitBundle=extras;
    }

    /**
     * 子类在这个方法中实现自己的业务
     * @param extras
     */
    protected abstract void getCommentBundleExtras(Bundle extras);


    /**
     * Shows the success or failure toast, then dismisses the dialog in both cases.
     */
    @Override
    public void isCommitCommentSucess(boolean sucess) {
        if (sucess) {
            ToastUtils.showShort(mContext, getResources().getString(R.string.commit_success));
        } else {
            ToastUtils.showShort(mContext, getResources().getString(R.string.commit_fail));
        }
        mMyBottomSheetDialog.dismiss();
    }

    /**
     * Stores the target of a reply. Only the reply overload of commitComment uses these values,
     * and hintText becomes the edit field's hint when showCommentComit is called with isReply
     * true.
     */
    public void setCommitData(int parentId, String newsid,String type, String hintText){
        this.parentID = parentId;
        this.newsid=newsid;
        this.type = type;
        this.hintText=hintText;
    }
    /**
     * Call setCommitData before showing a reply, or the hint and the reply target stay at their
     * defaults.
     */
    public void showCommentComit(boolean isReply)
    {
        //底部竖列dialog
        LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_bottom_sheet_dialog, null);
        // Creating the holder binds the inflated layout's views into its fields, so they can be
        // used right after this line.
        ViewHolder viewHolder = new ViewHolder(layout,isReply);
        // Replies reuse the same layout, but the camera and gallery entries are hidden and the
        // hint comes from setCommitData.
        if (isReply){
            viewHolder.commentInitEdit.setHint(hintText);
            viewHolder.commitCamera.setVisibility(View.GONE);
            viewHolder.commitGallery.setVisibility(View.GONE);
        }
        //BottomSheetDialog
        mMyBottomSheetDialog = new MyBottomSheetDialog.Builder(mContext, layout, viewHolder.bottom_sheet_dialog_layout);
    }

    /**
     * Holds the bound dialog views for one showing of the sheet. It is an inner class, so onClick
     * can reach the fragment's dialog, reply target and commit methods.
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

        /**
         * The title text and the edit field are wired here, but the switch has no case for them,
         * so tapping them does nothing.
         */
        @OnClick({R.id.comment_btn_left, R.id.comment_title_text, R.id.comment_btn_right, R.id.comment_init_edit})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.comment_btn_left:
                    mMyBottomSheetDialog.dismiss();
                    break;
                case R.id.comment_btn_right:
                    // The text is trimmed before both the empty check and the send. Input that is
                    // only spaces counts as empty and gets the toast instead of being sent.
                    if (!commentInitEdit.getText().toString().trim().equals("")) {
                        if (!isReply) {
                            commitComment(commentInitEdit.getText().toString().trim());
                        } else {
                            commitComment(commentInitEdit.getText().toString().trim(), parentID,newsid,type);
                        }

                    } else {
                        ToastUtils.showShort(mContext, "不能发表空评论!");
                    }
                    break;
            }
        }
    }
    /**
     * The length limit applies to the trimmed text and counts Java chars: 140 passes, while 141
     * shows the toast and sends nothing.
     */
    private void commitComment(String CommentMsg) {
        if (CommentMsg.length() > 140) {
            ToastUtils.showShort(mContext, "评论字数不能超过140个字符");
            return;
        }
        String userId ;
        String userName ;
        // Reads the account field as it stands, without refreshing it first. With no account, the
        // comment is sent as user "0" with the default name.
        if (account != null) {
            userId = account.getMember().getUserId();
            userName = account.getMember().getNickname();
        } else {
            userId = "0";
            userName = "手机用户";
        }
        boolean isPdf = commitBundle.getBoolean("isPdf", false);
        String sourceType = commitBundle.getString("sourceType");
        // sourceType resolves in this order: "1" stays "1"; otherwise isPdf gives "3"; otherwise a
        // blank value gives "0"; any other value is kept. For example, "2" with isPdf true becomes
        // "3", and "1" with isPdf true stays "1".
        if(sourceType!= null && !sourceType.equals("") && sourceType.equals("1")){
            sourceType = "1";
        }else if(isPdf){
            sourceType = "3";
        }else if ( StringUtils.isBlank(sourceType )){
            sourceType = "0";
        }
        // These are read as ints and turned into strings, so newsid 42 is sent as "42". A key
        // missing from the bundle yields 0.
        int parentID = commitBundle.getInt("parentID");
        String type = commitBundle.getInt("type") + "";
        String newsid = commitBundle.getInt("newsid") + "";
        commitCommentPresenterIml.commintComment(
                commitCommentPresenterIml.getCommintCommentMap(parentID, newsid, CommentMsg, sourceType, type, userId, userName));

    }


    /**
     * The reply path takes parentId, newsid and type as arguments, which onClick fills from
     * setCommitData, instead of from the bundle. sourceType is still resolved from the bundle.
     */
    private void commitComment(String CommentMsg, int parentId,  String newsid,String type ) {
        if (CommentMsg.length() > 140) {
            ToastUtils.showShort(mContext, "评论字数不能超过140个字符");
            return;
        }
        String userId = "0" ;
        String userName = "手机用户" ;

        // Refreshes the account before reading it, so a login that happened after the fragment
        // loaded is used for the reply.
        account = getAccount();
        if (account != null) {
            userId = account.getMember().getUserId();
            userName = account.getMember().getNickname();
        }
        boolean isPdf = commitBundle.getBoolean("isPdf", false);
        String sourceType = commitBundle.getString("sourceType");
        if(sourceType!= null && !sourceType.equals("") && sourceType.equals("1")){
            sourceType = "1";
        }else if(isPdf){
            sourceType = "3";
        }else if ( StringUtils.isBlank(sourceType)){
            sourceType = "0";
        }
        Log.i(TAG_LOG, TAG_LOG + "-CommitCommentPresenterIml:" + commitCommentPresenterIml);
        Log.i(TAG_LOG, TAG_LOG + "-parentID=" + parentId + ",newsid=" + newsid + ",commentMsg=" + CommentMsg + ",sourceType=" + sourceType + ",type" + type + ",userId=" + userId + ",userName" + userName);
        // The presenter builds the request map from these seven values and sends it. The result
        // comes back through isCommitCommentSucess.
        commitCommentPresenterIml.commintComment(commitCommentPresenterIml.getCommintCommentMap(parentId, newsid, CommentMsg, sourceType, type, userId, userName));

    }
}
