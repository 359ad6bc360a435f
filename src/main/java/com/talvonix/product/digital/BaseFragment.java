/*
 * Base fragment that loads the logged-in account on creation. In onCreate it resolves the
 * application object and looks up a cached login record for the current site, then exposes it
 * through getAccount().
 */
package com.talvonix.product.digital;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.memberCenter.beans.Account;

public class BaseFragment extends Fragment{
	//全局application
	public ReaderApplication readApp = null;
	//全局缓存
	public ACache mCache = null;
	public Account account;

	public BaseFragment (){
		// The cache is built from the static application context because a fragment has no
		// activity while its constructor runs.
		mCache = ACache.get(ReaderApplication.applicationContext);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (readApp==null){
			readApp = (ReaderApplication)getActivity().getApplication();
		}
		// The key is per site, for example "login_siteID_" plus the site id. When no record exists
		// or it is only whitespace, account stays null.
		String loginInfo = mCache.getAsString("login_siteID_" +ReaderApplication.siteid);
		if (loginInfo!=null&&!loginInfo.trim().equals("")) {
			account = Account.objectFromData(loginInfo);
		}
	}

	@Override
	public void onDestroy() {
		 super.onDestroy();  
	}

	public Account getAccount(){
		return account;
	}
}
