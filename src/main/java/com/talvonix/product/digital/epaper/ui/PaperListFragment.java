/*
 * Shows an issue as an expandable list and opens articles after a permission check. Each onResume
 * reloads the issue: loadLayout resolves the paper and the date, EpaperService fetches the pages,
 * and showLayouts builds the adapter and stores the answer in response. The click handler and the
 * permission check then read response. Every asynchronous answer is dropped once the fragment is
 * no longer added. The index given to setListViewCurrentIndex is kept and applied once pages are
 * shown.
 */
package com.talvonix.product.digital.epaper.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;
import android.widget.Toast;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.digital.EpaperBaseFragment;
import com.talvonix.product.digital.epaper.bean.EPaperLayoutResponse;
import com.talvonix.product.digital.epaper.bean.EPaperPerResponse;
import com.talvonix.product.digital.epaperhistory.bean.EPaperResponse;
import com.talvonix.product.digital.epaperhistory.bean.UserPaperPermission;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.digital.model.EpaperService;
import com.talvonix.product.digital.utils.PermissionUtils;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.memberCenter.ui.NewLoginActivity;
import com.talvonix.product.newsdetail.NewsDetailService;
import com.talvonix.product.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * List view of an issue: one group per page ("版面 01版" …) with the titles of its articles. The
 * issue is curLayoutIdAndDate ("paperId:date"), or the first paper's latest issue when empty.
 * Opening an article always asks the back end for the user's reading permission first
 * (PermissionUtils.canRead); without it the login page or the activate/buy dialog is shown.
 */
public class PaperListFragment extends EpaperBaseFragment {
    private static final String TITLE = "title";

    /**
     * Read at every onResume, so a change takes effect on the next resume.
     */
    public String curLayoutIdAndDate = "";
    /**
     * True while this list is on screen.
     */
    public boolean isListFragment = false;

