package com.github.barteksc.pdfviewer.listener;

/**
 * Stand-in for OnPageChangeListener of the barteksc PDF viewer, written from this project's calls:
 * told the page shown (from 0) and the document's page count.
 */
public interface OnPageChangeListener {

    void onPageChanged(int page, int pageCount);
}
