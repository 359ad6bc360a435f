// Stand-in for the reader engine's reading screen (the FBReader-based reader engine is not available
// here): it starts with the book it is given (the intent's book, else the one the app's reader
// helper LinksRerader has just opened), shows its title and a plain text saying books cannot be
// rendered here; it renders nothing.
package org.geometerplus.android.fbreader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.widget.TextView;

import com.velrevio.LinksRerader;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.core.application.ZLApplication;
import org.links.reader.core.FBReaderIntents;

public class FBReader extends FragmentActivity {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static Intent defaultIntent(Context context) {
        return new Intent(context, FBReader.class);
    }

    /** The screen's handler; the stand-in acts on no message. */
    public Handler getHandler() {
        return handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!(ZLApplication.Instance() instanceof FBReaderApp)) {
            new FBReaderApp();
        }
        Book book = FBReaderIntents.getBookExtra(getIntent());
        if (book == null) {
            book = LinksRerader.book;
        }
        String title = book == null ? null : book.getTitle();
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setText((title == null ? "" : title + "\n\n")
                + "Books cannot be rendered on this device.");
        setContentView(text);
    }
}
