/*
 * Builds the home Service screen: a reorderable favourites grid on top, then one titled grid per
 * second-level column listing its third-level columns. The presenter is created on first
 * visibility and asked for the parent's child columns. getParentColumns stores that list, and
 * geServieColumns collects each child's list, rebuilding the whole layout only once every child
 * has reported. The favourites list topColumn is loaded from a cache keyed by user id and written
 * back when edit mode is left by the header button. The editMode flag is shared by the header
 * button, the long-press handlers and both kinds of adapter, and each toggle refreshes every grid
 * so its select icons match.
 */
package com.talvonix.product.home.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.base.BaseFragment;
import com.talvonix.product.bean.Column;
import com.talvonix.product.home.presenter.ServiceColumnPresenterIml;
import com.talvonix.product.home.ui.adapter.TopViewAdapter;
import com.talvonix.product.home.view.HomeServiceView;
import com.talvonix.product.memberCenter.model.MessageEvent;
import com.talvonix.product.memberCenter.model.TypeMessageEvent;
import com.talvonix.product.util.ColumnUtils;
import com.talvonix.product.util.FontChangeUtil;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.util.XY5EventSubmitUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页 - 服务
 */
@SuppressLint("NewApi")
public class HomeServiceFragment extends BaseFragment implements HomeServiceView{

    /**
     * These five fields are filled by the generated view binder when the layout is bound, and they
     * are null after unbind.
     */
    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @Bind(R.id.service_layout)
    LinearLayout serviceLayout;
    @Bind(R.id.img_right_submit)
    TextView edit;
    @Bind(R.id.tv_home_title)
    TextView titleView;
    @Bind(R.id.layout_home_service)
    LinearLayout layout_home_service;

    /**
     * Created in onFirstUserVisible, so it is null until the fragment is first shown;
     * refreshColumnInfo and onDestroy both check for that.
     */
    private ServiceColumnPresenterIml serviceColumnPresenterIml;
    /**
     * Suffix of the cache key: the member's user id, or "-1" when there is no account, so saved
     * favourites are kept per user.
     */
    private String userId;
    //二级栏目的集合
    private ArrayList<Column> secondColumns = new ArrayList<>();

    /**
     * Parent column whose children are requested; getBundleExtras sets it, to -1 when neither the
     * id extra nor a column extra supplies one.
     */
    private int theParentColumnId = 0;
    private MyGridViewAdapter myGridViewAdapter = null;
    //三级栏目的容器
    private HashMap<Integer, ArrayList<Column>> thirdColumns = new HashMap<>();
    /**
     * True while favourites can be added and removed; getView and the click handlers read it at
     * the moment they run, not when they are created.
     */
    private boolean editMode = false;
    /**
     * Both hints come from the top section inflated in geServieColumns, so they stay null until
     * the first full rebuild.
     */
    private TextView tip;
    private TextView editTip;
    /**
     * Drag helper built once in initViewsAndEvents and attached to each newly built top
     * RecyclerView.
     */
    private ItemTouchHelper itemTouchHelper;
    private TopViewAdapter topAdapter;
    /**
     * One adapter per second-level section, rebuilt along with the sections and kept so that
     * edit-mode toggles can refresh every grid.
     */
    private ArrayList<MyGridViewAdapter> adapters = new ArrayList<>();
    /**
     * Views this fragment added to serviceLayout; they are removed before each rebuild so sections
     * are not duplicated.
     */
    private ArrayList<View> sectionViews = new ArrayList<>();

