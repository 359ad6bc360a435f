/*
 * Robolectric tests that drive the campaign feature through the running app. They cover the
 * campaign column's list, the detail screen whose state decides whether sign-up is offered, the
 * sign-up form and the record it leaves on the server, the favourite, comments, sharing, and the
 * page's dial and video links. They also check the per-column lists that the campaign service
 * delivers. Screens are opened by clicking views, and the intent returned by AppHost.run is read
 * as the next screen started and launched with AppHost.launch. Results are checked against visible
 * texts, toasts and the JSON state the app's server keeps under names such as entries and favs.
 */
package com.talvonix.product.campaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvonix.product.R;
import com.talvonix.product.campaign.ui.JoinActivity;
import com.talvonix.product.campaign.ui.NewsActivityDetailActivity;
import com.talvonix.product.host.AppHost;
import com.talvonix.product.host.Screen;
import com.talvonix.product.host.SignIn;
import com.talvonix.product.host.Started;
import com.talvonix.product.memberCenter.ui.NewLoginActivity2;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class CampaignTest {
    @Before
    public void started() throws Exception {
        // Runs before every test, so each test starts from the state that Started.configured sets
        // up.
        Started.configured();
    }

    /**
     * Clicks the row with the given title, requires the started intent to target
     * NewsActivityDetailActivity, and launches it. The extra 800 ms gives the detail time to load
     * before callers read its texts or views. A row that opens any other screen fails the calling
     * test here.
     */
    private static Activity open(Activity list, String title) throws Exception {
        Screen.row(list, title).performClick();
        Intent next = AppHost.run(500);
        assertEquals(NewsActivityDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = AppHost.launch(next);
        AppHost.run(800);
        return detail;
    }

    @Test
    public void campaignListOpensDetailsWhoseStateDecidesSignUp() throws Exception {
        // Column 206 is the same column that campaignsOf counts four campaigns in, so the list
        // must show these known titles.
        Activity list = Screen.column(206, "活动", 221, null);
        List<String> rows = Screen.rows(list);
        assertTrue(rows.toString(), rows.contains("城市读书节志愿者招募") && rows.contains("春季摄影大赛"));
        // the state tags read on their own colour
        for (String[] tag : new String[][]{{"老照片征集", "活动进行中"}, {"亲子绘本共读会", "活动未开始"}}) {
            // Each state tag's text must reach a contrast of at least 3 against its own
            // background; the tag text is the failure message.
            assertTrue(tag[1], Screen.contrast(Screen.text(Screen.row(list, tag[0]), tag[1])) >= 3);
        }

        // The three rows cover three states: an ended campaign and a not-yet-started one show
        // their state on the detail, while the open one shows the sign-up button.
        Activity ended = open(list, "春季摄影大赛");
        assertTrue(AppHost.texts(ended).contains("活动已结束"));
        Activity coming = open(list, "亲子绘本共读会");
        assertTrue(AppHost.texts(coming).contains("活动未开始"));

        Activity open = open(list, "城市读书节志愿者招募");
        assertTrue(AppHost.texts(open).contains("我要报名"));
        // Signed out, the sign-up button sends the reader to the login screen instead of the form.
        open.findViewById(R.id.join_activity).performClick();
        assertEquals(NewLoginActivity2.class.getName(), AppHost.run(300).getComponent().getClassName());

        // After SignIn.reader, the same button on the same detail screen opens JoinActivity, so
        // the login state is read when the button is clicked.
        SignIn.reader();
        open.findViewById(R.id.join_activity).performClick();
        Intent next = AppHost.run(300);
        assertEquals(JoinActivity.class.getName(), next.getComponent().getClassName());
        Activity join = AppHost.launch(next);
        ((EditText) join.findViewById(R.id.name)).setText("王五");
        ((EditText) join.findViewById(R.id.phonenum)).setText("1380000");
        // A seven-digit phone number is refused with the format toast once the main looper runs,
        // and the same form is then reused with an 11-digit number.
        join.findViewById(R.id.ok).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("手机号码格式错误", ShadowToast.getTextOfLatestToast());
        ((EditText) join.findViewById(R.id.phonenum)).setText("13800000000");
        join.findViewById(R.id.ok).performClick();
        // Submitting is asynchronous. The loop runs the app in 100 ms steps until the form
        // finishes or 4 s pass, and the assertion after it fails on a timeout.
        long end = System.currentTimeMillis() + 4000;
        while (!join.isFinishing() && System.currentTimeMillis() < end) {
            AppHost.run(100);
        }
        assertTrue(join.isFinishing());
        assertEquals("成功参加活动", ShadowToast.getTextOfLatestToast());
        // The newest entry in the server's entries must carry campaign id 4001, the typed name,
        // and the signed-in reader's id 1001.
        JsonArray entries = AppHost.server().state("entries");
        JsonObject e = entries.get(entries.size() - 1).getAsJsonObject();
        assertEquals("4001", e.get("fileId").getAsString());
        assertEquals("王五", e.get("realName").getAsString());
        assertEquals("1001", e.get("userID").getAsString());

        // The favourite is only checked on the server: the loop waits up to 3 s for the quoted id
        // "4001" to appear anywhere in the JSON text of favs.
        open.findViewById(R.id.view_btn_collect).performClick();
        end = System.currentTimeMillis() + 3000;
        while (AppHost.server().state("favs").toString().indexOf("\"4001\"") < 0 && System.currentTimeMillis() < end) {
            AppHost.run(100);
        }
        assertTrue(AppHost.server().state("favs").toString(), AppHost.server().state("favs").toString().contains("\"4001\""));
    }

    /** How many campaigns each list the service delivers for a column holds: its cached copy first (if any), then the back end's. */
    private static List<Integer> campaignsOf(int columnId) throws Exception {
        // Each onSuccess appends one count, so the list records every delivery in order.
        final List<Integer> delivered = new java.util.ArrayList<>();
        // A one-element array, because the anonymous callback can only write through an
        // effectively final variable.
        final boolean[] failed = {false};
        // Any onSuccess that runs before loadActivityList returns comes from the cached copy.
        // Counting deliveries right after the call therefore separates cached answers from the
        // later back-end one.
        com.talvonix.product.campaign.model.NewsActivityService.getInstance().loadActivityList(com.talvonix.product.ReaderApplication.siteid, 0, columnId,
                new com.talvonix.product.digital.model.CallBackListener<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String result) {
                        try {
                            // Only the length of the result's list array is kept; a result that is
                            // not such JSON fails with the raw text as its message.
                            delivered.add(new org.json.JSONObject(result).getJSONArray("list").length());
                        } catch (org.json.JSONException e) {
                            throw new AssertionError(result, e);
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        failed[0] = true;
                    }
                }, "");
        int cached = delivered.size();
        long end = System.currentTimeMillis() + 4000;
        // Waits until a delivery beyond the cached ones arrives, a failure is reported, or 4 s
        // pass. The assertion then demands a new delivery, so a failure or a timeout fails the
        // test.
        while (delivered.size() == cached && !failed[0] && System.currentTimeMillis() < end) {
            AppHost.run(100);
        }
        assertTrue(delivered.size() > cached);
        return delivered;
    }

    @Test
    public void twoColumnsOnTheSamePageEachGetTheirOwnCampaigns() throws Exception {
        // The last entry is the back end's answer, whatever a cached copy delivered before it.
        List<Integer> campaigns = campaignsOf(206);
        assertEquals(4, (int) campaigns.get(campaigns.size() - 1));
        // the live column holds none: neither a cached copy of 206's list nor the answer shows any
        assertEquals(java.util.Arrays.asList(0), campaignsOf(205));
        // Asking for 206 again yields the cached copy and then the back end's answer, both with
        // four campaigns, so 205's empty answer did not replace 206's cached list.
        assertEquals(java.util.Arrays.asList(4, 4), campaignsOf(206));
    }

    @Test
    public void detailOpensCommentsSharesAndFollowsThePagesDialAndVideoLinks() throws Exception {
        Activity list = Screen.column(206, "活动", 221, null);
        Activity detail = open(list, "城市读书节志愿者招募");
        // the opened campaign is marked read in the app's read-status store
        assertTrue(com.talvonix.product.common.ReadStatusHelper.isRead(detail, detail, 4001));
        // Campaign 4002, never opened here, must stay unread, so opening one campaign marks only
        // that one.
        assertFalse(com.talvonix.product.common.ReadStatusHelper.isRead(detail, detail, 4002));

        detail.findViewById(R.id.comment_image).performClick();
        Intent next = AppHost.run(300);
        assertEquals(com.talvonix.product.comment.ui.CommentActivity.class.getName(), next.getComponent().getClassName());
        // The comment screen receives the campaign id as the int extra newsid and the source type
        // as the string "6".
        assertEquals(4001, next.getIntExtra("newsid", 0));
        assertEquals("6", next.getStringExtra("sourceType"));
        AppHost.run(600);

        // the share sheet is a stand-in that answers "no platform": the app shows its share failure
        detail.findViewById(R.id.btn_share).performClick();
        AppHost.run(500);
        // A share that fails shows the app's share_error string as a toast.
        assertEquals(detail.getString(R.string.share_error), ShadowToast.getTextOfLatestToast());

        // links of the page: a phone number dials its first number, a video link opens the player
        android.webkit.WebView web = (android.webkit.WebView) ((android.view.ViewGroup) detail.findViewById(R.id.ll_webview)).getChildAt(0);
        // The page's WebView is the first child of ll_webview. Its client is taken from the shadow
        // so URLs can be fed to it directly, without loading a page.
        android.webkit.WebViewClient page = org.robolectric.Shadows.shadowOf(web).getWebViewClient();
        assertTrue(page.shouldOverrideUrlLoading(web, "file:///" + java.net.URLEncoder.encode("{\"numbers\":\"0533-1234567,0533-7654321\"}", "utf-8")));
        next = AppHost.run(300);
        assertEquals(Intent.ACTION_DIAL, next.getAction());
        assertEquals("tel:0533-1234567", next.getDataString());
        // A video: URL starts VideoViewActivity for a result, so its intent is read from the
        // started-for-result record; the url extra is the text after the video: prefix.
        page.shouldOverrideUrlLoading(web, "video:http://127.0.0.1:18080/files/video/reading.mp4");
        next = org.robolectric.Shadows.shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(com.talvonix.product.activity.VideoViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/files/video/reading.mp4", next.getStringExtra("url"));
    }
}
