/*
 * Screen that plays a video in a VideoView and switches between portrait and full-screen
 * landscape. onCreate builds the views through createView, then reads the book id and works out
 * the portrait and landscape heights that toggleScreen applies later. When the player is prepared,
 * onPrepared hides the loading bar and sizes the video to the container's height at the video's
 * aspect ratio. A custom MediaController shows and hides the full-screen button along with its own
 * controls. menuClick swaps a list or detail fragment into the holder view.
 */
package com.talvonix.product.shelf.acitivty;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.talvonix.product.R;
import com.talvonix.product.book.bean.CityBookModel;
import com.talvonix.product.book.fragment.CommentPreviewFragment;
import com.talvonix.product.digital.Constants;
import com.talvonix.product.shelf.fragments.MediaDetailFragment;
import com.talvonix.product.shelf.fragments.MediaListFragment;
import com.talvonix.product.util.ScreenAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoDetailActivity extends Activity implements MediaPlayer.OnPreparedListener {

    public static final int MSG_WHAT_SWITCH_VIDEO = 80002;
    protected RadioButton rb_list;

    protected FragmentManager fm;

    VIdeoControll vc;
    VideoView videoView;

    protected MediaListFragment mediaList;
    protected MediaDetailFragment mediaDetail;

    CityBookModel bookDetail;
    CommentPreviewFragment commentFragment;
    private ImageView img_screen_togle;

    RelativeLayout lay_video;

    private int videoVerHeight = 0;
    private int videoVerMargion = 0;
    private int videoHorHeight = 0;
    private float rate = 1.0f;

    String bookID;
    private boolean needPlay = false;
    /**
     * True while in landscape full screen. toggleScreen reads it to pick its branch and flips it
     * afterwards, and onBackPressed uses it to leave full screen before finishing.
     */
    private boolean fullscreen = false;

    List<HashMap<String, String>> videoList = new ArrayList<HashMap<String, String>>();

    private String curmediaId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createView must run first, because it sets the content view and finds videoView and
        // lay_video, which the rest of the activity uses.
        createView();

        commentFragment = new CommentPreviewFragment();

        fm = getFragmentManager();
        // Null when the intent carries no bookID extra, and it is passed on to loadBanner as is.
        bookID = getIntent().getStringExtra("bookID");
        loadBanner(bookID);

        videoVerHeight = ScreenAdapter.getInstance(this).dip2px(this,300);
        videoVerMargion = ScreenAdapter.getInstance(this).dip2px(this,50);
        // Taken from the device width read at creation, and applied as the video height when
        // toggleScreen enters landscape.
        videoHorHeight = ScreenAdapter.getInstance(this).getDeviceWidth();

    }

    private long startPlayTime = 0;

    protected void onResume() {
        super.onResume();
        startPlayTime = System.currentTimeMillis();
        if (needPlay) {
            videoView.start();
            needPlay = false;
        }
    }

    protected void onPause() {
        super.onPause();
    }

    public void toggleScreen(View view){
        if(fullscreen){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            videoView.getLayoutParams().height = videoVerHeight;
            // A zero value under the FLAG_FULLSCREEN mask turns that flag off and leaves the other
            // window flags unchanged.
            getWindow().setFlags(0,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            videoView.getLayoutParams().height = videoHorHeight;

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Requests a layout pass on the container so that the height changed above takes effect.
        lay_video.requestLayout();
        fullscreen = !fullscreen;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // Back in full screen returns to portrait instead of closing the activity. toggleScreen
        // ignores its view argument, so null is passed.
        if(fullscreen){
            toggleScreen(null);
        }else {
            super.onBackPressed();
        }
    }

    protected void createView() {
        setContentView(R.layout.v2_video_detail);

        videoView = (VideoView) findViewById(R.id.video);
        // Starting height before playback is 360 scaled by ScreenAdapter, and onPrepared replaces
        // it once the video size is known.
        videoView.getLayoutParams().height = ScreenAdapter.getInstance(this).ComputeWidth(360);
        rb_list = (RadioButton) findViewById(R.id.rb_list);

        mediaList = new MediaListFragment();
        mediaList.type = Constants.Resource.TYPE.VIDEO;

        mediaDetail = new MediaDetailFragment();

        // Custom controller that keeps the full-screen button's visibility in step with the
        // playback controls.
        vc = new VIdeoControll(this);
        videoView.setMediaController(vc);

        findViewById(R.id.txt_more).setVisibility(View.INVISIBLE);

        videoView.setOnPreparedListener(this);

        img_screen_togle = (ImageView)findViewById(R.id.img_screen_togle);
        lay_video = (RelativeLayout)findViewById(R.id.lay_video);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        findViewById(R.id.pb_loading).setVisibility(View.GONE);
        // Aspect ratio is width over height. A 1280×720 video gives 1.778, so with a 600 px tall
        // container the view becomes 600 px high and 1066 px wide.
        rate = mp.getVideoWidth() / (float)mp.getVideoHeight();
        videoView.getLayoutParams().height = lay_video.getHeight();
        videoView.getLayoutParams().width = (int)(lay_video.getHeight() * rate);
        videoView.setVisibility(View.VISIBLE);
        startPlayTime = System.currentTimeMillis();

    }

    public void goBack(View v) {
        onBackPressed();
    }

    public void menuClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.rb_list:
                // Both fragments are created once in createView and reused, so switching tabs puts
                // the same instances back into the holder. Any other view id does nothing.
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.replace(R.id.holder, mediaList);
                transaction.commit();
                break;
            case R.id.rb_detail:
                transaction = fm.beginTransaction();
                transaction.replace(R.id.holder, mediaDetail);
                transaction.commit();
                break;
        }
    }

    /**
     * Called from onCreate with the intent's book id, and the body is empty here.
     */
    protected void loadBanner(String bookid) {

    }


    public void setTopBarTitle() {

    }


    /**
     * Inner class, so it can reach the activity's img_screen_togle. The full-screen button appears
     * and disappears together with the playback controls.
     */
    public class VIdeoControll extends MediaController{

        public VIdeoControll(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public VIdeoControll(Context context, boolean useFastForward) {
            super(context, useFastForward);
        }

        public VIdeoControll(Context context) {
            super(context);
        }

        @Override
        public void hide() {
            super.hide();
            img_screen_togle.setVisibility(View.GONE);
        }
        @Override
        public void show() {
            super.show();
            img_screen_togle.setVisibility(View.VISIBLE);
        }
    }

    public void playVideo(HashMap<String, String> chapterInfo) {

    }
}
