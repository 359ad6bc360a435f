/*
 * Connects the views of the live detail screen to LivingListItemDetailActivity. bind looks up each
 * required view by id in the source, casts it to the type of its field and stores it in the
 * activity's package-visible fields. For the 18 ids the activity lists in its @OnClick annotation,
 * it also attaches a listener that sends the click to target.onClick. unbind later sets each of
 * these fields back to null. The two methods assume the layout holding these ids has already been
 * set on the source.
 */
package com.talvonix.product.newsdetail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

/**
 * The type bound T must be the activity or a subclass, so the generic target can reach the
 * activity's fields and its onClick(View) without casts.
 */
public class LivingListItemDetailActivity$$ViewBinder<T extends LivingListItemDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Finder decides how source is searched, for example as an Activity or as a View.
     * findRequiredView throws when an id is absent, and castView throws when the view has the
     * wrong type. The quoted descriptions only feed those error messages. Because of this, a
     * layout change that drops or retypes one of these ids fails here, during binding, and not
     * later with a null field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The same local view serves both the field and the listener. For ids that carry a click
        // method, the view is looked up once, cast into the field, and then given a listener.
        view = finder.findRequiredView(source, R.id.see_list_item_detail_btn_living, "field 'seeListItemDetailBtnLiving' and method 'onClick'");
        target.seeListItemDetailBtnLiving = finder.castView(view, R.id.see_list_item_detail_btn_living, "field 'seeListItemDetailBtnLiving'");
        // DebouncingOnClickListener drops a second click that arrives before the main thread has
        // re-enabled it. A double tap within one frame therefore reaches onClick only once. Every
        // listener here forwards the clicked view, so the activity tells buttons apart only by
        // getId() in one shared switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.see_list_item_detail_btn_discussing, "field 'seeListItemDetailBtnDiscussing' and method 'onClick'");
        target.seeListItemDetailBtnDiscussing = finder.castView(view, R.id.see_list_item_detail_btn_discussing, "field 'seeListItemDetailBtnDiscussing'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views that are only read or changed by the activity get a field and no listener.
        // magicIndicator and mViewPager are wired together later by initMagicIndicator.
        target.magicIndicator = finder.castView(finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'"), R.id.magic_indicator, "field 'magicIndicator'");
        target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.question_viewPager, "field 'mViewPager'"), R.id.question_viewPager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.see_list_item_detail_back, "field 'seeListItemDetailBack' and method 'onClick'");
        target.seeListItemDetailBack = finder.castView(view, R.id.see_list_item_detail_back, "field 'seeListItemDetailBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.see_list_item_detail_comment, "field 'seeListItemDetailComment' and method 'onClick'");
        target.seeListItemDetailComment = finder.castView(view, R.id.see_list_item_detail_comment, "field 'seeListItemDetailComment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.see_list_item_detail_share, "field 'seeListItemDetailShare' and method 'onClick'");
        target.seeListItemDetailShare = finder.castView(view, R.id.see_list_item_detail_share, "field 'seeListItemDetailShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.switch_mode_btn, "field 'switchBtn' and method 'onClick'");
        target.switchBtn = finder.castView(view, R.id.switch_mode_btn, "field 'switchBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // playback_tag and the two collect views are declared as plain View in the activity, so
        // they are assigned directly without castView.
        target.playback_tag = finder.findRequiredView(source, R.id.playback_tag, "field 'playback_tag'");
        view = finder.findRequiredView(source, R.id.img_btn_detail_collect, "field 'collectBtn' and method 'onClick'");
        target.collectBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The collect and cancel-collect views share one branch in onClick. Which of the two is
        // visible decides whether the next request adds or removes the favourite.
        view = finder.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn' and method 'onClick'");
        target.collectCancleBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.picAbsLayout = finder.castView(finder.findRequiredView(source, R.id.live_pic_layout, "field 'picAbsLayout'"), R.id.live_pic_layout, "field 'picAbsLayout'");
        target.noticeLayout = finder.castView(finder.findRequiredView(source, R.id.live_notic_layout, "field 'noticeLayout'"), R.id.live_notic_layout, "field 'noticeLayout'");
        target.noticeTime = finder.castView(finder.findRequiredView(source, R.id.live_notic_time, "field 'noticeTime'"), R.id.live_notic_time, "field 'noticeTime'");
        // initPlayListener later calls setOnClickListener(this) on videoLayout, playBtn,
        // fullScreenBtn, closeBtn, switchmodeBtn and goOnPlay. That replaces the debounced
        // listeners set here with the activity itself.
        view = finder.findRequiredView(source, R.id.video_layout, "field 'videoLayout' and method 'onClick'");
        target.videoLayout = finder.castView(view, R.id.video_layout, "field 'videoLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mVideoView = finder.castView(finder.findRequiredView(source, R.id.PLVideoView, "field 'mVideoView'"), R.id.PLVideoView, "field 'mVideoView'");
        target.playCtrlLayout = finder.castView(finder.findRequiredView(source, R.id.player_bottombar, "field 'playCtrlLayout'"), R.id.player_bottombar, "field 'playCtrlLayout'");
        // The play, full-screen, close and switch-mode controls all route to the same onClick.
        // There, the current player state or the isFullScreen flag picks the action.
        view = finder.findRequiredView(source, R.id.player_button_play, "field 'playBtn' and method 'onClick'");
        target.playBtn = finder.castView(view, R.id.player_button_play, "field 'playBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.player_button_fullScreen, "field 'fullScreenBtn' and method 'onClick'");
        target.fullScreenBtn = finder.castView(view, R.id.player_button_fullScreen, "field 'fullScreenBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.player_icon_close_bottom, "field 'closeBtn' and method 'onClick'");
        target.closeBtn = finder.castView(view, R.id.player_icon_close_bottom, "field 'closeBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.playSeekBar = finder.castView(finder.findRequiredView(source, R.id.player_seekbar_process, "field 'playSeekBar'"), R.id.player_seekbar_process, "field 'playSeekBar'");
        target.progressBar = finder.castView(finder.findRequiredView(source, R.id.md_pro_living_progressbar, "field 'progressBar'"), R.id.md_pro_living_progressbar, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.palyer_switchmode_button, "field 'switchmodeBtn' and method 'onClick'");
        target.switchmodeBtn = finder.castView(view, R.id.palyer_switchmode_button, "field 'switchmodeBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.liveTitle = finder.castView(finder.findRequiredView(source, R.id.live_title, "field 'liveTitle'"), R.id.live_title, "field 'liveTitle'");
        target.liveTakeNum = finder.castView(finder.findRequiredView(source, R.id.live_take_num, "field 'liveTakeNum'"), R.id.live_take_num, "field 'liveTakeNum'");
        target.lineLayout = finder.castView(finder.findRequiredView(source, R.id.line_Layout, "field 'lineLayout'"), R.id.line_Layout, "field 'lineLayout'");
        // The four stream-line labels each select the matching index, 0 to 3, of the activity's
        // videoList when clicked. They are bound here even when fewer lines exist, and onClick
        // checks the list size and the label's visibility.
        view = finder.findRequiredView(source, R.id.line_one, "field 'lineOne' and method 'onClick'");
        target.lineOne = finder.castView(view, R.id.line_one, "field 'lineOne'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.line_two, "field 'lineTwo' and method 'onClick'");
        target.lineTwo = finder.castView(view, R.id.line_two, "field 'lineTwo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.line_three, "field 'lineThree' and method 'onClick'");
        target.lineThree = finder.castView(view, R.id.line_three, "field 'lineThree'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.line_four, "field 'lineFour' and method 'onClick'");
        target.lineFour = finder.castView(view, R.id.line_four, "field 'lineFour'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // isContinuePlayLayout is the mobile-data prompt and gets the debounced forwarder.
        // goOnPlay, the button inside it, is bound below without a listener and gets one in
        // initPlayListener.
        view = finder.findRequiredView(source, R.id.is_play_layout, "field 'isContinuePlayLayout' and method 'onClick'");
        target.isContinuePlayLayout = finder.castView(view, R.id.is_play_layout, "field 'isContinuePlayLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.goOnPlay = finder.castView(finder.findRequiredView(source, R.id.btn_is_play, "field 'goOnPlay'"), R.id.btn_is_play, "field 'goOnPlay'");
        target.liveStatus = finder.castView(finder.findRequiredView(source, R.id.live_staus, "field 'liveStatus'"), R.id.live_staus, "field 'liveStatus'");
    }

    /**
     * Only the field references are cleared, and listeners stay attached to the views. Any use of
     * these fields after unbind, such as a late EventBus delivery or a handler message, will meet
     * null.
     */
    @Override public void unbind(T target) {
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
    }
}
