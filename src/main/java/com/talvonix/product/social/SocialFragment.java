/*
 * Shows a tabbed social section. It loads the child columns of the column named in its arguments
 * and turns each one into a SocialWebViewFragment on that column's link URL. Those fragments are
 * paged in a ViewPager under a MagicIndicator tab strip. The titles and fragments lists are shared
 * with NewsFragmentPagerAdapter, so getList refills them in place and notifies the adapter before
 * rebuilding the strip. setUserName later appends the user name to each tab's URL and reloads it,
 * and coming back from hidden reloads the first tab.
 */
package com.talvonix.product.social;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.talvonix.product.R;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.base.ui.BaseFragment;
import com.talvonix.product.bean.ColumnListBean;
import com.talvonix.product.common.AppContext;
import com.talvonix.product.digital.Constants;
import com.talvonix.product.home.ui.adapter.ExamplePagerAdapter;
import com.talvonix.product.home.ui.adapter.NewsFragmentPagerAdapter;
import com.talvonix.product.home.ui.widget.SimplePagerTitleViewBold;
import com.talvonix.product.social.activity.ActivitySearchFriend;
import com.talvonix.product.util.EmptyUtils;
import com.talvonix.product.util.UrlUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import okhttp3.Call;

public class SocialFragment extends BaseFragment {

    private static final String[] CHANNELS = new String[]{"KITKAT", "NOUGAT", "DONUT"};
    /**
     * Tab titles, index-aligned with fragments; both lists are handed to pagerAdapter and must
     * stay the same objects, since they are cleared and refilled rather than replaced.
     */
    private ArrayList<String> mDataList = new ArrayList<String>();
    private ExamplePagerAdapter mExamplePagerAdapter = new ExamplePagerAdapter(mDataList);
    private ViewPager mViewPager;
    private NewsFragmentPagerAdapter pagerAdapter;

    private List<Fragment> fragments = new ArrayList<>();
    private String columnId;
    View rootView;
    BroadcastReceiver receiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        rootView = inflater.inflate(R.layout.fragment_social, container, false);
        AppContext.setUserCookie(getActivity());
        // Arguments carrying "columnId" are required; that id is sent as parentColumnId when the
        // tab list is fetched.
        columnId = getArguments().getString("columnId");
        mViewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        // Tapping the error view retries the whole tab-list request.
        initErrorAndLoading(rootView, new BaseFragment.OnErrorListener() {
            @Override
            public void onClick() {
                getList();
            }
        });

