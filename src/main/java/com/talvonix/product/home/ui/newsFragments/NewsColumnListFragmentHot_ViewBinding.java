/*
 * Binds a NewsColumnListFragmentHot in two stages. The parent constructor first fills the shared
 * column-list fields. This constructor then looks the same ids up again and also binds three
 * TextViews and three ImageViews, each wired to the fragment's single onClick method. This object
 * keeps its own reference to each of the six clickable views so that unbind can detach their
 * listeners. Unbind clears the fragment's fields, removes the six listeners and then calls the
 * parent unbind, which clears the shared fields a second time.
 */
package com.talvonix.product.home.ui.newsFragments;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonix.product.R;
import com.talvonix.product.view.ThirdTabBarView;
import com.talvonix.product.widget.ListViewOfNews;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class NewsColumnListFragmentHot_ViewBinding extends NewsColumnListFragment_ViewBinding {
    /**
     * Kept apart from the parent's private target of the same name; this one guards against a
     * repeated unbind before any field is touched.
     */
    private NewsColumnListFragmentHot target;

    /**
     * Each holds the same view as the matching typed fragment field, because unbind nulls those
     * fields before it removes the listeners.
     */
    private View ersishiView;
    private View liuxiaoshiView;
    private View santianshiView;
    private View querviewView;
    private View commentcoutView;
    private View sharecoutView;

    public NewsColumnListFragmentHot_ViewBinding(final NewsColumnListFragmentHot target, View source) {
        // The parent constructor already assigns titleBar through news_column_fl from the same
        // ids. The lookups below store the same views again, so the result does not change, and a
        // missing id fails in the parent first.
        super(target, source);
        this.target = target;

        // Looked up as a plain View with no class check, so any view type with this id is
        // accepted.
        target.titleBar = Utils.findRequiredView(source, R.id.title_bar_layout, "field 'titleBar'");
        target.titleName = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'titleName'", TextView.class);
        target.newsListFragment = Utils.findRequiredViewAsType(source, R.id.newslist_fragment, "field 'newsListFragment'", ListViewOfNews.class);
        target.proNewslist = Utils.findRequiredViewAsType(source, R.id.pro_newslist, "field 'proNewslist'", MaterialProgressBar.class);
        target.addBtn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'addBtn'", FloatingActionButton.class);
        target.thirdColummBg = Utils.findRequiredViewAsType(source, R.id.third_column_bg, "field 'thirdColummBg'", LinearLayout.class);
        target.thirdColumnView = Utils.findRequiredViewAsType(source, R.id.news_third_column, "field 'thirdColumnView'", ThirdTabBarView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.main_news, "field 'layout'", LinearLayout.class);
        target.home_toolbar_layout = Utils.findRequiredViewAsType(source, R.id.home_toolbar_layout, "field 'home_toolbar_layout'", LinearLayout.class);
        target.news_home_add_im = Utils.findRequiredViewAsType(source, R.id.news_home_add_im, "field 'news_home_add_im'", ImageView.class);
        target.news_column_fl = Utils.findRequiredViewAsType(source, R.id.news_column_fl, "field 'news_column_fl'", FrameLayout.class);

        // The description names both the field and the method, so an absent id reports both.
        // castView then checks that the view is a TextView before storing it.
        View view = Utils.findRequiredView(source, R.id.ersishi, "field 'ersishiTxt' and method 'onClick'");
        target.ersishiTxt = Utils.castView(view, R.id.ersishi, "field 'ersishiTxt'", TextView.class);
        ersishiView = view;
        // Each listener passes the clicked view to onClick. The debouncing base ignores further
        // clicks until the re-enable it posts on the first click has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.liuxiaoshi, "field 'liuxiaoshiTxt' and method 'onClick'");
        target.liuxiaoshiTxt = Utils.castView(view, R.id.liuxiaoshi, "field 'liuxiaoshiTxt'", TextView.class);
        liuxiaoshiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.santianshi, "field 'santianshiTxt' and method 'onClick'");
        target.santianshiTxt = Utils.castView(view, R.id.santianshi, "field 'santianshiTxt'", TextView.class);
        santianshiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // queryview, commentcout and sharecout are cast to ImageView, unlike the three TextViews
        // above.
        view = Utils.findRequiredView(source, R.id.queryview, "field 'querviewImg' and method 'onClick'");
        target.querviewImg = Utils.castView(view, R.id.queryview, "field 'querviewImg'", ImageView.class);
        querviewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.commentcout, "field 'commentcoutImg' and method 'onClick'");
        target.commentcoutImg = Utils.castView(view, R.id.commentcout, "field 'commentcoutImg'", ImageView.class);
        commentcoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.sharecout, "field 'sharecoutImg' and method 'onClick'");
        target.sharecoutImg = Utils.castView(view, R.id.sharecout, "field 'sharecoutImg'", ImageView.class);
        sharecoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NewsColumnListFragmentHot target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The shared column-list fields are nulled here and again by the parent unbind; nulling
        // them twice has no further effect.
        target.titleBar = null;
        target.titleName = null;
        target.newsListFragment = null;
        target.proNewslist = null;
        target.addBtn = null;
        target.thirdColummBg = null;
        target.thirdColumnView = null;
        target.layout = null;
        target.home_toolbar_layout = null;
        target.news_home_add_im = null;
        target.news_column_fl = null;
        target.ersishiTxt = null;
        target.liuxiaoshiTxt = null;
        target.santianshiTxt = null;
        target.querviewImg = null;
        target.commentcoutImg = null;
        target.sharecoutImg = null;

        // Removing each listener drops the anonymous class's reference to the fragment, so later
        // clicks on a surviving view no longer reach onClick.
        ersishiView.setOnClickListener(null);
        ersishiView = null;
        liuxiaoshiView.setOnClickListener(null);
        liuxiaoshiView = null;
        santianshiView.setOnClickListener(null);
        santianshiView = null;
        querviewView.setOnClickListener(null);
        querviewView = null;
        commentcoutView.setOnClickListener(null);
        commentcoutView = null;
        sharecoutView.setOnClickListener(null);
        sharecoutView = null;

        // Runs last, after this object's target is already null. The parent checks its own
        // separate target, so a second unbind on this object throws at the check above before
        // getting here.
        super.unbind();
    }
}
