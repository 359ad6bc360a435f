/*
 * Shows the signed-in user's friends grouped under letter headers in a LetterListView. It also
 * offers pull-to-refresh and links to contact details, pending applications and user search.
 * setData fetches FRIEND_LIST for the user name and pageNo, parses it into ContactsModel entries,
 * merges them into mList_contact and sorts them, then installs a new TestAdapter built from that
 * list. A receiver registered in onCreate and removed in onDestroy reloads the data whenever the
 * REFRESH_FRIEND action is broadcast, for example after ActivityFriendInfo adds or deletes a
 * friend. A saved preference controls a red dot on the new-friends entry, and opening that entry
 * clears it.
 */
package com.talvonix.product.social.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.mob.MobSDK;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.book.bean.ContactsModel;
import com.talvonix.product.core.utils.DataUtils;
import com.talvonix.product.digital.Constants;
import com.talvonix.product.util.ColumnUtils;
import com.talvonix.product.util.Loger;
import com.talvonix.product.util.StringUtils;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.view.letter.LetterBaseListAdapter;
import com.talvonix.product.view.letter.LetterListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 好友
 */
public class ActivityFriendList extends Activity implements PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener {
    /**
     * Public so that other screens, such as ActivityFriendInfo, send exactly this action string to
     * trigger a reload.
     */
    public static final String REFRESH_FRIEND = "com.action.refresh.friend";

    /**
     * The data shared by setData, which fills it, and TestAdapter, which reads it. Adapter rows
     * are matched back to entries here by display name.
     */
    private List<ContactsModel> mList_contact = new ArrayList<ContactsModel>();
    private LetterListView mLetterListView;
    private TestAdapter mTestAdapter;

    /**
     * Only ever 1 here, so each load takes the page-1 path and replaces the contacts.
     */
    private int pageNo = 1;
    View friend_add;

