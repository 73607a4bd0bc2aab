/*
 * Full-screen player for one video whose name, address and id arrive as intent extras. Before
 * playing it checks the network: on Wi-Fi it plays at once, on another connection it asks whether
 * to use mobile data, and with no connection it shows an error dialog whose retry repeats the same
 * check. The controller's network-error callback runs that check again too. While the video plays,
 * a Runnable reposted every second through mHandler adds 1000 to timeMs, and the pause, error and
 * destroy paths remove it. Completion, the back key and the controller's back button all close the
 * screen through exitVideoPlayer.
 */
package com.lanvonix.yxsanke_android.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;
import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.SKApplication;
import com.lanvonix.yxsanke_android.utils.NetWorkUtils;

public class AttchMentVideoPlayer extends Activity implements UniversalVideoView.VideoViewCallback {
    UniversalVideoView mVideoView;
    View mVideoLayout;
    UniversalMediaController mMediaController;
    /**
     * The playback position is read in onPause, written to the saved state, and sought to in
     * onRestart.
     */
    private int mSeekPosition;
    /**
     * 视频名称
     */
    String videoName;
    /**
     * 视屏地址
     */
    String videoUrl;

    /**
     * 播放时长
     */
    int timeMs;
    /**
     * 视屏id
     */
    String resource_id;
    private static final String SEEK_POSITION_KEY = "SEEK_POSITION_KEY";

    /**
     * True while one of the two network dialogs is up. exitVideoPlayer uses it to decide whether
     * netErrorDialog needs dismissing.
     */
    private boolean showDialog = false;

