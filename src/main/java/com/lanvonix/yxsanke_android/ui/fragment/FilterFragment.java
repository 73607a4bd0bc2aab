/*
 * Builds a multi-level chooser over a TreeNode tree: one titled section per title, each holding a
 * FilterViewGroup that lists the children of the node chosen one level up. onCreateView snapshots
 * the incoming selection, falls back to a generated tree when no root was set, and then runs
 * setupUI, setupFilterViewGroups and setupInitFilters, which rebuild the sections, wire the
 * cascade listeners and replay the saved selection. Choosing a node clears every deeper level and
 * reveals the next one. doDone collects the chosen path and tells the listener whether it differs
 * from the snapshot.
 */
package com.lanvonix.yxsanke_android.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.model.TreeNode;
import com.lanvonix.yxsanke_android.ui.view.FilterViewGroup;
import com.lanvonix.yxsanke_android.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FilterFragment extends Fragment {
    private LinearLayout mContentLayout;
    private Button doneButton;
    private FilterFragmentChooseChangedListener mListener;
    protected List<String> mTitles;
    private TreeNode root;
    /**
     * Holds the chosen path from the top level down, one node per level.
     */
    protected List<TreeNode> mNodesSelected = new ArrayList<>();
    /**
     * Baseline taken when the view is created or refreshed; doDone compares against it to work out
     * hasChanged.
     */
    private List<TreeNode> mInitialNodesSelected;
    private int mFirstSectionExtraMargin = 0;
    private boolean needAllLevelBeenChosen;

    protected LinearLayout mLlBottom;

    private ArrayList<LinearLayout> mSectionLinearLayouts = new ArrayList<>();
    protected ArrayList<FilterViewGroup> mFilterViewGroups = new ArrayList<>();

    public FilterFragment() {
    }

    public void setNeedAllLevelBeenChosen(boolean needAllLevelBeenChosen) {
        this.needAllLevelBeenChosen = needAllLevelBeenChosen;
    }

    public void setmListener(FilterFragmentChooseChangedListener mListener) {
        this.mListener = mListener;
    }

    public void setmTitles(List<String> mTitles) {
        this.mTitles = mTitles;
    }

    public void setRoot(TreeNode root) {
        this.root = root;
    }

    public List<TreeNode> getmNodesSelected() {
        return mNodesSelected;
    }

    public void setmNodesSelected(List<TreeNode> mNodesSelected) {
        // Keeps the caller's list instead of copying it, so doDone and doReset later clear and
        // refill that same list; null becomes an empty list.
        this.mNodesSelected = mNodesSelected == null ? new ArrayList<TreeNode>() : mNodesSelected;
    }

    public void setmFirstSectionExtraMargin(int mFirstSectionExtraMargin) {
        this.mFirstSectionExtraMargin = mFirstSectionExtraMargin;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_filter, container, false);
        mContentLayout = (LinearLayout) v.findViewById(R.id.ll_filter_content);
        mLlBottom = (LinearLayout) v.findViewById(R.id.ll_bottom);
        // Hook that subclasses override to hide the bottom bar.
        isHideBottom();

        doneButton = (Button) v.findViewById(R.id.btn_done);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doDone();
            }
        });
        v.findViewById(R.id.btn_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doReset();
            }
        });
        // Copies the selection so later edits to mNodesSelected leave the baseline for doDone
        // unchanged.
        mInitialNodesSelected = new ArrayList<>(mNodesSelected);

        // Order matters: setupMock must supply a root first, and setupUI must build the per-level
        // lists that the next two calls index by level.
        setupMock();
        setupUI();
        setupFilterViewGroups();
        setupInitFilters();

        return v;
    }

    protected void isHideBottom(){
        mLlBottom.setVisibility(View.VISIBLE);
    }

    public void doDone() {
        mNodesSelected.clear();
        // Walks the levels top-down and stops at the first one with no current node, so the result
        // is the unbroken chosen prefix.
        for (FilterViewGroup fvg : mFilterViewGroups) {
            if (fvg.currentNode != null) {
                mNodesSelected.add(fvg.currentNode);
            } else {
                break;
            }
        }
        boolean hasChanged = false;
        // Compares by size and then by reference, element by element. For example, baseline [A,B]
        // against result [A] differs in size, and [A,C] against [A,B] differs at index 1.
        if (mNodesSelected.size() != mInitialNodesSelected.size()) {
            hasChanged = true;
        }
        for (int i = 0; i < Math.min(mNodesSelected.size(), mInitialNodesSelected.size()); i++) {
            if (mNodesSelected.get(i) != mInitialNodesSelected.get(i)) {
                hasChanged = true;
                break;
            }
        }
        if (mListener != null) {
            mListener.onChooseChanged(mNodesSelected, hasChanged);
        }
    }

    public void doReset() {
        // Clears the list and rebuilds everything, so only the first level stays shown. The
        // baseline is kept, so a following doDone compares an empty path against it.
        mNodesSelected.clear();
        setupUI();
        setupFilterViewGroups();
        setupInitFilters();
    }

    private void setupMock() {
        if (root == null) {
            // Fallback used only when no root was given; the argument is one more than the number
            // of titles.
            root = TreeNode.randomTree(mTitles.size() + 1);
        }
    }

    private void setupUI() {
        // Clears the views and both per-level lists so a rebuild leaves no stale sections; both
        // lists stay index-aligned with mTitles.
        mContentLayout.removeAllViews();
        mSectionLinearLayouts.clear();
        mFilterViewGroups.clear();

        if (mTitles.size() > 0) {
            if (mFirstSectionExtraMargin > 0) {
                View v = new View(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dp2px(getContext(), mFirstSectionExtraMargin));
                v.setLayoutParams(params);
                mContentLayout.addView(v);
            }

            for (int i = 0; i < mTitles.size(); i++) {
                LinearLayout ll = new LinearLayout(getContext());
                ll.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ll.setLayoutParams(llParams);
                mContentLayout.addView(ll);

                TextView titleTextView = new TextView(getContext());
                titleTextView.setText(mTitles.get(i));
                titleTextView.setTextSize(12f);
                titleTextView.setTextColor(getResources().getColor(R.color.color_333333));
                LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                titleParams.setMargins(Utils.dp2px(getContext(), 10), Utils.dp2px(getContext(), 10), Utils.dp2px(getContext(), 14), Utils.dp2px(getContext(), 12));
                titleTextView.setLayoutParams(titleParams);
                ll.addView(titleTextView);

                FilterViewGroup fvg = new FilterViewGroup(getContext());
                LinearLayout.LayoutParams fvgParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                fvgParams.setMargins(Utils.dp2px(getContext(), 10), Utils.dp2px(getContext(), 0), Utils.dp2px(getContext(), 10), Utils.dp2px(getContext(), 14));
                fvg.setLayoutParams(fvgParams);
                ll.addView(fvg);

                if (i != mTitles.size() - 1) {
                    View sepView = new View(getContext());
                    sepView.setBackgroundColor(getResources().getColor(R.color.color_e6e6e6));
                    LinearLayout.LayoutParams sepParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dp2px(getContext(), 1));
                    sepView.setLayoutParams(sepParams);
                    ll.addView(sepView);
                }

                mSectionLinearLayouts.add(ll);
                mFilterViewGroups.add(fvg);
            }

            // Only the top level gets a node here. Lower levels get one when a parent is chosen or
            // a saved selection is replayed.
            FilterViewGroup fvg = mFilterViewGroups.get(0);
            fvg.setNode(root);
        }
    }

    private void setupFilterViewGroups() {
        for (int i = 0; i < mTitles.size(); i++) {
            LinearLayout layout = mSectionLinearLayouts.get(i);
            final FilterViewGroup fvg = mFilterViewGroups.get(i);
            // Every section starts hidden except the first, and the first is shown only when root
            // has children.
            layout.setVisibility(View.GONE);
            if (i == 0 && root.children.size() > 0) {
                layout.setVisibility(View.VISIBLE);
            }
            final int curIndex = i;
            fvg.setOnChooseChangeListener(new FilterViewGroup.OnChooseChangeListener() {
                @Override
                public void onChooseChange(TreeNode node) {
                    // A new choice at level curIndex clears the selections below it and hides
                    // their sections before the next level is shown. With four levels, choosing at
                    // level 1 clears levels 2 and 3, then shows level 2 with the chosen node's
                    // children if there are any.
                    for (int i = curIndex + 1; i < mTitles.size(); i++) {
                        mFilterViewGroups.get(i).currentNode = null;
                        mSectionLinearLayouts.get(i).setVisibility(View.GONE);
                    }
                    if (curIndex != mTitles.size() - 1) {
                        LinearLayout nextLayout = mSectionLinearLayouts.get(curIndex + 1);
                        FilterViewGroup nextFvg = mFilterViewGroups.get(curIndex + 1);
                        if (node.children.size() > 0) {
                            nextLayout.setVisibility(View.VISIBLE);
                            nextFvg.setNode(node);
                        }
                    }
                    checkIfCanDone();
                }
            });
        }
    }

    private void setupInitFilters() {
        // allNodes is root followed by the selected path, so allNodes.get(i) is the parent whose
        // children level i lists. With selection [A,B], level 0 shows root's children with A
        // selected and level 1 shows A's children with B selected.
        List<TreeNode> allNodes = new ArrayList<TreeNode>(Arrays.asList(root));
        allNodes.addAll(mNodesSelected);
        for (int i = 0; i < mNodesSelected.size(); i++) {
            TreeNode node = mNodesSelected.get(i);
            // A null entry ends the replay, and the levels from there on stay hidden.
            if (node == null) {
                break;
            }
            LinearLayout layout = mSectionLinearLayouts.get(i);
            layout.setVisibility(View.VISIBLE);
            FilterViewGroup fvg = mFilterViewGroups.get(i);
            fvg.setNode(allNodes.get(i));
            TreeNode parent = allNodes.get(i);
            fvg.setSelectIndex(parent.children.indexOf(node));
        }
        // Reveals the level just after the replayed path, if such a level exists and its parent
        // has children. With three levels and selection [A], allNodes is [root,A], so level 1
        // shows A's children; with a full three-node path the test 3 < 3 fails and nothing more is
        // shown.
        if (allNodes.size() - 1 < mSectionLinearLayouts.size()) {
            TreeNode lastNode = allNodes.get(allNodes.size() - 1);
            LinearLayout nextLayout = mSectionLinearLayouts.get(allNodes.size() - 1);
            FilterViewGroup nextFvg = mFilterViewGroups.get(allNodes.size() - 1);
            if (lastNode.children.size() > 0) {
                nextLayout.setVisibility(View.VISIBLE);
                nextFvg.setNode(lastNode);
            }
        }
        checkIfCanDone();
    }

    protected void checkIfCanDone() {
        // Counts only the unbroken run of chosen levels from the top, as doDone does.
        if (needAllLevelBeenChosen) {
            doneButton.setEnabled(false);
            // 当所有等级都被"点选"
            int count = 0;
            for (FilterViewGroup fvg : mFilterViewGroups) {
                if (fvg.currentNode != null) {
                    count++;
                } else {
                    break;
                }
            }
            if (count == mTitles.size()) {
                doneButton.setEnabled(true);
            }
        } else {
            doneButton.setEnabled(true);
        }
    }

    public void updateWithUpdatedTitleAndRoot() {
        // Takes a new baseline from the current selection and rebuilds after the titles or root
        // were replaced. The view must already exist for this to run.
        if (mNodesSelected != null) {
            mInitialNodesSelected = new ArrayList<>(mNodesSelected);
        } else {
            mInitialNodesSelected = new ArrayList<>();
        }
        setupUI();
        setupFilterViewGroups();
        setupInitFilters();
    }

    public interface FilterFragmentChooseChangedListener {
        void onChooseChanged(List<TreeNode> nodeList, boolean hasChanged);
    }
}