    /**
     * Reloads the list whenever REFRESH_FRIEND arrives; with the plain registerReceiver call,
     * onReceive runs on the main thread.
     */
    BroadcastReceiver refreshFriendReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (REFRESH_FRIEND.equals(action)) {
                initDatas();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        initViews();
        // Must be found before bindListener, which attaches the click listener to it.
        friend_add = findViewById(R.id.friend_add);
        initDatas();
        bindListener();

        // Paired with unregisterReceiver in onDestroy; without that call, the receiver would
        // outlive the activity.
        IntentFilter f = new IntentFilter();
        f.addAction(REFRESH_FRIEND);
        registerReceiver(refreshFriendReceiver, f);

        // The dot appears only when the flag has been saved as true; the default false keeps it
        // hidden.
        if (DataUtils.getPreference(this, Constants.local_Key.friends_red_dot_newfriend, false)) {
            findViewById(R.id.dot_item).setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(refreshFriendReceiver);
    }

    public void goBack(View v) {
        super.onBackPressed();
    }
    /**
     * view (View) controller（控制器）
     * list
     */
    public void initViews() {
        mLetterListView = (LetterListView) findViewById(R.id.letterListView);


        // Built while mList_contact is still empty, so the list is blank until setData's response
        // installs a new adapter.
        mTestAdapter = new TestAdapter();
        mLetterListView.setAdapter(mTestAdapter);

        // 刷新联系人
        mLetterListView.setOnRefreshListener(this);
    }

    public void bindListener() {
        mLetterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private ContactsModel contactsModel;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only contact rows carry a tag, set in getContainerView. Letter header rows, and
                // rows whose name matched no contact, give null and are ignored.
                contactsModel = (ContactsModel) view.getTag();
                if (contactsModel == null)
                    return;

                ColumnUtils.gotoFriendDetail(ActivityFriendList.this, contactsModel);
            }
        });


        friend_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityFriendList.this, ActivityApplyContact.class);
                ActivityFriendList.this.startActivity(intent);
                // Clears the saved flag and hides the dot, so the dot stays hidden on later
                // launches until the flag is set true again.
                DataUtils.savePreference(ActivityFriendList.this, Constants.local_Key.friends_red_dot_newfriend, false);
                findViewById(R.id.dot_item).setVisibility(View.INVISIBLE);
            }
        });
    }

    public void add(View v) {
        Intent intent = new Intent(this, ActivitySearchFriend.class);
        startActivity(intent);
    }

    /**
     * 数据
     */
    public void initDatas() {
        setData();
    }


    /**
     * Left empty: the list does no paging when its end is reached.
     */
    @Override
    public void onLastItemVisible() {
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        initDatas();
    }

    private void setData() {
        // The page number fills the second placeholder of the FRIEND_LIST template.
        String url = String.format(UrlConstant.FRIEND_LIST, ReaderApplication.getInstace().getAccountInfo().getMember().getUserName(), pageNo);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                mLetterListView.onRefreshComplete();
                Loger.i("error", e.toString());
                ToastUtils.showLong(MobSDK.getContext(), "后台错误：" + e.toString());
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    List<ContactsModel> list = new ArrayList<>();
                    // JSON errors are caught here, so entries parsed before the error are kept.
                    // For example, if the third entry lacks "avatar", getString throws, and only
                    // the first two contacts are used. A missing array gives a
                    // NullPointerException, which reaches the outer catch instead.
                    try {
                        JSONObject jsonObj = new JSONObject(response);
                        JSONObject dataArray = jsonObj.getJSONObject("data");
                        JSONArray jsonArray = dataArray.optJSONArray("friendList");
                        for (int k = 0; k < jsonArray.length(); k++) {
                            JSONObject secondObj = jsonArray.optJSONObject(k);
                            ContactsModel contractsModel = new ContactsModel();
                            contractsModel.setEmail(secondObj.optString("email"));
                            contractsModel.setId(secondObj.optString("friendShipId"));
                            contractsModel.setUserName(secondObj.optString("userName"));
                            contractsModel.setRemark(secondObj.optString("message")); // 在线通讯录申请信息
                            contractsModel.setNickName(secondObj.optString("nickName"));
                            contractsModel.setUserIcon(secondObj.getString("avatar"));
                            list.add(contractsModel);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // An empty result on a later page returns early and keeps the contacts already
                    // shown. Page 1 always replaces them, even when empty.
                    if (list.size() == 0 && pageNo != 1) {
                        mLetterListView.onRefreshComplete();
                        return;
                    } else {
                        if (pageNo == 1) {
                            mList_contact.clear();
                        }
                        mList_contact.addAll(list);
                    }
                    // 排序
                    Collections.sort(mList_contact);
                    if (mLetterListView == null) {
                        mLetterListView = (LetterListView) findViewById(R.id.letterListView);
                    }
                    // A fresh adapter is needed because TestAdapter copies names from
                    // mList_contact only in its constructor.
                    TestAdapter adapter = new TestAdapter();
                    mLetterListView.setAdapter(adapter);
                    mLetterListView.onRefreshComplete();


                } catch (Exception e) {
                    ToastUtils.showLong(MobSDK.getContext(), "后台返回结果" + e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Adapts mList_contact to the letter-grouped base adapter. The create, isLetter and
     * getItemString hooks let the base class make header items, recognise them and read each
     * item's display text.
     */
    class TestAdapter extends LetterBaseListAdapter<NameValuePair> {

        private static final String LETTER_KEY = "letter";

        public TestAdapter() {
            List<NameValuePair> initData = new ArrayList<NameValuePair>();
            for (int i = 0; i < mList_contact.size(); i++) {
                String name = null;
                name = mList_contact.get(i).getNickName();
                if (StringUtils.isEmpty(name)) {
                    name = mList_contact.get(i).getUserName();
                }

                // The key is the contact's index as a string, and the value is its display name:
                // the nickname, or the user name when the nickname is empty.
                initData.add(new BasicNameValuePair(String.valueOf(i), name));
            }
            setContainerList(initData);
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public String getItemString(NameValuePair item) {
            return item.getValue();
        }

        @Override
        public NameValuePair create(char letter) {
            // Headers use the key LETTER_KEY, while contacts use numeric index keys, so isLetter
            // can always tell the two apart.
            return new BasicNameValuePair(LETTER_KEY, String.valueOf(letter));
        }

        @Override
        public boolean isLetter(NameValuePair item) {
            return item.getName().equals(LETTER_KEY);
        }

        @Override
        public View getLetterView(int position, View convertView, ViewGroup parent) {
            // A header view is created and styled only when no recycled view is given; a reused
            // view only gets its text replaced.
            if (convertView == null) {
                convertView = new TextView(ActivityFriendList.this);
                TextView tv = (TextView) convertView;
                tv.setGravity(Gravity.CENTER_VERTICAL);
                convertView.setBackgroundColor(ActivityFriendList.this.getResources().getColor(R.color.gray_main));
                tv.setTextColor(ActivityFriendList.this.getResources().getColor(R.color.black));
                tv.setPadding(getResources().getDimensionPixelSize(R.dimen.common_10), 0, 0, 0);
                tv.setHeight(getResources().getDimensionPixelSize(R.dimen.letter_list_item_height));
            }

            ((TextView) convertView).setText(list.get(position).getValue());

            return convertView;
        }

        @Override
        public View getContainerView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call and ignores convertView.
            convertView = LinearLayout.inflate(ActivityFriendList.this, R.layout.item_contact, null);
            TextView tv_contact = (TextView) convertView.findViewById(R.id.tv_contact);
            ImageView img_contact = (ImageView) convertView.findViewById(R.id.img_contact);
            // Finds the contact by comparing display names. If two contacts share a name, such as
            // two named "Ann", the later match overwrites the icon, text and tag, so both rows
            // show the second contact.
            for (int i = 0; i < mList_contact.size(); i++) {
                ContactsModel lxr = mList_contact.get(i);
                String lxrName = lxr.getNickName();
                if (StringUtils.isEmpty(lxrName)) {
                    lxrName = lxr.getUserName();
                }
                if (lxrName.equals(list.get(position).getValue())) {
                    String contractsIcon = mList_contact.get(i).getUserIcon();
                    // With no icon URL, the row keeps the image from the item_contact layout.
                    if (!StringUtils.isEmpty(contractsIcon)) {
                        Glide.with(MobSDK.getContext()).load(contractsIcon).into(img_contact);
                    }
                    tv_contact.setText(lxrName);
                    convertView.setTag(lxr);
                }
            }

            return convertView;
        }
    }
}