        View add = rootView.findViewById(R.id.img_add);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ActivitySearchFriend.class);
                startActivity(intent);
            }
        });
        // The adapter is attached while both lists are still empty; getList fills them later and
        // notifies it.
        pagerAdapter = new NewsFragmentPagerAdapter(getActivity().getSupportFragmentManager(), fragments, mDataList);
        mViewPager.setAdapter(pagerAdapter);
        getList();
        
        // The receiver is registered on the host activity, so onDestroy must unregister it on that
        // same activity.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constants.intent.ACTION_MYREAD_BOOKID);
        this.getActivity().registerReceiver(receiver, filter);
        
        return rootView;
    }

    private void getList() {
        // The loading state shows for every attempt, retries included; a network error switches to
        // the no-data state instead.
        showLoading();
        OkHttpUtils.get()
                .url(UrlConstant.SEARCH_COLUMN_LIST)
                .addParams("siteId", "0")
                .addParams("parentColumnId", columnId)
                .addParams("version", "0")
                .addParams("columnType", "-1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showNoData();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ColumnListBean bean = new Gson().fromJson(response, ColumnListBean.class);
                        // Only a parsed body with a non-empty top-column list replaces the tabs;
                        // otherwise the existing tabs stay, and loading is still hidden below.
                        if (EmptyUtils.isNotEmpty(bean) && EmptyUtils.isNotEmpty(bean.getData().getTopColumns())) {
                            List<ColumnListBean.DataBean.TopColumnsBean> list = bean.getData().getTopColumns();
                            // Both lists are cleared together and refilled in one loop so title i
                            // always belongs to fragment i; three columns yield three titles and
                            // three web fragments.
                            mDataList.clear();
                            fragments.clear();
                            for (int i = 0; i < list.size(); i++) {
                                mDataList.add(list.get(i).getColumnName());
                                SocialWebViewFragment fragment=new SocialWebViewFragment();
                                fragment.setUrl(list.get(i).getLinkUrl());
                                fragments.add(fragment);
                            }

                            // Notifying before rebuilding the indicator lets the new tab strip
                            // read the new count and titles.
                            pagerAdapter.notifyDataSetChanged();
                            initMagicIndicator4(rootView);
                        }
                        hideErrorAndLoading();
                    }
                });
    }

    @Override
    public void setUserName(String userName) {
    	if(fragments == null) {
    		return ;
    	}
    	
        // Tabs whose URL already contains "userName" anywhere are skipped, so repeated calls do
        // not add the parameter twice.
        for (Fragment f:fragments) {
            SocialWebViewFragment socialWebViewFragment= (SocialWebViewFragment) f;
            String url=socialWebViewFragment.getUrl();
            if (url.contains("userName")){
                continue;
            }
            // A null or empty name ends the method at the first tab that would need it, so no
            // later tab is changed either.
            if(userName!=null){
            	if (!"".equals(userName)){
                    socialWebViewFragment.setUrl(UrlUtil.addParam(url,"userName",userName));
                    socialWebViewFragment.reload();
                }else {
                	return;
                }
            }else {
            	return;
            }
        }
    }
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	getActivity().unregisterReceiver(receiver);
    }

    private void initMagicIndicator4(View view) {
        RelativeLayout toolBar = (RelativeLayout) view.findViewById(R.id.titlebar);
        MagicIndicator magicIndicator = (MagicIndicator) view.findViewById(R.id.magic_indicator4);
        // Header colour comes from the cache and falls back to white when the key is missing; the
        // same colour fills both the toolbar and the indicator.
        toolBar.setBackgroundColor(Color.parseColor(mCache.getAsString("headColor")==null?"#FFFFFF":mCache.getAsString("headColor")));
        magicIndicator.setBackgroundColor(Color.parseColor(mCache.getAsString("headColor")==null?"#FFFFFF":mCache.getAsString("headColor")));
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Tab count follows the fragments list, so the navigator must be rebuilt after the
                // lists change.
                return fragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleViewBold simplePagerTitleView = new SimplePagerTitleViewBold(context);
                simplePagerTitleView.setText(pagerAdapter.getPageTitle(index));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                // Unselected and selected title colours default to grey and black when the cache
                // has no value.
                simplePagerTitleView.setNormalColor(Color.parseColor(mCache.getAsString("tabWordColor")==null?"#8e8e8e":mCache.getAsString("tabWordColor")));
                simplePagerTitleView.setSelectedColor(Color.parseColor(mCache.getAsString("tabWordSelectColor")==null?"#000000":mCache.getAsString("tabWordSelectColor")));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(Color.parseColor(mCache.getAsString("tabColor")==null?"#59c4ba":mCache.getAsString("tabColor")));
                indicator.setYOffset(10.0f);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding keeps the tab strip in step with swipes, while title clicks move the pager, so
        // either side can drive the other.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // A transparent divider 15dp wide is drawn only between titles, so three tabs get two 15dp
        // gaps and none at the ends.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(getContext(), 15);
            }
        });

        // Page selections are also forwarded to this helper, which animates the indicator on an
        // overshooting curve over 300 ms.
        FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
            }
        });
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again reloads only the first tab, and only once the list has been
        // filled.
        if(!hidden&&fragments!=null&&fragments.size()>0){
            ((SocialWebViewFragment)fragments.get(0)).reload();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
