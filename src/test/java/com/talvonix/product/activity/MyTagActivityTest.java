/*
 * Exercises the tag screen against server state for user 1001. A tag is added through the 添加
 * dialog, a book tag opens its books, and delete mode removes a user tag while the book tag stays.
 * A paging call past the end must leave the shown tags in place. Native graphics mode makes
 * Robolectric draw real pixels, so drawn colours can be compared.
 */
package com.talvonix.product.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talvonix.product.host.SignIn;
import com.talvonix.product.R;
import com.talvonix.product.host.AppHost;
import com.talvonix.product.host.Screen;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class MyTagActivityTest {

    /**
     * True when either userTagNames or bookTags holds an entry for user 1001 with this name. A tag
     * therefore counts whether it was added on the tag screen or saved on a book.
     */
    private static boolean tagged(String name) throws Exception {
        for (String list : new String[]{"userTagNames", "bookTags"}) {
            for (JsonElement e : AppHost.server().state(list)) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("userId").getAsString().equals("1001") && t.get("tagName").getAsString().equals(name)) return true;
            }
        }
        return false;
    }

    /**
     * Depth-first search that returns the first EditText under v, or null if there is none. The
     * dialog's input is found by type rather than by id.
     */
    private static EditText input(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = input(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    /**
     * Taps the 添加 chip, types the name into the dialog's input, presses 保存, and then lets the
     * request finish.
     */
    private static void addTag(Activity tags, String name) throws Exception {
        Screen.text(tags.getWindow().getDecorView(), "添加").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        input(dialog.getWindow().getDecorView()).setText(name);
        Screen.text(dialog.getWindow().getDecorView(), "保存").performClick();
        AppHost.run(1000);
    }

    /** A book the reader tagged on its detail screen. */
    private static void tagBook() throws Exception {
        // Saves the tag 城市书 on book 7001 for user 1001 through the server's endpoint. The reply is
        // read once, and try-with-resources closes the stream.
        try (InputStream in = new URL("http://127.0.0.1:18080/publishplatform/api/tag/save?bookId=7001&userId=1001&userTags="
                + URLEncoder.encode("城市书", "UTF-8")).openStream()) {
            in.read();
        }
    }

    @Test
    public void aReaderAddsATagSeesItsBooksAndDeletesIt() throws Exception {
        SignIn.reader();
        tagBook();
        Activity tags = AppHost.launch(new Intent(AppHost.app(), MyTagActivity.class));
        AppHost.run(1000);
        assertTrue(AppHost.texts(tags).contains("城市书"));
        // the add chip's word reads on its colour
        assertTrue(Screen.contrast(Screen.text(tags.getWindow().getDecorView(), "添加")) >= 3);

        addTag(tags, "1旅行");   // must start with a letter or a Chinese character
        // The refused name never reaches the server, while the valid one lands both in server
        // state and on screen.
        assertFalse(tagged("1旅行"));
        addTag(tags, "旅行");
        assertTrue(tagged("旅行"));
        assertTrue(AppHost.texts(tags).contains("旅行"));

        Screen.text(tags.getWindow().getDecorView(), "城市书").performClick();
        Intent info = AppHost.run(500);
        assertEquals(MyTagInfoActivity.class.getName(), info.getComponent().getClassName());
        Activity books = AppHost.launch(info);
        AppHost.run(1000);
        assertTrue(AppHost.texts(books).contains("城市简史"));

        // iv_delete_ma turns on delete mode. Each chip's deleteBtn sits beside its text, so the
        // chip is found as the parent of the 旅行 text view.
        tags.findViewById(R.id.iv_delete_ma).performClick();
        AppHost.run(300);
        View chip = (View) Screen.text(tags.getWindow().getDecorView(), "旅行").getParent();
        chip.findViewById(R.id.deleteBtn).performClick();
        AppHost.run(1000);
        assertFalse(tagged("旅行"));
        assertTrue(tagged("城市书"));
        assertFalse(AppHost.texts(tags).contains("旅行"));
    }

    @Test
    public void pullingUpPastTheLastPageKeepsTheTags() throws Exception {
        SignIn.reader();
        tagBook();
        MyTagActivity tags = (MyTagActivity) AppHost.launch(new Intent(AppHost.app(), MyTagActivity.class));
        AppHost.run(1000);
        assertTrue(AppHost.texts(tags).contains("城市书"));
        // Called directly, as a pull-up would call it. With every tag already on the first page,
        // the extra page must not clear the tag already shown.
        tags.onLoadmore();
        AppHost.run(1000);
        assertTrue(AppHost.texts(tags).toString(), AppHost.texts(tags).contains("城市书"));
    }
}
