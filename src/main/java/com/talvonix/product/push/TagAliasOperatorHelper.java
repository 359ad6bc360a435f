/*
 * Validates alias and tag requests and records them by sequence number in a single shared
 * instance. Callers bump the public sequence counter, build a TagAliasBean and pass both to
 * handleAction. handleAction drops a request that has no context, or no alias where one is needed,
 * then stores the rest in pending and logs them. Both getInstance and handleAction are
 * synchronized, so the instance and the pending map are reached by one thread at a time.
 */
package com.talvonix.product.push;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import java.util.Set;

/**
 * Push alias/tag requests (set the alias to the user id at login, delete it at logout, set the
 * user's tags). Each request carries its own sequence number and is kept until answered. No push
 * service is bundled with this build, so requests are recorded and logged but not sent, and none
 * is ever reported as done.
 */
public class TagAliasOperatorHelper {

    private static final String TAG = "TagAliasOperatorHelper";

    public static final int ACTION_ADD = 1;
    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;
    public static final int ACTION_CLEAN = 4;
    public static final int ACTION_GET = 5;
    public static final int ACTION_CHECK = 6;

    /** The last sequence number used; callers increment it before each request. */
    public static int sequence = 1;

    private static TagAliasOperatorHelper instance;
    /**
     * Keyed by sequence; a request sent with a number already in use replaces the earlier one.
     */
    private final SparseArray<TagAliasBean> pending = new SparseArray<>();

    private TagAliasOperatorHelper() {
    }

    public static synchronized TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            instance = new TagAliasOperatorHelper();
        }
        return instance;
    }

    /** A request: alias or tags (isAliasAction) and what to do with them (ACTION_*). */
    public static class TagAliasBean {
        public int action;
        public Set<String> tags;
        public String alias;
        public boolean isAliasAction;

        @Override
        public String toString() {
            return "TagAliasBean{action=" + action + ", tags=" + tags + ", alias='" + alias + "', isAliasAction=" + isAliasAction + "}";
        }
    }

    public synchronized void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        if (context == null || tagAliasBean == null) {
            Log.w(TAG, "handleAction: no context or request");
            return;
        }
        // Only setting or adding an alias needs a value; deleting or getting the alias passes with
        // none, and tag requests are not checked here.
        if (tagAliasBean.isAliasAction && tagAliasBean.action != ACTION_DELETE && tagAliasBean.action != ACTION_GET
                && (tagAliasBean.alias == null || tagAliasBean.alias.length() == 0)) {
            Log.w(TAG, "handleAction: empty alias for " + tagAliasBean);
            return;
        }
        pending.put(sequence, tagAliasBean);
        Log.i(TAG, "push request " + sequence + " not sent (no push service): " + tagAliasBean);
    }
}
