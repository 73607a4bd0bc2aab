package com.yanzhenjie.recyclerview.swipe;

/**
 * Replacement of OnSwipeMenuItemClickListener from the com.yanzhenjie.recyclerview.swipe library,
 * written from this project's calls.
 */
public interface OnSwipeMenuItemClickListener {

    /**
     * A tap on a swipe menu item. menuPosition is the item's index in its menu; direction is 1 for
     * the left menu (shown by a right swipe) and -1 for the right menu (shown by a left swipe).
     */
    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);
}
