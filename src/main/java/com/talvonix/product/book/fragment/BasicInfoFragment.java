/*
 * Shows a book's detail page: cover, title, publisher, author, size, price, star rating, comment
 * count and an expandable description, all taken from a CityBookModel. myOnCreateView chooses the
 * source. With a book ID from saved state or arguments it calls load. getData asks
 * BookPresenterIml for the book and, on success, parses the JSON and passes it to setContent.
 * Without an ID, the inherited data object goes straight to setContent. setContent runs setSummary
 * first, which binds pb and actionTextView; onStart, the handler and the button methods all need
 * those. DownloadChangeObserver turns DownloadManager progress into handler messages that move the
 * progress bar and switch the button to reading.
 */
package com.talvonix.product.book.fragment;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.book.BookDetailActivity;
import com.talvonix.product.book.ReaderUtil;
import com.talvonix.product.book.bean.Book;
import com.talvonix.product.book.bean.CityBookModel;
import com.talvonix.product.book.presenter.BookPresenterIml;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.shelf.ShelvesDataManager;
import com.talvonix.product.shelf.Utils;
import com.talvonix.product.util.GsonUtils;
import com.talvonix.product.util.ResultUtil;
import com.talvonix.product.util.ScreenAdapter;

import java.text.DecimalFormat;

public class BasicInfoFragment extends NeedLoadFragment {

    private static final String tag = "BasicInfoFragment";
    private static Uri CONTENT_URI;
    String bookid;
    String userid;
    String shelfid = "1";
    /**
     * After setContent, model and mBook refer to the same CityBookModel, and bookid is copied from
     * mBook.
     */
    CityBookModel model;
    private CityBookModel mBook;
    private TextView actionTextView;
    private TextView shortTextView;
    private TextView longTextView;
    private TextView sumCommentTextView;
    private RatingBar ratingBar;
    private ProgressBar pb;
    /**
     * isExpanded tracks the description toggle. isInit makes the height comparison run only on the
     * first pre-draw.
     */
    private boolean isExpanded = false;
    private boolean isInit = false;
    /**
     * The shelf record for this book. onStart, the download observer or the read button load it
     * lazily from ShelvesDataManager.
     */
    private Book book;
    DownloadChangeObserver downloadObserver;
    /**
     * A Handler built without a looper argument binds to the creating thread's looper. Each
     * message carries a DownloadManager status in what and the progress, already scaled to pb's
     * maximum, in arg1.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            int stauts = msg.what;
            int soFar = msg.arg1;
            switch (stauts) {
                case DownloadManager.STATUS_RUNNING:
                    pb.setVisibility(View.VISIBLE);
                    pb.setProgress(soFar);
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    finishDownload();
                    break;
                case DownloadManager.STATUS_FAILED:
                    Log.v("links", "STATUS_FAILED");
                    break;
            }

        }
    };
    private IntentFilter filter = new IntentFilter("");
    private DownloadProgressReceiver receiver;
    /**
     * bookID comes from saved state, the arguments or the loaded model. shelvssID is only restored
     * from saved state, so it is null on a first load.
     */
    private String bookID;
    private String shelvssID;
    private BookPresenterIml presenterIml;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before getData runs, because getData hands the request to it.
        presenterIml = new BookPresenterIml();
        presenterIml.initialized();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A visible progress bar means a download was shown as running. On each start the shelf
        // record is re-read so a download that completed meanwhile switches the button to reading.
        if (pb != null && pb.getVisibility() == View.VISIBLE) {
            book = ShelvesDataManager.getBookByID(mActivity, bookID);
            if (book != null && Book.DOWNLOAD_SUCCESS == book.state) {
                finishDownload();
            }
        }

        // Sizes and margins are given in design units and converted with
        // ScreenAdapter.ComputeWidth. The base class's view must already be inflated here.
        View book_summary_detail = view.findViewById(R.id.book_summary_detail);
        book_summary_detail.getLayoutParams().height = ScreenAdapter.getInstance(mActivity).ComputeWidth(280);
        ((ViewGroup.MarginLayoutParams) book_summary_detail.getLayoutParams()).topMargin = ScreenAdapter.getInstance(mActivity).ComputeWidth(20);

