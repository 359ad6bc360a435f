/*
 * Left-side drawer of the home screen, showing the member header (avatar and nickname), a list of
 * columns and the cached weather. The host HomeActivity must call setUp first, which stores the
 * activity, the drawer layout and an ActionBarDrawerToggle. onClick, openDrawer,
 * onConfigurationChanged and the avatar loading all depend on those. When the fragment first
 * becomes visible, the base class registers EventBus and builds the presenter. The presenter then
 * drives showLoading, hideLoading and showColumns, while EventBus events refresh the red dots, the
 * fonts and the login header.
 */
package com.talvonix.product.memberCenter.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.bean.Column;
import com.talvonix.product.home.ui.HomeActivity;
import com.talvonix.product.memberCenter.adapter.MemberColumnAdapter;
import com.talvonix.product.memberCenter.adapter.MemberColumnLeftAdapter;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.memberCenter.model.MessageEvent;
import com.talvonix.product.memberCenter.model.TypeMessageEvent;
import com.talvonix.product.memberCenter.ui.NewLoginActivity2;
import com.talvonix.product.memberCenter.ui.PersonalInfoActivity;
import com.talvonix.product.util.FontChangeUtil;
import com.talvonix.product.util.VertifyUtils;
import com.talvonix.product.view.NewUIRoundImageView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会员左侧Drawer页面
 */
public class MemberCenterNavigationDrawerFragment extends MemberCenterBaseFragment {

    /**
     * Remember the position of the selected item.
     */
    private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";
    /**
     * Per the design guidelines, you should show the drawer on launch until the user manually
     * expands it. This shared preference tracks this.
     */
    private static final String PREF_USER_LEARNED_DRAWER = "navigation_drawer_learned";
    @Bind(R.id.list_left_drawer)
    ListView listLeftDrawer;
    @Bind(R.id.pg_left_drawer)
    View mProgressBar;//加载UI;
    @Bind(R.id.login_head_left)
    NewUIRoundImageView loginHeadLeft;

    @Bind(R.id.title_nickname_left)
    TextView titleNicknameLeft;

    @Bind(R.id.left_weather_icon)
    ImageView weatherIcon;//天气图标
    @Bind(R.id.left_weather_city)
    TextView weatherCity;
    @Bind(R.id.left_weather_text)
    TextView weatherText;

    @Bind(R.id.draw_top)
    LinearLayout draw_top;
    @Bind(R.id.drawer_weather)
    LinearLayout draw_weather;

    /**
     * Application-level preferences file read in initViewsAndEvents for the keys city,
     * temperature, weather, isDay and icon.
     */
    private SharedPreferences weatherSp;
    /**
     * Callbacks interface that all activities using this fragment must implement.
     */
    private NavigationDrawerCallbacks mCallbacks;
    /**
     * Helper component that ties the action bar to the navigation drawer.
     */
    private ActionBarDrawerToggle mDrawerToggle;
    private DrawerLayout mDrawerLayout;
    private View mFragmentContainerView;
    /**
     * Only restored from and written back to saved state here; it stays 0 unless a saved value
     * exists.
     */
    private int mCurrentSelectedPosition = 0;
    private boolean mFromSavedInstanceState;
    /**
     * Loaded in onCreate and set to true, and persisted, the first time the drawer is opened.
     */
    private boolean mUserLearnedDrawer;
    /**
     * Assigned only by setUp; onClick and refreashUserInfo dereference it, so setUp must run
     * before either.
     */
    HomeActivity activity;
    MemberColumnAdapter mAdapter;
    Context context;

    /**
     * Both header views lead to the personal info screen when the static login flag is set, and to
     * the login screen otherwise.
     */
    @OnClick({R.id.login_head_left, R.id.title_nickname_left})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.login_head_left:
            case R.id.title_nickname_left:
                if (ReaderApplication.isLogins) {
                    intent.setClass(activity, PersonalInfoActivity.class);
                } else {
                    intent.setClass(activity, NewLoginActivity2.class);
                }

