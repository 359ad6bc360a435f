package com.talvonix.product.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.bean.Column;
import com.talvonix.product.home.model.MarqueeLayout;
import com.talvonix.product.home.ui.AddRightSubscribeColumnActivity;
import com.talvonix.product.home.ui.ColumnFragmentActivity;
import com.talvonix.product.home.ui.SearchSubscribeColumnActivity;
import com.talvonix.product.newsdetail.ImageViewActivity;
import com.talvonix.product.newsdetail.LinkWebViewActivity;
import com.talvonix.product.newsdetail.NewsDetailService;
import com.talvonix.product.util.GsonUtils;
import com.talvonix.product.util.ResultUtil;
import com.talvonix.product.welcome.beans.ColumnsResponse;
import com.talvonix.product.welcome.model.WelcomeService;
import com.talvonix.product.appuntils.MySharePreferencesUtils;
import com.talvonix.product.activity.TagActivity;
import com.talvonix.product.home.ui.HomeActivity;
import com.talvonix.product.memberCenter.mefragment.MeFragment;
import com.talvonix.product.question.ui.QuestionColumnListFragment;
import com.talvonix.product.memberCenter.model.MessageEvent;
import com.talvonix.product.host.AppHost;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** §2: the column pages a user reaches from Home's tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class HomeColumnsTest {
    private HomeActivity home;

    @Before
    public void openHome() throws Exception {
        AppHost.freshStart();
        // interest tags already picked, so Home does not open the tag prompt over the test
        MySharePreferencesUtils.setParam(AppHost.app(), "isFirst", true);
        home = (HomeActivity) AppHost.launch(new Intent(AppHost.app(), HomeActivity.class));
        GridView tabs = home.findViewById(R.id.gv_home_bottom);
        for (int i = 0; i < 50 && tabs.getAdapter().getCount() == 0; i++) {
            AppHost.run(100);
        }
    }

    @After
    public void loggedOut() throws Exception {
        ReaderApplication.isLogins = false;
        // ButterKnife's click guard (a static flag) is re-armed by a task posted after each click: let it run
        AppHost.run(100);
    }

    @Test
    public void newsTabPagesShowTheirColumns() throws Exception {
        ViewPager pages = home.findViewById(R.id.vp_news);
        for (int i = 0; i < 30 && (pages.getAdapter() == null || pages.getAdapter().getCount() == 0); i++) {
            AppHost.run(100);
        }
        // the channel pages of 新闻, each filled from its own column's articles (style 201 list, 203 video list,
        // 225 list with its live-coming header)
        String[][] expect = {{"要闻", "新城区规划公示"}, {"视频", "航拍城市新貌"}, {"图片", "春日花海"},
                {"专题", "专题：城市更新进行时"}, {"直播", "地铁三号线试运行  2024-05-20 | 07:00"}};
        assertEquals(expect.length, pages.getAdapter().getCount());
        for (int i = 0; i < expect.length; i++) {
            pages.setCurrentItem(i);
            AppHost.run(1500);
            assertEquals(expect[i][0], pages.getAdapter().getPageTitle(i));
            List<String> texts = AppHost.texts(home);
            assertTrue(i + ": " + texts, texts.contains(expect[i][1]));
            if (i == 0) {
                // the channel's list takes most of Home's content area; the add button floats over it and opens the post form
                View list = (View) rowWithText(home.getWindow().getDecorView(), expect[0][1], android.widget.ListView.class).getParent();
                View area = home.findViewById(R.id.container);
                com.talvonix.product.host.Screen.inside(list, area);
                assertTrue(list.getHeight() + " of " + area.getHeight(), list.getHeight() > area.getHeight() / 2);
                View add = ((View) list.getParent()).findViewById(R.id.add_btn);
                com.talvonix.product.host.Screen.inside(add, list);
                add.performClick();
                assertEquals(com.talvonix.product.home.ui.InteractionSubmitActivity.class.getName(), startedNext(1000).getComponent().getClassName());
            }
        }
        // the marquee column (style 239) gives the headline strip above the list
        assertTrue(AppHost.texts(home).contains("快讯：今晚有雷阵雨"));

        // a column with child columns (城市) shows them in the strip above its list
        Bundle extras = new Bundle();
        extras.putSerializable("column", column("208", 201));
        Activity city = AppHost.launch(new Intent(home, ColumnFragmentActivity.class).putExtras(extras));
        AppHost.run(1500);
        assertEquals(View.VISIBLE, city.findViewById(R.id.third_column_bg).getVisibility());
        View strip = city.findViewById(R.id.news_third_column);
        assertTrue(AppHost.textsOf(strip).toString(), AppHost.textsOf(strip).containsAll(Arrays.asList("城市漫步", "老城故事")));
        com.talvonix.product.host.Screen.inside(com.talvonix.product.host.Screen.text(strip, "城市漫步"), strip.findViewById(R.id.horizontalview));
        com.talvonix.product.host.Screen.inside(com.talvonix.product.host.Screen.text(strip, "老城故事"), strip.findViewById(R.id.horizontalview));
        com.talvonix.product.host.Screen.tap(city, "老城故事");
        Intent next = startedNext(1000);
        assertEquals(ColumnFragmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("老城故事", ((Column) next.getSerializableExtra("column")).getColumnName());
        // a child column of the strip opens with its own articles
        Activity story = AppHost.launch(next);
        AppHost.run(1500);
        assertTrue(AppHost.texts(story).toString(), AppHost.texts(story).contains("老城故事：钟楼的百年"));
    }

    @Test
    public void bottomTabsSwitchToTheirColumnsAndTheHotTopicPanelOpens() throws Exception {
        GridView tabs = home.findViewById(R.id.gv_home_bottom);
        // five tabs, five different icons; a tab's icon changes when it is chosen
        AppHost.run(1000);
        List<android.graphics.Bitmap> icons = new java.util.ArrayList<>();
        for (int i = 0; i < 5; i++) {
            icons.add(com.talvonix.product.host.Screen.picture(tabs.getChildAt(i).findViewById(R.id.left_my_comment_icon)));
            for (int j = 0; j < i; j++) {
                assertFalse(j + " looks like " + i, icons.get(j).sameAs(icons.get(i)));
            }
        }
        // 问吧 (style 107) and 我的 (style 218) get their own fragments; the shown one is the only visible tab
        tabs.performItemClick(null, 3, 3);
        AppHost.run(1000);
        assertFalse(com.talvonix.product.host.Screen.picture(tabs.getChildAt(3).findViewById(R.id.left_my_comment_icon)).sameAs(icons.get(3)));
        Fragment ask = home.getSupportFragmentManager().findFragmentByTag("400");
        assertTrue(String.valueOf(ask), ask instanceof QuestionColumnListFragment && ask.isVisible());
        assertFalse(home.getSupportFragmentManager().findFragmentByTag("200").isVisible());
        tabs.performItemClick(null, 4, 4);
        AppHost.run(1000);
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("500") instanceof MeFragment);
        assertFalse(ask.isVisible());

        // tapping the search box in a channel pager posts this event: Home shows the numbered hot topics
        EventBus.getDefault().post(new MessageEvent.SearchLayoutEvent(true));
        AppHost.run(1000);
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_search_list).getVisibility());
        List<String> texts = AppHost.texts(home);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("城市更新", "绿色出行")));
        EventBus.getDefault().post(new MessageEvent.SearchLayoutEvent(false));
        assertEquals(View.GONE, home.findViewById(R.id.ll_search_list).getVisibility());
    }

    @Test
    public void homeAsksForInterestTagsWhileNoneArePicked() throws Exception {
        MySharePreferencesUtils.setParam(AppHost.app(), "isFirst", false);
        AppHost.launch(new Intent(AppHost.app(), HomeActivity.class));
        Intent next = null;
        for (int i = 0; i < 100 && (next == null || next.getComponent() == null || !TagActivity.class.getName().equals(next.getComponent().getClassName())); i++) {
            next = AppHost.run(100);
        }
        assertEquals(TagActivity.class.getName(), next.getComponent().getClassName());
    }

    /** 热点 (style 207): its marquee headline opens the article (the intent used to have no target screen). */
    @Test
    public void hotColumnMarqueeOpensTheArticle() throws Exception {
        String json = new String(java.net.URI.create(AppHost.server().base
                + "publishplatform/api/main/getColumns?siteId=1&parentColumnId=200&version=0&columnType=-1").toURL()
                .openStream().readAllBytes(), "UTF-8");
        Column hot = null;
        for (Column c : GsonUtils.string2Object(ResultUtil.getData(json), ColumnsResponse.class).columns) {
            if (c.getColumnStyleIndex() == 207) {
                hot = c;
            }
            if (c.getColumnStyleIndex() == 239) {
                // the channel pager records its carousel column for the marquee, whichever tab an earlier test left
                com.talvonix.product.ReaderApplication.getInstace().marqueenDataColumnId = String.valueOf(c.columnId);
            }
        }
        Bundle extras = new Bundle();
        extras.putSerializable("column", hot);
        Activity screen = AppHost.launch(new Intent(home, ColumnFragmentActivity.class).putExtras(extras));
        long end = System.currentTimeMillis() + 15000;
        while (!AppHost.texts(screen).contains("快讯：今晚有雷阵雨") && System.currentTimeMillis() < end) {
            AppHost.run(100);
        }
        MarqueeLayout marquee = screen.findViewById(R.id.marqueelayout);
        assertTrue(AppHost.texts(screen).contains("快讯：今晚有雷阵雨"));
        TextView first = null;
        for (int i = 0; i < marquee.getChildCount() && first == null; i++) {
            if (marquee.getChildAt(i) instanceof TextView && "快讯：今晚有雷阵雨".equals(((TextView) marquee.getChildAt(i)).getText().toString())) {
                first = (TextView) marquee.getChildAt(i);
            }
        }
        first.performClick();
        Intent next = startedNext(1000);
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(10028, next.getIntExtra("theNewsID", 0));
    }

    /** The headline strip's endless animators: a second setData (as a refresh gives) ends the old ones; leaving the window stops them, coming back starts them. */
    @Test
    public void marqueeAnimatorsEndWhenReplacedAndStopWhileDetached() throws Exception {
        for (int i = 0; i < 50 && !AppHost.texts(home).contains("快讯：今晚有雷阵雨"); i++) {
            AppHost.run(100);
        }
        List<MarqueeLayout> found = new java.util.ArrayList<>();
        views(home.getWindow().getDecorView(), MarqueeLayout.class, found);
        MarqueeLayout marquee = null;
        for (MarqueeLayout m : found) {
            marquee = m.getChildCount() > 0 ? m : marquee;
        }
        java.lang.reflect.Field tvs = MarqueeLayout.class.getDeclaredField("tvs");
        tvs.setAccessible(true);
        com.talvonix.product.home.bean.MarqueeBean first = ((List<com.talvonix.product.home.bean.MarqueeBean>) tvs.get(marquee)).get(0);
        // (the host repeats an endless animator once and plays frames at once until it ends: here frames wait for the clock)
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        List<String> titles = Arrays.asList("快讯：今晚有雷阵雨", "快讯：地铁延时运营", "快讯：读书节明日开幕");
        marquee.setData(titles);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        android.animation.ObjectAnimator old = first.getOa();
        assertTrue(old.isRunning());
        marquee.setData(titles);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertTrue(first.getOa() != old && first.getOa().isRunning());
        assertFalse(old.isRunning());
        android.view.ViewGroup parent = (android.view.ViewGroup) marquee.getParent();
        int at = parent.indexOfChild(marquee);
        parent.removeView(marquee);
        assertFalse(first.getOa().isRunning());
        parent.addView(marquee, at);
        assertTrue(first.getOa().isRunning());
    }

    /** A second setData with two headlines, as a refresh gives, shows two items with the new texts, not four. */
    @Test
    public void marqueeSetDataAgainReplacesItsItems() throws Exception {
        MarqueeLayout marquee = new MarqueeLayout(home);
        marquee.setData(Arrays.asList("快讯：今晚有雷阵雨", "快讯：地铁延时运营"));
        marquee.setData(Arrays.asList("快讯：读书节明日开幕", "快讯：地铁延时运营"));
        assertEquals(2, marquee.getChildCount());
        assertEquals("快讯：读书节明日开幕", ((TextView) marquee.getChildAt(0)).getText().toString());
    }

    /** Remembered credentials log the user in again when Home starts; with that account the day's start points and red dots follow. */
    @Test
    public void homeLogsInAgainWithRememberedCredentials() throws Exception {
        AppHost.app().getSharedPreferences("rmpass", 0).edit().putString("uname", "13800000000").putString("upass", "123456").commit();
        AppHost.launch(new Intent(AppHost.app(), HomeActivity.class));
        AppHost.run(1500);
        assertEquals(true, MySharePreferencesUtils.getParam(AppHost.app(), "isLogin", false));
        // the remembered password went in the request's body, not in its address
        String url = AppHost.server().lastQuery("publishplatform/api/ucenter/login");
        assertTrue(url, url != null && !url.contains("password="));
        String account = WelcomeService.getInstance().mCache.getAsString("login_siteID_" + ReaderApplication.siteid);
        assertTrue(String.valueOf(account), account != null && account.contains("13800000000"));

        // the user's interest tags and a like kept by the server (as TagActivity and a comment's like button leave them)
        String userId = ReaderApplication.getInstace().getAccountInfo().getMember().getUserId();
        get("publishplatform/api/ucenter/saveFavoriteTags?userId=" + userId
                + "&favoriteTags=" + java.net.URLEncoder.encode("[{\"title\":\"城市\"},{\"title\":\"科技\"}]", "UTF-8"));
        get("sns/circle/v_api_vote_post.jspx?userName=13800000000&objectId=31001&type=3");
        org.robolectric.shadows.ShadowLog.clear();

        // the next start with that account: the day's start points are asked for once and the red dots kept,
        // the tags handed to push, the liked list cached
        AppHost.launch(new Intent(AppHost.app(), HomeActivity.class));
        AppHost.run(1500);
        String pushed = org.robolectric.shadows.ShadowLog.getLogsForTag("TagAliasOperatorHelper").toString();
        assertTrue(pushed, pushed.contains("action=2, tags=[") && pushed.contains("城市") && pushed.contains("科技"));
        assertEquals("1", WelcomeService.getInstance().mCache.getAsString("13800000000" + "31001" + "3"));
        // (the server keeps one award a day per user, whichever start earned it)
        assertTrue(AppHost.server().state("scoreLog").toString().contains("\"userName\":\"13800000000\",\"eventCode\":\"e019\""));
        assertTrue(WelcomeService.getInstance().mCache.getAsString("reddotfromDate") != null);

        // a wrong password leaves the user logged out
        AppHost.app().getSharedPreferences("rmpass", 0).edit().putString("upass", "wrong").commit();
        MySharePreferencesUtils.setParam(AppHost.app(), "isLogin", false);
        ReaderApplication.isLogins = false;
        WelcomeService.getInstance().mCache.remove("login_siteID_" + ReaderApplication.siteid);
        AppHost.launch(new Intent(AppHost.app(), HomeActivity.class));
        AppHost.run(1500);
        assertEquals(false, MySharePreferencesUtils.getParam(AppHost.app(), "isLogin", false));
        assertNull(WelcomeService.getInstance().mCache.getAsString("login_siteID_" + ReaderApplication.siteid));
    }

    /** A push's extras open their target over Home, by type; Back twice sends the app to the background. */
    @Test
    public void startTargetsOpenByTypeAndDoubleBackLeaves() throws Exception {
        String[][] cases = {{"4", LinkWebViewActivity.class.getName()}, {"1", ImageViewActivity.class.getName()},
                {"0", NewsDetailService.NewsDetailActivity.class.getName()}};
        for (String[] c : cases) {
            Intent push = new Intent(AppHost.app(), HomeActivity.class).putExtra("id", "10002").putExtra("type", c[0])
                    .putExtra("linkurl", AppHost.server().base + "web/share/article/10002");
            // "type" is also read as a push payload when present, which needs "data"
            push.putExtra("data", "{\"target\":\"10002\",\"type\":0}");
            AppHost.launch(push);
            Intent next = AppHost.run(500);
            assertEquals(c[0], c[1], next.getComponent().getClassName());
        }
        // a column (push type 10) opens with its name as the title at the top, above its list
        AppHost.launch(new Intent(AppHost.app(), HomeActivity.class).putExtra("type", "10")
                .putExtra("data", "{\"target\":{\"id\":\"2081\",\"name\":\"城市漫步\"},\"type\":10}"));
        Activity column = AppHost.launch(startedNext(500));
        TextView title = column.findViewById(R.id.tv_book_name);
        assertEquals("城市漫步", title.getText().toString());
        com.talvonix.product.host.Screen.inside(title, column.getWindow().getDecorView());
        int[] at = new int[2];
        int[] list = new int[2];
        title.getLocationInWindow(at);
        column.findViewById(R.id.springview).getLocationInWindow(list);
        assertTrue(at[1] + " list " + list[1], at[1] + title.getHeight() <= list[1]);
        // the column has no articles: 暂无数据 says so in the list's place, under the title
        int[] none = com.talvonix.product.host.Screen.inWindow(com.talvonix.product.host.Screen.text(column.getWindow().getDecorView(), "暂无数据"));
        assertTrue(none[1] + " title " + at[1] + " list " + list[1], none[1] >= at[1] + title.getHeight() && none[3] <= list[1]);

        android.view.KeyEvent back = new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK);
        home.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次返回键退出", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, back);
        assertFalse(home.isFinishing());
    }

    /** A start with a target's id and type but no push payload (no "data") still opens the target over Home. */
    @Test
    public void startTargetWithoutPushDataOpens() throws Exception {
        AppHost.launch(new Intent(AppHost.app(), HomeActivity.class).putExtra("id", "10002").putExtra("type", "4")
                .putExtra("linkurl", AppHost.server().base + "web/share/article/10002"));
        Intent next = AppHost.run(500);
        assertEquals(LinkWebViewActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A column with more articles than one page (要闻: 12, pages of 10) shows the next page's footer under its list. */
    @Test
    public void longColumnShowsItsNextPageFooter() throws Exception {
        Activity news = com.talvonix.product.host.Screen.column(201, "要闻", 201, null);
        // AppHost.run stops at an activity started meanwhile, which may cut Screen.column's wait short
        for (int i = 0; i < 30 && !com.talvonix.product.host.Screen.rows(news).contains("正在加载…"); i++) {
            AppHost.run(100);
        }
        List<String> rows = com.talvonix.product.host.Screen.rows(news);
        assertTrue(rows.toString(), rows.contains("正在加载…"));
    }

    /** 热榜 (style 30000) in its own column screen lists the hot articles; its time and order filters change the list. */
    @Test
    public void hotListColumnShowsRankedArticles() throws Exception {
        Column hot = column("200", 30000);
        Bundle extras = new Bundle();
        extras.putSerializable("column", hot);
        Activity screen = AppHost.launch(new Intent(home, ColumnFragmentActivity.class).putExtras(extras));
        for (int i = 0; i < 30 && !hotRows(screen, "title").contains("热榜：周末去哪儿"); i++) {
            startedNext(100);
        }
        List<String> texts = AppHost.texts(screen);
        assertTrue(texts.toString(), texts.contains(hotRows(screen, "title").get(0)));
        // the time filters and the orders sit above the list, inside the window
        View list = screen.findViewById(R.id.newslist_fragment);
        int[] top = new int[2];
        list.getLocationInWindow(top);
        for (int id : new int[]{R.id.ersishi, R.id.liuxiaoshi, R.id.santianshi, R.id.queryview, R.id.commentcout, R.id.sharecout}) {
            View v = screen.findViewById(id);
            com.talvonix.product.host.Screen.inside(v, screen.getWindow().getDecorView());
            int[] at = new int[2];
            v.getLocationInWindow(at);
            assertTrue(v + " " + at[1] + " list " + top[1], at[1] + v.getHeight() <= top[1]);
        }
        // 浏览, 评论 and 分享 are three different shapes, not bare squares
        List<android.graphics.Bitmap> orders = new java.util.ArrayList<>();
        for (int id : new int[]{R.id.queryview, R.id.commentcout, R.id.sharecout}) {
            android.graphics.Bitmap b = com.talvonix.product.host.Screen.picture(screen.findViewById(id));
            assertTrue(b.getPixel(0, 0) != b.getPixel(b.getWidth() / 2, b.getHeight() / 2));
            for (android.graphics.Bitmap o : orders) {
                assertFalse(b.sameAs(o));
            }
            orders.add(b);
        }
        // the last 6 hours (the filter the screen starts with) hold the evening's articles only; 24 小时 adds the morning's
        assertFalse(hotRows(screen, "title").toString(), hotRows(screen, "title").contains("老街区改造启动"));
        screen.findViewById(R.id.ersishi).performClick();
        startedNext(1500);
        assertTrue(hotRows(screen, "title").toString(), hotRows(screen, "title").contains("老街区改造启动"));
        // 分享 orders them by their shares, the most shared first
        screen.findViewById(R.id.sharecout).performClick();
        startedNext(1500);
        List<Integer> shares = new java.util.ArrayList<>();
        for (String n : hotRows(screen, "countShare")) shares.add(Integer.valueOf(n));
        List<Integer> sorted = new java.util.ArrayList<>(shares);
        sorted.sort(java.util.Collections.reverseOrder());
        assertTrue(hotRows(screen, "title") + " " + shares, shares.size() > 3 && shares.equals(sorted));
    }

    /** One field of each row the hot list holds (all rows of its adapter, not only those laid out). */
    private static List<String> hotRows(Activity screen, String field) {
        List<android.widget.ListView> lists = new java.util.ArrayList<>();
        views(screen.getWindow().getDecorView(), android.widget.ListView.class, lists);
        List<String> out = new java.util.ArrayList<>();
        for (android.widget.ListView list : lists) {
            android.widget.ListAdapter a = list.getAdapter();
            if (a instanceof android.widget.HeaderViewListAdapter) a = ((android.widget.HeaderViewListAdapter) a).getWrappedAdapter();
            if (a instanceof com.talvonix.product.home.ui.adapter.NewsHeaderWrapperAdapter) {
                android.widget.BaseAdapter rows = ((com.talvonix.product.home.ui.adapter.NewsHeaderWrapperAdapter) a).getmNewsListAdapter();
                for (int i = 0; i < rows.getCount(); i++) out.add(String.valueOf(((java.util.Map<?, ?>) rows.getItem(i)).get(field)));
            }
        }
        return out;
    }

    /** 离线下载 (style 308): with nothing cached the download starts; the columns then list their articles, "more" opens them. */
    @Test
    public void offlineDownloadCachesTheNewsColumnsAndListsThem() throws Exception {
        ViewPager pages = home.findViewById(R.id.vp_news);
        for (int i = 0; i < 30 && (pages.getAdapter() == null || pages.getAdapter().getCount() == 0); i++) {
            AppHost.run(100);
        }
        Bundle extras = new Bundle();
        extras.putSerializable("column", column("602", 308));
        Activity screen = AppHost.launch(new Intent(home, ColumnFragmentActivity.class).putExtras(extras));
        android.widget.ListView list = screen.findViewById(R.id.offline_list);
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getCount() == 0); i++) {
            AppHost.run(100);
        }
        assertEquals("下载完成", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        AppHost.run(300);
        List<String> texts = AppHost.texts(screen);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("要闻", "新城区规划公示")));
        View first = list.getChildAt(0);
        assertEquals("要闻", ((TextView) first.findViewById(R.id.offline_column_name)).getText().toString());
        first.findViewById(R.id.offline_more).performClick();
        Intent next = startedNext(2000);
        Activity more = AppHost.launch(next);
        AppHost.run(300);
        texts = AppHost.texts(more);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("要闻", "新城区规划公示")));

        // Home's own download (posted as StartDownloadEvnent) runs over the same news columns
        org.robolectric.shadows.ShadowToast.reset();
        EventBus.getDefault().post(new MessageEvent.StartDownloadEvnent());
        for (int i = 0; i < 50 && org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == null; i++) {
            AppHost.run(100);
        }
        assertEquals("下载完成", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /**
     * The channel editor of 新闻 adds 订阅 (style 215) as a page: its subscription categories, one opened to subscribe a
     * column, search and "all" reaching the same. (Nothing in the app opens the editor: its method is called here.)
     */
    @Test
    public void channelEditorAddsSubscriptionsWhichSubscribeAndSearchColumns() throws Exception {
        // a user whose credentials are remembered (subscriptions are kept per user)
        AppHost.app().getSharedPreferences("rmpass", 0).edit().putString("uname", "13800000000").putString("upass", "123456").commit();
        home = (HomeActivity) AppHost.launch(new Intent(AppHost.app(), HomeActivity.class));
        AppHost.run(1500);
        ViewPager pages = home.findViewById(R.id.vp_news);
        for (int i = 0; i < 30 && (pages.getAdapter() == null || pages.getAdapter().getCount() == 0); i++) {
            AppHost.run(100);
        }
        com.talvonix.product.home.ui.newsFragments.NewsViewPagerFragment news =
                (com.talvonix.product.home.ui.newsFragments.NewsViewPagerFragment) home.getSupportFragmentManager().findFragmentByTag("200");
        news.ShowOrHideSubscribePopWindown();
        AppHost.run(300);
        View editor = org.robolectric.Shadows.shadowOf(AppHost.app()).getLatestPopupWindow().getContentView();
        android.widget.AdapterView<?> more = editor.findViewById(R.id.custom_gridview_under);
        int at = -1;
        for (int i = 0; i < more.getAdapter().getCount(); i++) {
            if (AppHost.textsOf(more.getAdapter().getView(i, null, more)).contains("订阅")) {
                at = i;
            }
        }
        more.performItemClick(null, at, at);
        // and 本地 (style 205), the local page
        for (int i = 0; i < more.getAdapter().getCount(); i++) {
            if (AppHost.textsOf(more.getAdapter().getView(i, null, more)).contains("本地")) {
                at = i;
            }
        }
        more.performItemClick(null, at, at);
        editor.findViewById(R.id.closeBar).performClick();
        AppHost.run(300);
        assertEquals(7, pages.getAdapter().getCount());
        assertEquals("订阅", pages.getAdapter().getPageTitle(5));
        assertEquals("本地", pages.getAdapter().getPageTitle(6));
        pages.setCurrentItem(5);
        Fragment subscriptions = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.talvonix.product.home.ui.newsFragments.NewsSubscribeFragment) {
                subscriptions = f;
            }
        }
        // the categories sit below the headline pictures: scroll down to them
        android.widget.ListView rows = subscriptions.getView().findViewById(R.id.subscribe_main_newslist);
        GridView grid = null;
        for (int i = 0; i < 50 && (grid == null || grid.getAdapter().getCount() == 0); i++) {
            rows.setSelection(rows.getHeaderViewsCount() + 1);
            startedNext(100);
            grid = subscriptions.getView().findViewById(R.id.subscribe_topcolumn_gv);
        }
        startedNext(300);
        Activity page = home;
        List<String> texts = AppHost.textsOf(rows);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("更多", "城市", "科技")));
        // the recommended subscriptions follow the categories, below the first screen
        assertTrue(com.talvonix.product.host.Screen.rows(rows).toString(), com.talvonix.product.host.Screen.rows(rows).contains("推荐订阅"));

        // a category opens its columns; subscribing one is kept by the server
        grid.getAdapter().getView(0, null, grid).performClick();
        Intent next = startedNext(2000);
        assertEquals(AddRightSubscribeColumnActivity.class.getName(), next.getComponent().getClassName());
        Activity add = AppHost.launch(next);
        android.widget.ListView right = add.findViewById(R.id.addsubscribe_newslist2);
        for (int i = 0; i < 30 && (right.getAdapter() == null || right.getAdapter().getCount() == 0); i++) {
            startedNext(100);
        }
        texts = AppHost.textsOf(right);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("城市漫步", "老城故事")));
        right.getAdapter().getView(1, null, right).findViewById(R.id.addsubscribe_right_add).performClick();
        startedNext(1000);
        assertEquals("订阅成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.server().state("subscriptions").toString().contains("\"id\":\"20812\""));

        // the in-page search: a word is needed; its results take the lists' place until back
        add.findViewById(R.id.bt_searchcolumn_searchbt).performClick();
        assertEquals("请输入关键词", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.et_searchcolumn_keyword)).setText("数码");
        add.findViewById(R.id.bt_searchcolumn_searchbt).performClick();
        startedNext(1500);
        assertEquals(View.GONE, add.findViewById(R.id.addsubscribe_data).getVisibility());
        texts = com.talvonix.product.host.Screen.rows(add.findViewById(R.id.search_show));
        assertTrue(texts.toString(), texts.contains("数码评测"));
        add.findViewById(R.id.btn_left).performClick();
        assertFalse(add.isFinishing());
        assertTrue(com.talvonix.product.host.Screen.rows(add.findViewById(R.id.addsubscribe_data)).contains("城市漫步"));

        // the search box there: columns of this subscription page found by a word of their name
        add.findViewById(R.id.addsubscribe_search).performClick();
        next = startedNext(2000);
        Activity search = AppHost.launch(next);
        ((TextView) search.findViewById(R.id.et_searchcolumn_keyword)).setText("数码");
        search.findViewById(R.id.bt_searchcolumn_searchbt).performClick();
        startedNext(1500);
        texts = AppHost.textsOf(search.findViewById(R.id.lv_searchcolumn_searchresult));
        assertTrue(texts.toString(), texts.contains("数码评测") && !texts.contains("老城故事"));
        // a result opens the followed-columns list (with the one subscribed above), whose 关注 button follows the result
        android.widget.ListView results = search.findViewById(R.id.lv_searchcolumn_searchresult);
        rowWithText(results, "数码评测", android.widget.AdapterView.class).performClick();
        next = startedNext(2000);
        assertEquals(com.talvonix.product.home.ui.HomeColumnNewsListActivity.class.getName(), next.getComponent().getClassName());
        Activity followed = AppHost.launch(next);
        startedNext(500);
        assertTrue(AppHost.texts(followed).toString(), AppHost.texts(followed).containsAll(Arrays.asList("我的关注", "老城故事")));
        followed.findViewById(R.id.img_right_add).performClick();
        startedNext(1000);
        assertTrue(AppHost.server().state("subscriptions").toString().contains("\"id\":\"20821\""));
        // a column the page recommends (推荐订阅) is found by the same search
        ((TextView) search.findViewById(R.id.et_searchcolumn_keyword)).setText("健康");
        search.findViewById(R.id.bt_searchcolumn_searchbt).performClick();
        startedNext(1500);
        texts = AppHost.textsOf(search.findViewById(R.id.lv_searchcolumn_searchresult));
        assertTrue(texts.toString(), texts.contains("健康生活") && !texts.contains("数码评测"));

        // the header row of the grid shows all categories, with the same search
        page.findViewById(R.id.subscribe_topcolumn).performClick();
        next = startedNext(2000);
        Activity all = AppHost.launch(next);
        AppHost.run(300);
        texts = AppHost.texts(all);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("热门分类", "城市", "科技")));
        all.findViewById(R.id.addsubscribe_search).performClick();
        next = startedNext(2000);
        assertEquals(SearchSubscribeColumnActivity.class.getName(), next.getComponent().getClassName());

        // the reader's district picked in the city list (西城区, as SwitchLocationActivity keeps it): the next start
        // puts the local column of that name in 本地's place, from the local columns the back end lists
        AppHost.app().getSharedPreferences("readerMsg", 0).edit().putInt("citySelectedPos", 1).putInt("rightCitySelectedPos", -1).commit();
        home = (HomeActivity) AppHost.launch(new Intent(AppHost.app(), HomeActivity.class));
        pages = home.findViewById(R.id.vp_news);
        for (int i = 0; i < 30 && (pages.getAdapter() == null || pages.getAdapter().getCount() < 7); i++) {
            AppHost.run(100);
        }
        assertEquals("西城区", pages.getAdapter().getPageTitle(6));
        pages.setCurrentItem(6);
        AppHost.run(1500);
        assertTrue(com.talvonix.product.host.Screen.rows(home).toString(), com.talvonix.product.host.Screen.rows(home).contains("西城区：街巷环境整治"));
    }

    /** 服务 (style 103): sections of service columns; manage mode pins one on top (kept for next time); a tap opens a service. */
    @Test
    public void servicesGridPinsAServiceAndOpensOne() throws Exception {
        Bundle extras = new Bundle();
        extras.putSerializable("column", column("0", 103));
        Activity screen = AppHost.launch(new Intent(home, ColumnFragmentActivity.class).putExtras(extras));
        for (int i = 0; i < 50 && !AppHost.texts(screen).contains("实时公交"); i++) {
            AppHost.run(100);
        }
        List<String> texts = AppHost.texts(screen);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("天气", "今日天气", "公交查询", "实时公交")));
        List<GridView> sections = new java.util.ArrayList<>();
        views(screen.findViewById(R.id.service_layout), GridView.class, sections);
        GridView weather = sections.get(0);
        GridView bus = sections.get(1);

        TextView manage = screen.findViewById(R.id.img_right_submit);
        manage.performClick();
        assertEquals("完成", manage.getText().toString());
        weather.getAdapter().getView(0, null, weather).findViewById(R.id.select_mode).performClick();
        manage.performClick();
        AppHost.run(300);
        android.support.v7.widget.RecyclerView top = screen.findViewById(R.id.service_top_grid);
        assertEquals(1, top.getAdapter().getItemCount());
        assertTrue(AppHost.textsOf(top).toString(), AppHost.textsOf(top).contains("今日天气"));
        List<?> kept = ACacheOf().getAsList("serviceTopColumns_-1");
        assertEquals(60211, ((Column) kept.get(0)).getColumnId());

        // out of manage mode a tap opens the service's page
        bus.performItemClick(null, 0, 0);
        Intent next = startedNext(2000);
        assertEquals(LinkWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AppHost.server().base + "web/bus.html", next.getStringExtra("URL"));
    }

    private static com.talvonix.product.core.cache.ACache ACacheOf() {
        return com.talvonix.product.core.cache.ACache.get(ReaderApplication.applicationContext);
    }

    private static <T extends View> void views(View root, Class<T> type, List<T> out) {
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                views(((android.view.ViewGroup) root).getChildAt(i), type, out);
            }
        }
    }

    /**
     * A hot topic from Home's panel opens the topic page: its newest articles (style 30001), its videos (40001) and its
     * galleries (40002) as tabs.
     */
    @Test
    public void hotTopicOpensTheTopicPageWithItsArticlesVideosAndGalleries() throws Exception {
        EventBus.getDefault().post(new MessageEvent.SearchLayoutEvent(true));
        android.widget.ListView topics = home.findViewById(R.id.xz_home_search_list);
        for (int i = 0; i < 50 && topics.getAdapter() == null; i++) {
            AppHost.run(100);
        }
        View first = topics.getAdapter().getView(0, null, topics);
        assertTrue(AppHost.textsOf(first).toString(), AppHost.textsOf(first).contains("城市更新"));
        first.performClick();
        Intent next = startedNext(2000);
        assertEquals(com.talvonix.product.home.ui.ColumnFragmentActivity3.class.getName(), next.getComponent().getClassName());
        Activity topic = AppHost.launch(next);
        ViewPager tabs = topic.findViewById(R.id.viewpager);
        String[][] expect = {{"最新", "老街区改造启动"}, {"视频", "老手艺人的一天"}, {"图辑", "雨后街景"}};
        for (int i = 0; i < expect.length; i++) {
            tabs.setCurrentItem(i);
            for (int t = 0; t < 30 && !AppHost.texts(topic).contains(expect[i][1]); t++) {
                startedNext(100);
            }
            assertEquals(expect[i][0], tabs.getAdapter().getPageTitle(i));
            assertTrue(i + ": " + AppHost.texts(topic), AppHost.texts(topic).contains(expect[i][1]));
        }
        assertTrue(AppHost.texts(topic).contains("城市更新"));
        assertFalse(AppHost.texts(topic).contains("绿色出行"));
    }

    /** 直播 (style 225) with top pictures: its header counts them as one "1/n", in the window. */
    @Test
    public void liveColumnHeaderCountsItsPictures() throws Exception {
        Column live = column("200", 225);
        live.setColumnTopNum(2);
        Bundle extras = new Bundle();
        extras.putSerializable("column", live);
        Activity page = AppHost.launch(new Intent(home, ColumnFragmentActivity.class).putExtras(extras));
        TextView first = null;
        for (int i = 0; i < 30 && (first == null || !first.isShown()); i++) {
            startedNext(100);
            first = page.findViewById(R.id.header_chosetag_firstnum);
        }
        TextView second = page.findViewById(R.id.header_chosetag_secondtnum);
        assertEquals("1/2", first.getText() + "" + second.getText());
        int[] one = com.talvonix.product.host.Screen.inWindow(first);
        int[] count = com.talvonix.product.host.Screen.inWindow(second);
        assertTrue(Arrays.toString(one) + " " + Arrays.toString(count), one[2] <= count[0] && one[1] == count[1]);
    }

    /** Switch city (from a local column's header): a district, then a place in it; the choice is kept and announced. */
    @Test
    public void switchCityKeepsTheChosenPlace() throws Exception {
        // 本地 (style 205, id 210), the local column Home's channel pager records
        Column local = column("200", 205);
        ReaderApplication.getInstace().locParentColumn = local;
        Bundle extras = new Bundle();
        extras.putSerializable("column", local);
        Activity page = AppHost.launch(new Intent(home, ColumnFragmentActivity.class).putExtras(extras));
        View choose = null;
        for (int i = 0; i < 30 && choose == null; i++) {
            startedNext(100);
            choose = page.findViewById(R.id.imgLocation);
        }
        com.talvonix.product.host.Screen.inside(choose, page.getWindow().getDecorView());
        assertEquals(Arrays.asList("切换城市"), AppHost.textsOf(choose));
        // the header's "1/n" picture counter is for style 225 only
        assertFalse(page.findViewById(R.id.header_chosetag_firstnum).isShown() || page.findViewById(R.id.header_chosetag_secondtnum).isShown());
        choose.performClick();
        Intent next = startedNext(1000);
        assertEquals(210, next.getIntExtra("theParentColumnId", 0));
        Activity cities = AppHost.launch(next);
        android.widget.ListView left = cities.findViewById(R.id.switchloc_newslist1);
        android.widget.ListView right = cities.findViewById(R.id.switchloc_newslist2);
        for (int i = 0; i < 30 && (right.getAdapter() == null || !AppHost.textsOf(left).contains("西城区")); i++) {
            startedNext(100);
        }
        assertTrue(AppHost.textsOf(left).toString(), AppHost.textsOf(left).containsAll(Arrays.asList("东城区", "西城区")));
        left.performItemClick(null, 1, 1);
        for (int i = 0; i < 30 && !AppHost.textsOf(right).contains("西单"); i++) {
            startedNext(100);
        }
        assertEquals(Arrays.asList("金融街", "西单"), AppHost.textsOf(right));
        right.performItemClick(null, 1, 1);
        startedNext(300);
        assertEquals(Arrays.asList("确定"), AppHost.textsOf(cities.findViewById(R.id.img_right_submit)));
        cities.findViewById(R.id.img_right_submit).performClick();
        assertTrue(cities.isFinishing());
        assertEquals("西单", AppHost.app().getSharedPreferences("readerMsg", 0).getString("savedCity", null));
        MessageEvent.SwitchLocationMessageEvent told = EventBus.getDefault().getStickyEvent(MessageEvent.SwitchLocationMessageEvent.class);
        assertEquals(21022, told.selectColumn.getColumnId());
        // the chosen place's column lists its articles
        Activity place = AppHost.launch(new Intent(home, ColumnFragmentActivity.class).putExtra("column", told.selectColumn));
        AppHost.run(1500);
        assertTrue(com.talvonix.product.host.Screen.rows(place).toString(), com.talvonix.product.host.Screen.rows(place).contains("西单：商圈步行街焕新"));
    }

    /** A picture picked and cropped while Home is on top becomes the signed-in user's avatar. */
    @Test
    public void avatarPickedOverHomeIsUploaded() throws Exception {
        AppHost.app().getSharedPreferences("rmpass", 0).edit().putString("uname", "13800000000").putString("upass", "123456").commit();
        home = (HomeActivity) AppHost.launch(new Intent(AppHost.app(), HomeActivity.class));
        AppHost.run(1500);
        // the device has a crop screen for the picked picture
        android.net.Uri picked = android.net.Uri.parse("content://media/external/images/media/7");
        android.content.pm.ResolveInfo crop = new android.content.pm.ResolveInfo();
        crop.activityInfo = new android.content.pm.ActivityInfo();
        crop.activityInfo.packageName = "com.example.gallery";
        crop.activityInfo.name = "com.example.gallery.Crop";
        org.robolectric.Shadows.shadowOf(AppHost.app().getPackageManager()).addResolveInfoForIntent(
                new Intent("com.android.camera.action.CROP").setDataAndType(picked, "image/*"), crop);

        com.talvonix.product.util.SysPhotoUntils.btnOpenPhotos(home, "avatar.png");
        Intent pick = started(Intent.ACTION_PICK);
        org.robolectric.Shadows.shadowOf(home).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(picked));
        Intent cropping = started("com.android.camera.action.CROP");
        assertEquals("com.android.camera.action.CROP", cropping.getAction());
        android.net.Uri out = cropping.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        java.nio.file.Files.write(new java.io.File(out.getPath()).toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        org.robolectric.Shadows.shadowOf(home).receiveResult(cropping, Activity.RESULT_OK, new Intent());
        startedNext(500);
        assertEquals("上传成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        String avatar = null;
        for (com.google.gson.JsonElement u : AppHost.server().state("users")) {
            if ("13800000000".equals(u.getAsJsonObject().get("userName").getAsString())) {
                avatar = u.getAsJsonObject().get("avatar").getAsString();
            }
        }
        assertTrue(avatar, avatar.contains("files/upload/"));
    }

    /** A web column (style 206) shows its page; the page's own links open screens; a file input is answered. */
    @Test
    public void webColumnShowsItsPageAndHandlesItsLinks() throws Exception {
        Bundle extras = new Bundle();
        extras.putSerializable("column", column("602", 206));
        Activity screen = AppHost.launch(new Intent(home, ColumnFragmentActivity.class).putExtras(extras));
        startedNext(300);
        List<android.webkit.WebView> webs = new java.util.ArrayList<>();
        views(screen.findViewById(R.id.fl_news_webview), android.webkit.WebView.class, webs);
        android.webkit.WebView web = webs.get(0);
        assertEquals(AppHost.server().base + "web/weather.html", org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl());

        android.webkit.WebViewClient links = org.robolectric.Shadows.shadowOf(web).getWebViewClient();
        assertFalse(links.shouldOverrideUrlLoading(web, AppHost.server().base + "web/bus.html"));
        assertTrue(links.shouldOverrideUrlLoading(web, "opennewwebview://" + AppHost.server().base + "web/bus.html?a=1&title=%E5%85%AC%E4%BA%A4"));
        Intent next = startedNext(1000);
        assertEquals(com.talvonix.product.newsdetail.H5Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("公交", next.getStringExtra("title"));
        assertTrue(links.shouldOverrideUrlLoading(web, "login://"));
        next = startedNext(1000);
        assertEquals(com.talvonix.product.memberCenter.ui.LoginActivity.class.getName(), next.getComponent().getClassName());

        // a file input on the page: the chooser opens; cancelling answers the page with nothing
        final Object[] answer = {"unanswered"};
        org.robolectric.Shadows.shadowOf(web).getWebChromeClient().onShowFileChooser(web, value -> answer[0] = value, null);
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(AppHost.app()).getLatestPopupWindow();
        // the chooser is shown from a view of the screen's window: its parent holds that window's token
        java.lang.reflect.Field parent = android.widget.PopupWindow.class.getDeclaredField("mParentRootView");
        parent.setAccessible(true);
        View parentRoot = (View) ((java.lang.ref.WeakReference<?>) parent.get(popup)).get();
        assertEquals(screen.getWindow().getDecorView(), parentRoot);
        assertTrue(parentRoot.getWindowToken() != null);
        View chooser = popup.getContentView();
        chooser.findViewById(R.id.see_select_images_popupwindow_btn_4).performClick();
        assertNull(answer[0]);
    }

    /** A web column's chooser closed by a touch outside it, not a button, still answers the page's file input, with nothing. */
    @Test
    public void webColumnChooserClosedOutsideAnswersTheFileInput() throws Exception {
        Bundle extras = new Bundle();
        extras.putSerializable("column", column("602", 206));
        Activity screen = AppHost.launch(new Intent(home, ColumnFragmentActivity.class).putExtras(extras));
        startedNext(300);
        List<android.webkit.WebView> webs = new java.util.ArrayList<>();
        views(screen.findViewById(R.id.fl_news_webview), android.webkit.WebView.class, webs);
        List<Object> answers = new java.util.ArrayList<>();
        org.robolectric.Shadows.shadowOf(webs.get(0)).getWebChromeClient().onShowFileChooser(webs.get(0), answers::add, null);
        View chooser = org.robolectric.Shadows.shadowOf(AppHost.app()).getLatestPopupWindow().getContentView().getRootView();
        chooser.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertEquals(java.util.Collections.singletonList(null), answers);
    }

    /** A web column's file input answered from the video album gets one answer, also when 完成 is tapped with no video chosen. */
    @Test
    public void webColumnFileInputGetsOneAnswerFromTheVideoAlbum() throws Exception {
        org.robolectric.Shadows.shadowOf(AppHost.app()).grantPermissions(android.Manifest.permission.CAMERA);
        Bundle extras = new Bundle();
        extras.putSerializable("column", column("602", 206));
        Activity screen = AppHost.launch(new Intent(home, ColumnFragmentActivity.class).putExtras(extras));
        startedNext(300);
        List<android.webkit.WebView> webs = new java.util.ArrayList<>();
        views(screen.findViewById(R.id.fl_news_webview), android.webkit.WebView.class, webs);
        List<Object> answers = new java.util.ArrayList<>();
        org.robolectric.Shadows.shadowOf(webs.get(0)).getWebChromeClient().onShowFileChooser(webs.get(0), answers::add, null);
        org.robolectric.Shadows.shadowOf(AppHost.app()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.see_select_images_popupwindow_btn_2).performClick();
        Intent album = startedNext(1000);
        assertEquals(com.talvonix.product.util.multiplechoicealbun.AlbumActivity.class.getName(), album.getComponent().getClassName());
        Activity picker = AppHost.launch(album);
        startedNext(500);
        picker.findViewById(R.id.album_ok).performClick();
        org.robolectric.Shadows.shadowOf(screen).receiveResult(album, Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(picker).getResultIntent());
        assertEquals(1, answers.size());
    }

    /** A special topic in the 专题 channel opens its page: the topic's sub-columns with their articles; "more" lists one. */
    @Test
    public void specialTopicOpensItsGroupsOfArticles() throws Exception {
        ViewPager pages = home.findViewById(R.id.vp_news);
        for (int i = 0; i < 30 && (pages.getAdapter() == null || pages.getAdapter().getCount() == 0); i++) {
            AppHost.run(100);
        }
        pages.setCurrentItem(3);
        for (int i = 0; i < 30 && !AppHost.texts(home).contains("专题：城市更新进行时"); i++) {
            startedNext(100);
        }
        View row = rowWithText(home.getWindow().getDecorView(), "专题：城市更新进行时", android.widget.AdapterView.class);
        if (row.hasOnClickListeners()) {
            row.performClick();
        } else {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
            list.performItemClick(row, list.getPositionForView(row), 0);
        }
        Intent next = startedNext(2000);
        assertEquals(com.talvonix.product.home.ui.XHSpecialActivity.class.getName(), next.getComponent().getClassName());
        Activity special = AppHost.launch(next);
        for (int i = 0; i < 30 && !AppHost.texts(special).contains("街坊声音"); i++) {
            startedNext(100);
        }
        List<String> texts = AppHost.texts(special);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("规划解读", "街坊声音")));
        assertTrue(texts.toString(), texts.contains("规划解读：容积率是什么") || texts.contains("规划解读：街区怎么改"));

        // a group's "more" lists that sub-column on its own
        List<View> mores = new java.util.ArrayList<>();
        views(special.getWindow().getDecorView(), View.class, mores);
        View more = null;
        for (View v : mores) {
            if (v.getId() == R.id.special_more && more == null) {
                more = v;
            }
        }
        com.talvonix.product.host.Screen.inside(more, special.getWindow().getDecorView());
        assertEquals(Arrays.asList("更多"), AppHost.textsOf(more));
        more.performClick();
        next = startedNext(2000);
        assertEquals(com.talvonix.product.home.ui.HomeColumnNewsListActivity2.class.getName(), next.getComponent().getClassName());
        Activity group = AppHost.launch(next);
        for (int i = 0; i < 30 && !AppHost.texts(group).contains("规划解读：容积率是什么"); i++) {
            startedNext(100);
        }
        texts = AppHost.texts(group);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("规划解读", "规划解读：容积率是什么")));
    }

    /** The row of a list of this type (the list's direct child) that shows this text. */
    private static View rowWithText(View root, String text, Class<? extends android.view.ViewGroup> list) {
        List<TextView> all = new java.util.ArrayList<>();
        views(root, TextView.class, all);
        for (TextView t : all) {
            if (text.equals(t.getText().toString()) && t.isShown()) {
                View v = t;
                while (v.getParent() instanceof View && !list.isInstance(v.getParent())) {
                    v = (View) v.getParent();
                }
                if (list.isInstance(v.getParent())) {
                    return v;
                }
            }
        }
        return null;
    }

    /** 推荐 (style 0) pages its sub-columns as resource lists; an item opens its resource, search and (logged out) scan lead on. */
    @Test
    public void recommendTabListsResourcesThatOpen() throws Exception {
        GridView tabs = home.findViewById(R.id.gv_home_bottom);
        tabs.performItemClick(null, 0, 0);
        Fragment recommend = null;
        for (int i = 0; i < 30 && (recommend == null || !AppHost.textsOf(recommend.getView()).contains("精选轮播")); i++) {
            startedNext(100);
            recommend = home.getSupportFragmentManager().findFragmentByTag("100");
        }
        List<String> texts = AppHost.textsOf(recommend.getView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("精选", "听书", "视频课", "精选轮播")));
        View book = rowWithText(recommend.getView(), "精选轮播", android.support.v7.widget.RecyclerView.class);
        book.performClick();
        Intent next = startedNext(2000);
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(10052, next.getIntExtra("theNewsID", 0));
        recommend.getView().findViewById(R.id.ln_search).performClick();
        next = startedNext(2000);
        assertEquals(com.talvonix.product.search.SearchActivity.class.getName(), next.getComponent().getClassName());
        AppHost.run(200);
        recommend.getView().findViewById(R.id.scan).performClick();
        next = startedNext(2000);
        assertEquals(com.talvonix.product.memberCenter.ui.LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Columns opened by style: the terms column (390, id 245) shows the terms; 订阅 (215) its categories; 消息 (301) asks a guest to log in, a user gets its tabs. */
    @Test
    public void termsAndMessageColumnsOpenByStyle() throws Exception {
        Column terms = new Column();
        terms.setColumnId(245);
        terms.setColumnName("服务条款");
        terms.setColumnStyle(390);
        com.talvonix.product.util.ColumnUtils.startColumnActiity(home, terms, ReaderApplication.getInstace());
        Intent next = startedNext(2000);
        Activity shown = AppHost.launch(next);
        startedNext(300);
        List<String> texts = AppHost.texts(shown);
        assertTrue(texts.toString(), texts.contains("服务条款") && String.join("", texts).contains("使用本应用即表示您同意遵守本条款"));

        // 订阅 (style 215) opened by its style lists its own categories, not the root columns
        com.talvonix.product.util.ColumnUtils.startColumnActiity(home, column("200", 215), ReaderApplication.getInstace());
        next = startedNext(2000);
        assertEquals(ColumnFragmentActivity.class.getName(), next.getComponent().getClassName());
        shown = AppHost.launch(next);
        android.widget.ListView rows = shown.findViewById(R.id.subscribe_main_newslist);
        GridView grid = null;
        for (int i = 0; i < 50 && (grid == null || grid.getAdapter() == null || grid.getAdapter().getCount() == 0); i++) {
            rows.setSelection(rows.getHeaderViewsCount() + 1);
            startedNext(100);
            grid = shown.findViewById(R.id.subscribe_topcolumn_gv);
        }
        texts = AppHost.textsOf(grid);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("城市", "科技")) && !texts.contains("新闻"));

        Column messages = new Column();
        messages.setColumnId(3010);
        messages.setColumnName("消息");
        messages.setColumnStyle(301);
        com.talvonix.product.util.ColumnUtils.startColumnActiity(home, messages, ReaderApplication.getInstace());
        next = startedNext(2000);
        assertEquals(com.talvonix.product.memberCenter.ui.NewLoginActivity.class.getName(), next.getComponent().getClassName());

        AppHost.app().getSharedPreferences("rmpass", 0).edit().putString("uname", "13800000000").putString("upass", "123456").commit();
        home = (HomeActivity) AppHost.launch(new Intent(AppHost.app(), HomeActivity.class));
        AppHost.run(1500);
        com.talvonix.product.util.ColumnUtils.startColumnActiity(home, messages, ReaderApplication.getInstace());
        next = startedNext(2000);
        assertEquals(ColumnFragmentActivity.class.getName(), next.getComponent().getClassName());
        shown = AppHost.launch(next);
        startedNext(500);
        android.support.design.widget.TabLayout tabs = shown.findViewById(R.id.tablayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("评论我的", tabs.getTabAt(0).getText().toString());
        assertEquals("通知", tabs.getTabAt(1).getText().toString());
        assertEquals(View.GONE, shown.findViewById(R.id.title_bar_layout).getVisibility());
    }

    /** A right fling closes an ordinary screen; Home does not close on it. */
    @Test
    public void rightFlingClosesAScreenButNotHome() throws Exception {
        Activity screen = AppHost.launch(new Intent(home, com.talvonix.product.home.ui.SwitchLocationActivity.class)
                .putExtra("theParentColumnId", 210));
        fling(screen);
        assertTrue(screen.isFinishing());
        fling(home);
        assertFalse(home.isFinishing());
    }

    /** An activity row in a column's news list draws; the "last seen here" bar shows on no row but the remembered one. */
    @Test
    public void activityRowInANewsListDrawsWithoutTheLastPositionBar() throws Exception {
        java.util.HashMap<String, String> row = new java.util.HashMap<>();
        row.put("fileId", "4001");
        row.put("articleType", "7");
        row.put("title", "城市读书节志愿者招募");
        row.put("extproperty", "");
        com.talvonix.product.home.ui.adapter.NewsAdapter adapter = new com.talvonix.product.home.ui.adapter.NewsAdapter(
                home, new java.util.ArrayList<>(Arrays.asList(row)), 101, "新闻", 101, column("200", 201));
        View drawn = adapter.getView(0, null, new android.widget.ListView(home));
        assertTrue(AppHost.textsOf(drawn).contains("城市读书节志愿者招募"));
        assertEquals(View.GONE, drawn.findViewById(R.id.lastposition).getVisibility());
    }

    /** An activity row whose extproperty holds its counts shows how many have entered, in the recommended and the special lists. */
    @Test
    public void activityRowShowsItsEntryCount() throws Exception {
        java.util.HashMap<String, String> activity = new java.util.HashMap<>();
        activity.put("fileId", "4002");
        activity.put("articleType", "7");
        activity.put("title", "城市读书节志愿者招募");
        activity.put("extproperty", "[{\"stratTime\":\"2024-05-01 09:00\",\"endTime\":\"2099-05-31 18:00\",\"inteCount\":\"100\",\"nowCount\":\"12\"}]");
        android.widget.ListView list = new android.widget.ListView(home);
        View recommended = new com.talvonix.product.home.ui.adapter.RecommendNewsAdapter(home,
                new java.util.ArrayList<>(Arrays.asList(activity)), 101, "新闻", 101, column("200", 201)).getView(0, null, list);
        assertTrue(AppHost.textsOf(recommended).toString(), AppHost.textsOf(recommended).containsAll(Arrays.asList("城市读书节志愿者招募", "12/100")));
        View special = new com.talvonix.product.home.ui.adapter.SpecialNewsAdapter(home,
                new java.util.ArrayList<>(Arrays.asList(activity)), 101, "新闻", 101, column("200", 201)).getView(0, null, list);
        assertTrue(AppHost.textsOf(special).toString(), AppHost.textsOf(special).containsAll(Arrays.asList("城市读书节志愿者招募", "12/100")));
    }

    /** A point-mall row (article type 70) of the special list shows its title, the points it needs and how many are left. */
    @Test
    public void pointMallRowOfTheSpecialListDraws() throws Exception {
        java.util.HashMap<String, String> item = new java.util.HashMap<>();
        item.put("fileId", "4003");
        item.put("articleType", "70");
        item.put("title", "城市读书节纪念书签");
        item.put("extproperty", "[{\"inteScore\":\"200\",\"inteCount\":\"8\"}]");
        android.widget.ListView list = new android.widget.ListView(home);
        list.setAdapter(new com.talvonix.product.home.ui.adapter.SpecialNewsAdapter(home,
                new java.util.ArrayList<>(Arrays.asList(item)), 101, "新闻", 101, column("200", 201)));
        scrollToEndAndBack(list);
        assertTrue(AppHost.textsOf(list).toString(), AppHost.textsOf(list).containsAll(Arrays.asList("城市读书节纪念书签", "200", "8")));
    }

    /** A home feed of more than thirty rows scrolls to its end and back. */
    @Test
    public void longHomeFeedScrollsToItsEndAndBack() throws Exception {
        java.util.ArrayList<java.util.HashMap<String, Object>> rows = new java.util.ArrayList<>();
        for (int i = 0; i < 40; i++) {
            java.util.HashMap<String, Object> row = new java.util.HashMap<>();
            row.put("ltype", "2");
            rows.add(row);
        }
        android.widget.ListView list = new android.widget.ListView(home);
        list.setAdapter(new com.talvonix.product.home.ui.adapter.XzNewsHomeAdapter(home, rows, 101, "新闻", 101, 236, column("200", 201), null));
        scrollToEndAndBack(list);
        assertEquals(20, list.getFirstVisiblePosition());
    }

    /** The home feed's and a column's top-picture headers set to a ratio are as tall as their width over that ratio. */
    @Test
    public void homeFeedHeaderTakesTheRatioItIsGiven() throws Exception {
        com.talvonix.product.home.view.XzNewHeaderView header = new com.talvonix.product.home.view.XzNewHeaderView(home, 101, "新闻", "101", 2, column("200", 201));
        header.setRatio(2.0);
        header.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(360, header.getMeasuredHeight());
        // and a news column's header, which its list's adapter sets to 1.3333
        com.talvonix.product.widget.NewHeaderView columnHeader = new com.talvonix.product.widget.NewHeaderView(home, 101, "新闻", "101", 2, column("200", 201));
        columnHeader.setRatio(1.3333);
        columnHeader.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(540, columnHeader.getMeasuredHeight());
    }

    /** A list picture laid out at one ratio and then given another is measured again at the new one. */
    @Test
    public void listPictureFollowsANewRatio() throws Exception {
        com.talvonix.product.view.SelfadaptionImageView picture = new com.talvonix.product.view.SelfadaptionImageView(home, null);
        int width = View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), any = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        picture.setRatio(1.73f);
        picture.measure(width, any);
        picture.layout(0, 0, 720, picture.getMeasuredHeight());
        picture.setRatio(2f);
        picture.measure(width, any);
        assertEquals(360, picture.getMeasuredHeight());
    }

    /** A data column's header shows the time it is given, also after another screen's header has come and gone. */
    @Test
    public void dataColumnHeaderShowsItsOwnTime() throws Exception {
        com.talvonix.product.view.DataColumnHeaderView header = new com.talvonix.product.view.DataColumnHeaderView(home);
        org.robolectric.android.controller.ActivityController<Activity> other = org.robolectric.Robolectric.buildActivity(Activity.class).setup();
        new com.talvonix.product.view.DataColumnHeaderView(other.get());
        other.pause().stop().destroy();
        header.setDataTimeText("12-17 10:00");
        assertEquals("12-17 10:00", ((TextView) header.findViewById(R.id.datacolumn_header_time)).getText().toString());
    }

    /** An ordinary news column (style 201) in the Xz home list fragment lists its articles. */
    @Test
    public void xzHomeListShowsAnOrdinaryColumnsArticles() throws Exception {
        Bundle extras = new Bundle();
        extras.putSerializable("column", column("200", 201));
        Fragment page = new com.talvonix.product.home.ui.newsFragments.XzNewsHomeListFragment();
        page.setArguments(extras);
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        android.widget.ListView list = page.getView().findViewById(R.id.newslist_fragment);
        for (int i = 0; i < 30 && list.getAdapter() == null; i++) {
            startedNext(100);
        }
        // the layout's slide view takes the page's height, so the list is laid out by itself, phone-sized
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        assertTrue(AppHost.textsOf(list).toString(), AppHost.textsOf(list).contains("新城区规划公示"));
    }

    /** The single-column news list made by its factory from a column id lists that column's articles. */
    @Test
    public void onlyListFromItsFactoryShowsTheColumnsArticles() throws Exception {
        Fragment list = com.talvonix.product.home.ui.newsFragments.NewslistFragmentOnly.newInstance("" + column("200", 201).getColumnId(), 201);
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        for (int i = 0; i < 30 && !AppHost.textsOf(list.getView()).contains("新城区规划公示"); i++) {
            startedNext(100);
        }
        assertTrue(AppHost.textsOf(list.getView()).toString(), AppHost.textsOf(list.getView()).contains("新城区规划公示"));
    }

    /** The subscribe page's list of article-list and column-list modules scrolls to its end and back. */
    @Test
    public void subscribeModulesOfBothKindsScrollToTheEndAndBack() throws Exception {
        java.util.ArrayList<com.talvonix.product.home.bean.InsertModuleBean> modules = new java.util.ArrayList<>();
        for (int i = 0; i < 40; i++) {
            modules.add(GsonUtils.string2Object("{\"type\": " + i % 2 + ", \"title\": \"模块" + i + "\", \"targetColumn\": {\"id\": 210, \"style\": 205}, \"data\": {\"list\": []}}",
                    com.talvonix.product.home.bean.InsertModuleBean.class));
        }
        com.talvonix.product.home.ui.adapter.MyScribeItemAdapter2 adapter = new com.talvonix.product.home.ui.adapter.MyScribeItemAdapter2(
                home, ReaderApplication.getInstace(), null, 208, column("200", 201));
        adapter.setModules(modules);
        android.widget.ListView list = new android.widget.ListView(home);
        list.setAdapter(adapter);
        scrollToEndAndBack(list);
        assertTrue(AppHost.textsOf(list).toString(), AppHost.textsOf(list).containsAll(Arrays.asList("模块20", "模块21")));
    }

    /** A column-list module on the subscribe list names the reader's subscribed columns: drawn again and again, it adds each one to the list once. */
    @Test
    public void subscribeColumnModuleAddsItsSubscribedColumnsOnce() throws Exception {
        Column walk = new Column();
        walk.setColumnId(2081);
        walk.setColumnName("城市漫步");
        walk.setColumnStyle(201);
        ReaderApplication.getInstace().subscribeColumn = new java.util.ArrayList<>(Arrays.asList(walk));
        java.util.ArrayList<com.talvonix.product.home.bean.InsertModuleBean> modules = new java.util.ArrayList<>();
        modules.add(GsonUtils.string2Object("{\"type\": 1, \"title\": \"推荐订阅\", \"subIDs\": \"2081,2082\", \"data\": {\"list\": ["
                + "{\"columnId\": 2081, \"columnName\": \"城市漫步\", \"columnStyle\": \"201\"}, {\"columnId\": 2082, \"columnName\": \"老城故事\", \"columnStyle\": \"201\"},"
                + " {\"columnId\": 2083, \"columnName\": \"数码评测\", \"columnStyle\": \"201\"}]}}", com.talvonix.product.home.bean.InsertModuleBean.class));
        com.talvonix.product.home.ui.adapter.MyScribeItemAdapter adapter = new com.talvonix.product.home.ui.adapter.MyScribeItemAdapter(
                home, ReaderApplication.getInstace(), 208, column("200", 201));
        adapter.setModules(modules);
        android.widget.ListView list = new android.widget.ListView(home);
        list.setAdapter(adapter);
        ((android.view.ViewGroup) home.findViewById(android.R.id.content)).addView(list);
        scrollToEndAndBack(list);
        AppHost.run(100);
        scrollToEndAndBack(list);
        List<Integer> ids = new java.util.ArrayList<>();
        for (Column c : ReaderApplication.getInstace().subscribeColumn) {
            ids.add(c.getColumnId());
        }
        assertEquals(Arrays.asList(2081, 2082), ids);
        assertEquals(3, list.getCount());
        assertTrue(AppHost.textsOf(list).toString(), AppHost.textsOf(list).containsAll(Arrays.asList("城市漫步", "老城故事", "推荐订阅")));
    }

    /** A module of a kind the subscribe list doesn't draw (a 问吧 module, type 2) after a subscribed column is an empty row. */
    @Test
    public void subscribeListLeavesAModuleOfAnotherKindEmpty() throws Exception {
        Column walk = new Column();
        walk.setColumnId(2081);
        walk.setColumnName("城市漫步");
        walk.setColumnStyle(201);
        ReaderApplication.getInstace().subscribeColumn = new java.util.ArrayList<>(Arrays.asList(walk));
        java.util.ArrayList<com.talvonix.product.home.bean.InsertModuleBean> modules = new java.util.ArrayList<>();
        modules.add(GsonUtils.string2Object("{\"type\": 2, \"title\": \"问吧\", \"targetColumn\": {\"id\": 400, \"style\": 107}}",
                com.talvonix.product.home.bean.InsertModuleBean.class));
        com.talvonix.product.home.ui.adapter.MyScribeItemAdapter adapter = new com.talvonix.product.home.ui.adapter.MyScribeItemAdapter(
                home, ReaderApplication.getInstace(), 208, column("200", 201));
        adapter.setModules(modules);
        android.widget.ListView list = new android.widget.ListView(home);
        list.setAdapter(adapter);
        scrollToEndAndBack(list);
        assertEquals(2, list.getChildCount());
        assertTrue(AppHost.textsOf(list).toString(), AppHost.textsOf(list).contains("城市漫步"));
    }

    /** Lays the list out at its last row, at its first, then at its middle, as a phone-sized screen. */
    private static void scrollToEndAndBack(android.widget.ListView list) {
        for (int position : new int[]{list.getAdapter().getCount() - 1, 0, list.getAdapter().getCount() / 2}) {
            list.setSelection(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 1280);
        }
    }

    private static void fling(Activity activity) {
        long t = android.os.SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 600, 0));
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_MOVE, 250, 605, 0));
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 40, android.view.MotionEvent.ACTION_MOVE, 400, 608, 0));
        activity.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 450, 610, 0));
    }

    /** The next started activity with this action (another app's screen), within a second. */
    private static Intent started(String action) throws Exception {
        Intent next = null;
        for (int i = 0; i < 20 && (next == null || !action.equals(next.getAction())); i++) {
            next = AppHost.run(100);
        }
        return next;
    }

    /** The next screen started within the time, past the system's permission prompts. */
    private static Intent startedNext(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        Intent next;
        do {
            next = AppHost.run(Math.max(1, end - System.currentTimeMillis()));
        } while (next != null && next.getComponent() == null || next != null && next.getComponent().getPackageName().startsWith("org.robolectric"));
        return next;
    }

    private static String get(String path) throws Exception {
        return new String(java.net.URI.create(AppHost.server().base + path).toURL().openStream().readAllBytes(), "UTF-8");
    }

    private static Column column(String parent, int style) throws Exception {
        String json = new String(java.net.URI.create(AppHost.server().base
                + "publishplatform/api/main/getColumns?siteId=1&parentColumnId=" + parent + "&version=0&columnType=-1").toURL()
                .openStream().readAllBytes(), "UTF-8");
        for (Column c : GsonUtils.string2Object(ResultUtil.getData(json), ColumnsResponse.class).columns) {
            if (c.getColumnStyleIndex() == style) {
                return c;
            }
        }
        return null;
    }
}