        View book_cover_detail = view.findViewById(R.id.book_cover_detail);
        book_cover_detail.getLayoutParams().width = ScreenAdapter.getInstance(mActivity).ComputeWidth(163);
        book_cover_detail.getLayoutParams().height = ScreenAdapter.getInstance(mActivity).ComputeWidth(222);
        // The cover's parent container gets the same converted 163×222 size as the cover frame.
        View fl_cover_detail = ((View) view.findViewById(R.id.iv_book_cover).getParent());
        fl_cover_detail.getLayoutParams().width = ScreenAdapter.getInstance(mActivity).ComputeWidth(163);
        fl_cover_detail.getLayoutParams().height = ScreenAdapter.getInstance(mActivity).ComputeWidth(222);
        ((View) view.findViewById(R.id.iv_book_cover).getParent()).getLayoutParams().height = ScreenAdapter.getInstance(mActivity).ComputeWidth(222);
        ((ViewGroup.MarginLayoutParams) ((View) view.findViewById(R.id.rating_bar).getParent()).getLayoutParams()).topMargin = ScreenAdapter.getInstance(mActivity).ComputeWidth(15);
        ((ViewGroup.MarginLayoutParams) (view.findViewById(R.id.tv_press_info)).getLayoutParams()).topMargin = ScreenAdapter.getInstance(mActivity).ComputeWidth(15);
        ((ViewGroup.MarginLayoutParams) (view.findViewById(R.id.tv_author_info)).getLayoutParams()).topMargin = ScreenAdapter.getInstance(mActivity).ComputeWidth(15);
        ((ViewGroup.MarginLayoutParams) (view.findViewById(R.id.tv_size_info)).getLayoutParams()).topMargin = ScreenAdapter.getInstance(mActivity).ComputeWidth(15);
        ((ViewGroup.MarginLayoutParams) (view.findViewById(R.id.tv_price_info)).getLayoutParams()).topMargin = ScreenAdapter.getInstance(mActivity).ComputeWidth(15);
    }


    /**
     * Binds the summary views from city and keeps city in mBook for later use by setContent.
     */
    private void setSummary(View view, CityBookModel city) {
        this.mBook = city;
        ((ImageView) view.findViewById(R.id.iv_book_cover)).setScaleType(ImageView.ScaleType.FIT_XY);
        ImageView iv_file_type = (ImageView) view.findViewById(R.id.iv_file_type);
        TextView tv_title_info = (TextView) view.findViewById(R.id.tv_title_info);
        TextView tv_press_info = (TextView) view.findViewById(R.id.tv_press_info);
        TextView tv_author_info = (TextView) view.findViewById(R.id.tv_author_info);
        TextView tv_size_info = (TextView) view.findViewById(R.id.tv_size_info);
        TextView tv_price_info = (TextView) view.findViewById(R.id.tv_price_info);
        // pb and actionTextView are first assigned here. onStart, the handler and
        // setActionDownloading all depend on setSummary having run.
        pb = (ProgressBar) view.findViewById(R.id.pb_book_detail);
        actionTextView = (TextView) view.findViewById(R.id.tv_action_book_detail);

        Utils.setFileTypeImage(iv_file_type, city.bookType, mActivity);
        tv_title_info.setText(city.bookName);
        // Only the publisher line goes through Html.fromHtml, so markup in it is rendered. The
        // author line is plain text.
        tv_press_info.setText(Html.fromHtml(mActivity.getResources().getString(R.string.press) + city.publisher));
        tv_author_info.setText(mActivity.getResources().getString(R.string.author) + city.bookAuthors);
        // Always two decimals: a price of 5 shows as "5.00" and 0.5 as "0.50".
        DecimalFormat df = new DecimalFormat("######0.00");
        tv_price_info.setText(mActivity.getResources().getString(R.string.price)
                + df.format(city.price));

        tv_size_info.setText(mActivity.getResources().getString(R.string.size) + city.size);

        setGrade(view, city);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void setGrade(View view, CityBookModel city) {
        ratingBar = (RatingBar) view.findViewById(R.id.rating_bar);
        // The model's level is halved for the RatingBar. For example, level 7 shows 3.5 stars.
        ratingBar.setRating(city.level / 2.0F);
        sumCommentTextView = (TextView) view.findViewById(R.id.tv_sum_comment);
        sumCommentTextView.setText("(" + city.commentSum + ")");
    }

    /**
     * On click the shelf record is re-read using book.bookID, so book must already be non-null.
     * The onStart and observer paths that reach finishDownload have set it.
     */
    private void setActionRead() {
        actionTextView
                .setText(mActivity.getResources().getString(R.string.read));
        actionTextView.setEnabled(true);
        actionTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                book = ShelvesDataManager.getBookByID(getActivity(), book.bookID);
                ReaderUtil.readeBook(mActivity, book);
            }

        });
    }

    /**
     * The click only switches the UI to the downloading look. pb and actionTextView must be bound
     * by setSummary first.
     */
    private void setActionFree() {
        actionTextView.setVisibility(View.VISIBLE);
        actionTextView.setText(mActivity.getResources().getString(
                R.string.download_for_free));
        actionTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setActionDownloading();
            }
        });
    }

    /**
     * Disabling the button stops repeat clicks until finishDownload re-enables it through
     * setActionRead.
     */
    private void setActionDownloading() {
        pb.setVisibility(View.VISIBLE);
        actionTextView.setText(R.string.downloading);
        actionTextView.setEnabled(false);
    }

    /**
     * Both text views get the same description, indented by eight spaces. A pre-draw listener then
     * compares their laid-out heights to decide whether the expand switch is needed.
     */
    private void setDescription(View view, CityBookModel city) {
        ViewGroup fl_description_book_detail = (ViewGroup) view
                .findViewById(R.id.fl_description_book_detail);
        shortTextView = (TextView) view
                .findViewById(R.id.tv_description_short);
        longTextView = (TextView) view
                .findViewById(R.id.tv_description_long);
        final TextView mySwitch = (TextView) view
                .findViewById(R.id.switch_description);
        shortTextView.setText("        " + city.description);

        longTextView.setText("        " + city.description);
        fl_description_book_detail.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Returning true lets drawing proceed. After the first pass the listener
                        // stays registered but does nothing.
                        if (isInit) {
                            return true;
                        }
                        if (measureDescription(shortTextView, longTextView)) {
                            mySwitch.setVisibility(View.VISIBLE);
                        }
                        isInit = true;
                        return true;
                    }
                });
        mySwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click flips between the full text with a "pack up" label and the short text
                // with an "all" label, and swaps the icons to match.
                isExpanded = !isExpanded;
                if (isExpanded) {
                    longTextView.setVisibility(View.VISIBLE);
                    shortTextView.setVisibility(View.GONE);
                    mySwitch.setText(mActivity.getResources().getString(
                            R.string.pack_up));
                    mySwitch.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            mActivity.getResources().getDrawable(
                                    R.drawable.pack_up), null);
                } else {
                    longTextView.setVisibility(View.GONE);
                    shortTextView.setVisibility(View.VISIBLE);
                    mySwitch.setText(mActivity.getResources().getString(
                            R.string.all));
                    mySwitch.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            mActivity.getResources().getDrawable(
                                    R.drawable.expand), null);
                }
            }
        });
    }

    /**
     * If the full text is taller, the short view is shown and true is returned so the switch
     * appears. For example, heights of 60 and 120 return true. Equal heights show the full text
     * and leave the switch hidden.
     */
    private boolean measureDescription(TextView tv_short, TextView tv_long) {
        int shortTV = tv_short.getHeight();
        int longTV = tv_long.getHeight();
        if (longTV > shortTV) {
            tv_short.setVisibility(View.VISIBLE);
            tv_long.setVisibility(View.GONE);
            return true;
        } else {
            tv_short.setVisibility(View.GONE);
            tv_long.setVisibility(View.VISIBLE);
            return false;
        }
    }

    /**
     * Hides the progress bar and turns the action button into a read button.
     */
    private void finishDownload() {
        Log.i("links", "book down finished" + bookID);
        pb.setVisibility(View.GONE);
        setActionRead();
    }

    @Override
    View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.basic_info_detail, container, false);
    }

    /**
     * 显示书籍相关信息
     *
     * @param view
     * @param content
     */
    @Override
    void setContent(View view, Object content) {
        // setContent is also reached from the asynchronous load callback. When the fragment is no
        // longer attached to an activity, nothing is bound.
        if (getActivity() == null) {
            return;
        }

        model = (CityBookModel) content;
        this.bookID = model.bookId;

        setSummary(view, model);
        setDescription(view, model);

        ((BookDetailActivity) mActivity).setBookVersion(model.version);
        bookid = mBook.bookId;
        ((TextView) view.findViewById(R.id.comment)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToCommentActivity();
            }
        });
        if (model.isFav != null && model.isFav.toLowerCase().equals("true")) {
            return;
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void goToCommentActivity() {
    }

    @Override
    void myOnCreateView(Bundle savedInstanceState) {
        // Restored state takes priority over the arguments and skips them.
        if (savedInstanceState != null) {
            bookID = savedInstanceState.getString("bookID");
            shelvssID = savedInstanceState.getString("shelvesID");
            load(bookID, shelvssID);
            return;
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            bookID = bundle.getString("bookID");
        }
        // Without a book ID, the base class's data object is shown directly without a network
        // load.
        if (TextUtils.isEmpty(bookID)) {
            setContent(view, data);
        } else {
            load(bookID, shelvssID);
        }
    }

    /**
     * Lets another screen update the rating after new comments. Views not yet bound by setGrade
     * are skipped. The grade is halved as in setGrade.
     */
    public void refreshGradeInfo(float grade, int commentSum) {
        if (ratingBar != null) {
            ratingBar.setRating(grade / 2.0F);
        }
        if (sumCommentTextView != null) {
            sumCommentTextView.setText("(" + commentSum + ")");
        }
    }

    public void addShudan(View view) {

    }

    class FavTask extends AsyncTask<String, Object, Object> {
        String url = "";

        @Override
        protected Object doInBackground(String... arg0) {
            return null;
        }

        @Override
        protected void onPostExecute(Object object) {
            super.onPostExecute(object);
            url.contains("addUserFavorite");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * On each change notification it loads the shelf record if it is missing, then polls
     * DownloadManager for that record's download.
     */
    class DownloadChangeObserver extends ContentObserver {

        private Handler _handler;
        /**
         * Once STATUS_SUCCESSFUL is seen, further queries stop, so this observer sends at most one
         * success message.
         */
        private boolean isFinish = false;

        public DownloadChangeObserver(Handler handler) {
            super(handler);
            _handler = handler;
        }

        @Override
        public void onChange(boolean selfChange) {
            if (book == null) {
                book = ShelvesDataManager.getBookByID(getActivity(), bookID);
            }
            if (book == null) {
                return;
            }
            queryDownloadStatus(book);


        }

        private void queryDownloadStatus(Book book) {
            if (isFinish) {
                return;
            }
            // getActivity must be non-null here, so a notification after detach would fail.
            DownloadManager dManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(book.downLoadId);
            Cursor cursor = dManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {

                int status = cursor.getInt(cursor
                        .getColumnIndex(DownloadManager.COLUMN_STATUS));
                int total_size = cursor.getInt(cursor
                        .getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                int bytes_so_far = cursor.getInt(cursor
                        .getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                // Bytes are scaled to pb's maximum in double arithmetic. For example, 512000 of
                // 1024000 bytes with a maximum of 100 gives 50. A total of 0 yields Infinity,
                // which casts to Integer.MAX_VALUE, or NaN, which casts to 0.
                int progress = (int) (((double) bytes_so_far * pb
                        .getMax()) / total_size);
                Message msg = new Message();
                msg.what = status;
                msg.arg1 = progress;
                _handler.sendMessage(msg);
                // The status message is sent before these checks, so the handler still sees the
                // final success or failure.
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    isFinish = true;
                }
                if (status == DownloadManager.STATUS_FAILED) {
                    // A failed download is removed from DownloadManager after the failure is
                    // reported.
                    dManager.remove(book.downLoadId);
                }

            }

        }

    }

    @Override
    Object getData(String bookID, String shelfID) {
        CallBackListener<String> callBackListener = new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String s) {
                // This placeholder, including its bookId, is replaced by the parsed object, so the
                // shown bookId comes from the JSON data field that ResultUtil.getData extracts.
                CityBookModel cityBookModel = new CityBookModel();
                cityBookModel.bookId = bookID;
                ReaderApplication.getInstace().getAccountInfo();

                cityBookModel = GsonUtils.string2Object(ResultUtil.getData(s),
                        CityBookModel.class);
                setContent(view, cityBookModel);
            }

            @Override
            public void onFail(String msg) {

            }
        };
        presenterIml.loadBookData(bookID, shelfID, callBackListener);
        // Always returns null. The real result arrives later through the callback, which calls
        // setContent.
        return null;
    }

    private class DownloadProgressReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }
}
