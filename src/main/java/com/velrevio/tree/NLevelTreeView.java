/*
 * A ListView and its adapter that flatten a TOCTree forest into the visible rows and toggle
 * expansion on tap. TOCTreeAdapter walks its roots depth-first and adds each entry to the shared
 * mDatas list, followed by its subtrees when it has children and is expanded. onItemClick flips a
 * node's expanded flag, tells the expand listener before and after, and asks the adapter to
 * rebuild. The expanded state is stored on the TOCTree objects themselves, so it survives
 * rebuilds.
 */
package com.velrevio.tree;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.geometerplus.fbreader.bookmodel.TOCTree;

/**
 * List of a table of contents of any depth: the rows are the visible entries, an entry's
 * children showing below it while it is expanded. Tapping an entry with children expands or
 * collapses it; tapping one without children reports it to the OnTreeNodeClickListener.
 */
public class NLevelTreeView extends ListView implements AdapterView.OnItemClickListener {

    public interface OnTreeNodeClickListener {
        void onTreeNodeClick(NLevelTreeView treeView, TOCTree bindData);
    }

    public interface OnTreeNodeExpandListener {
        void onTreeNodeAfterExpand(NLevelTreeView treeView, List<TOCTree> bindDatas, TOCTree bindData);

        void onTreeNodeBeforeExpand(NLevelTreeView treeView, List<TOCTree> bindDatas, TOCTree bindData);
    }

    /**
     * Adapter over the top-level entries; it lists them with the children of every expanded
     * entry.
     */
    public abstract static class TOCTreeAdapter extends BaseAdapterEx3<TOCTree> {
        private final List<TOCTree> mRoots;

        public TOCTreeAdapter(Context context, int itemLayoutId, List<TOCTree> roots) {
            // A private empty list is passed up so rebuild can clear and refill it; the caller's
            // roots list is only read.
            super(context, itemLayoutId, new ArrayList<TOCTree>());
            mRoots = roots;
            rebuild();
        }

        /**
         * Recomputes the visible entries and redraws them.
         */
        public void refresh() {
            rebuild();
            notifyDataSetChanged();
        }

        /**
         * Example: roots A (expanded, children A1 and A2) and B (collapsed, child B1) give the
         * rows A, A1, A2, B.
         */
        private void rebuild() {
            mDatas.clear();
            if (mRoots != null) {
                for (TOCTree root : mRoots) {
                    addVisible(root);
                }
            }
        }

        private void addVisible(TOCTree tree) {
            mDatas.add(tree);
            // A collapsed parent hides its whole subtree, even children that are marked expanded;
            // their flags are kept for when the parent opens again.
            if (tree.hasChildren() && tree.getIsExpanded()) {
                for (TOCTree child : tree.subtrees()) {
                    addVisible(child);
                }
            }
        }
    }

    private OnTreeNodeClickListener mClickListener;
    private OnTreeNodeExpandListener mExpandListener;
    private TOCTreeAdapter mAdapter;

    public NLevelTreeView(Context context) {
        super(context);
        setOnItemClickListener(this);
    }

    public NLevelTreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemClickListener(this);
    }

    public NLevelTreeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnItemClickListener(this);
    }

    /**
     * An overload that takes the tree adapter so onItemClick can reach it. An adapter set through
     * the inherited ListAdapter method leaves mAdapter null, and taps are then ignored.
     */
    public void setAdapter(TOCTreeAdapter adapter) {
        mAdapter = adapter;
        super.setAdapter(adapter);
    }

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener listener) {
        mClickListener = listener;
    }

    public void setOnTreeNodeExpandListener(OnTreeNodeExpandListener listener) {
        mExpandListener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mAdapter == null) {
            return;
        }
        // ListView positions include header rows; subtracting them gives the adapter index, and
        // the range check then drops taps on headers or footers.
        position -= getHeaderViewsCount();
        if (position < 0 || position >= mAdapter.getCount()) {
            return;
        }
        TOCTree tree = mAdapter.getItem(position);
        if (tree.hasChildren()) {
            // The children are read once, before the toggle, so both listener calls receive the
            // same list.
            List<TOCTree> children = tree.subtrees();
            if (mExpandListener != null) {
                // Called before the flag flips, so the listener still sees the old state; it fires
                // on collapse as well as on expand.
                mExpandListener.onTreeNodeBeforeExpand(this, children, tree);
            }
            tree.setIsExpanded(!tree.getIsExpanded());
            // The rebuild has to come after the flip, or the rows would not show or hide the
            // children.
            mAdapter.refresh();
            if (mExpandListener != null) {
                mExpandListener.onTreeNodeAfterExpand(this, children, tree);
            }
        } else if (mClickListener != null) {
            mClickListener.onTreeNodeClick(this, tree);
        }
    }
}
