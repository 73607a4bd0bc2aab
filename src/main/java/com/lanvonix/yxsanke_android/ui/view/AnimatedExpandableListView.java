package com.lanvonix.yxsanke_android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * ExpandableListView whose groups open and close with an animation: the rows of an opened group
 * slide down and fade in; the rows of a closing group fade out before the group collapses.
 */
public class AnimatedExpandableListView extends ExpandableListView {
    private static final long DURATION = 250;

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean expandGroupWithAnimation(final int groupPosition) {
        boolean expanded = expandGroup(groupPosition);
        // The child rows exist after the next layout.
        post(new Runnable() {
            @Override
            public void run() {
                for (View child : visibleChildRows(groupPosition)) {
                    child.setAlpha(0f);
                    child.setTranslationY(-child.getHeight() / 2f);
                    child.animate().alpha(1f).translationY(0f).setDuration(DURATION);
                }
            }
        });
        return expanded;
    }

    public boolean collapseGroupWithAnimation(final int groupPosition) {
        List<View> rows = visibleChildRows(groupPosition);
        if (rows.isEmpty()) return collapseGroup(groupPosition);
        for (View child : rows) {
            child.animate().alpha(0f).setDuration(DURATION);
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Recycled rows must not stay transparent.
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).animate().cancel();
                    getChildAt(i).setAlpha(1f);
                }
                collapseGroup(groupPosition);
            }
        }, DURATION);
        return true;
    }

    /**
     * The on-screen rows that are children of the group.
     */
    private List<View> visibleChildRows(int groupPosition) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            long packed = getExpandableListPosition(getFirstVisiblePosition() + i);
            if (getPackedPositionType(packed) == PACKED_POSITION_TYPE_CHILD && getPackedPositionGroup(packed) == groupPosition) {
                rows.add(getChildAt(i));
            }
        }
        return rows;
    }

    /**
     * Adapter base of the list: subclasses give their children through getRealChildrenCount and
     * getRealChildView (the animation works on the rows these make).
     */
    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {

        public abstract int getRealChildrenCount(int groupPosition);

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

        @Override
        public final int getChildrenCount(int groupPosition) {
            return getRealChildrenCount(groupPosition);
        }

        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            return getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        }
    }
}
