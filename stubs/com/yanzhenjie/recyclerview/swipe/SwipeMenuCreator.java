package com.yanzhenjie.recyclerview.swipe;

/**
 * Replacement of SwipeMenuCreator from the com.yanzhenjie.recyclerview.swipe library, written from
 * this project's calls: fills a row's left and right menus, once for each row.
 */
public interface SwipeMenuCreator {

    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
