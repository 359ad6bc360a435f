/*
 * Binds the live-item detail activity's layout views to the activity's fields with ButterKnife's
 * Utils lookups, and routes clicks on eighteen of those views to the activity's single onClick
 * method. The constructor finds each view by resource id, casts it to the field's type, stores it
 * on the target and, for clickable views, also keeps it in a private view field. unbind reverses
 * this. It clears every target field and removes the click listeners through those saved view
 * fields. Bindings must be made after the activity's content view is set and cleared at most once.
 */
package com.talvonix.product.newsdetail;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonix.product.R;
import com.talvonix.product.newsdetail.view.MyVideoLayout;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LivingListItemDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind tells that bindings
   * were already cleared.
   */
  private LivingListItemDetailActivity target;

  /**
   * Each of these eighteen view fields holds a view that was given a click listener, and each
   * points at the same object stored in a target field. They exist so unbind can still detach the
   * listeners after the target fields are nulled.
   */
  private View view2131296784;

  private View view2131296775;

  private View view2131296792;

  private View view2131296794;

  private View view2131296790;

  private View view2131296791;

  private View view2131296793;

  private View view2131297261;

  private View view2131297277;

  private View view2131297272;

  private View view2131297276;

  private View view2131297267;

  private View view2131297280;

  private View view2131297271;

  private View view2131297265;

  private View view2131297258;

  private View view2131297259;

  private View view2131297260;

  /**
   * Searches the activity's whole window decor view, so setContentView must already have run or
   * every required lookup below fails.
   */
  public LivingListItemDetailActivity_ViewBinding(LivingListItemDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException, with the quoted field description in its
   * message, when the id is absent from source. A layout missing any one of these views stops
   * binding partway, leaving earlier fields set and later ones null.
   */
  public LivingListItemDetailActivity_ViewBinding(final LivingListItemDetailActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: found first as a plain View, then cast into the target field
    // and saved in its own view field.
    View view;
    view = Utils.findRequiredView(source, R.id.see_list_item_detail_btn_living, "field 'seeListItemDetailBtnLiving' and method 'onClick'");
    // castView throws if the found view is not a Button. The earlier lookup alone only checks that
    // the id exists.
    target.seeListItemDetailBtnLiving = Utils.castView(view, R.id.see_list_item_detail_btn_living, "field 'seeListItemDetailBtnLiving'", Button.class);
    view2131296784 = view;
    // ButterKnife's debouncing listener swallows a repeat click that arrives before the first
    // click's posted re-enable has run, so a quick double tap gives one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this class calls the same onClick, so the activity has to tell
        // the source apart by the passed view, for example by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_list_item_detail_btn_discussing, "field 'seeListItemDetailBtnDiscussing' and method 'onClick'");
    target.seeListItemDetailBtnDiscussing = Utils.castView(view, R.id.see_list_item_detail_btn_discussing, "field 'seeListItemDetailBtnDiscussing'", Button.class);
    view2131296775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step; it is used for views that
    // get no click listener.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.question_viewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.see_list_item_detail_back, "field 'seeListItemDetailBack' and method 'onClick'");
    target.seeListItemDetailBack = Utils.castView(view, R.id.see_list_item_detail_back, "field 'seeListItemDetailBack'", ImageView.class);
    view2131296792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_list_item_detail_comment, "field 'seeListItemDetailComment' and method 'onClick'");
    target.seeListItemDetailComment = Utils.castView(view, R.id.see_list_item_detail_comment, "field 'seeListItemDetailComment'", RelativeLayout.class);
    view2131296794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_list_item_detail_share, "field 'seeListItemDetailShare' and method 'onClick'");
    target.seeListItemDetailShare = Utils.castView(view, R.id.see_list_item_detail_share, "field 'seeListItemDetailShare'", ImageView.class);
    view2131296790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_mode_btn, "field 'switchBtn' and method 'onClick'");
    target.switchBtn = Utils.castView(view, R.id.switch_mode_btn, "field 'switchBtn'", ImageView.class);
    view2131296791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Stored as a plain View with no cast, so the layout may use any view type for this id.
    target.playback_tag = Utils.findRequiredView(source, R.id.playback_tag, "field 'playback_tag'");
    view = Utils.findRequiredView(source, R.id.img_btn_detail_collect, "field 'collectBtn' and method 'onClick'");
    // No castView here either: collectBtn takes the found view as a plain View, as does
    // collectCancleBtn below, while both still get click listeners.
    target.collectBtn = view;
    view2131296793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn' and method 'onClick'");
    target.collectCancleBtn = view;
    view2131297261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.picAbsLayout = Utils.findRequiredViewAsType(source, R.id.live_pic_layout, "field 'picAbsLayout'", RelativeLayout.class);
    target.noticeLayout = Utils.findRequiredViewAsType(source, R.id.live_notic_layout, "field 'noticeLayout'", LinearLayout.class);
    target.noticeTime = Utils.findRequiredViewAsType(source, R.id.live_notic_time, "field 'noticeTime'", TextView.class);
    // The video container itself is clickable and feeds the shared onClick, separate from the
    // play, full-screen and close buttons bound below.
    view = Utils.findRequiredView(source, R.id.video_layout, "field 'videoLayout' and method 'onClick'");
    target.videoLayout = Utils.castView(view, R.id.video_layout, "field 'videoLayout'", FrameLayout.class);
    view2131297277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.PLVideoView, "field 'mVideoView'", MyVideoLayout.class);
    target.playCtrlLayout = Utils.findRequiredViewAsType(source, R.id.player_bottombar, "field 'playCtrlLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.player_button_play, "field 'playBtn' and method 'onClick'");
    target.playBtn = Utils.castView(view, R.id.player_button_play, "field 'playBtn'", ImageView.class);
    view2131297272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.player_button_fullScreen, "field 'fullScreenBtn' and method 'onClick'");
    target.fullScreenBtn = Utils.castView(view, R.id.player_button_fullScreen, "field 'fullScreenBtn'", ImageView.class);
    view2131297276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.player_icon_close_bottom, "field 'closeBtn' and method 'onClick'");
    target.closeBtn = Utils.castView(view, R.id.player_icon_close_bottom, "field 'closeBtn'", ImageView.class);
    view2131297267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.playSeekBar = Utils.findRequiredViewAsType(source, R.id.player_seekbar_process, "field 'playSeekBar'", SeekBar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.md_pro_living_progressbar, "field 'progressBar'", MaterialProgressBar.class);
    view = Utils.findRequiredView(source, R.id.palyer_switchmode_button, "field 'switchmodeBtn' and method 'onClick'");
    target.switchmodeBtn = Utils.castView(view, R.id.palyer_switchmode_button, "field 'switchmodeBtn'", TextView.class);
    view2131297280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.liveTitle = Utils.findRequiredViewAsType(source, R.id.live_title, "field 'liveTitle'", TextView.class);
    target.liveTakeNum = Utils.findRequiredViewAsType(source, R.id.live_take_num, "field 'liveTakeNum'", TextView.class);
    target.lineLayout = Utils.findRequiredViewAsType(source, R.id.line_Layout, "field 'lineLayout'", LinearLayout.class);
    // The four line TextViews are each bound as clickable and all report to the same onClick, so
    // only the view passed in distinguishes which one was tapped.
    view = Utils.findRequiredView(source, R.id.line_one, "field 'lineOne' and method 'onClick'");
    target.lineOne = Utils.castView(view, R.id.line_one, "field 'lineOne'", TextView.class);
    view2131297271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_two, "field 'lineTwo' and method 'onClick'");
    target.lineTwo = Utils.castView(view, R.id.line_two, "field 'lineTwo'", TextView.class);
    view2131297265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_three, "field 'lineThree' and method 'onClick'");
    target.lineThree = Utils.castView(view, R.id.line_three, "field 'lineThree'", TextView.class);
    view2131297258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_four, "field 'lineFour' and method 'onClick'");
    target.lineFour = Utils.castView(view, R.id.line_four, "field 'lineFour'", TextView.class);
    view2131297259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The continue-play layout is clickable, but goOnPlay just below gets no listener of its own
    // here.
    view = Utils.findRequiredView(source, R.id.is_play_layout, "field 'isContinuePlayLayout' and method 'onClick'");
    target.isContinuePlayLayout = Utils.castView(view, R.id.is_play_layout, "field 'isContinuePlayLayout'", LinearLayout.class);
    view2131297260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.goOnPlay = Utils.findRequiredViewAsType(source, R.id.btn_is_play, "field 'goOnPlay'", TextView.class);
    target.liveStatus = Utils.findRequiredViewAsType(source, R.id.live_staus, "field 'liveStatus'", TextView.class);
  }

  /**
   * Clears all thirty-three target fields, then removes the eighteen click listeners. After this
   * the activity no longer references its views and the views no longer reference the activity
   * through a listener.
   */
  @Override
  public void unbind() {
    LivingListItemDetailActivity target = this.target;
    // A second call finds target already null and throws instead of touching the nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so any later unbind call fails at the check above.
    this.target = null;

    target.seeListItemDetailBtnLiving = null;
    target.seeListItemDetailBtnDiscussing = null;
    target.magicIndicator = null;
    target.mViewPager = null;
    target.seeListItemDetailBack = null;
    target.seeListItemDetailComment = null;
    target.seeListItemDetailShare = null;
    target.switchBtn = null;
    target.playback_tag = null;
    target.collectBtn = null;
    target.collectCancleBtn = null;
    target.picAbsLayout = null;
    target.noticeLayout = null;
    target.noticeTime = null;
    target.videoLayout = null;
    target.mVideoView = null;
    target.playCtrlLayout = null;
    target.playBtn = null;
    target.fullScreenBtn = null;
    target.closeBtn = null;
    target.playSeekBar = null;
    target.progressBar = null;
    target.switchmodeBtn = null;
    target.liveTitle = null;
    target.liveTakeNum = null;
    target.lineLayout = null;
    target.lineOne = null;
    target.lineTwo = null;
    target.lineThree = null;
    target.lineFour = null;
    target.isContinuePlayLayout = null;
    target.goOnPlay = null;
    target.liveStatus = null;

    // Setting the listener to null drops the anonymous listener that captured the activity. The
    // saved view fields are used because the target's own fields were nulled just above.
    view2131296784.setOnClickListener(null);
    view2131296784 = null;
    view2131296775.setOnClickListener(null);
    view2131296775 = null;
    view2131296792.setOnClickListener(null);
    view2131296792 = null;
    view2131296794.setOnClickListener(null);
    view2131296794 = null;
    view2131296790.setOnClickListener(null);
    view2131296790 = null;
    view2131296791.setOnClickListener(null);
    view2131296791 = null;
    view2131296793.setOnClickListener(null);
    view2131296793 = null;
    view2131297261.setOnClickListener(null);
    view2131297261 = null;
    view2131297277.setOnClickListener(null);
    view2131297277 = null;
    view2131297272.setOnClickListener(null);
    view2131297272 = null;
    view2131297276.setOnClickListener(null);
    view2131297276 = null;
    view2131297267.setOnClickListener(null);
    view2131297267 = null;
    view2131297280.setOnClickListener(null);
    view2131297280 = null;
    view2131297271.setOnClickListener(null);
    view2131297271 = null;
    view2131297265.setOnClickListener(null);
    view2131297265 = null;
    view2131297258.setOnClickListener(null);
    view2131297258 = null;
    view2131297259.setOnClickListener(null);
    view2131297259 = null;
    view2131297260.setOnClickListener(null);
    view2131297260 = null;
  }
}
