package com.talvonix.product.shelf;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.book.bean.Book;
import com.talvonix.product.core.utils.Utill;
import com.talvonix.product.digital.Constants;
import com.talvonix.product.memberCenter.beans.Account;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Shelf helpers. Downloads run as OkDownload tasks tagged with the download address, saved to
 * app data / bookID / file name of the address, with the Book as extra1, so the download lists and
 * the readers find them there. A book's shelf row follows its task: downloading, then finished or
 * failed.
 */
public class Utils {
    private static final String SHELF_STATE_TAG = "ShelfState";

    /**
     * Shelf books whose download is running.
     */
    public static final List<Book> loadingBookList = new CopyOnWriteArrayList<>();

    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean isLoggedIn(Context context) {
        Account account = ReaderApplication.getInstace().getAccountInfo();
        return ReaderApplication.isLogins && account != null && account.getMember() != null;
    }

    /**
     * The part after the last "/", e.g. "a/b/c.epub" gives "c.epub"; null for null.
     */
    public static String getFileName(String url) {
        if (url == null) {
            return null;
        }
        int start = url.lastIndexOf("/");
        return start != -1 ? url.substring(start + 1) : url;
    }

    /**
     * The extension of the file an address names, without the dot and any query, "" when none.
     */
    public static String getFileExtension(String url) {
        String name = getFileName(url);
        if (name == null) {
            return "";
        }
        int query = name.indexOf('?');
        if (query != -1) {
            name = name.substring(0, query);
        }
        int dot = name.lastIndexOf('.');
        return dot != -1 ? name.substring(dot + 1) : "";
    }

    /**
     * Marks audio books with the audio icon; the mark is hidden for other types.
     */
    public static void setFileTypeImage(ImageView imageView, int bookType, Context context) {
        if (imageView == null) {
            return;
        }
        if (String.valueOf(bookType).equals(Constants.Resource.BOOKTYPE.AUDIO)) {
            imageView.setImageResource(R.drawable.media_icon_mp3);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Puts the book on the shelf and downloads it.
     *
     * @param restart drop an earlier task of the same address and its file first
     */
    public static void downLoadBook(Activity activity, Book book, boolean restart, String prentName,
                                    DownloadListener listener) {
        if (restart) {
            removeTask(book);
        }
        ShelvesDataManager.createNewBook(activity, book);
        download(activity, book, prentName, listener, true);
    }

    /**
     * Downloads a book already on the shelf again, replacing an earlier task and file.
     *
     * @param addToShelf put the book on the shelf first
     */
    public static void downLoadBookAgain(Activity activity, Book book, boolean addToShelf, String prentName,
                                         DownloadListener listener) {
        removeTask(book);
        if (addToShelf) {
            ShelvesDataManager.createNewBook(activity, book);
        }
        download(activity, book, prentName, listener, true);
    }

    /**
     * Downloads an audio track; prentName is the name of its book.
     */
    public static void downLoadAudio(Context context, Book book, String prentName, DownloadListener listener) {
        download(context, book, prentName, listener, false);
    }

    private static void removeTask(Book book) {
        DownloadTask old = OkDownload.getInstance().getTask(book.downUrl);
        if (old != null) {
            old.remove(true);
        }
    }

    private static void download(final Context context, final Book book, String prentName,
                                 DownloadListener listener, final boolean onShelf) {
        if (TextUtils.isEmpty(book.mName)) {
            book.mName = prentName;
        }
        if (onShelf) {
            ShelvesDataManager.saveDownBook(context, book);
            if (!loadingBookList.contains(book)) {
                loadingBookList.add(book);
            }
        }
        String folder = Utill.getAppDataPath(ReaderApplication.getInstace()) + File.separator + book.bookID;
        DownloadTask task = OkDownload.request(book.downUrl, book.downUrl)
                .folder(folder)
                .fileName(getFileName(book.downUrl))
                .extra1(book)
                .save();
        if (listener != null) {
            task.register(listener);
        }
        if (onShelf) {
            task.register(new DownloadListener(SHELF_STATE_TAG) {
                @Override
                public void onStart(Progress progress) {
                }

                @Override
                public void onProgress(Progress progress) {
                }

                @Override
                public void onError(Progress progress) {
                    loadingBookList.remove(book);
                    book.state = Book.CONNECT_ERROR;
                    ShelvesDataManager.saveDownErrorBook(context, book);
                }

                @Override
                public void onFinish(File file, Progress progress) {
                    loadingBookList.remove(book);
                    book.state = Book.DOWNLOAD_SUCCESS;
                    ShelvesDataManager.finishBook(context, book);
                }

                @Override
                public void onRemove(Progress progress) {
                    loadingBookList.remove(book);
                }
            });
        }
        task.start();
    }
}