    /**
     * Favourites list; TopViewAdapter is constructed over it, the drag callback swaps its entries
     * directly, and it is the list saved to the cache.
     */
    private List<Column> topColumn = new ArrayList<>();
    /**
     * Column passed in the extras, used only to supply the parent id when thisAttID is absent.
     */
    private Column currentColumn;
    private String theParentColumnName;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.home_service_fragment;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing thisAttID gives -1, which sends the code below to the serialized column extra;
        // if that is absent too, the id stays -1.
        theParentColumnId = extras.containsKey("thisAttID") ?extras.getInt("thisAttID"):-1;
        theParentColumnName = extras.containsKey("theParentColumnName")?extras.getString("theParentColumnName"):"";
        // The trim is guarded because getString can return null when the key is present but maps
        // to null.
        if(theParentColumnName!=null){
            theParentColumnName = theParentColumnName.trim();
        }
        if(theParentColumnId==-1){
            currentColumn = extras.containsKey("column")?(Column)extras.getSerializable("column"):null;
            if(currentColumn!=null){
                theParentColumnId = currentColumn.getColumnId();
            }
        }
    }

    @Override
    protected void onFirstUserVisible() {
        // The presenter receives this fragment as its view; its results come back through
        // getParentColumns and geServieColumns.
        serviceColumnPresenterIml = new ServiceColumnPresenterIml(this);
        serviceColumnPresenterIml.getHomeServiceParentColumns(theParentColumnId);
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void showLoading() {
        contentInitProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showException(String message) {
        ToastUtils.showShort(mContext,message);
    }

    @Override
    public void showNetError() {
        ToastUtils.showShort(mContext,getResources().getString(R.string.network_error));
    }

    @Override
    protected void initViewsAndEvents() {
        // Registering lets refreshType and refreshColumnInfo receive events; because
        // refreshColumnInfo is sticky, a login column event posted before registration is still
        // delivered.
        EventBus.getDefault().register(this);

        titleView.setText("服务");

        // account comes from the base fragment; without one, the key uses "-1".
        if(account!=null){
            userId = account.getMember().getUserId();
        }else{
            userId = "-1";
        }
        // Restores this user's saved favourites; with no cached list, topColumn keeps what it
        // already holds.
        List<Column> serviceTopColumns = (List<Column>) mCache.getAsList("serviceTopColumns_"+userId);
        if(serviceTopColumns!=null){
            topColumn.clear();
            topColumn.addAll(serviceTopColumns);
        }

        // The header button toggles edit mode, labelled 管理 outside edit mode and 完成 inside it.
        edit.setText("管理");
        edit.setVisibility(View.VISIBLE);
        edit.setClickable(true);
        edit.setFocusable(true);
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // topAdapter exists only after the first complete rebuild in geServieColumns, so
                // until data has arrived the button only shows a toast.
                if(topAdapter ==null){
                    ToastUtils.showShort(mContext,"服务栏目中无数据");
                    return;
                }
                if(editMode){
                    //退出编辑模式的点击事件
                    if (editTip != null) {
                        editTip.setVisibility(View.INVISIBLE);
                    }
                    // Leaving edit mode through this button is the save point: the current
                    // favourites, with their additions, removals and drag order, are written under
                    // the user's key.
                    mCache.putList("serviceTopColumns_"+userId,topColumn);
                    edit.setText("管理");
                }else{
                    //进入编辑模式的点击事件
                    List<Column> serviceTopColumns = (List<Column>) mCache.getAsList("serviceTopColumns_"+userId);
                    // Entering edit mode here first reloads the last saved list, replacing
                    // whatever order or contents topColumn held in memory.
                    if(serviceTopColumns!=null){
                        topColumn.clear();
                        topColumn.addAll(serviceTopColumns);
                    }

                    if (editTip != null) {
                        editTip.setVisibility(View.VISIBLE);
                    }
                    edit.setText("完成");
                }
                // The flag flips after the branch so that both branches test the old mode; the top
                // grid and every section grid then redraw to show or hide their select icons.
                editMode = !editMode;
                topAdapter.setEditMode(editMode);
                topAdapter.notifyDataSetChanged();
                for ( MyGridViewAdapter adapter : adapters) {
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // Lets the favourites grid be reordered by a long-press drag in any of four directions;
        // swiping is off because the swipe flags are 0.
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public boolean isLongPressDragEnabled() {
                //返回true，表示支持长按拖动
                return true;
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                //返回false，不支持滑动，如果返回true，可以通过滑动来删除item
                return false;
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                int dragFlags = ItemTouchHelper.UP |
                        ItemTouchHelper.DOWN |
                        ItemTouchHelper.LEFT |
                        ItemTouchHelper.RIGHT;
                int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,RecyclerView.ViewHolder target) {
                // Swaps the entries in topColumn itself, so the new order is what gets saved; for
                // example, dragging item 2 onto item 1 swaps them and tells the adapter the item
                // moved from 2 to 1.
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                Collections.swap(topColumn,fromPosition,toPosition);
                topAdapter.notifyItemMoved(viewHolder.getAdapterPosition(),target.getAdapterPosition());
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }
        });
    }

    @Override
    public void showError(String exceptionType) {
    }

    @Override
    public void getParentColumns(ArrayList<Column> columns) {
        // Stores the new second-level list and empties the third-level map, so the completeness
        // check in geServieColumns counts only results for this request.
        secondColumns = columns;
        thirdColumns.clear();
    }

    @Override
    public void geServieColumns(int id,ArrayList<Column> columns) {
        // Results are keyed by child id, and a repeated id overwrites its earlier entry instead of
        // adding one.
        thirdColumns.put(id,columns);
        // The screen is rebuilt only when the map holds as many lists as there are second-level
        // columns; for example, with 3 children, the first two callbacks only store their lists.
        if(secondColumns!=null&&secondColumns.size()==thirdColumns.size()){
            // Drops the previous top and section views so a refresh replaces the layout instead of
            // appending to it.
            for (View sectionView : sectionViews) {
                serviceLayout.removeView(sectionView);
            }
            sectionViews.clear();
            adapters.clear();
            //topColumns是创建的一个存放所有栏目的数组
            ArrayList<Column> topColumns = new ArrayList<>();
            // Gathers every third-level column across all sections, used to check which favourites
            // still exist.
            for (Column secondColumn : secondColumns){
                ArrayList<Column> columns1 = thirdColumns.get(secondColumn.columnId);
                topColumns.addAll(columns1);
            }

            // Reconciles the favourites with the fresh data: an entry still offered is replaced in
            // place by the matching fresh object, keeping its position, and an entry no longer
            // offered is removed; matching uses Column.equals.
            ListIterator<Column> tColumns = topColumn.listIterator();
            while (tColumns.hasNext()){
                Column value = tColumns.next();
                if(topColumns.contains(value)){
                    for (Column column : topColumns) {
                        if(value.equals(column)){
                            tColumns.set(column);
                        }
                    }
                }else{
                    tColumns.remove();
                }
            }

            // Top section: the two hints and a four-column RecyclerView over topColumn.
            LinearLayout linearLayout = (LinearLayout) View.inflate(mContext,R.layout.service_top_layout,null);
            editTip = (TextView) linearLayout.findViewById(R.id.service_edit_tip);
            tip = (TextView) linearLayout.findViewById(R.id.service_top_tip);
            // The empty hint shows only when there are no favourites.
            if(topColumn.size()==0){
                tip.setVisibility(View.VISIBLE);
            }else{
                tip.setVisibility(View.GONE);
            }
            RecyclerView topView = (RecyclerView) linearLayout
                    .findViewById(R.id.service_top_grid);
            topView.setLayoutManager(new GridLayoutManager(mContext,4));
            // A new adapter is made on each rebuild over the same topColumn list and the current
            // editMode, so a rebuild during edit mode stays in edit mode.
            topAdapter = new TopViewAdapter(mContext,topColumn,editMode);
            topAdapter.setOnItemClickLitener(new TopViewAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    // A tap on an item's select icon removes that favourite in edit mode and
                    // otherwise does nothing; any other tap opens the column, but only outside
                    // edit mode.
                    if(view.getId()==R.id.select_mode){
                        if(editMode){
                            topAdapter.removeData(position);
                            if(topColumn.size()==0){
                                tip.setVisibility(View.VISIBLE);
                            }else{
                                tip.setVisibility(View.GONE);
                            }

                            //更新item
                            for ( MyGridViewAdapter adapter : adapters) {
                                // The section grids redraw so each cell's select icon is
                                // recomputed against topColumn.
                                adapter.notifyDataSetChanged();
                            }
                        }
                        return;
                    }

                    if (!editMode) {
                        //跳转
                        ColumnUtils.startColumnActiity(mContext,topColumn.get(position),
                                readApp);
                    }
                }

                @Override
                public boolean onItemLongClick(View view, int position) {
                    // A long press on a favourite enters edit mode without reloading the cache,
                    // unlike the header button.
                    editMode = true;
                    topAdapter.setEditMode(editMode);
                    topAdapter.notifyDataSetChanged();
                    for ( MyGridViewAdapter adapter : adapters) {
                        adapter.notifyDataSetChanged();
                    }
                    editTip.setVisibility(View.VISIBLE);
                    edit.setText("完成");
                    return false;
                }
            });
            topView.setAdapter(topAdapter);
            // The single helper is reattached to the new RecyclerView; ItemTouchHelper detaches
            // from its previous view when attached to another.
            itemTouchHelper.attachToRecyclerView(topView);
            serviceLayout.addView(linearLayout);
            sectionViews.add(linearLayout);
            //根据 secondColumns 遍历列表
            for (int i =0;i<secondColumns.size();i++){
                // One titled GridView per second-level column, in the order of secondColumns, each
                // backed by that column's third-level list.
                LinearLayout scrollView = (LinearLayout) View.inflate(mContext,R.layout.service_down_layout,null);
                TextView textView = (TextView) scrollView.findViewById(R.id.service_down_title);
                GridView gridView = (GridView) scrollView.findViewById(R.id.service_down_grid);
                textView.setText(secondColumns.get(i).getColumnName());
                //gridView adapter
                MyGridViewAdapter myGridViewAdapter = new MyGridViewAdapter(thirdColumns.get(secondColumns.get(i).columnId));
                adapters.add(myGridViewAdapter);
                gridView.setAdapter(myGridViewAdapter);
                //gridView 点击事件
                final int position = i;
                // The captured index i picks the section's list, and position1 picks the cell
                // within it.
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                        // For example, the third cell of the second section resolves to
                        // thirdColumns.get(secondColumns.get(1).columnId).get(2).
                        Column clickColum = thirdColumns.get(secondColumns.get(position).columnId).get(position1);
                        // In edit mode a tap here does nothing, because adding goes through the
                        // cell's select icon.
                        if (!editMode) {
                            ColumnUtils.startColumnActiity(mContext,clickColum,readApp);

                            //栏目点击统计
                            XY5EventSubmitUtil.getInstance(readApp).submitColumnClickEvent(clickColum.getColumnId());
                        }

                    }
                });

                //长按事件
                gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                        // A long press consumes the event only when it switches edit mode on; once
                        // edit mode is on, it returns false.
                        if (!editMode) {
                            editMode = true;
                            editTip.setVisibility(View.VISIBLE);
                            topAdapter.setEditMode(editMode);
                            topAdapter.notifyDataSetChanged();
                            edit.setText("完成");
                            for ( MyGridViewAdapter adapter2 : adapters) {
                                adapter2.notifyDataSetChanged();
                            }

                            return true;
                        }
                        return false;
                    }
                });
                serviceLayout.addView(scrollView);
                sectionViews.add(scrollView);
            }
        }
    }


    /**
     * Adapter for one section grid. Its cells read editMode and topColumn, and their listeners use
     * topAdapter and tip, which geServieColumns creates before these adapters.
     */
    class MyGridViewAdapter extends BaseAdapter{
        private ArrayList<Column> columns;

        public MyGridViewAdapter(ArrayList<Column> columns){
            this.columns = columns;
        }

        @Override
        public int getCount() {
            // A null list gives an empty grid instead of failing.
            return columns == null?0:columns.size();
        }

        @Override
        public Object getItem(int position) {
            return columns.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // View recycling: a new cell gets a ViewHolder stored in its tag, and a reused cell
            // gets its holder back from the tag.
            if(convertView==null){
                convertView = LayoutInflater.from(mContext).inflate(R.layout.home_service_grid_item,parent,false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final Column column = columns.get(position);
            if(column!=null) {
                String columnThumbNail = column.getPadIcon();
                Log.i(TAG_LOG, TAG_LOG + "-secondColumns-" + column.toString());
                // Icon choice: a blank URL shows the default image. Otherwise, with the
                // data-saving switch on, the URL is loaded only on Wi-Fi and the default image is
                // set instead; with the switch off, it is always loaded.
                if (!StringUtils.isBlank(columnThumbNail)) {
                    if(ReaderApplication.getInstace().appConfigBean.isSetOpen) {//省流量开关
                        if(ReaderApplication.getInstace().appConfigBean.isConnWIFI){
                            Glide.with(mContext)
                                    .load(columnThumbNail)//加载图片地址
                                    .crossFade()
                                    .centerCrop()//居中截取
                                    .placeholder(R.mipmap.book_default)//默认图
                                    .into(viewHolder.homeServiceGriditemImage);
                        }else{
                            viewHolder.homeServiceGriditemImage.setImageResource(R.mipmap.book_default);
                        }
                    }else {
                        Glide.with(mContext)
                                .load(columnThumbNail)//加载图片地址
                                .crossFade()
                                .centerCrop()//居中截取
                                .placeholder(R.drawable.server_bg)//默认图
                                .into(viewHolder.homeServiceGriditemImage);
                    }
                } else {
                    // Clearing a pending Glide load first stops a recycled cell's earlier request
                    // from later replacing the default image.
                    Glide.clear(viewHolder.homeServiceGriditemImage);
                    viewHolder.homeServiceGriditemImage.setImageResource(R.mipmap.book_default);
                    viewHolder.homeServiceGriditemImage.setVisibility(View.VISIBLE);
                }


                viewHolder.homeServiceGriditemTitle.setText(column.getColumnName());

                // In edit mode the select icon shows whether this column is already a favourite;
                // outside edit mode it is hidden.
                if (editMode) {
                    convertView.setBackgroundResource(R.drawable.service_item_bg);
                    if (topColumn.contains(column)) {
                        viewHolder.selectMode.setImageResource(R.drawable.service_column_selected);
                    } else {
                        viewHolder.selectMode.setImageResource(R.drawable.service_column_add);
                    }
                    viewHolder.selectMode.setVisibility(View.VISIBLE);
                } else {
                    convertView.setBackgroundColor(getResources().getColor(R.color.cardBgColor));
                    viewHolder.selectMode.setVisibility(View.GONE);
                }

                // A new listener is set on every bind so it captures this position's column, not
                // the column the recycled view showed before.
                viewHolder.selectMode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (editMode) {
                            // Only columns not yet favourites are added, so repeated taps create
                            // no duplicates; tapping an already selected column does not remove it
                            // here.
                            if (!topColumn.contains(column) ) {
                                topAdapter.addData(column);
                                ((ImageView) v).setImageResource(R.drawable.service_column_selected);
                            }
                            if (topColumn.size() == 0) {
                                tip.setVisibility(View.VISIBLE);
                            } else {
                                tip.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }

            return convertView;
        }
        /**
         * The generated holder binder fills these fields when the constructor calls
         * ButterKnife.bind.
         */
        class ViewHolder {
            @Bind(R.id.home_service_griditem_image)
            ImageView homeServiceGriditemImage;
            @Bind(R.id.home_service_griditem_title)
            TextView homeServiceGriditemTitle;
            @Bind(R.id.select_mode)
            ImageView selectMode;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is null if the fragment was never shown, so detachView is called only when
        // one was created.
        if (serviceColumnPresenterIml != null) {
            serviceColumnPresenterIml.detachView();
        }
    }

    /**
     * Only type 2 events re-apply the app typeface to the service layout; the null check covers
     * events that arrive when the view is not bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshType(TypeMessageEvent message) {
        //主题变更广播接收
        if(message.type == 2){
            if(layout_home_service != null){
                FontChangeUtil.applyFonts(mContext, layout_home_service, readApp.getTypeface());
            }
        }
    }

    /**
     * Reloads every column for the same parent; the rebuild in geServieColumns then reconciles the
     * favourites with the new data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void refreshColumnInfo(MessageEvent.RefreashLoginColumnEvent message){
        //重新更新数据
        if (serviceColumnPresenterIml != null) {
            serviceColumnPresenterIml.getHomeServiceParentColumns(theParentColumnId);
        }
    }
}
