/*
 * Shows a given list of chapters of one book, with each row showing the shared book cover, the
 * chapter name and the size of its file on disk. setArguments must be called after attach and
 * before onCreateView. It stores the list, picks the current chapter (the first one if none is
 * given), records its index, and loads the Book and its cover bitmap. onCreateView then builds the
 * list and the chapter-count label from that data. The public type field chooses between the video
 * and audio row layouts and message codes.
 */
package com.talvonix.product.shelf.fragments;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talvonix.product.R;
import com.talvonix.product.book.bean.Book;
import com.talvonix.product.book.bean.BookChapter;
import com.talvonix.product.core.utils.Utill;
import com.talvonix.product.digital.Constants;
import com.talvonix.product.shelf.ShelvesDataManager;
import com.talvonix.product.shelf.acitivty.VideoDetailActivity;
import com.talvonix.product.util.BitmapUtil;

import java.io.File;
import java.util.List;
import java.util.Locale;

/***
 * 音视频列表
 */
public class LocalMediaListFragment extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Not copied here. The adapter reads this list directly for its count and its rows.
     */
    List<BookChapter> _localChapterList;
    BookChapter _localBook;
    ListView lvns_yuedu_list_item;
    View view;
    MyListViewAdapter2 ada;
    Book book;
    Bitmap bookCover;

    /**
     * Compared to the audio and video type constants to choose the row layout and message code.
     */
    public String type = "3";

    /**
     * Stays -1 until setArguments runs, and is also -1 when the chosen chapter is not found in the
     * list by indexOf.
     */
    int sIndex = -1;

    public void setArguments(BookChapter chapter, List<BookChapter> _localChapterList2) {
        this._localBook = chapter;
        this._localChapterList = _localChapterList2;
        // When no chapter is passed, the first one is used, so the list must not be empty in that
        // case.
        if (_localBook == null) {
            _localBook = _localChapterList2.get(0);
        }
        sIndex = _localChapterList2.indexOf(_localBook);

        // Needs an attached activity. The Book is looked up by the chapter's bookID, and its cover
        // is decoded once for use by every row.
        book = ShelvesDataManager.getBookByID(getActivity(), _localBook.bookID);
        bookCover = BitmapUtil.getBitmapFromFile(getActivity(), book.mCoverPath);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A recreated view is returned with its adapter already set.
        if (view != null) {
            return view;
        }
        view = inflater.inflate(R.layout.v2_fragement_medialist, container, false);
        lvns_yuedu_list_item = (ListView) view.findViewById(R.id.lvns_yuedu_list_item);
        ada = new MyListViewAdapter2();
        lvns_yuedu_list_item.setAdapter(ada);
        ((TextView) view.findViewById(R.id.txt_chapter)).setText(String.format(Locale.CHINESE,
                getResources().getString(R.string.total_chapter),
                _localChapterList.size() + ""));


        // Only a non-empty list gets a message. Audio uses the code from
        // LocalAudioChapterListFragment, and any other type uses the code from
        // VideoDetailActivity, with the current chapter as its payload.
        if (_localChapterList.size() > 0) {
            // The message is built but never sent
            Message m = new Message();
            if (Constants.Resource.TYPE.AUDIO.equals(type)) {
                m.what = LocalAudioChapterListFragment.MSG_WHAT_SWITCH_AUDIO;
            } else {
                m.what = VideoDetailActivity.MSG_WHAT_SWITCH_VIDEO;
            }
            m.obj = this._localBook;
        }
        lvns_yuedu_list_item.setOnItemClickListener(this);

        return view;
    }

    class MyListViewAdapter2 extends BaseAdapter {

        @Override
        public int getCount() {
            return _localChapterList.size();
        }

        @Override
        public Object getItem(int position) {
            return _localChapterList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, which matches hasStableIds returning false.
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemView item = null;
            // A recycled row is cast back to ItemView and only refilled by setData, so the layout
            // inflation and cover setup in the constructor run once per row view.
            if (convertView == null) {
                item = new ItemView(getActivity());
            } else {
                item = (ItemView) convertView;
            }

            item.setData(_localChapterList.get(position));
            return item;
        }

    }

    class ItemView extends LinearLayout {

        /**
         * Weight 1.0 lets the inflated row take the free horizontal space.
         */
        LinearLayout.LayoutParams itemLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f);
        LinearLayout layShudan;
        BookChapter _data;
        ImageView img_video_left;

        public ItemView(Context context) {
            super(context);
            this.setOrientation(LinearLayout.HORIZONTAL);

            // type must equal the video or audio constant here, since layShudan is only inflated
            // for those two values.
            if (Constants.Resource.TYPE.VIDEO.equals(type)) {
                layShudan = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.v2_video_item, this, false);
            } else if (Constants.Resource.TYPE.AUDIO.equals(type)) {
                layShudan = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.v2_audio_item, this, false);
            }

            img_video_left = (ImageView) layShudan.findViewById(R.id.img_video_left);
            // Every row shows the same cover bitmap loaded in setArguments.
            img_video_left.setImageBitmap(bookCover);
            // The progress circle and download icon are hidden because these rows are local files.
            layShudan.findViewById(R.id.circle_progress).setVisibility(View.GONE);
            layShudan.findViewById(R.id.img_down_audio).setVisibility(View.GONE);

            addView(layShudan, itemLp);
        }

        public void setData(BookChapter item) {
            this._data = item;
            String label = item.mName;
            TextView txt_video_name = (TextView) layShudan.findViewById(R.id.txt_video_name);
            txt_video_name.setText(label);

            TextView txt_size = (TextView) layShudan.findViewById(R.id.txt_size);
            // The size comes from the length of the file at mData; File.length gives 0 for a
            // missing file.
            txt_size.setText("大小：" + Utill.parseSize2M(new File(item.mData).length() + ""));

            // Tags the row with the chapter's mediaId.
            this.setTag(item.mediaId);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
    }

    public Handler mediaHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    break;
            }
        }

    };

    @Override
    public void onResume() {
        super.onResume();

        // Resets the play-time labels to 00:00 on each resume. Either view may be absent from the
        // layout, in which case findViewById returns null and that label is skipped.
        TextView txtCurTime = (TextView) view.findViewById(R.id.txt_play_curtime);
        if (txtCurTime != null) txtCurTime.setText("00:00");
        TextView txtTotalTime = (TextView) view.findViewById(R.id.txt_play_totaline);
        if (txtTotalTime != null) txtTotalTime.setText("00:00");

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    public void onClick(View v2) {
        if (v2.getId() == R.id.img_action) {
            // A click on img_action posts a message with what 0 after 200 ms. mediaHandler's
            // switch has only a default branch for it.
            mediaHandler.sendEmptyMessageDelayed(0, 200);
        }
    }


}
