/*
 * Hosts one member-center list screen, chosen by an integer type passed in the launch extras under
 * the key "mctype". getBundleExtras stores the extras, and initData later reads the type from
 * them, sets the title and any extra header control, then adds the matching fragment to the
 * container. initView wires the back button to finish the activity and the clear button to a
 * dialog that removes all read records through ReadRecordUtil.
 */
package com.talvonix.product.memberCenter.ui;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.talvonix.product.R;
import com.talvonix.product.base.BaseActivity;
import com.talvonix.product.bean.Column;
import com.talvonix.product.home.ui.newsFragments.MyQuizFragmentV2;
import com.talvonix.product.home.ui.newsFragments.NewsColumnListFragment;
import com.talvonix.product.memberCenter.ui.fragments.MyAttentionListFragment;
import com.talvonix.product.memberCenter.ui.fragments.MyCollectionFragmentXz;
import com.talvonix.product.memberCenter.ui.fragments.MyCommentListFragment;
import com.talvonix.product.memberCenter.ui.fragments.MyQuestionListFragment;
import com.talvonix.product.memberCenter.ui.fragments.MyReadRecordListFragment;
import com.talvonix.product.util.ReadRecordUtil;

public class MyMemberCenterActivity extends BaseActivity {
    /**
     * Screen type codes compared against the "mctype" extra. Each value picks a title in
     * setTitleBar and a fragment in setFragment, so a new type needs a case in both switches.
     */
    public static final int MEMBER_CNETER_TYPE_COLLECT = 4;
    public static final int MEMBER_CENTER_TYPE_COMMENT = 1;
    public static final int MEMBER_CENTER_TYPE_PRIVATELETTER = 7;
    /**
     * 阅读历史
     */
    public static final int MEMBER_CNETER_READ_HISTORY = 100;
    /**
     * 拍客
     */
    public static final int MEMBER_CENTER_TYPE_MY_PAIKE = 5001;
    /**
     * Shares MyQuizFragmentV2 with the 5001 type; the code itself is passed to that fragment as
     * its "type" argument to tell the two apart.
     */
    public static final int MEMBER_CENTER_TYPE_MY_BAOLIAO = 5002;
    /**
     * 关注
     */
    public static final int MEMBER_CENTER_TYPE_QUESTION_FOLLOW = 8;
    public static final int MEMBER_CENTER_TYPE_MY_QUESTION =9;
    public static final String MEMBER_CENTER_TYPE = "mctype";

    /**
     * These four fields are filled by the view binder from the layout and set back to null when it
     * unbinds.
     */
    @Bind(R.id.tv_home_title)
    TextView tvHomeTitle;
    @Bind(R.id.view_btn_left)
    LinearLayout bactT;
    @Bind(R.id.collectionHint)
    LinearLayout collectionHint;
    @Bind(R.id.clearBtn)
    LinearLayout clearBtn;

    /**
     * Set only by getBundleExtras; initData reads it without a null check, so the activity must be
     * started with extras.
     */
    private Bundle bundle = null;
    private MaterialDialog mMaterialDialog;
    private MaterialDialog.Builder mBuilder;

    private int mMemberCenterType;
    private FragmentManager fm;

