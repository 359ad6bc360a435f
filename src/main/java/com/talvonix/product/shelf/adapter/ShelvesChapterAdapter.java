/*
 * Adapter that shows downloaded chapters as rows, one chapter per position, with the same audio or
 * video layouts as the book adapter. The constructor copies the chapters into the base adapter's
 * list. makeView, called once per position by the base getView, inflates a row, sets the delete
 * icon from edit and fills the row through ViewHolder. ViewHolder looks up the chapter's book for
 * its cover and shows the chapter name and the size of the chapter's own file.
 */
package com.talvonix.product.shelf.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvonix.product.R;
import com.talvonix.product.book.bean.Book;
import com.talvonix.product.book.bean.BookChapter;
import com.talvonix.product.core.utils.Utill;
import com.talvonix.product.digital.Constants;
import com.talvonix.product.shelf.ShelvesDataManager;
import com.talvonix.product.util.BitmapUtil;
import com.talvonix.product.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShelvesChapterAdapter extends AbstractEntityAdapter {
    public List<BookChapter> _localChapterList = new ArrayList<BookChapter>();
    public String type = Constants.Resource.TYPE.AUDIO;
    public boolean edit = false;

    private Activity activity;

    public ShelvesChapterAdapter(Activity activity, List<BookChapter> chapterList) {
        super(activity);
        this.activity = activity;

        // Replaces the field's initial empty list with the caller's list. setData then copies it,
        // so the base list and this field are separate lists.
        this._localChapterList = chapterList;

        setData(this._localChapterList);
    }

    public void setEdit(boolean state) {
        this.edit = state;
    }

    @Override
    protected View makeView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Always true when called through the base getView, which passes null.
        if (convertView == null) {
            if (type.equals(Constants.Resource.TYPE.AUDIO)) {
                convertView = View.inflate(activity, R.layout.v2_shelves_audio_item, null);
            } else {
                convertView = View.inflate(activity, R.layout.v2_shelves_video_item, null);
            }

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // edit is read only here, when the row is built, so setEdit alone does not refresh rows
        // already cached.
        if (edit) {
            convertView.findViewById(R.id.img_del).setVisibility(View.VISIBLE);
        } else {
            convertView.findViewById(R.id.img_del).setVisibility(View.INVISIBLE);
        }
        BookChapter item = (BookChapter) getItem(position);
        convertView.setId(item.mOrder);
        holder.setView(item);
        return convertView;
    }

    private class ViewHolder {

        private FrameLayout flContent;
        ImageView img_audio_left;
        TextView txt_audio_name, txt_author, txt_play_time, txt_size;
        ProgressBar pb;

        public ViewHolder(View convertView) {
            img_audio_left = (ImageView) convertView.findViewById(R.id.img_audio_left);
            txt_audio_name = (TextView) convertView.findViewById(R.id.txt_audio_name);
            txt_author = (TextView) convertView.findViewById(R.id.txt_author);
            txt_play_time = (TextView) convertView.findViewById(R.id.txt_play_time);
            txt_size = (TextView) convertView.findViewById(R.id.txt_size);
        }

        public void setView(BookChapter bookChapter) {
            // If the chapter's book is not found, the row is left as inflated, with no cover, name
            // or size set.
            Book book = ShelvesDataManager.getBookByID(activity, bookChapter.bookID);
            if (book == null) {
                return;
            }
            if (!StringUtils.isEmpty(book.mCoverPath)) {
                Bitmap bitmap = BitmapUtil.getBitmapFromFile(activity,book.mCoverPath);
                img_audio_left.setImageBitmap(bitmap);
            }

            long size = 0;
            File file = new File(bookChapter.mData);
            // Size of this chapter's file alone, or 0 if the file does not exist. A 2,097,152-byte
            // file gives the string 2097152 to parseSize2M.
            size = file.length();
            txt_size.setText("大小：" + Utill.parseSize2M("" + size));

            txt_audio_name.setText(bookChapter.mName);
            txt_play_time.setText("20：20");
            txt_size.setText("大小：" + Utill.parseSize2M("" + size));
        }
    }
}
