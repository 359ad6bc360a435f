// Stand-in for the reader engine's application class (the FBReader-based reader engine is not
// available here): a plain Application that the app's own Application class extends.
package org.geometerplus.android.fbreader;

import android.app.Application;

public class FBReaderApplication extends Application {
}
