/*
 * Unlike the library, which decodes and draws pages in the background, load here reads the whole
 * file on the calling thread and only counts its page objects. An unreadable file just leaves a
 * count of 0, with no error callback.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for PDFView of the barteksc PDF viewer (a PDF renderer, not rebuilt), written from this
 * project's calls: fromFile(file)...load() opens the file, counts its page objects, shows which
 * page of how many is open and reports them to the OnPageChangeListener. It draws no page content.
 */
public class PDFView extends View {

    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mPage;
    private int mPageCount;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.GRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPageCount > 0) {
            canvas.drawText((mPage + 1) + " / " + mPageCount, getWidth() / 2f, getHeight() / 2f, mPaint);
        }
    }

    public class Configurator {

        private final File mFile;
        private int mDefaultPage;
        private OnPageChangeListener mOnPageChangeListener;

        private Configurator(File file) {
            mFile = file;
        }

        public Configurator defaultPage(int page) {
            mDefaultPage = page;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            mOnPageChangeListener = listener;
            return this;
        }

        public void load() {
            int count = 0;
            try {
                Matcher matcher = PAGE_OBJECT.matcher(new String(Files.readAllBytes(mFile.toPath()), StandardCharsets.ISO_8859_1));
                while (matcher.find()) {
                    count++;
                }
            } catch (IOException e) {
                count = 0;
            }
            mPageCount = count;
            mPage = Math.max(0, Math.min(mDefaultPage, count - 1));
            invalidate();
            if (mOnPageChangeListener != null) {
                mOnPageChangeListener.onPageChanged(mPage, mPageCount);
            }
        }
    }
}
