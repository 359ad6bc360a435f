/*
 * Builds a right-side filter panel in a PopupWindow that lists tag groups fetched from a server,
 * each shown as a three-column grid of selectable tags. The constructor dims the host window,
 * inflates the layout, wires the reset and confirm buttons, sets up nested adapters and then
 * starts the network load. The dismiss listener restores full opacity. All selection state lives
 * in the check flags of the tabs inside tabBeanList: grid taps set them, reset clears them, and
 * confirm gathers the checked ones for the callback. The context is cast to Activity to reach its
 * window.
 */
package com.talvonix.product.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talvonix.product.R;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.bean.TagBean;
import com.talvonix.product.util.EmptyUtils;
import com.talvonix.product.util.ToastUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ScreenPopUpWindows {
    private Context context;
    private View view;
    private com.talvonix.product.view.ScreenPopUpWindows.onItemClick onItemClick;

    private PopupWindow popupWindow;
    private RecyclerView taglist = null;
    private CommonAdapter<TagBean.DataBean> tagAdapter;
    private List<TagBean.DataBean> tabBeanList = new ArrayList<TagBean.DataBean>();


    public ScreenPopUpWindows(final Context context, View view, com.talvonix.product.view.ScreenPopUpWindows.onItemClick onItemClick) {
        this.context = context;
        this.onItemClick = onItemClick;
        this.view = view;
        // The window is dimmed to 0.5 at construction, not in show(). lp is final so that the
        // dismiss listener can set the alpha back to 1 on this same object.
        final WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = 0.5f;
        ((Activity) context).getWindow().setAttributes(lp);

        // Screen metrics size the popup to full height and four fifths of the width.
        DisplayMetrics vDisplayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(vDisplayMetrics);
        int sHeight = vDisplayMetrics.heightPixels;
        int sWeith = vDisplayMetrics.widthPixels;

        View contentView = LayoutInflater.from(context).inflate(R.layout.screenpopwindow_layout, null);
        taglist = (RecyclerView) contentView.findViewById(R.id.taglist);
        Button bt_reset = (Button)contentView.findViewById(R.id.bt_reset);
        Button bt_config = (Button)contentView.findViewById(R.id.bt_config);

        bt_config.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm collects checked tabs across every group. With none checked it shows a
                // toast and keeps the panel open; otherwise it passes the list to the callback and
                // dismisses.
                List<TagBean.DataBean.TabBean> tabBeans = new ArrayList<>();
                for(TagBean.DataBean dataBean : tabBeanList){
                    List<TagBean.DataBean.TabBean> oneStatusList = dataBean.getData();
                    for(TagBean.DataBean.TabBean tabBean : oneStatusList){
                        if(tabBean.isCheck()){
                            tabBeans.add(tabBean);
                        }
                    }
                }
                if(tabBeans.size()>0){
                    onItemClick.OnClick(tabBeans);
                    popupWindow.dismiss();
                }else {
                    ToastUtils.showLong(context,"请选择筛选条件");
                }

            }
        });

        bt_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                reset();
            }
        });



        // The outer adapter binds one row per group: the group name plus an inner grid adapter
        // over that group's tabs. The inner adapters are rebuilt on every bind, so selection is
        // kept only in the tab beans.
        tagAdapter = new CommonAdapter<TagBean.DataBean>(context, R.layout.screenpopwindow_item,tabBeanList){
            @Override
            protected void convert(ViewHolder holder, TagBean.DataBean dataBean, int position) {
                holder.setText(R.id.rec_txt,tabBeanList.get(position).getName());
                CommonAdapter commonAdapter = new CommonAdapter<TagBean.DataBean.TabBean>(context, R.layout.screen_type_item,tabBeanList.get(position).getData()){
                    @Override
                    protected void convert(ViewHolder holder, TagBean.DataBean.TabBean dataBean, int position) {
                        TextView txt_type = holder.getView(R.id.checkbox_name);
                        holder.setText(R.id.checkbox_name,dataBean.getName());

                        // Both branches set the background and the text colour, because recycled
                        // holders may still carry the other style.
                        if(dataBean.isCheck()){
                            txt_type.setBackgroundResource(R.drawable.button_shape_2);
                            txt_type.setTextColor(context.getResources().getColor(R.color.red));
                        }else {
                            txt_type.setBackgroundResource(R.drawable.bt_shape_5);
                            txt_type.setTextColor(context.getResources().getColor(R.color.black));
                        }


                    }
                };
                RecyclerView rec_tag = holder.getView(R.id.rec_tag);
                GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
                rec_tag.setLayoutManager(layoutManager);
                rec_tag.setAdapter(commonAdapter);
                // The group's own tab list is captured here so that the click handler edits only
                // this group.
                final List<TagBean.DataBean.TabBean> list = tabBeanList.get(position).getData();
                commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                        // The tapped tab is checked and each sibling in the same group is
                        // unchecked; other groups are left untouched. Refreshing the outer adapter
                        // rebinds every row, which rebuilds each grid with the new flags.
                        list.get(position).setCheck(true);
                        for(int i =0;i<list.size();i++){
                            if(i!=position){
                                list.get(i).setCheck(false);
                            }
                        }
                        tagAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });

            }
        };

        taglist.setLayoutManager(new LinearLayoutManager(context));
        taglist.setAdapter(tagAdapter);



        popupWindow = new PopupWindow(context);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        popupWindow.setContentView(contentView);
        // Integer division runs first: a width of 1080 gives 1080 / 5 = 216, times 4 = 864.
        popupWindow.setWidth(sWeith/5*4);
        popupWindow.setHeight(sHeight);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        popupWindow.setClippingEnabled(false);

        // 让弹窗可以覆盖到状态栏区域
        if (Build.VERSION.SDK_INT >= 21) {
            // Sets PopupWindow's private mLayoutInScreen field by reflection on API 21 and above.
            // If the field is missing or inaccessible, the stack trace is printed and the popup
            // keeps its default placement.
            try {
                Field mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                mLayoutInScreen.setAccessible(true);
                mLayoutInScreen.set(popupWindow, true);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // This undoes the 0.5 dimming applied in the constructor, whatever triggered the
                // dismiss.
                lp.alpha = 1f;
                ((Activity)context).getWindow().setAttributes(lp);
            }
        });

        // Loading starts at construction and fills the list asynchronously, so the panel can be
        // shown before any groups appear.
        LoadData();

    }

    public void show() {
        // The popup is placed at the right edge of the window that holds the given view, with no
        // offset.
        popupWindow.showAtLocation(view, Gravity.RIGHT, 0, 0);
    }

    public boolean isShow() {
        return popupWindow.isShowing();
    }

    public void dissMiss() {
        popupWindow.dismiss();
    }

    /**
     * Receives the checked tabs from every group when confirm is pressed with at least one
     * selection.
     */
    public interface onItemClick {
         void OnClick(List<TagBean.DataBean.TabBean> tabBeans);

    }


    /**
     * Fetches the tag JSON. A non-empty body is parsed with Gson and copied into tabBeanList, and
     * then the list is refreshed. Errors are only logged, so any earlier data stays as it was.
     */
    private void LoadData() {
        OkHttpUtils.get().url(UrlConstant.TAG_URL).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("图书详情", response);
                        if (!EmptyUtils.isEmpty(response)) {
                            Gson gson = new Gson();
                            TagBean tagBean = gson.fromJson(response, TagBean.class);
                            // The list is cleared and refilled rather than reassigned, because the
                            // adapter was built over this same list instance.
                            tabBeanList.clear();
                            for (int i = 0; i < tagBean.getData().size(); i++) {
                                tabBeanList.add(tagBean.getData().get(i));
                            }
                            tagAdapter.notifyDataSetChanged();

                        }
                    }
                });
    }

    private void reset(){
        // Every tab in every group is unchecked, and then all rows are rebound. The panel stays
        // open and the callback is not called.
        for(TagBean.DataBean dataBean : tabBeanList){
            List<TagBean.DataBean.TabBean> oneStatusList = dataBean.getData();
            for(TagBean.DataBean.TabBean tabBean : oneStatusList){
                tabBean.setCheck(false);
            }
        }
        tagAdapter.notifyDataSetChanged();
    }

}