    private ExpandableListView listView;
    private EPaperLayoutResponse response;
    /**
     * The wanted page, remembered so it can be applied when a later load finishes.
     */
    private int currentIndex = 0;
    /**
     * Name of the issue's paper, looked up by id and passed to the permission check.
     */
    private String paperName = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ExpandableListView(getActivity());
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Clicks are only possible after showLayouts has set the adapter, so response is
                // set here. Its lists line up with the child positions, because null article lists
                // were replaced with empty ones.
                EPaperPerResponse per = response.layouts.get(groupPosition).list.get(childPosition);
                checkPermissionAndOpen(per);
                return true;
            }
        });
        mainView = listView;
        return mainView;
    }

    @Override
    public void onResume() {
        super.onResume();
        isListFragment = true;
        // Reloads on every resume, so returning from an opened article fetches the pages again.
        loadLayout();
    }

    @Override
    public void onPause() {
        super.onPause();
        isListFragment = false;
    }

    /**
     * Expands and scrolls to the given page (0-based).
     */
    public void setListViewCurrentIndex(int index) {
        // Stored first, so an index such as 3 given before the pages arrive is applied by
        // showLayouts once they do. An index out of range is kept but not applied.
        currentIndex = index;
        if (listView != null && response != null && response.layouts != null
                && index >= 0 && index < response.layouts.size()) {
            listView.expandGroup(index);
            listView.setSelectedGroup(index);
        }
    }

    private void loadLayout() {
        String parentId = "";
        String date = "";
        EPaperResponse papers = EpaperService.getInstance().getLoaclEpaperList();
        if (papers != null && papers.papers != null && papers.papers.size() > 0) {
            // The first locally cached paper is the default, with an empty date.
            parentId = papers.papers.get(0).id + "";
        }
        if (!TextUtils.isEmpty(curLayoutIdAndDate)) {
            // "7:yyyyMMdd" splits into paper id 7 and the date; a value with no colon keeps the
            // defaults.
            String[] split = curLayoutIdAndDate.split(":");
            if (split.length >= 2) {
                parentId = split[0];
                date = split[1];
            }
        }
        // With no cached paper list and no explicit id, there is nothing to load.
        if (TextUtils.isEmpty(parentId)) {
            return;
        }
        // Cleared first, so a paper missing from the list does not keep the previous paper's name;
        // when ids repeat, the last match wins.
        paperName = "";
        if (papers != null && papers.papers != null) {
            for (EPaperResponse.Paper paper : papers.papers) {
                if (parentId.equals(paper.id + "")) {
                    paperName = paper.name;
                }
            }
        }
        EpaperService.getInstance().getPerPaperLayout(parentId, date, new CallBackListener<EPaperLayoutResponse>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(EPaperLayoutResponse result) {
                // The answer can arrive after the fragment has left its activity, and isAdded
                // guards getActivity and the views.
                if (isAdded()) {
                    showLayouts(result);
                }
            }

            @Override
            public void onFail(EPaperLayoutResponse result) {
                if (isAdded()) {
                    ToastUtils.showShort(getActivity(), "没有数据");
                }
            }
        });
    }

    private void showLayouts(EPaperLayoutResponse result) {
        // Without a list view or pages, the previous list and response stay as they are.
        if (listView == null || result == null || result.layouts == null) {
            return;
        }
        response = result;
        List<Map<String, String>> groups = new ArrayList<>();
        List<List<Map<String, String>>> children = new ArrayList<>();
        for (int i = 0; i < result.layouts.size(); i++) {
            Map<String, String> group = new HashMap<>();
            // Groups are numbered from 1 and padded to two digits: index 0 gives "版面 01版" and
            // index 11 gives "版面 12版".
            group.put(TITLE, "版面 " + (i + 1 < 10 ? "0" : "") + (i + 1) + "版");
            groups.add(group);
            List<Map<String, String>> articles = new ArrayList<>();
            List<EPaperPerResponse> list = result.layouts.get(i).list;
            if (list == null) {
                // The empty list is written back into the stored answer too, so click positions
                // always index a real list.
                list = new ArrayList<>();
                result.layouts.get(i).list = list;
            }
            for (EPaperPerResponse per : list) {
                Map<String, String> child = new HashMap<>();
                child.put(TITLE, per.title == null ? "" : per.title);
                articles.add(child);
            }
            children.add(articles);
        }
        listView.setAdapter(new SimpleExpandableListAdapter(getActivity(),
                groups, android.R.layout.simple_expandable_list_item_1, new String[]{TITLE}, new int[]{android.R.id.text1},
                children, android.R.layout.simple_list_item_1, new String[]{TITLE}, new int[]{android.R.id.text1}));
        // Reapplies the remembered page to the new adapter.
        setListViewCurrentIndex(currentIndex);
    }

    private void checkPermissionAndOpen(final EPaperPerResponse per) {
        String userId = "";
        Account accountInfo = ReaderApplication.getInstace().getAccountInfo();
        // Without a member the user id stays empty, and the card list is still requested.
        if (accountInfo != null && accountInfo.getMember() != null) {
            userId = accountInfo.getMember().getUserId();
        }
        EpaperService.getInstance().getUserCurPCardList(userId, new CallBackListener<UserPaperPermission>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(UserPaperPermission permission) {
                // The check needs the shown issue's date, so nothing happens until an issue with a
                // date has loaded.
                if (!isAdded() || response == null || response.date == null) {
                    return;
                }
                // Permission is judged for this paper name and issue date; when it fails,
                // ReaderApplication.isLogins decides between the login page and the dialog.
                if (PermissionUtils.canRead(permission, paperName, response.date)) {
                    openArticle(per);
                } else if (!ReaderApplication.isLogins) {
                    Toast.makeText(ReaderApplication.getInstace(), "请登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(), NewLoginActivity.class));
                } else {
                    PermissionUtils.showActiveAndPayDialog(null, getActivity());
                }
            }

            @Override
            public void onFail(UserPaperPermission permission) {
                if (isAdded()) {
                    ToastUtils.showShort(getActivity(), "获取报卡失败");
                }
            }
        });
    }

    private void openArticle(EPaperPerResponse per) {
        Bundle bundle = new Bundle();
        // fileId must be decimal text in int range, since Integer.parseInt throws on anything
        // else.
        bundle.putInt("news_id", Integer.parseInt(per.fileId));
        bundle.putString("theContentUrl", per.contentUrl);
        bundle.putString("theShareUrl", per.shareUrl);
        bundle.putString("articleType", per.articleType);
        bundle.putBoolean("isPdf", true);
        bundle.putString("leftImageUrl", per.pic0);
        bundle.putString("fullNodeName", per.fileId);
        Intent intent = new Intent(getActivity(), NewsDetailService.NewsDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
