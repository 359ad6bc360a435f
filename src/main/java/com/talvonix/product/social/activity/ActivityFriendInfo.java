/*
 * Shows one contact's details and lets the user either apply to befriend them or delete them. The
 * contact comes from a serialized intent extra. If that extra is absent, the contact is looked up
 * by user name on a background AsyncTask. Both paths end in loadData, which sets the cookie, finds
 * the views and fills them. Confirming the action runs applyFriend or deleteFriend off the UI
 * thread, then broadcasts ActivityFriendList.REFRESH_FRIEND and closes the screen.
 */
package com.talvonix.product.social.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.book.bean.ContactsModel;
import com.talvonix.product.common.AppContext;
import com.talvonix.product.core.utils.DataManager;
import com.talvonix.product.digital.Constants;
import com.talvonix.product.util.StringUtils;

import java.util.List;

/**
 * 联系人详细信息
 */
public class ActivityFriendInfo extends Activity {

    private TextView text_unit;

    private TextView text_email;
    private TextView text_phone;
    /**
     * The contact being shown. It stays null when the name lookup finds nothing; initDatas then
     * returns early, and the button is never wired.
     */
    ContactsModel contactsModel;
    private TextView tv_nickName;
    private ImageView iv_friendHeader;
    private Button btn_mess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friend_info);

        // The serialized contact is preferred; the name lookup below runs only when this extra is
        // missing.
        contactsModel = (ContactsModel) getIntent().getSerializableExtra(Constants.intent.FRIEND_CONTACTSMODEL);
        if (contactsModel == null) {
            String userName = getIntent().getStringExtra(Constants.intent.FRIEND_USERNAME);

            // doInBackground runs off the UI thread, and onPostExecute runs back on it, so
            // loadData can touch views.
            new AsyncTask<String, ContactsModel, List<ContactsModel>>() {
                @Override
                protected List<ContactsModel> doInBackground(String... params) {
                    return DataManager.searchUserByName(params[0]);
                }

                @Override
                protected void onPostExecute(List<ContactsModel> result) {
                    // Takes the first match of the name lookup. An empty or null result leaves the
                    // contact null.
                    contactsModel = (result == null || result.isEmpty()) ? null : result.get(0);
                    // Called even when the lookup gave null, because initDatas guards against a
                    // missing contact.
                    loadData();
                }
            }.execute(userName);
        } else {
            loadData();
        }
    }

    /**
     * initViews must run before initDatas; otherwise the view fields are still null when initDatas
     * writes text into them.
     */
    private void loadData(){
        AppContext.setUserCookie(this);
        initViews();
        initDatas();
    }
    /**
     * Both the button label and the action string use the same test: getFriend() > 0 means an
     * existing friend (delete), and anything else means apply.
     */
    private void setFriend() {
        if (contactsModel.getFriend() > 0) {
            btn_mess.setText(R.string.del_friend);
        } else {
            btn_mess.setText(R.string.apply_friend);

        }

        btn_mess.setTag(contactsModel);
        btn_mess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strAction = "";
                if (contactsModel.getFriend() > 0) {
                    strAction = "删除好友";
                } else {
                    strAction = "申请好友";
                }
                // The action text is inserted into the confirm_to_friend message through
                // String.format in doAction.
                doAction(strAction);
            }
        });
    }

    public void initViews() {
        tv_nickName = (TextView) findViewById(R.id.tv_friendNiChen);// 联系人用户名
        text_unit = (TextView) findViewById(R.id.text_unit);// 联系人单位
        text_email = (TextView) findViewById(R.id.text_email); // 联系人邮箱
        text_phone = (TextView) findViewById(R.id.text_phone); // 联系人电话

        iv_friendHeader = (ImageView) findViewById(R.id.iv_friendHeader);
        btn_mess = (Button) findViewById(R.id.btn_mess);
    }

    /**
     * 好友申请或删除
     *
     * @param strAction
     */
    private void doAction(String strAction) {
        // Only the positive button does anything, through MyDialogListener; the negative button
        // has a null listener, so it just dismisses the dialog.
        new AlertDialog.Builder(this)
                .setIcon(getResources().getDrawable(android.R.drawable.ic_dialog_info))
                .setTitle(getResources().getString(R.string.tip))
                .setMessage(String.format(getResources().getString(R.string.confirm_to_friend), strAction))
                .setNegativeButton(getResources().getString(R.string.cancel), null)
                .setPositiveButton(getResources().getString(R.string.btn_confirm2),
                        new MyDialogListener())
                .create().show();

    }

    private class MyDialogListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            new AsyncTask<ContactsModel, String, Boolean>() {
                @Override
                protected Boolean doInBackground(ContactsModel... params) {
                    // This reads the contactsModel field rather than params[0], but both are the
                    // same object passed to execute.
                    if (contactsModel.getFriend() > 0) {
                        return DataManager.deleteFriend(params[0]);
                    } else {
                        // The result of applyFriend is ignored, and true is returned, so an
                        // application always takes the success path.
                        DataManager.applyFriend(params[0]);

                        return true;
                    }
                }

                @Override
                protected void onPostExecute(Boolean result) {
                    // On success, the REFRESH_FRIEND broadcast makes ActivityFriendList reload its
                    // data before this screen finishes.
                    if (result) {
                        Intent friendChangeIntent = new Intent(ActivityFriendList.REFRESH_FRIEND);
                        sendBroadcast(friendChangeIntent);

                        // The toast text is chosen with the same friend test used to pick the
                        // action.
                        if (contactsModel.getFriend() > 0) {
                            Toast.makeText(ActivityFriendInfo.this, "好友已删除", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ActivityFriendInfo.this, "申请已经发送", Toast.LENGTH_SHORT).show();
                        }
                        finish();
                    } else {
                        Toast.makeText(ActivityFriendInfo.this, "失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }
            }.execute(contactsModel);
        }
    }

    public void initDatas() {
        // Covers a failed name lookup and leaves the views in their layout defaults.
        if(contactsModel == null)
            return;

        /** 显示联系人昵称 */
        if (!StringUtils.isEmpty(contactsModel.getNickName())) {
            tv_nickName.setText(contactsModel.getNickName());
        } else {
            tv_nickName.setText(contactsModel.getUserName());
        }
        text_unit.setText(contactsModel.getUserDepartname());
        text_email.setText(contactsModel.getEmail());
        text_phone.setText(contactsModel.getPhone());
        // 联系人头像地址
        String imageUrl = ReaderApplication.getInstace().getString(R.string.file_server_address) + "readersns//user/images/head/%s.png";
        imageUrl = String.format(imageUrl, contactsModel.getUserName());

        setFriend();
    }

    public void goBack(View v) {
        super.onBackPressed();
    }
}
