/*
 * Connects BookDetailActivity's annotated fields and click handlers to the views in its content
 * layout. bind() runs once, after setContentView, when ButterKnife.bind(this) is called. For each
 * view id it looks the view up, casts it to the field's declared type and stores it on the
 * activity. For clickable ids it also installs a listener that forwards to onViewClicked or
 * onClick. unbind() drops the field references again.
 */
package com.talvonix.product.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;
import com.talvonix.product.widget.FoldTextView;
import com.talvonix.product.widget.WordWrapView;

import pl.droidsonroids.gif.GifImageView;

/**
 * The type parameter lets the same binder fill any subclass of BookDetailActivity, since it only
 * touches fields and methods declared there.
 */
public class BookDetailActivity$$ViewBinder<T extends com.talvonix.product.activity.BookDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The lookup order has no effect on behaviour. Each view is found and cast independently, and
     * the first missing or wrongly typed view aborts the whole bind with an exception.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from the layout. The description string is
        // only used to build that error message, so it names both the field and the click method
        // that depend on this id.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // DebouncingOnClickListener keeps one re-enable flag shared by all such listeners. A
        // second click on any bound view is dropped until the main thread runs the posted
        // re-enable, so rapid double taps reach the activity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvBookName = finder.castView(finder.findRequiredView(source, R.id.tv_book_name, "field 'tvBookName'"), R.id.tv_book_name, "field 'tvBookName'");
        // iv_home and rl_sum are routed to onClick, not onViewClicked. The activity switches on
        // the view id inside each of those methods, so an id must be handled in whichever method
        // it is routed to here.
        view = finder.findRequiredView(source, R.id.iv_home, "field 'ivHome' and method 'onClick'");
        target.ivHome = finder.castView(view, R.id.iv_home, "field 'ivHome'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv = finder.castView(finder.findRequiredView(source, R.id.iv, "field 'iv'"), R.id.iv, "field 'iv'");
        target.rlTitle = finder.castView(finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'"), R.id.rl_title, "field 'rlTitle'");
        target.tvLine2 = finder.castView(finder.findRequiredView(source, R.id.tv_line2, "field 'tvLine2'"), R.id.tv_line2, "field 'tvLine2'");
        view = finder.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
        target.tvCollect = finder.castView(view, R.id.tv_collect, "field 'tvCollect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
        target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_download_bookshelf, "field 'tvDownloadBookshelf' and method 'onViewClicked'");
        target.tvDownloadBookshelf = finder.castView(view, R.id.tv_download_bookshelf, "field 'tvDownloadBookshelf'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlBottom = finder.castView(finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'"), R.id.rl_bottom, "field 'rlBottom'");
        target.ivBookCover = finder.castView(finder.findRequiredView(source, R.id.iv_book_cover, "field 'ivBookCover'"), R.id.iv_book_cover, "field 'ivBookCover'");
        target.tvBookName1 = finder.castView(finder.findRequiredView(source, R.id.tv_book_name1, "field 'tvBookName1'"), R.id.tv_book_name1, "field 'tvBookName1'");
        target.tvAuthor = finder.castView(finder.findRequiredView(source, R.id.tv_author, "field 'tvAuthor'"), R.id.tv_author, "field 'tvAuthor'");
        target.tvSize = finder.castView(finder.findRequiredView(source, R.id.tv_size, "field 'tvSize'"), R.id.tv_size, "field 'tvSize'");
        target.rating_bar = finder.castView(finder.findRequiredView(source, R.id.rating_bar, "field 'rating_bar'"), R.id.rating_bar, "field 'rating_bar'");
        target.tvPress = finder.castView(finder.findRequiredView(source, R.id.tv_press, "field 'tvPress'"), R.id.tv_press, "field 'tvPress'");
        target.ftv = finder.castView(finder.findRequiredView(source, R.id.ftv, "field 'ftv'"), R.id.ftv, "field 'ftv'");
        target.tvLine = finder.castView(finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'"), R.id.tv_line, "field 'tvLine'");
        target.tvSum = finder.castView(finder.findRequiredView(source, R.id.tv_sum, "field 'tvSum'"), R.id.tv_sum, "field 'tvSum'");
        target.rlBookDetail = finder.castView(finder.findRequiredView(source, R.id.rl_book_detail, "field 'rlBookDetail'"), R.id.rl_book_detail, "field 'rlBookDetail'");
        target.tv = finder.castView(finder.findRequiredView(source, R.id.tv, "field 'tv'"), R.id.tv, "field 'tv'");
        target.rvComment = finder.castView(finder.findRequiredView(source, R.id.rv_comment, "field 'rvComment'"), R.id.rv_comment, "field 'rvComment'");
        view = finder.findRequiredView(source, R.id.tv_all_comments, "field 'tvAllComments' and method 'onViewClicked'");
        target.tvAllComments = finder.castView(view, R.id.tv_all_comments, "field 'tvAllComments'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv1 = finder.castView(finder.findRequiredView(source, R.id.tv1, "field 'tv1'"), R.id.tv1, "field 'tv1'");
        target.rvRelevant = finder.castView(finder.findRequiredView(source, R.id.rv_relevant, "field 'rvRelevant'"), R.id.rv_relevant, "field 'rvRelevant'");
        target.tag_view = finder.castView(finder.findRequiredView(source, R.id.tag_view, "field 'tag_view'"), R.id.tag_view, "field 'tag_view'");
        view = finder.findRequiredView(source, R.id.tv_comment, "field 'tv_comment' and method 'onViewClicked'");
        target.tv_comment = finder.castView(view, R.id.tv_comment, "field 'tv_comment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.play_gif = finder.castView(finder.findRequiredView(source, R.id.play_gif, "field 'play_gif'"), R.id.play_gif, "field 'play_gif'");
        // rl_sum is bound both as a field and as a click source. The activity hides it when the
        // book has no chapters, which also makes it unclickable.
        view = finder.findRequiredView(source, R.id.rl_sum, "field 'rl_sum' and method 'onClick'");
        target.rl_sum = finder.castView(view, R.id.rl_sum, "field 'rl_sum'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tiyan = finder.castView(finder.findRequiredView(source, R.id.tiyan, "field 'tiyan'"), R.id.tiyan, "field 'tiyan'");
    }

    /**
     * unbind only nulls the field references. The click listeners set in bind stay on the views,
     * and any code that reads these fields after unbind gets null.
     */
    @Override public void unbind(T target) {
        target.ivBack = null;
        target.tvBookName = null;
        target.ivHome = null;
        target.iv = null;
        target.rlTitle = null;
        target.tvLine2 = null;
        target.tvCollect = null;
        target.tvShare = null;
        target.tvDownloadBookshelf = null;
        target.rlBottom = null;
        target.ivBookCover = null;
        target.tvBookName1 = null;
        target.tvAuthor = null;
        target.tvSize = null;
        target.rating_bar = null;
        target.tvPress = null;
        target.ftv = null;
        target.tvLine = null;
        target.tvSum = null;
        target.rlBookDetail = null;
        target.tv = null;
        target.rvComment = null;
        target.tvAllComments = null;
        target.tv1 = null;
        target.rvRelevant = null;
        target.tag_view = null;
        target.tv_comment = null;
        target.play_gif = null;
        target.rl_sum = null;
        target.tiyan = null;
    }
}
