/*
 * Single callback whose list must be null-checked before iterating.
 */
package com.talvonix.product.home.view;

import com.talvonix.product.home.bean.LiveNotivceModel;

import java.util.ArrayList;

/**
 * 直播预告，失败时回传 null
 */
public interface NewsLiveComingView {

    void loadLiveComingData(ArrayList<LiveNotivceModel> liveComingData);
}
