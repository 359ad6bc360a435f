// Stand-in for the reader engine's reader object (the FBReader-based reader engine is not available
// here): it holds no parsed book (Model is null) and has no page view widget; its actions do nothing.
package org.geometerplus.fbreader.fbreader;

import org.geometerplus.fbreader.bookmodel.BookModel;
import org.geometerplus.fbreader.bookmodel.TOCTree;
import org.geometerplus.zlibrary.core.application.ZLApplication;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public class FBReaderApp extends ZLApplication {
    public BookModel Model;
    public final FBView BookTextView = new FBView();

    public void showBookTextView() {
    }

    public TOCTree getCurrentTOCElement() {
        // Fixed null here; FBReader returns the contents entry at the reading position.
        return null;
    }

    public ZLAndroidWidget getViewWidget() {
        return null;
    }

    public void runActionByActionId(String actionId) {
    }

    public void synNote() {
    }
}
