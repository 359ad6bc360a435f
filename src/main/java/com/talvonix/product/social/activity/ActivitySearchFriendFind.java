/*
 * Searches users by text, either passed in from the contacts screen or typed here, and shows the
 * matches in one list. onCreate reads the "key" extra and runs the search at once if it is
 * non-empty. The search icon and the keyboard's search action run it again with the field's text.
 * Each search fills the search URL with the text and the signed-in member's user name, and sends a
 * GET through OkHttpUtils. It then parses the JSON "data" array into ContactsModel objects and
 * replaces the list's rows with them. Tapping a row opens that contact's details.
 */
package com.talvonix.product.social.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.appuntils.MySharePreferencesUtils;
import com.talvonix.product.book.ImageCacheActivity;
import com.talvonix.product.book.bean.ContactsModel;
import com.talvonix.product.common.AppContext;
import com.talvonix.product.social.adapter.ContractSearchAdapter;
import com.talvonix.product.util.ColumnUtils;
import com.talvonix.product.util.StringUtils;
import com.talvonix.product.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 搜索联系人
 * 
 */
public class ActivitySearchFriendFind extends ImageCacheActivity implements PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener, TextView.OnEditorActionListener, AdapterView.OnItemClickListener, View.OnClickListener {

	/**
	 * Single adapter for the result list; each successful search replaces all its rows.
	 */
	MyLvAdapter ma;

	private Context mConext;

	public static final int MSG_WHAT_MENU_ITEM_SELECTED = 0;

	private PullToRefreshListView lv_search_books;
	private ImageView qk, search;
	private EditText searchView;
	/**
	 * str holds the text of the current search. It is set from the extra or the field before
	 * loadData reads it.
	 */
	String userid, str;
	SharedPreferences sp;
	String shelfid = "1";
	int start = 0;

	

	private int searchType = 0;
	private String userName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		userName = (String) MySharePreferencesUtils.getParam(this,"userName","");
		setContentView(R.layout.activity_search_friend_find);

		sp = getSharedPreferences("config", 0);
		userid = sp.getString("userID", "");

		initView();
		setLis();

		ma = new MyLvAdapter(this, new ArrayList<ContactsModel>());
		lv_search_books.setAdapter(ma);
		lv_search_books.setDataAll();
		lv_search_books.onRefreshComplete();

		searchView.setOnEditorActionListener(this);

		// Set before the first search so the response callback has a context for its message.
		mConext = this;
		
		// getExtras() returns null for an Intent with no extras, so this screen expects to be
		// started with an Intent carrying "key", as ActivitySearchFriend.loadData does.
		String key = getIntent().getExtras().getString("key");
		if (!StringUtils.isEmpty(key)) {
			str = key;
			loadData();
		} 
		
	}

	/**
	 * 初始化控件
	 */
	public void initView() {
		lv_search_books = (PullToRefreshListView) findViewById(R.id.lv_search_books);
		lv_search_books.setOnItemClickListener(this);

		searchView = (EditText) findViewById(R.id.searchView);
		qk = (ImageView) findViewById(R.id.qkimg);
		search = (ImageView) findViewById(R.id.search);
		qk.setOnClickListener(this);
		search.setOnClickListener(this);
		
	}

	/**
	 * 返回事件
	 * 
	 * @param v
	 */
	public void goBack(View v) {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		if (qk == v) {
			searchView.setText("");
		} else if (v == search) {
			str = searchView.getText().toString();
			if (StringUtils.isEmpty(str)) {
				Toast.makeText(this, "所填信息为空", Toast.LENGTH_SHORT).show();
			} else {
				start = 0;
				loadData();
			}
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public void loadData() {
        showMdDialog("搜索中...");
        String url = UrlConstant.V2_SEARCH_USER;
        // String.format fills the template's placeholders in order: first the search text, then
        // the signed-in member's user name.
        url = String.format(url, str, ReaderApplication.getInstace().getAccountInfo().getMember().getUserName());
        // The request is asynchronous: loadData returns at once and the callback updates the list
        // later.
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a failed request only the dialog is hidden; the rows from the previous search
                // stay.
                Log.e("error", e.toString());
                hideMdDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("图书详情", response);
                hideMdDialog();
                // An empty body shows a message, but the code below still runs; the list changes
                // only if a data array is parsed.
                if (TextUtils.isEmpty(response)) {
                    ToastUtils.showLong(mConext,"没有找到信息！");
                }
                List<ContactsModel> userList = new ArrayList<>();
        
                try {
                    JSONObject jsonObject = JSON.parseObject(response);
                    // Without a data field the list is left as it was; an empty data array clears
                    // it.
                    if (jsonObject.get("data") != null) {
                        JSONArray data = jsonObject.getJSONArray("data");
                        for (int i = 0;i < data.size();i++){
                            ContactsModel userModel = new ContactsModel();
                            JSONObject object = data.getJSONObject(i);
                            // Field mapping: userDesc goes to remark and avatar goes to userIcon;
                            // the other fields keep their JSON names.
                            userModel.setUserName(object.getString("userName"));
                            String userRealName = object.getString("userRealName");
                            String nickName = object.getString("nickName");
                            userModel.setUserRealName(userRealName);
                            userModel.setNickName(nickName);
                            userModel.setId(object.getString("id"));
                            userModel.setRemark(object.getString("userDesc"));
                            userModel.setEmail(object.getString("email"));
                            // friend is copied only when the field is present; otherwise the model
                            // keeps its initial value.
                            if (object.get("friend") != null) {
                                userModel.setFriend(object.getInteger("friend"));
                            }
                            userModel.setUserIcon(object.getString("avatar"));
                            userList.add(userModel);
                        }
                        ma.clear();
                        ma.add(userList);
                        ma.notifyDataSetChanged();
                        lv_search_books.setDataAll();
                        lv_search_books.onRefreshComplete();
                    }
        
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
	}

	Integer pagNo = 1;
	Integer faVpagNo = 1;
	Integer pageSize = 5;

	
	/**
	 * 搜索监听事件
	 */
	public void setLis() {
		searchView.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The clear icon is visible only while the field holds at least one character.
				if (searchView.length() < 1) {
					qk.setVisibility(View.INVISIBLE);
				} else {
					qk.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// The keyboard's search action hides the keyboard and reuses the search icon's click path.
		// Other actions return false so default handling continues.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			InputMethodManager imm = (InputMethodManager) searchView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			onClick(search);
			return true;
		}
		return false;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		
		// Results are not paged, so pull and end-of-list events only end the refresh indicator.
		lv_search_books.onRefreshComplete();
		
	}

	@Override
	public void onLastItemVisible() {
		
		lv_search_books.onRefreshComplete();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row views must carry a ContractSearchAdapter.ViewHolder as their tag; the cast throws otherwise.
		ContractSearchAdapter.ViewHolder holder = (ContractSearchAdapter.ViewHolder) view.getTag();
		ContactsModel book = holder.m;
		
		ColumnUtils.gotoFriendDetail(this, book);
	}

	/**
	 * 重新定义适配器的 makeView
	 * 
	 */
	class MyLvAdapter extends ContractSearchAdapter {

		public MyLvAdapter(Context context, List<ContactsModel> books) {
			super(context, books);
		}

		protected View makeView(int position, View convertView, ViewGroup parent) {
			return super.makeView(position, convertView, parent);
		}
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		// Registers this screen as the app-wide current activity each time it comes to the front.
		AppContext.curActivity = this;
	}

}
