package com.velrevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.talvonix.product.host.AppHost;
import com.velrevio.activity.OpenActivity;

import java.io.File;
import java.io.FileOutputStream;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LinksReaderTest {
    private static File write(File dir, String name, String text) throws Exception {
        File f = new File(dir, name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(text.getBytes("UTF-8"));
        }
        return f;
    }

    @Test
    public void openBookPathKeepsTheBookAndOpensTheReaderOnlyForAFileThatExists() throws Exception {
        Activity shelf = Robolectric.setupActivity(Activity.class);
        File epub = write(AppHost.app().getFilesDir(), "book/7001/book.epub", "epub");
        LinksRerader.openBookPath(shelf, epub.getPath(), "城市简史", "7001");
        Intent reader = shadowOf(shelf).getNextStartedActivity();
        assertEquals(FBReader.class.getName(), reader.getComponent().getClassName());
        assertEquals("7001", LinksRerader.bookID);
        assertEquals(epub.getPath(), LinksRerader.bookPath);

        LinksRerader.openBookPath(shelf, new File(AppHost.app().getFilesDir(), "none.epub").getPath(), "夜读时光", "7003");
        assertNull(shadowOf(shelf).getNextStartedActivity());
        assertEquals("7001", LinksRerader.bookID);
    }

    @Test
    public void encryptedBookIsUnpackedWithItsKeyThenOpened() throws Exception {
        File src = new File(AppHost.app().getCacheDir(), "src");
        write(src, "mimetype", "application/epub+zip");
        write(src, "META-INF/container.xml", "<container/>");
        write(src, "OEBPS/chapter1.xhtml", "<html><body>第一章</body></html>");
        File locked = new File(AppHost.app().getCacheDir(), "locked.zip");
        ZipParameters p = new ZipParameters();
        p.setEncryptFiles(true);
        p.setEncryptionMethod(Zip4jConstants.ENC_METHOD_STANDARD);
        p.setPassword("k-1001");
        p.setIncludeRootFolder(false);
        new ZipFile(locked).addFolder(src, p);

        Activity shelf = Robolectric.setupActivity(Activity.class);
        LinksRerader.openBookPath(shelf, locked.getPath(), "山海之间", "7002", "k-1001");
        Intent open = shadowOf(shelf).getNextStartedActivity();
        assertEquals(OpenActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(shelf.isFinishing());

        // the system binds OpenActivity to the declared OpenService
        OpenService service = Robolectric.buildService(OpenService.class).create().get();
        shadowOf(AppHost.app()).setComponentNameAndServiceForBindService(
                new ComponentName(AppHost.app(), OpenService.class), service.onBind(new Intent()));
        Activity opening = AppHost.launch(open);
        Intent reader = null;
        long end = System.currentTimeMillis() + 5000;
        while (reader == null && System.currentTimeMillis() < end) {
            reader = AppHost.run(100);
        }
        assertEquals(FBReader.class.getName(), reader.getComponent().getClassName());
        File epub = new File(AppHost.app().getFilesDir(), "d7002.epub");
        assertEquals(epub.getPath(), LinksRerader.bookPath);
        assertTrue(LinksRerader.validEpub(opening, epub.getPath()));
    }
}
