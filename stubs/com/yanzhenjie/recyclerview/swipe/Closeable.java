package com.yanzhenjie.recyclerview.swipe;

/**
 * Replacement of Closeable from the com.yanzhenjie.recyclerview.swipe library, written from this
 * project's calls: the row whose swipe menu was clicked, handed to the click listener.
 */
public interface Closeable {

    /** Slides the row's content back over its open menu. */
    void smoothCloseMenu();
}
