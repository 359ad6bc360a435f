/*
 * Shows the current book's table of contents as an expandable tree and moves the reader to an
 * entry when its node is tapped. onCreateView builds a TOCAdapter over the root's direct subtrees
 * and registers this fragment as the click listener. Each click goes through openBookText, which
 * drives the shared FBReaderApp from ZLApplication.Instance() and the hosting FBReader activity's
 * handler. Rows are drawn by the adapter's convertView, which uses setIcon for indentation and
 * marks the entry holding the current reading position. refresh forwards to the adapter, so it
 * needs onCreateView to have run first.
 */
package com.velrevio;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrevio.tree.BaseAdapterEx3;
import com.velrevio.tree.NLevelTreeView;

import java.util.List;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.bookmodel.BookModel;
import org.geometerplus.fbreader.bookmodel.TOCTree;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.core.application.ZLApplication;
import org.geometerplus.zlibrary.core.tree.ZLTree;
import org.geometerplus.zlibrary.ui.android.R;

public class MyTOCFragment extends Fragment implements NLevelTreeView.OnTreeNodeClickListener, Refresh {

    /**
     * Set only in onCreateView; until then it is null and refresh throws.
     */
    TOCAdapter myAdapter;

    private static final String TAG = "TOCFragment";

    private static final int PROCESS_TREE_ITEM_ID = 0;
    private static final int READ_BOOK_ITEM_ID = 1;

    private ZLTree<?> mySelectedItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final FBReaderApp Reader = (FBReaderApp) ZLApplication.Instance();
    }

    /**
     * Entries without a reference are ignored. The cast below requires the hosting activity to be
     * an FBReader.
     */
    void openBookText(TOCTree tree) {
        final TOCTree.Reference reference = tree.getReference();
        if (reference != null) {
            final FBReaderApp fbreader = (FBReaderApp) ZLApplication.Instance();
            final BookModel model = fbreader.Model;
            model.getTextModel().getParagraphsNumber();
            final FBReader fbreader1 = (FBReader) getActivity();
            // Jumps to the start of the referenced paragraph: the element and character offsets
            // are both 0.
            fbreader.BookTextView.gotoPosition(reference.ParagraphIndex, 0, 0);
            fbreader.showBookTextView();


            fbreader1.getHandler().obtainMessage(10).sendToTarget();
            fbreader.getViewWidget().initView();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.mytoc, container, false);
        NLevelTreeView toc = (NLevelTreeView) view.findViewById(android.R.id.list);
        FBReaderApp Reader = (FBReaderApp) ZLApplication.Instance();
        TOCTree root = Reader.Model.TOCTree;
        // Only the root's children are handed to the adapter, so the root node itself never
        // appears as a row.
        myAdapter = new TOCAdapter(getActivity(), R.layout.toc_tree_item, root.subtrees());
        toc.setAdapter(myAdapter);
        toc.setOnTreeNodeClickListener(this);//item的点击事件

        // Both callbacks are empty, so expanding a node does no extra work here.
        toc.setOnTreeNodeExpandListener(
                new NLevelTreeView.OnTreeNodeExpandListener() {
                    @Override
                    public void onTreeNodeAfterExpand(NLevelTreeView treeView, List<TOCTree> bindDatas, TOCTree bindData) {
                    }

                    @Override
                    public void onTreeNodeBeforeExpand(NLevelTreeView treeView, List<TOCTree> bindDatas, TOCTree bindData) {
                    }
                }
        );
        return view;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void refresh() {
        myAdapter.refresh();
    }

    @Override
    public void onTreeNodeClick(NLevelTreeView treeView, TOCTree bindData) {
        // Every tapped node, with or without children, is sent to openBookText.
        openBookText(bindData);
    }

    private final class TOCAdapter extends NLevelTreeView.TOCTreeAdapter {
        public TOCAdapter(Context context, int itemLayoutId, List<TOCTree> root) {
            super(context, itemLayoutId, root);
        }

        /**
         * Same navigation as the fragment's openBookText, but the handler message is posted before
         * the position changes, and the view widget is not reinitialised.
         */
        void openBookText(TOCTree tree) {
            final TOCTree.Reference reference = tree.getReference();
            if (reference != null) {
                final FBReaderApp fbreader = (FBReaderApp) ZLApplication.Instance();
                final BookModel model = fbreader.Model;
                model.getTextModel().getParagraphsNumber();
                final FBReader activity = (FBReader) MyTOCFragment.this.getActivity();
                activity.getHandler().obtainMessage(10).sendToTarget();
                fbreader.BookTextView.gotoPosition(reference.ParagraphIndex, 0, 0);
                fbreader.showBookTextView();
            }
        }

        @Override
        public void convertView(BaseAdapterEx3.ViewHolder holder, TOCTree tocTree) {
            final View view = holder.convertView;
            try {
                setIcon((ImageView) view.findViewById(R.id.toc_tree_item_icon), tocTree);
                final TextView textView = (TextView) view.findViewById(R.id.toc_tree_item_text);
                textView.setText(tocTree.getText());
                final FBReaderApp fbreader = (FBReaderApp) ZLApplication.Instance();
                final BookModel model = fbreader.Model;
                // With no book model loaded, the method returns before the colour and the
                // percentage text are set.
                if (model == null) {
                    return;
                }

                // highlight the entry that contains the current reading position
                TOCTree current = fbreader.getCurrentTOCElement();
                if (current != null) {
                    // Entries match by paragraph index, so several entries pointing at the same
                    // paragraph all turn red. When there is no current element the colour is left
                    // as it was. An entry without a reference throws here, and the catch below
                    // means its percentage text is not set.
                    if (current.getReference().ParagraphIndex == tocTree.getReference().ParagraphIndex) {
                        textView.setTextColor(Color.RED);
                    } else {
                        textView.setTextColor(Color.BLACK);
                    }
                }
                ((TextView) view.findViewById(R.id.toc_tree_num_text)).setText(tocTree.getNumPercent());

            } catch (Exception e) {
                Log.e("links", "convertView failed", e);
            }
        }

    }//class TOCAdapter

    /**
     * Picks the open, closed or empty group icon from the node's children and expanded state. It
     * then indents by 25 pixels per level below level 1: level 1 gets 0 and level 3 gets 50. The
     * right padding is forced to 0.
     */
    protected final void setIcon(ImageView iconView, TOCTree tree) {
        if (tree.hasChildren()) {
            if (tree.getIsExpanded()) {
                iconView.setImageResource(R.drawable.ic_list_group_open);
            } else {
                iconView.setImageResource(R.drawable.ic_list_group_closed);
            }
        } else {
            iconView.setImageResource(R.drawable.ic_list_group_empty);
        }
        iconView.setPadding(
                25 * (tree.Level - 1),
                iconView.getPaddingTop(), 0,
                iconView.getPaddingBottom()
        );
    }
}
