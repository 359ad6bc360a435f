/*
 * Drives the e-paper screen in two steps. start records which view slot to fill and an optional
 * "layoutId:date" key, then requests the list of papers. The list is kept in ePaperResponse and
 * handed to the view. loadPerEpaperLayout takes the paper id and date from the key. If there is no
 * key, it takes the id of the first paper in the stored list, so that case needs start's list
 * request to have succeeded first. Both results go to the same view.setView together with curView.
 */
package com.talvonix.product.digital.epaper.p;

import android.text.TextUtils;

import com.talvonix.product.digital.epaper.bean.EPaperLayoutResponse;
import com.talvonix.product.digital.epaper.v.IEpaperView;
import com.talvonix.product.digital.epaperhistory.bean.EPaperResponse;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.digital.model.EpaperService;

public class EpaperPresenter implements IEpaperPresenter {
    /**
     * The paper list from the last successful start. It stays null until then, and it is the
     * fallback source of the paper id.
     */
    EPaperResponse ePaperResponse;
    private int date;
    private String curLayoutIdAndDate;
    private int curView;
    private int siteID;
    private int id;
    private IEpaperView view;

    @Override
    public void start(int curView, String curLayoutIdAndDate) {
        this.curView = curView;
        this.curLayoutIdAndDate = curLayoutIdAndDate;
        EpaperService.getInstance().getEpaperList(new CallBackListener<EPaperResponse>() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.setLoading(true);
                }
            }

            @Override
            public void onSuccess(EPaperResponse result) {
                ePaperResponse = result;
                if (view != null) {
                    view.setLoading(false);
                    view.setView(result, curView);
                }
            }

            @Override
            public void onFail(EPaperResponse errroMsg) {
                if (view != null) {
                    view.setLoading(false);
                    view.setView(null, curView);
                }
            }
        });
    }

    @Override
    public void setView(IEpaperView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void loadPerEpaperLayout() {
        // These defaults are sent when neither the key nor the stored list gives a value: id "0"
        // and an empty date.
        String id = "0";
        String date = "";
        // curLayoutIdAndDate has the form "layoutId:date"
        if (!TextUtils.isEmpty(curLayoutIdAndDate)) {
            // "12:20150803" gives id "12" and date "20150803". A key with no colon leaves the
            // defaults unchanged, and parts after the second are ignored.
            String[] split = curLayoutIdAndDate.split(":");
            if (split != null && split.length >= 2) {
                id = split[0];
                date = split[1];
            }
        } else {
            // In the fallback, only the id comes from the first stored paper, and the date stays
            // empty.
            if (ePaperResponse != null && ePaperResponse.papers != null && ePaperResponse.papers.size() > 0) {
                id = ePaperResponse.papers.get(0).id + "";
            }
        }

        // The layout result goes to the same setView overload family as the list, tagged with the
        // same curView slot.
        EpaperService.getInstance().getPerPaperLayout(id, date, new CallBackListener<EPaperLayoutResponse>() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.setLoading(true);
                }
            }

            @Override
            public void onSuccess(EPaperLayoutResponse result) {
                if (view != null) {
                    view.setLoading(false);
                    view.setView(result, curView);
                }
            }

            @Override
            public void onFail(EPaperLayoutResponse errroMsg) {
                if (view != null) {
                    view.setLoading(false);
                    view.showError(null);
                }
            }
        });
    }
}