                activity.startActivity(intent);
                break;
        }
    }


    /**
     * super runs first so EventBus registration and the presenter exist, then the header is
     * painted from the stored account; a null account shows the login prompt.
     */
    @Override
    protected void onFirstUserVisible() {
        super.onFirstUserVisible();
        Account account = getAccount();
        refreashUserInfo(account);
    }

    public MemberCenterNavigationDrawerFragment() {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.drawer_home;
    }


    /**
     * Restores the drawer flag and the selected position before any view exists. The weather
     * preferences are opened on the application context so they do not hold the activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /**
         * Read in the flag indicating whether or not the user has demonstrated awareness of the
         * drawer. See PREF_USER_LEARNED_DRAWER for details.
         */
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        mUserLearnedDrawer = sp.getBoolean(PREF_USER_LEARNED_DRAWER, false);

        if (savedInstanceState != null) {
            mCurrentSelectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION);
            mFromSavedInstanceState = true;
        }
        weatherSp = getActivity().getApplicationContext().getSharedPreferences("weatherSp", Context.MODE_PRIVATE);
    }

    /**
     * Returns false until setUp has supplied the drawer layout.
     */
    public boolean isDrawerOpen() {
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
    }


    /**
     * Needs setUp to have run, because when isDrawerOpen is false this dereferences mDrawerLayout.
     */
    public void openDrawer() {
        if (!isDrawerOpen()) {
            mDrawerLayout.openDrawer(mFragmentContainerView);
        }
    }

    /**
     * Does nothing before setUp, since isDrawerOpen is then false.
     */
    public void closeDrawer() {
        if (isDrawerOpen()) {
            mDrawerLayout.closeDrawer(mFragmentContainerView);
        }
    }

    /**
     * Users of this fragment must call this method to set up the navigation drawer interactions.
     *
     * @param activity           The activity that has launched this fragment..
     * @param toolbar            The Toolbar of the activity.
     * @param fragmentId         The android:id of this fragment in its activity's layout.
     * @param drawerLayout       The DrawerLayout containing this fragment's UI.
     */
    public void setUp(HomeActivity activity, Toolbar toolbar, int fragmentId, DrawerLayout drawerLayout) {
        this.activity = activity;
        // The container view is what the open, close and open-check calls pass to DrawerLayout as
        // the drawer.
        mFragmentContainerView = activity.findViewById(fragmentId);
        mDrawerLayout = drawerLayout;

        // set a custom shadow that overlays the main content when the drawer opens
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

        // ActionBarDrawerToggle provides convenient helpers for tying together the
        // prescribed interactions between a top-level sliding drawer and the action bar.
        mDrawerToggle = new ActionBarDrawerToggle(activity, mDrawerLayout,
                toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            // Only the base toggle behaviour runs on close; the isAdded check leaves nothing
            // further to skip.
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                if (!isAdded()) {
                    return;
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                if (!isAdded()) {
                    return;
                }

                // Only the first manual open writes the preference; later opens skip the write.
                if (!mUserLearnedDrawer) {
                    // The user manually opened the drawer; store this flag to prevent auto-showing
                    // the navigation drawer automatically in the future.
                    mUserLearnedDrawer = true;
                    SharedPreferences sp = PreferenceManager
                            .getDefaultSharedPreferences(getContext());
                    sp.edit().putBoolean(PREF_USER_LEARNED_DRAWER, true).apply();
                }

                activity.invalidateOptionsMenu(); // calls onPrepareOptionsMenu()
            }
        };

        // Defer code dependent on restoration of previous instance state.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        // syncState is queued on the drawer layout's message queue, so it runs after the current
        // pass and reads the drawer state the layout has at that point.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });

        // Without this listener the toggle's onDrawerOpened and onDrawerClosed overrides above
        // would never be called.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }


    /**
     * The host must implement NavigationDrawerCallbacks; otherwise attaching fails with a
     * ClassCastException that carries a clearer message.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mCallbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the detached fragment from holding its former activity.
        mCallbacks = null;
    }

    @Override
    protected void initViewsAndEvents() {
        // The list and the adapter share this one instance, so the in-place changes in showColumns
        // show up once the adapter is notified.
        mColumns = new ArrayList<>();
        mAdapter = new MemberColumnLeftAdapter(mContext, mColumns);
        listLeftDrawer.setAdapter(mAdapter);
        listLeftDrawer.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // A bad position or a failing launch is logged instead of crashing the list.
                try {
                    Column column = mColumns.get(position);
                    startColumnActiity(column);
                } catch (Exception ex) {
                    Log.e(TAG_LOG, ex.toString());
                }
            }
        });
        // A non-blank cached city means weather was stored. For example, temperature "25" and
        // weather "Cloudy" become "25℃ Cloudy". The icon path depends on isDay (default true) and
        // the icon code, and the icon is loaded only when that path is non-empty.
        if (!StringUtils.isBlank(weatherSp.getString("city", ""))) {
            weatherCity.setText(weatherSp.getString("city", ""));
            weatherText.setText(weatherSp.getString("temperature", "") + "℃ " + weatherSp.getString("weather", ""));
            String weatherPath = VertifyUtils.getWeatherIcon(getContext(),weatherSp.getBoolean("isDay",true),weatherSp.getString("icon", ""));
            if (weatherPath != null && !weatherPath.equals("")) {
                Glide.with(getContext()).load(weatherPath).asBitmap().fitCenter().into(weatherIcon);
            }

            weatherCity.setText(weatherSp.getString("city", ""));
        } else {
            // With no cached weather, the app's saved location name and a fixed "unknown weather"
            // text are shown instead.
            weatherCity.setText(ReaderApplication.savedLocName);
            weatherText.setText("  未知天气");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SELECTED_POSITION, mCurrentSelectedPosition);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // mDrawerToggle is created in setUp, so a configuration change before setUp reaches a null
        // toggle.
        super.onConfigurationChanged(newConfig);
        // Forward the new configuration the drawer toggle component.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    private ActionBar getActionBar() {
        return activity.getSupportActionBar();
    }

    @Override
    public void onDestroyView() {
        // Bound views are released after the view is destroyed; the event handlers below check the
        // header containers for null to cover this state.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void refreashScore(String score) {
    }

    /**
     * The base call has already cleared and refilled mColumns, and this repeats it, so datas [A,B]
     * still yields exactly [A,B]. mColumns is never null after the base call, but mAdapter exists
     * only after initViewsAndEvents.
     */
    @Override
    public void showColumns(ArrayList<Column> datas) {
        super.showColumns(datas);
        if (mColumns != null) {
            mColumns.clear();//清除当前栏目
            mColumns.addAll(datas);//加入新栏目
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreashUserInfo(Account account) {
        // The header needs both the account and its member; if either is missing, the login prompt
        // and the default avatar are shown.
        if (account != null && account.getMember() != null) {
            titleNicknameLeft.setText(account.getMember().getNickname());
            // When isSetOpen is on, the remote avatar loads only if isConnWIFI is set, otherwise
            // the default image is used. When isSetOpen is off, the avatar loads whenever the head
            // URL is not blank. Glide is bound to the activity field, so setUp must have run.
            if (readApp.appConfigBean.isSetOpen) {
                if (readApp.appConfigBean.isConnWIFI) {
                    Glide.with(activity).load(account.getMember().getHead())
                            .asBitmap()
                            .placeholder(R.drawable.me_icon_head)
                            .into(loginHeadLeft);
                } else {
                    loginHeadLeft.setImageResource(R.drawable.me_icon_head);
                }

            } else {
                String url = account.getMember().getHead();
                if (!StringUtils.isBlank(url)) {
                    Glide.with(activity).load(url)
                            .asBitmap()
                            .placeholder(R.drawable.me_icon_head)
                            .into(loginHeadLeft);
                } else {
                    loginHeadLeft.setImageResource(R.drawable.me_icon_head);
                }

            }
        } else {
            titleNicknameLeft.setText("立即登录");
            loginHeadLeft.setImageResource(R.drawable.me_icon_head);
        }

    }

    /**
     * The progress view and the column list are shown one at a time; showLoading and hideLoading
     * swap them.
     */
    @Override
    public void showLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
        listLeftDrawer.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        mProgressBar.setVisibility(View.GONE);
        listLeftDrawer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String info) {
    }

    /**
     * Callbacks interface that all activities using this fragment must implement.
     */
    public static interface NavigationDrawerCallbacks {
        /**
         * Called when an item in the navigation drawer is selected.
         */
        void onNavigationDrawerItemSelected(int position);

    }

    /**
     * Redraws the column list so the adapter re-reads red-dot state; mAdapter must already exist.
     */
    @Subscribe
    public void refreshRedDoc(MessageEvent.RedDocRefreashMessageEvent messageEvent) {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Only type 2 (font change) is handled. The list is redrawn and the app typeface is re-applied
     * to the header and weather containers, each guarded by a null check for when its view is
     * unbound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshType(TypeMessageEvent messageEvent) {
        // type 2: font changed
        if (messageEvent.type == 2) {
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            if (draw_top != null) {
                FontChangeUtil.applyFonts(context, draw_top, readApp.getTypeface());
            }
            if (draw_weather != null) {
                FontChangeUtil.applyFonts(context, draw_weather, readApp.getTypeface());
            }

        }
    }

    /**
     * Being sticky, this also receives the last posted login event at registration, so a login
     * made before the drawer was shown still fills the header. The base onUserChange takes the
     * same event type, but this handler skips events without an account.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(MessageEvent.LoginInfoMessageEvent infoMessageEvent) {
        if (infoMessageEvent != null && infoMessageEvent.account != null) {
            refreashUserInfo(infoMessageEvent.account);
        }
    }


}
