/*
 * Unlike the library's controller, which hides its bars a few seconds after showing them and
 * brings them back on a touch, these bars stay on screen the whole time. Nothing here shows or
 * hides them.
 */
package com.universalvideoview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * Replacement of UniversalMediaController from the com.universalvideoview library, written from
 * this project's calls: the controls laid over a UniversalVideoView. A top bar with back and title;
 * a loading spinner while the source prepares or buffers; an error line whose tap goes to the
 * videoErrorListener; a bottom bar with play/pause, position, seek bar and length.
 */
public class UniversalMediaController extends FrameLayout {

    /** True while the user has paused playback from the controller's button. */
    public boolean isshowSleep;

    private UniversalVideoView mPlayer;
    private TextView mTitle, mCurrentTime, mEndTime, mError;
    private ImageButton mPlayButton;
    private SeekBar mProgress;
    private ProgressBar mLoading;
    private OnClickListener mBackListener;
    private videoErrorListener mVideoErrorListener;

    public interface videoErrorListener {
        void videoNetError();
    }

    public UniversalMediaController(Context context) {
        this(context, null);
    }

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        Context c = getContext();

        LinearLayout top = bar(Gravity.TOP);
        TextView back = text("〈", 20);
        back.setOnClickListener(v -> {
            if (mBackListener != null) {
                mBackListener.onClick(v);
            }
        });
        top.addView(back);
        mTitle = text("", 16);
        top.addView(mTitle, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mLoading = new ProgressBar(c);
        mLoading.setVisibility(GONE);
        addView(mLoading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mError = text("视频加载失败，点击重试", 14);
        mError.setVisibility(GONE);
        mError.setOnClickListener(v -> {
            mError.setVisibility(GONE);
            if (mVideoErrorListener != null) {
                mVideoErrorListener.videoNetError();
            }
        });
        addView(mError, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        LinearLayout bottom = bar(Gravity.BOTTOM);
        mPlayButton = new ImageButton(c);
        mPlayButton.setBackgroundColor(Color.TRANSPARENT);
        mPlayButton.setOnClickListener(v -> {
            if (mPlayer == null) {
                return;
            }
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
                isshowSleep = true;
            } else {
                mPlayer.start();
                isshowSleep = false;
            }
            update();
        });
        bottom.addView(mPlayButton);
        mCurrentTime = text(stringForTimeO(0), 12);
        bottom.addView(mCurrentTime);
        mProgress = new SeekBar(c);
        mProgress.setMax(1000);
        mProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && mPlayer != null && mPlayer.getDuration() > 0) {
                    mCurrentTime.setText(stringForTimeO((int) ((long) mPlayer.getDuration() * progress / 1000 / 1000)));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mPlayer != null && mPlayer.getDuration() > 0) {
                    mPlayer.seekTo((int) ((long) mPlayer.getDuration() * seekBar.getProgress() / 1000));
                    update();
                }
            }
        });
        bottom.addView(mProgress, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mEndTime = text(stringForTimeO(0), 12);
        bottom.addView(mEndTime);
        update();
    }

    private LinearLayout bar(int gravity) {
        LinearLayout bar = new LinearLayout(getContext());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x99000000);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        bar.setPadding(padding, padding, padding, padding);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return bar;
    }

    private TextView text(String text, int sp) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(sp);
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, 0, padding, 0);
        return view;
    }

    void setMediaPlayer(UniversalVideoView player) {
        mPlayer = player;
        update();
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setmBackListener(OnClickListener backListener) {
        mBackListener = backListener;
    }

    public void setOnVideoErrorListener(videoErrorListener listener) {
        mVideoErrorListener = listener;
    }

    /** Hides the save button; this controller shows none, so there is nothing to hide. */
    public void setSaveButtonHide() {
    }

    /** A length in seconds as m:ss, or h:mm:ss from an hour up. */
    public String stringForTimeO(int seconds) {
        int hours = seconds / 3600, minutes = seconds / 60 % 60, secs = seconds % 60;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs)
                : String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    void showLoading() {
        mError.setVisibility(GONE);
        mLoading.setVisibility(VISIBLE);
    }

    void hideLoading() {
        mLoading.setVisibility(GONE);
    }

    void showError() {
        mLoading.setVisibility(GONE);
        mError.setVisibility(VISIBLE);
        update();
    }

    /** Shows the player's state, and keeps doing so every second while it plays. */
    void update() {
        removeCallbacks(mUpdater);
        boolean playing = mPlayer != null && mPlayer.isPlaying();
        mPlayButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        int duration = mPlayer == null ? -1 : mPlayer.getDuration();
        int position = mPlayer == null ? 0 : mPlayer.getCurrentPosition();
        mCurrentTime.setText(stringForTimeO(position / 1000));
        mEndTime.setText(stringForTimeO(Math.max(duration, 0) / 1000));
        mProgress.setProgress(duration > 0 ? (int) (1000L * position / duration) : 0);
        if (playing) {
            postDelayed(mUpdater, 1000);
        }
    }

    private final Runnable mUpdater = this::update;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mUpdater);
    }
}
