// Stand-in for the reader engine's tree node (the FBReader-based reader engine is not available
// here): a node with its depth and children.
package org.geometerplus.zlibrary.core.tree;

import java.util.ArrayList;
import java.util.List;

public abstract class ZLTree<T extends ZLTree<T>> {
    /** Depth of the node; the root is 0. */
    public final int Level;
    private final List<T> subtrees = new ArrayList<T>();

    protected ZLTree() {
        // Always 0 here; FBReader derives a child's Level from its parent.
        Level = 0;
    }

    public List<T> subtrees() {
        return subtrees;
    }

    public boolean hasChildren() {
        return !subtrees.isEmpty();
    }
}
