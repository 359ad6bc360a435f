/*
 * Hosts two local-media list screens, a book list and a chapter list, and swaps them into the
 * lay_audio container when the rb_book or rb_chapter tab is clicked. Both children are created
 * once in onCreateView and given the media type held in _type, so the type must be set before the
 * view is first built. The plus button opens a full-width popup at the top. Its edit entry flips a
 * shared edit flag and pushes it to both children; its cancel entry or empty area closes it.
 * curMenu remembers the shown tab so that clicking the same tab again is ignored.
 */
package com.talvonix.product.shelf.fragments;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvonix.product.R;
import com.talvonix.product.digital.Constants;
import com.talvonix.product.util.ScreenAdapter;

public class AudioFragement extends Fragment implements View.OnClickListener {
    protected FragmentManager fm;
    View view;
    /**
     * Defaults to the audio type and is read only in onCreateView, where it is passed to both
     * child lists, so later changes do not reach children that already exist.
     */
    protected String _type = Constants.Resource.TYPE.AUDIO;
    ImageView btn_plus;
    LocalMediaBookListFragment bookListFragment;

    LocalMediaChapterListFragment chapterListFragment;

    private boolean EDIT = false;//是否编辑状态
    PopupWindow popupWindow;

    /**
     * Overload taking a plain type string instead of a Bundle; it only has an effect when called
     * before onCreateView builds the children.
     */
    public void setArguments(String _type) {
        this._type = _type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept when the view is re-created, so the children and listeners are
        // built only on the first call.
        if (view != null) {
            return view;
        }
        view = inflater.inflate(R.layout.v2_fragement_shelf_media, container, false);
        btn_plus = (ImageView) view.findViewById(R.id.btn_plus);
        bookListFragment = new LocalMediaBookListFragment();
        bookListFragment._type = _type;
        chapterListFragment = new LocalMediaChapterListFragment();
        chapterListFragment.setArguments(_type);
        // This is the manager this fragment itself belongs to, so the lists are added beside it,
        // not as nested child fragments.
        fm = getFragmentManager();
        switchView(view.findViewById(R.id.rb_book));
        view.findViewById(R.id.rb_book).setOnClickListener(this);
        view.findViewById(R.id.rb_chapter).setOnClickListener(this);
        btn_plus.setOnClickListener(this);
        return view;
    }


    @Override
    public void onClick(View view) {
        // curMenu only ever holds rb_book or rb_chapter, so this skips a click on the tab already
        // shown and lets the plus button and the popup items through.
        if (view.getId() == curMenu) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_plus:
                setMenuPop(this.view);
                break;
            case R.id.rb_book:
            case R.id.rb_chapter:
                switchView(view);
                break;
            case R.id.dialog_menu_edit:
                // Both children get the same value, so they stay in one shared edit state.
                // popupWindow is set by setMenuPop, and the edit and cancel views exist only
                // inside that popup.
                EDIT = !EDIT;
                bookListFragment.setEdit(EDIT);
                chapterListFragment.setEdit(EDIT);
                popupWindow.dismiss();
                break;
            case R.id.dialog_menu_cancel:
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * 设置菜单对话框
     *
     * @param view
     */
    public void setMenuPop(View view) {

        // A fresh popup is built on every call, so the edit label matches the current EDIT value:
        // the cancel-edit text while editing, the edit text otherwise.
        View menuView = View.inflate(getActivity(), R.layout.lt_dialog_shelves_media_menu, null);
        RelativeLayout emptyLayout = (RelativeLayout) menuView.findViewById(R.id.dialog_upload_head_image_empty);
        LinearLayout contentLayout = (LinearLayout) menuView.findViewById(R.id.dialog_upload_head_image_content);
        menuView.findViewById(R.id.dialog_menu_edit).setOnClickListener(this);
        menuView.findViewById(R.id.dialog_menu_cancel).setOnClickListener(this);
        TextView txt_menu_edit = (TextView) menuView.findViewById(R.id.dialog_menu_edit);
        if (EDIT) {
            txt_menu_edit.setText("取消编辑");
        } else {
            txt_menu_edit.setText("编辑");
        }
        popupWindow = new PopupWindow(menuView);
        int w = ScreenAdapter.getInstance(getActivity()).getDeviceWidth();
        popupWindow.setWidth(w);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focus, outside touch and a background drawable together let a touch outside the content
        // close the window.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.update();

        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_top);
        contentLayout.setAnimation(animation);
        // The passed view only supplies the window to attach to; Gravity.TOP with zero offsets
        // pins the popup to the top edge.
        popupWindow.showAtLocation(view, Gravity.TOP, 0, 0);
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Starts as rb_book to match the first switchView call in onCreateView.
     */
    int curMenu = R.id.rb_book;

    /**
     * 切换
     *
     * @param view
     */
    private void switchView(View view) {

        FragmentTransaction ft = fm.beginTransaction();
        // replace removes whichever list is in lay_audio and adds the chosen one. Any other id
        // adds nothing but still updates curMenu.
        switch (view.getId()) {
            case R.id.rb_book:
                ft.replace(R.id.lay_audio, bookListFragment);
                break;
            case R.id.rb_chapter:
                ft.replace(R.id.lay_audio, chapterListFragment);
                break;
        }
        curMenu = view.getId();

        // commit is asynchronous, so the new list is attached later, not when this returns.
        ft.commit();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers a pause before onCreateView has built the chapter list. The pause
        // is forwarded whether or not that list is shown.
        if (chapterListFragment != null)
            chapterListFragment.onPause();
    }

    public void refreshShelves() {
        // Before onCreateView has created the book list, this does nothing.
        if (bookListFragment != null)
            bookListFragment.loadData();
    }
}
