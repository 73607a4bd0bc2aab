/*
 * Registration variant of the filter that hides the bottom done and reset bar. It reports the
 * chosen path to its listener as soon as every level has a current node, without waiting for a
 * done tap.
 */
package com.lanvonix.yxsanke_android.ui.fragment;

import android.view.View;

import com.lanvonix.yxsanke_android.model.TreeNode;
import com.lanvonix.yxsanke_android.ui.view.FilterViewGroup;

import java.util.List;

public class FilterForRegisterFragment extends FilterFragment {

    private AllLevelBeenChosenListener allLevelBeenChosenListener;

    @Override
    protected void isHideBottom(){
        mLlBottom.setVisibility(View.GONE);
    }

    @Override
    protected void checkIfCanDone() {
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
            // Refills the inherited selection list in place and passes that same list to the
            // listener.
            mNodesSelected.clear();
            for (FilterViewGroup fvg : mFilterViewGroups) {
                if (fvg.currentNode != null) {
                    mNodesSelected.add(fvg.currentNode);
                } else {
                    break;
                }
            }
            if (allLevelBeenChosenListener != null){
                allLevelBeenChosenListener.allLevelBeenChosen(mNodesSelected);
            }
        }
    }

    public void setAllLevelBeenChosenListener(AllLevelBeenChosenListener allLevelBeenChosenListener) {
        this.allLevelBeenChosenListener = allLevelBeenChosenListener;
    }

    public interface AllLevelBeenChosenListener{
        void allLevelBeenChosen(final List<TreeNode> nodeList);
    }
}
