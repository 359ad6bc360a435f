/*
 * Generated binding that finds each required view of the drawer layout by id and stores it in the
 * matching field of MemberCenterNavigationDrawerFragment. The avatar and nickname views also get
 * debouncing click listeners that call the fragment's onClick. unbind clears every field that bind
 * set.
 */
package com.talvonix.product.memberCenter.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;
import com.talvonix.product.view.NewUIRoundImageView;

public class MemberCenterNavigationDrawerFragment$$ViewBinder<T extends com.talvonix.product.memberCenter.ui.fragments.MemberCenterNavigationDrawerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_head_left, "field 'loginHeadLeft' and method 'onClick'");
    target.loginHeadLeft = finder.castView(view, R.id.login_head_left, "field 'loginHeadLeft'");
    // The listener debounces rapid repeat taps and forwards each accepted click to the fragment's
    // single onClick handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Gets the same forwarding listener as the avatar, so both views share one click path.
    view = finder.findRequiredView(source, R.id.title_nickname_left, "field 'titleNicknameLeft' and method 'onClick'");
    target.titleNicknameLeft = finder.castView(view, R.id.title_nickname_left, "field 'titleNicknameLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.list_left_drawer, "field 'listLeftDrawer'");
    target.listLeftDrawer = finder.castView(view, R.id.list_left_drawer, "field 'listLeftDrawer'");
    view = finder.findRequiredView(source, R.id.left_weather_city, "field 'weatherCity'");
    target.weatherCity = finder.castView(view, R.id.left_weather_city, "field 'weatherCity'");
    view = finder.findRequiredView(source, R.id.left_weather_icon, "field 'weatherIcon'");
    target.weatherIcon = finder.castView(view, R.id.left_weather_icon, "field 'weatherIcon'");
    view = finder.findRequiredView(source, R.id.left_weather_text, "field 'weatherText'");
    target.weatherText = finder.castView(view, R.id.left_weather_text, "field 'weatherText'");
    view = finder.findRequiredView(source, R.id.pg_left_drawer, "field 'mProgressBar'");
    // Stored without castView because the field is declared as a plain View.
    target.mProgressBar = view;
    view = finder.findRequiredView(source, R.id.draw_top, "field 'draw_top'");
    target.draw_top = finder.castView(view, R.id.draw_top, "field 'draw_top'");
    view = finder.findRequiredView(source, R.id.drawer_weather, "field 'draw_weather'");
    target.draw_weather = finder.castView(view, R.id.drawer_weather, "field 'draw_weather'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field lets the fragment drop its view references once its view is
    // destroyed.
    target.loginHeadLeft = null;
    target.titleNicknameLeft = null;
    target.listLeftDrawer = null;
    target.weatherCity = null;
    target.weatherIcon = null;
    target.weatherText = null;
    target.mProgressBar = null;
    target.draw_top = null;
    target.draw_weather = null;
  }
}