    /**
     * Holds the most recent delete-history dialog, and its button listeners read this field rather
     * than a local. Each call to showDeleteHistoryDialog replaces it, so the buttons act on
     * whichever dialog was shown last.
     */
    AlertDialog show;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.member_center_activity_fullscreen;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        bundle = extras;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return "个人中心";
    }

    @Override
    protected void initView() {
        bactT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The clear button is made visible only for the read-history type in setTitleBar, so this
        // dialog is reachable only from that screen.
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteHistoryDialog();
            }
        });

    }

    /**
     * Builds the dialog from a custom layout and wires its own two buttons: cancel only hides it,
     * and submit clears the read history before hiding it. The window is then narrowed to 60% of
     * the display width.
     */
    private void showDeleteHistoryDialog() {
        AlertDialog.Builder builder  =new AlertDialog.Builder(this);
        View dialogView = View.inflate(this, R.layout.xz_dialog_delete_history, null);
        View tvCacel = dialogView.findViewById(R.id.tv_delete_cancle);
        View tvSubmit = dialogView.findViewById(R.id.tv_delete_submit);
        tvCacel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(show != null){
                    show.hide();
                }
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes every stored read record through ReadRecordUtil before the dialog is
                // hidden.
                ReadRecordUtil.removeAll();
                if(show != null){
                    show.hide();
                }
            }
        });

        builder.setView(dialogView).create();
         // show() displays the dialog and returns it, and keeping it in the field lets the
         // listeners above reach it.
         show = builder.show();

        WindowManager windowManager =  getWindowManager();
        Display defaultDisplay = windowManager.getDefaultDisplay();
        // The window attributes are edited after show(), once the dialog's window is on screen.
        WindowManager.LayoutParams layoutParams = show.getWindow().getAttributes();
        // The width is truncated to an int, so a 1080-pixel-wide display gives 648 pixels and a
        // 1081-pixel one gives 648 as well (648.6 cut down).
        layoutParams.width = (int) (defaultDisplay.getWidth() * 0.6);

        show.getWindow().setAttributes(layoutParams);
    }


    private void dialogComeOne() {
        mBuilder = new MaterialDialog.Builder(this);
        mBuilder.titleColor(Color.parseColor("#000000"))
                .content("清空全部历史记录？")
                .contentColor(Color.parseColor("#000000"))
                .positiveText("暂不")
                .titleGravity(GravityEnum.CENTER)
                .buttonsGravity(GravityEnum.START)
                .negativeText("清空")
                .cancelable(false);
        mMaterialDialog = mBuilder.build();
        mMaterialDialog.show();
        mBuilder.onAny(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                if (which == DialogAction.POSITIVE) {
                    Toast.makeText(MyMemberCenterActivity.this, "确定", Toast.LENGTH_LONG).show();
                    mMaterialDialog.dismiss();
                } else if (which == DialogAction.NEGATIVE) {
                    Toast.makeText(MyMemberCenterActivity.this, "去设置", Toast.LENGTH_LONG).show();
                    ReadRecordUtil.removeAll();
                    mMaterialDialog.dismiss();

                }
            }
        });
    }
    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // A missing key yields 0, which matches no case in either switch. The title is then set to
        // null and no fragment is added.
        mMemberCenterType = bundle.getInt(MEMBER_CENTER_TYPE, 0);
        // Must be assigned before setFragment, which looks up and commits through it.
        fm = getSupportFragmentManager();
        setTitleBar(mMemberCenterType);
        setFragment(mMemberCenterType);
    }

    private void setTitleBar(int type) {
        String titleString = null;
        switch (type) {
            case MyMemberCenterActivity.MEMBER_CENTER_TYPE_COMMENT:
                titleString = "我的评论";
                break;
            case MEMBER_CNETER_TYPE_COLLECT:
                titleString = "我的收藏";
                // Only the collection type shows this hint, and only read history shows the clear
                // button; every other type leaves both at their layout visibility.
                collectionHint.setVisibility(View.VISIBLE);
                break;
            case MEMBER_CENTER_TYPE_PRIVATELETTER:
                titleString = "系统消息";
                break;
            case MEMBER_CENTER_TYPE_MY_PAIKE:
                titleString = "我的拍客";
                break;
            case MEMBER_CENTER_TYPE_MY_BAOLIAO:
                titleString = "我的爆料";
                break;
            case MEMBER_CNETER_READ_HISTORY:
                titleString = "阅读历史";
                clearBtn.setVisibility(View.VISIBLE);
                break;
            case MEMBER_CENTER_TYPE_QUESTION_FOLLOW:
                titleString = "我的关注";
                break;
            case MEMBER_CENTER_TYPE_MY_QUESTION:
                titleString = "我的提问";
                break;
            default:
                break;

        }
        // For an unmatched type titleString is still null here.
        tvHomeTitle.setText(titleString);

    }

    /**
     * Adds one fragment for the given type to the member-center container. Some types also get
     * arguments that configure a shared fragment class.
     */
    private void setFragment(int fragmentType) {
        Fragment fragment = null;
        // A fragment already in the container, such as one the FragmentManager restored after the
        // activity was recreated, is kept. The type's fragment is therefore only added when the
        // container is empty, which avoids stacking a duplicate.
        fragment = fm.findFragmentById(R.id.fl_member_center_container);
        if (fragment == null) {
            switch (fragmentType) {
                case MEMBER_CENTER_TYPE_COMMENT:
                    fragment = new MyCommentListFragment();
                    break;
                case MEMBER_CNETER_TYPE_COLLECT:
                    isGeture = false;// 我的收藏没有滑动返回功能
                    fragment = new MyCollectionFragmentXz();
                    break;
                case MEMBER_CENTER_TYPE_PRIVATELETTER:
                    String columnName = "系统消息";
                    // System messages reuse the general news column list. It gets a Column named
                    // after the screen with id 71 and an empty style, plus parent id 0 and the
                    // same name as the parent name.
                    fragment = new NewsColumnListFragment();
                    Bundle bundle = new Bundle();
                    Column column = new Column();
                    column.setColumnName(columnName);
                    column.columnId = 71;
                    column.columnStyle = "";
                    bundle.putInt("theParentColumnID", 0);
                    bundle.putString("theParentColumnName", columnName);
                    bundle.putSerializable("column", column);
                    fragment.setArguments(bundle);
                    break;
                case MEMBER_CENTER_TYPE_QUESTION_FOLLOW:
                    fragment = new MyAttentionListFragment();
                    Bundle bundleAttetion = new Bundle();
                    // The true flag passed as "isMyFollow" is how this fragment is told to list
                    // the user's own follows.
                    bundleAttetion.putBoolean("isMyFollow",true);
                    fragment.setArguments(bundleAttetion);
                    break;
                case MEMBER_CENTER_TYPE_MY_QUESTION:// 我的提问
                    fragment = new MyQuestionListFragment();
                    break;

                case MEMBER_CENTER_TYPE_MY_PAIKE:
                    fragment = new MyQuizFragmentV2();
                    Bundle quizBundle = new Bundle();
                    quizBundle.putInt("type",MEMBER_CENTER_TYPE_MY_PAIKE);
                    fragment.setArguments(quizBundle);
                    break;
                case MEMBER_CENTER_TYPE_MY_BAOLIAO:
                    fragment = new MyQuizFragmentV2();
                    Bundle baoliaoBundle = new Bundle();
                    baoliaoBundle.putInt("type",MEMBER_CENTER_TYPE_MY_BAOLIAO);
                    fragment.setArguments(baoliaoBundle);
                    break;
                case MEMBER_CNETER_READ_HISTORY:
                    fragment = new MyReadRecordListFragment();
                    break;

                default:
                    break;
            }
            // fragment is null here only for an unknown type, and then nothing is committed and
            // the container stays empty.
            if (fragment != null) {
                // commit() schedules the transaction rather than running it at once, so the
                // fragment attaches after initData returns.
                fm.beginTransaction().add(R.id.fl_member_center_container, fragment).commit();
            }
        }

    }


}
