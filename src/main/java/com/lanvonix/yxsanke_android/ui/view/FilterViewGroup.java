/*
 * Shows one TextView button per child of a TreeNode, laid out left to right in rows that wrap when
 * the next button would exceed the width, with hGap and vGap spacing, and keeps at most one button
 * selected. onMeasure measures the children and then calculateTotalHeight records each child's
 * top-left corner in leftOrgPoints. onLayout reads those corners by child index, so it depends on
 * an earlier measure pass. setNode rebuilds the buttons; a click selects that button and reports
 * its node.
 */
package com.lanvonix.yxsanke_android.ui.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.model.TreeNode;
import com.lanvonix.yxsanke_android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class FilterViewGroup extends ViewGroup {

    /**
     * The child of root last chosen through setSelectIndex; it stays null until a selection is
     * made.
     */
    public TreeNode currentNode;

    public int hGap = Utils.dp2px(getContext(), 10);
    public int vGap = Utils.dp2px(getContext(), 7);

    private TreeNode root;

    private List<Point> leftOrgPoints = new ArrayList<Point>();

    private OnChooseChangeListener onChooseChangeListener;

    public void setOnChooseChangeListener(OnChooseChangeListener onChooseChangeListener) {
        this.onChooseChangeListener = onChooseChangeListener;
    }

    public FilterViewGroup(Context context) {
        super(context);
    }

    public FilterViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilterViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);//宽度测试模式
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);//宽度测试大小

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);// 高度测试模式
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);//高度测试大小

        int childCount = getChildCount();
        // With no children the group collapses to 0×0.
        if (childCount == 0) {
            setMeasuredDimension(0, 0);
        } else {
            int expectedHeight = calculateTotalHeight(widthSpecSize);
            // When the height spec is EXACTLY, the size set by super.onMeasure stands. Otherwise
            // the width is the spec size and the height is the wrapped content height.
            if (heightSpecMode != MeasureSpec.EXACTLY) {
                setMeasuredDimension(widthSpecSize, expectedHeight);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = getChildAt(i);
            int height = v.getMeasuredHeight();
            int width = v.getMeasuredWidth();
            // leftOrgPoints holds one point per child in child order, filled during measure.
            Point leftOrg = leftOrgPoints.get(i);
            v.layout(leftOrg.x, leftOrg.y, leftOrg.x + width, leftOrg.y + height);
        }
    }

    private int calculateTotalHeight(int groupWidth) {

        leftOrgPoints.clear();

        int childCount = getChildCount();
        int currentWidth = 0;
        int currentHeight = 0;
        int maxHeightInLine = 0;

        for (int i = 0; i < childCount; i++) {
            Point p = new Point();
            p.x = currentWidth;
            p.y = currentHeight;
            View v = getChildAt(i);
            currentWidth += v.getMeasuredWidth() + hGap;
            // The trailing gap is not counted when testing for overflow. With width 300, hGap 10
            // and three 120px children, x is 0 and then 130; the third gives 390 − 10 = 380 > 300,
            // so the row advances and i-- retries that child at x 0.
            if (currentWidth - hGap > groupWidth) {//需要换行,i重新定位
                currentHeight += maxHeightInLine + vGap;
                i--;
                currentWidth = 0;
                maxHeightInLine = 0;
                continue;
            } else if (v.getMeasuredHeight() > maxHeightInLine) {//需要增加高度
                maxHeightInLine = v.getMeasuredHeight();
            }
            leftOrgPoints.add(p);
        }
        // The heights of the completed rows plus the tallest child in the last row.
        return currentHeight + maxHeightInLine;
    }

    /**
     * An out-of-range index is ignored. Otherwise root must be set, and child i must match
     * root.children[i], which setNode guarantees.
     */
    public void setSelectIndex(int index) {
        int size = getChildCount();
        if (index < 0 || index >= size) return;
        currentNode = root.children.get(index);
        for (int i = 0; i < size; i++) {
            TextView btn = (TextView) getChildAt(i);
            btn.setSelected(false);
            if (i == index) {//选中
                btn.setSelected(true);
            }
        }
    }

    public void setNode(final TreeNode root) {
        this.root = root;
        removeAllViews();
        int index = 0;
        for (final TreeNode node : root.children) {
            TextView btn = new TextView(getContext());
            btn.setTextColor(getResources().getColor(R.color.color_333333));
            btn.setTextSize(12.0F);
            // The tag carries the child's index so the shared click code can select it.
            btn.setTag(index);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectIndex((Integer) v.getTag());
                    if (onChooseChangeListener != null)
                        onChooseChangeListener.onChooseChange(node);
                }
            });
            btn.setMinWidth(0);
            btn.setMinimumWidth(0);
            btn.setMinimumHeight(0);
            btn.setMinHeight(0);
            // The selector drawable shows the selected state set by setSelectIndex.
            btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.filter_button_selector));
            int hv = Utils.dp2px(getContext(), 10);
            btn.setPadding(hv, hv, hv, hv);
            addView(btn);
            btn.setText(node.name);
            index++;
        }
    }

    public interface OnChooseChangeListener {
        void onChooseChange(TreeNode node);
    }
}
