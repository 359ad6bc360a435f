/*
 * Adapter that shows shelf books as rows, one book per position, using the audio or video item
 * layout chosen by type. The constructor copies the given books into the base adapter's list. The
 * base getView calls makeView once per position, which inflates a row, shows or hides its delete
 * icon from edit and fills the row through ViewHolder. Each row's size text is the total length of
 * the book's finished chapter files.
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
import com.talvonix.product.shelf.MediaDataManager;
import com.talvonix.product.util.BitmapUtil;
import com.talvonix.product.util.StringUtils;

import java.io.File;
import java.util.List;

public class ShelvesAudioAdapter extends AbstractEntityAdapter {

    public String type = Constants.Resource.TYPE.AUDIO;
    List<Book> bookList;
    public boolean edit = false;

    private Activity activity;

    public ShelvesAudioAdapter(Activity activity, List<Book> bookList) {
        super(activity);
        this.activity = activity;

        this.bookList = bookList;

        // setData copies the books into the base class's own list, so later changes to bookList do
        // not show up in the adapter.
        setData(this.bookList);
    }

    /**
     * Read only when a row is built, so cached rows keep their delete icon state until the base
     * cache is cleared.
     */
    public void setEdit(boolean state) {
        this.edit = state;
    }

    @Override
    protected View makeView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The base getView always passes null, so each call inflates a new row and builds its
        // holder.
        if (convertView == null) {
            // Any type other than AUDIO selects the video layout.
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

        if (edit) {
            convertView.findViewById(R.id.img_del).setVisibility(View.VISIBLE);
        } else {
            convertView.findViewById(R.id.img_del).setVisibility(View.INVISIBLE);
        }
        Book item = (Book) getItem(position);
        // The row view's id carries the book's mOrder value.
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

        public void setView(Book bookself) {
            if (!StringUtils.isEmpty(bookself.mCoverPath)) {
                Bitmap bitmap = BitmapUtil.getBitmapFromFile(activity,bookself.mCoverPath);
                img_audio_left.setImageBitmap(bitmap);
            }

            // Total size of all downloaded chapters
            long size = 0;
            List<BookChapter> chapterList = MediaDataManager.getFinishBookList(activity, bookself.bookID);
            for (BookChapter chapter : chapterList) {
                // File.length gives 0 for a missing file. Two chapters of 1,048,576 and 524,288
                // bytes make size 1,572,864, which is passed to parseSize2M as a string.
                size += new File(chapter.mData).length();
            }

            txt_audio_name.setText(bookself.mName);
            txt_author.setText("作者：样例书局");
            txt_play_time.setText("20：20");
            txt_size.setText("大小：" + Utill.parseSize2M("" + size));
        }
    }
}
