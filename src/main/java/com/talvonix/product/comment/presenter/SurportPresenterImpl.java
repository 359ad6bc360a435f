/*
 * Sends like and unlike requests for an item and shows the result in a recycler-view row. AddZan
 * and cancelZan each issue a GET with objectId, userName and type through OkHttpUtils. On a reply
 * whose code is 0, they swap the supportImg icon, show a toast, adjust the tv_zancount number and
 * set or remove a like flag in ACache. Both methods build the same cache key from DIANZANSIGN,
 * userName, objectId and type, so a later cancel clears what AddZan stored.
 */
package com.talvonix.product.comment.presenter;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.bean.HttpResult;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.util.EmptyUtils;
import com.talvonix.product.util.ToastUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 图书点赞及取消点赞逻辑
 */

public class SurportPresenterImpl {
    /**
     * Cache obtained from ACache for the application context; it holds the per-user like flags.
     */
    public ACache mCache;


    public SurportPresenterImpl() {
        mCache = ACache.get(ReaderApplication.applicationContext);
    }

    public void AddZan(final Context context, final ViewHolder holder, final String objectId, final String userName, final String type) {
        OkHttpUtils.get()
                .url(UrlConstant.COMMENT_ZAN)
                .addParams("objectId", objectId)
                .addParams("userName", userName)
                .addParams("type", type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network errors are only logged, and the view and cache stay unchanged.
                        Log.e("error", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("图书详情", response);
                        if (EmptyUtils.isEmpty(response)) {
                            ToastUtils.showLong(context, "点赞失败");
                            return;
                        }
                        if (EmptyUtils.isEmpty(response)) {
                            ToastUtils.showLong(context, "点赞失败");
                            return;
                        }
                        // A non-zero code shows the server's message and leaves the icon, count
                        // and cache as they were.
                        HttpResult livingBean = new Gson().fromJson(response, HttpResult.class);
                        if (livingBean.getCode() == 0) {//成功
                            ((ImageView) holder.getView(R.id.supportImg)).setImageResource(R.drawable.ic_z1_selected);
                            ToastUtils.showLong(context, "点赞成功");
                            //设置点赞标志
                            mCache.put(ACache.DIANZANSIGN + userName + objectId + type, "1");

                            // The new count is derived from the text currently shown, not from the
                            // server reply; "4" becomes "5".
                            String num = ((TextView) holder.getView(R.id.tv_zancount)).getText().toString();
                            holder.setText(R.id.tv_zancount, (Integer.valueOf(num) + 1) + "");
                        } else {
                            ToastUtils.showLong(context, livingBean.getMessage());
                        }
                    }
                });
    }

    public void cancelZan(final Context context, final ViewHolder holder, final String objectId, final String userName, final String type) {
        // Mirrors AddZan against COMMENT_NO_ZAN with the same three parameters.
        OkHttpUtils.get()
                .url(UrlConstant.COMMENT_NO_ZAN)
                .addParams("objectId", objectId)
                .addParams("userName", userName)
                .addParams("type", type)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("图书详情", response);
                        if (EmptyUtils.isEmpty(response)) {
                            ToastUtils.showLong(context, "取消失败");
                            return;
                        }
                        if (EmptyUtils.isEmpty(response)) {
                            ToastUtils.showLong(context, "取消失败");
                            return;
                        }
                        HttpResult livingBean = new Gson().fromJson(response, HttpResult.class);
                        if (livingBean.getCode() == 0) {//成功
                            ((ImageView) holder.getView(R.id.supportImg)).setImageResource(R.mipmap.zan_bg);
                            ToastUtils.showLong(context, "取消点赞");
                            //清除点赞标志
                            mCache.remove(ACache.DIANZANSIGN + userName + objectId + type);

                            String num = ((TextView) holder.getView(R.id.tv_zancount)).getText().toString();
                            // Clamps at zero: a shown "0" would give -1, so "0" is written
                            // instead, while "3" becomes "2".
                            if (Integer.valueOf(num) - 1 < 0) {
                                holder.setText(R.id.tv_zancount, 0 + "");
                            } else {
                                holder.setText(R.id.tv_zancount, (Integer.valueOf(num) - 1) + "");
                            }
                        } else {
                            ToastUtils.showLong(context, livingBean.getMessage());
                        }
                    }
                });
    }
}
