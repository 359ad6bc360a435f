// Stand-in for the reader engine's application object (the FBReader-based reader engine is not
// available here): the running reader, reachable through Instance(); actions run by id do nothing,
// as there is no engine to run them.
package org.geometerplus.zlibrary.core.application;

public abstract class ZLApplication {
    private static ZLApplication ourInstance;

    /** The running reader, or null before the reader screen has started. */
    public static ZLApplication Instance() {
        return ourInstance;
    }

    protected ZLApplication() {
        ourInstance = this;
    }

    /**
     * Does nothing here; ZLApplication runs the action registered under that id.
     */
    public void runAction(String actionId, Object... params) {
    }
}
