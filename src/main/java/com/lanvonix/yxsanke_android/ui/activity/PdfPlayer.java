/*
 * Shows a PDF named by the title extra. When a file with that title already exists under
 * SKConstant.PDF it is read from there; otherwise it is downloaded from the url extra with
 * DownLoadPdf and loaded once the download reports success. The title is checked to be a bare file
 * name before it is joined to the folder path, and a rejected title closes the screen. A progress
 * bar stays visible while the download runs.
 */
package com.lanvonix.yxsanke_android.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.net.download.DownLoadPdf;
import com.lanvonix.yxsanke_android.net.download.ProgressListener;
import com.lanvonix.yxsanke_android.utils.SKConstant;
import com.lanvonix.yxsanke_android.utils.SKLogger;
import com.lanvonix.yxsanke_android.utils.ToastMaster;

import java.io.File;

import okhttp3.Request;
import okhttp3.Response;

public class PdfPlayer extends AppCompatActivity {

    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.pdf)
    PDFView pdf;
    @BindView(R.id.loading)
    ProgressBar loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_player);
        ButterKnife.bind(this);
        // The title is used both as the on-screen heading and as the file name under
        // SKConstant.PDF.
        String Url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        initTitle(title);
        // The check runs before the path is built, so a title such as "../x" or "a/b.pdf" cannot
        // point outside the folder; the heading is already set, but the activity closes at once.
        if (!isPlainFileName(title)) {
            finish();
            return;
        }
        final File file = new File(SKConstant.PDF + title);
        if (file.exists()) {
            pdf.fromFile(file).load();
        } else {
            toDownLoad(Url, title);
        }

    }

    private void initTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Rejects names that contain '/' or the platform separator, and the names "." and "..";
     * "notes.pdf" passes, "a/notes.pdf" does not.
     */
    private static boolean isPlainFileName(String name) {
        if (name == null) {
            return true;
        }
        return name.indexOf('/') < 0 && name.indexOf(File.separatorChar) < 0
                && !name.equals("..") && !name.equals(".");
    }

    private void toDownLoad(String Url, final String title) {
        DownLoadPdf downLoadPdf = new DownLoadPdf();
        downLoadPdf.url = Url;
        loading.setVisibility(View.VISIBLE);
        // The same title is handed to the downloader, and onSuccess looks for the file at the same
        // SKConstant.PDF path.
        downLoadPdf.startDownload(title, new ProgressListener() {
            @Override
            public void update(long bytesRead, long contentLength, boolean done) {
                // Progress is only logged, not shown on screen.
                SKLogger.getInstance().log("" + bytesRead);
            }

            @Override
            public void onSuccess(Request request, Response response) {
                File file = new File(SKConstant.PDF + title);
                // If the file is not there after a success, nothing is loaded and only the
                // progress bar is hidden.
                if (file.exists()) {
                    // After a download the viewer opens on the first page and reports page changes
                    // to onPageChangeListener, whose handler is empty.
                    pdf.fromFile(file).defaultPage(0).onPageChange(onPageChangeListener).load();
                }
                loading.setVisibility(View.GONE);
                SKLogger.getInstance().log("success");
            }

            @Override
            public void onFail(Request request, Error error) {
                // On failure the error message is shown as a toast and the bar is hidden; the
                // screen stays open without a document.
                ToastMaster.showToast(error.getMessage());
                loading.setVisibility(View.GONE);
            }
        });
    }

    OnPageChangeListener onPageChangeListener = new OnPageChangeListener() {
        @Override
        public void onPageChanged(int page, int pageCount) {

        }
    };

    @OnClick(R.id.img_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                PdfPlayer.this.finish();
                break;
        }
    }
}