    /**
     * Serves only as a timer queue for the elapsed-time runnable; messages sent to it are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };


    public final static int VIDEOPLAYER_RESULT = 0;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar must be removed before setContentView, or requestWindowFeature throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_movie);
        // The extras are read before the title is set below, so the controller shows the name
        // passed in; a missing extra leaves the field null.
        initIntent();
        mVideoView = (UniversalVideoView) findViewById(R.id.videoView);
        mMediaController = (UniversalMediaController) findViewById(R.id.media_controller);
        mVideoView.setMediaController(mMediaController);

        mVideoLayout = findViewById(R.id.video_layout);
        mVideoView.setVideoViewCallback(this);


        mMediaController.setTitle(videoName);
        mVideoView.setFullscreen(true);
        // Example: on mobile data without Wi-Fi the first test passes and the second fails, so the
        // confirmation dialog appears and nothing plays until the user agrees.
        if (NetWorkUtils.isNetworkAvailable(this)) {
            if (NetWorkUtils.isWifi(this)) {
                playVideo();
            } else {
                showNoWifiDownloadDialog();
            }
        } else {
            showNoWifiAndTrafficDownloadDialog();
        }


        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                exitVideoPlayer();
                AttchMentVideoPlayer.this.finish();
            }
        });

        mMediaController.setmBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitVideoPlayer();
            }
        });
        mMediaController.setOnVideoErrorListener(new UniversalMediaController.videoErrorListener() {
            @Override
            public void videoNetError() {
                // The tick is stopped before the network is checked again, so no time is counted
                // while the error is handled.
                mHandler.removeCallbacks(runnable);
                if (NetWorkUtils.isNetworkAvailable(SKApplication.getContext())) {
                    if (NetWorkUtils.isWifi(SKApplication.getContext())) {
                        playVideo();
                    } else {
                        showNoWifiDownloadDialog();
                    }
                } else {
                    showNoWifiAndTrafficDownloadDialog();
                }

            }
        });
    }


    private void initIntent() {
        videoName = getIntent().getStringExtra("videoName");
        videoUrl = getIntent().getStringExtra("videoUrl");
        resource_id = getIntent().getStringExtra("resource_id");
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                // Acting only on ACTION_UP handles each press once, since a press sends both a
                // down and an up event. The event still goes on to super, so the default back
                // handling also runs.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    exitVideoPlayer();
                }
                break;
            default:
                break;
        }
        return super.dispatchKeyEvent(event);
    }

    private void playVideo() {
        mVideoView.setVideoPath(videoUrl);
        mMediaController.setSaveButtonHide();
        // Each call starts from the beginning, including after a retry.
        mVideoView.seekTo(0);
        mVideoView.start();
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The first tick is counted one second after the video is prepared.
                mHandler.postDelayed(runnable, 1000);
            }
        });
        // The screen stays on from here on; this class never clears the flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    AlertDialog TrafficDialog;

    private void showNoWifiDownloadDialog() {
        showDialog = true;
        // The guard stops a second dialog from stacking on one that is still showing, for example
        // when a network error arrives while the dialog is open.
        if (TrafficDialog == null || !TrafficDialog.isShowing()) {
            TrafficDialog = new AlertDialog.Builder(this).setTitle("检测到不是联网状态，是否用流量打开").setPositiveButton("是", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Agreeing plays over mobile data, and declining closes the player.
                    playVideo();
                    showDialog = false;
                }
            }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    showDialog = false;
                    dialog.dismiss();
                    AttchMentVideoPlayer.this.finish();
                }

            }).show();
        }
    }

    AlertDialog netErrorDialog;

    private void showNoWifiAndTrafficDownloadDialog() {
        showDialog = true;
        if (netErrorDialog == null || !netErrorDialog.isShowing()) {
            // Retry dismisses this dialog first, so isShowing is false when the check below builds
            // a fresh one.
            netErrorDialog = new AlertDialog.Builder(this).setTitle("网络异常").setPositiveButton("重试", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    showDialog = false;
                    if (NetWorkUtils.isNetworkAvailable(SKApplication.getContext())) {
                        if (NetWorkUtils.isWifi(SKApplication.getContext())) {
                            playVideo();
                        } else {
                            showNoWifiDownloadDialog();
                        }
                    } else {
                        showNoWifiAndTrafficDownloadDialog();
                    }

                }
            }).setNegativeButton("退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    showDialog = false;
                    dialog.dismiss();
                    AttchMentVideoPlayer.this.finish();
                }

            }).show();
            // Set after show, so the back key and taps outside the dialog cannot dismiss it; the
            // only ways out are retry and exit.
            netErrorDialog.setCancelable(false);
        }
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Example: after three ticks of uninterrupted play timeMs is 3000. Each run schedules
            // the next, so the chain continues until removeCallbacks cuts it.
            timeMs = timeMs + 1000;
            mHandler.postDelayed(runnable, 1000);
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SEEK_POSITION_KEY, mSeekPosition);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The position is captured on every pause so that onRestart can return to it.
        mSeekPosition = mVideoView.getCurrentPosition();
        if (mVideoView != null) {
            mVideoView.pause();
            mHandler.removeCallbacks(runnable);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        mSeekPosition = savedInstanceState.getInt(SEEK_POSITION_KEY);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        /**
         * 将视频View切换成全屏的模式
         */
        mVideoView.setFullscreen(true);
        if (mVideoView != null) {
            mVideoView.requestFocus();
            mVideoView.start();
            mVideoView.seekTo(mSeekPosition);
            // If the controller's isshowSleep flag is set, playback is started and sought only to
            // be paused again at that position.
            if (mMediaController.isshowSleep) {
                mVideoView.pause();
            }
            // start may already have posted it through onStart; one chain only.
            mHandler.removeCallbacks(runnable);
            mHandler.postDelayed(runnable, 1000);
        }
    }


    @Override
    public void onScaleChange(boolean isFullscreen) {
        if (isFullscreen) {
            // Full screen fills the parent in both directions. Leaving full screen resets only the
            // width and keeps whatever height the layout had.
            ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mVideoLayout.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mVideoLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onPause(MediaPlayer mediaPlayer) {
        // A pause reported by the video view stops the count, so paused time is not added.
        mHandler.removeCallbacks(runnable);
    }

    @Override
    public void onStart(MediaPlayer mediaPlayer) {
        // timeMs is still 0 before the first tick, so the first start leaves the first post to
        // onPrepared.
        if (timeMs > 0) {
            // A start after a retry's onPrepared, or before onRestart's post, keeps one chain.
            mHandler.removeCallbacks(runnable);
            mHandler.postDelayed(runnable, 1000);
        }
    }

    @Override
    public void onBufferingStart(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onBufferingEnd(MediaPlayer mediaPlayer) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending posts stops the handler from running the runnable after the activity is
        // gone.
        mHandler.removeCallbacks(runnable);
    }

    private void exitVideoPlayer() {
        if (mVideoView != null) {
            mVideoView.pause();
        }
        // When the flag says a dialog is up, netErrorDialog is dismissed before finishing and the
        // flag is reset.
        if (showDialog) {
            if (netErrorDialog != null) {
                netErrorDialog.dismiss();
            }
            showDialog = false;
        }
        AttchMentVideoPlayer.this.finish();
    }
}
