/*
 * Shows the children of a TreeNode as wheel items through an array adapter. setRoot swaps in a new
 * adapter and moves to item 0 or to a given index. currentSelectedNode maps the wheel index back
 * to a node. Every constructor calls setup for a white background and white shadows.
 */
package com.lanvonix.yxsanke_android.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.model.TreeNode;
import com.lanvonix.yxsanke_android.ui.adapter.SanKeStyleArrayWheelAdapter;

import kankan.wheel.widget.WheelView;

public class TreeNodeWheelView extends WheelView {

    private TreeNode root;

    public void setRoot(TreeNode root) {
        this.root = root;
        // Unlike currentSelectedNode, setRoot reads root.children directly, so both root and its
        // children list must be non-null.
        setViewAdapter(new SanKeStyleArrayWheelAdapter<TreeNode>(getContext(), root.children.toArray(new TreeNode[root.children.size()])));
        setCurrentItem(0);
    }

    public void setRoot(TreeNode root, int goIndex) {
        this.root = root;
        setViewAdapter(new SanKeStyleArrayWheelAdapter<TreeNode>(getContext(), root.children.toArray(new TreeNode[root.children.size()])));
        setCurrentItem(goIndex);
    }

    public TreeNodeWheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    public TreeNodeWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public TreeNodeWheelView(Context context) {
        super(context);
        setup();
    }

    private void setup() {
        setWheelBackground(R.color.color_white);
        setShadowColor(0xffffffff, 0x99ffffff, 0x33ffffff);
    }

    /**
     * Returns null when root is missing, has no children list or has no children, or when the
     * index is past the end: with 3 children, index 3 gives 2 < 3, so null.
     */
    public TreeNode currentSelectedNode() {
        TreeNode node = null;
        if (root == null) {
            return node;
        }
        if (root.children == null) {
            return node;
        }
        if (root.children.size() <= 0) {
            return node;
        }
        int index = getCurrentItem();
        if (root.children.size() - 1 < index) {
            return node;
        }
        node = root.children.get(index);
        return node;
    }
}
