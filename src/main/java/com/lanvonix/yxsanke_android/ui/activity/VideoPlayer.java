/*
 * Plays one video passed in through intent extras in a full-screen UniversalVideoView and reports
 * how far it got. onCreate reads the extras, then picks a path by network state: Wi-Fi plays at
 * once, another connection asks before using mobile data, and no connection shows a retry-or-exit
 * dialog; the controller's network-error callback reruns the same check. Once the player is
 * prepared, a Handler runnable ticks each second and copies the current position into timeWatched,
 * and the lifecycle and playback callbacks stop and restart it. The back key, the back button and
 * completion all go through exitVideoPlayer, which sets the activity result, may post a history
 * record and finishes.
 */
package com.lanvonix.yxsanke_android.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.test.lanvonix.network.HttpCallback;
import com.test.lanvonix.network.RequestBase;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;
import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.SKApplication;
import com.lanvonix.yxsanke_android.net.request.HistoryRecordRequest;
import com.lanvonix.yxsanke_android.net.response.HistoryRecordResponse;
import com.lanvonix.yxsanke_android.store.UserStore;
import com.lanvonix.yxsanke_android.utils.NetWorkUtils;
import com.lanvonix.yxsanke_android.utils.SKLogger;
import com.lanvonix.yxsanke_android.utils.StringUtils;

import java.util.UUID;

/**
 * Implements VideoViewCallback so the video view reports scale changes, starts and pauses here;
 * onCreate registers the activity for these.
 */
public class VideoPlayer extends Activity implements UniversalVideoView.VideoViewCallback {
    /**
     * 视频播放控制器，包含：总UI控制器   UniversalMediaController
     * 位置UI控制器   MediaController
     */
    UniversalMediaController mMediaController;
    /**
     * 屏幕切换时，设置全屏，非全屏
     */
    View mVideoLayout;
    /**
     * Confirm dialog for playing over a non-Wi-Fi connection; it is kept so that a second call
     * while it is showing does not open another.
     */
    AlertDialog TrafficDialog;
    /**
     * Bundle key under which mSeekPosition, in milliseconds, is saved across state loss.
     */
    private static final String SEEK_POSITION_KEY = "SEEK_POSITION_KEY";
    /**
     * 跳转的位置
     */
    private int mSeekPosition;
    UniversalVideoView mVideoView;
    /**
     * Id of the last history request, kept so onDestroy can cancel it.
     */
    private UUID uuid;
    /**
     * timeWatched and totalTime are held as decimal strings; totalTime is seconds, while
     * timeWatched is seconds when read from the intent or set by exitVideoPlayer, but milliseconds
     * after each timer tick.
     */
    String timeWatched, totalTime,videoUrl,videoName,resource_id;
    /**
     * Passed back unchanged in the result bundle; it defaults to 0 when the extra is missing.
     */
    int itemId;
    /**
     * Retry-or-exit dialog shown when there is no network; it is the only dialog that
     * exitVideoPlayer dismisses.
     */
    AlertDialog netErrorDialog;
    // 是否有弹框处于显示状态
    private boolean showDialog = false;
    /**
     * Set by the completion listener before exitVideoPlayer runs, so the reported watched time is
     * clamped to the full length.
     */
    private boolean isVideoCompleted = false;

    /**
     * Caller tag from the from extra; the value labelDetail suppresses the history upload.
     */
    private String From="";
    /**
     * Result code 0, the same value as Activity.RESULT_CANCELED; the data travels in the
     * videoPlayer bundle.
     */
    public static final int VIDEO_PLAYER_RESULT=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏状态栏的标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_movie);
        // Extras must be read before the title is set and before playVideo uses videoUrl and
        // timeWatched.
        initIntent();
        mVideoView = (UniversalVideoView) findViewById(R.id.videoView);
        mMediaController = (UniversalMediaController) findViewById(R.id.media_controller);
        mVideoView.setMediaController(mMediaController);
        mVideoLayout = findViewById(R.id.video_layout);
        // Without this registration, onStart, onPause and onScaleChange below are never called.
        mVideoView.setVideoViewCallback(this);
        mMediaController.setTitle(videoName);
        mVideoView.setFullscreen(true);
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
                // Marked first so exitVideoPlayer sets timeWatched equal to totalTime and reports
                // the video as fully watched.
                isVideoCompleted = true;
                exitVideoPlayer();
                finish();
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
                // Stops the timer before a retry, because playVideo's onPrepared posts it again
                // and two chains would tick twice per second.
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

    /**
     * The timeWatched and totalTime extras must be present and be either empty or integer strings.
     * An empty string becomes 0, a number is normalized through Integer.valueOf (045 becomes 45),
     * and a non-numeric value throws NumberFormatException.
     */
    private void initIntent() {
        videoName=getIntent().getStringExtra("videoName");
        videoUrl=getIntent().getStringExtra("videoUrl");
        if (getIntent().getStringExtra("timeWatched").equals("")) {
            timeWatched = "0";
        } else {
            timeWatched = String.valueOf(Integer.valueOf(getIntent().getStringExtra("timeWatched")));
        }
        if (getIntent().getStringExtra("totalTime").equals("")){
            totalTime="0";
        }else{
            totalTime=String.valueOf(Integer.valueOf(getIntent().getStringExtra("totalTime")));
        }
        itemId=getIntent().getIntExtra("itemId",0);
        resource_id=getIntent().getStringExtra("resource_id");
        if (StringUtils.isEmpty(timeWatched)) {
            timeWatched = "0";
        }
        if (StringUtils.isEmpty(totalTime)) {
            totalTime = "0";
        }
        // A missing from extra becomes an empty string, so the equals check in exitVideoPlayer
        // never runs on null.
        From=getIntent().getStringExtra("from");
        if (From==null){
            From="";
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 这是activity的事件分发机制 在所有事件之前优先知道
        switch (event.getKeyCode()) {

            // Only the key-up half exits, so one press runs exitVideoPlayer once; the event still
            // reaches super afterwards.
            case KeyEvent.KEYCODE_BACK: {
                // 监听 返回键
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    exitVideoPlayer();
                }
                break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * The seek is requested before start so playback begins at the resume point; the
     * keep-screen-on flag is set here and never cleared in this class.
     */
    private void playVideo() {
        // 指定播放路径，切换数据源时也用这个方法
        mVideoView.setVideoPath(videoUrl);
        mMediaController.setSaveButtonHide();
        // A string compare: 0 from the intent plays from the start, and any other value goes
        // through the resume rules.
        if (timeWatched.equals("0")) {
            mVideoView.seekTo(0);
        } else {
            ToLastWatchedTime();
        }
        mVideoView.start();
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The one-second timer begins only once the source is prepared, so timeMs stays 0
                // until then and onStart skips its restart.
                mHandler.postDelayed(runnable, 1000); // 开始计时
            }
        });
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Yes plays over the current connection and No closes the activity; showDialog is set even
     * when the existing dialog is still open.
     */
    private void showNoWifiDownloadDialog() {
        showDialog = true;
        if (TrafficDialog == null || !TrafficDialog.isShowing()) {
            TrafficDialog = new AlertDialog.Builder(this).setTitle("检测到不是联网状态，是否用流量打开")
                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            playVideo();
                            showDialog = false;
                        }
                    }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showDialog = false;
                            dialog.dismiss();
                            finish();
                        }
                    }).show();
        }
    }

    private void showNoWifiAndTrafficDownloadDialog() {
        showDialog = true;
        // Only one retry dialog exists at a time; retry dismisses it before checking again, so a
        // device that is still offline gets a fresh one.
        if (netErrorDialog == null || !netErrorDialog.isShowing()) {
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
                    finish();
                }
            }).show();
            // Made non-cancelable so the back key or an outside tap cannot dismiss it; the user
            // must choose retry or exit.
            netErrorDialog.setCancelable(false);
        }
    }

    /**
     * 如果存在记录会自动跳转到上次看到的位置  自动播放
     */
    void ToLastWatchedTime() {
        // Both values are seconds. With timeWatched 90 and totalTime 600 the view seeks to 90000
        // ms; a record equal to the length restarts at 0; a record beyond the length or not above
        // zero leaves the position untouched.
        int recordTime = Integer.parseInt(timeWatched);
        int duration = Integer.parseInt(totalTime);
        if (recordTime >0 && recordTime< duration) {
            mVideoView.seekTo(recordTime * 1000);
        }
        if (recordTime == duration) {
            mVideoView.seekTo(0);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the position captured in onPause, in milliseconds.
        outState.putInt(SEEK_POSITION_KEY, mSeekPosition);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            // The position is taken before pausing, and the timer is removed so it does not tick
            // while the activity is in the background.
            mSeekPosition = mVideoView.getCurrentPosition();
            mVideoView.pause();
            mHandler.removeCallbacks(runnable);
        }

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        // Read back so onRestart can seek to it.
        mSeekPosition = savedInstanceState.getInt(SEEK_POSITION_KEY);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mVideoView.setFullscreen(true);
        mVideoView.requestFocus();
        // Resumes at the position saved by onPause; if the controller's isshowSleep flag is set,
        // the video is paused again right afterwards.
        mVideoView.start();
        mVideoView.seekTo(mSeekPosition);
        if (mMediaController.isshowSleep) {
            mVideoView.pause();
        }
        // Restarts the timer that onPause removed; start may already have posted it through
        // onStart, so one chain only.
        mHandler.removeCallbacks(runnable);
        mHandler.postDelayed(runnable, 1000);
    }

    //屏幕切换时 视频播放窗口需要刷新高度
    @Override
    public void onScaleChange(boolean isFullscreen) {
        // Full screen fills both dimensions; otherwise only the width is reset and the height
        // keeps its current value.
        if (isFullscreen) {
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

    /**
     * Counts timer ticks in milliseconds, 1000 per tick, and is never reset; onStart only tests
     * whether it is above zero.
     */
    int timeMs;

    @Override
    public void onPause(MediaPlayer mediaPlayer) {
        // A pause from the video view stops the timer; onStart restarts it.
        mHandler.removeCallbacks(runnable);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onStart(MediaPlayer mediaPlayer) {
        // 视频开始播放时调用
        if (timeMs > 0) {
            // Resumes the timer only after it has ticked at least once, that is, after the first
            // start from onPrepared. A start after a retry's onPrepared keeps one chain.
            mHandler.removeCallbacks(runnable);
            mHandler.postDelayed(runnable, 1000); // 开始计时
        }

    }

    @Override
    public void onBufferingStart(MediaPlayer mediaPlayer) {
    }

    @Override
    public void onBufferingEnd(MediaPlayer mediaPlayer) {
    }

    /**
     * Created on the thread that constructs the activity, so the runnable runs on that thread's
     * looper.
     */
    private Handler mHandler = new Handler();

    /**
     * Self-rescheduling one-second tick that runs until removeCallbacks. Each run stores the
     * current position in milliseconds into timeWatched, and exitVideoPlayer keeps that value when
     * the position reads 0.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            timeMs += 1000;
            timeWatched = String.valueOf(mVideoView.getCurrentPosition());
            mHandler.postDelayed(this, 1000); // 定时任务，一秒执行一次
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SKLogger.getInstance().log("videoPlayer onDestroy");
        // Cancels a history request started by exitVideoPlayer before the player is closed.
        RequestBase.cancelRequestWithUUID(uuid);
        if (mVideoView != null) {
            mVideoView.closePlayer();
        }
    }

    /**
     * Shared exit path for the back key, the back button and completion; every branch ends with
     * finish.
     */
    private void exitVideoPlayer() {
        if (mVideoView != null){
            mVideoView.pause();
        }
        // Only netErrorDialog is dismissed here; showDialog is cleared either way.
        if (showDialog) {
            if (netErrorDialog != null) {
                netErrorDialog.dismiss();
            }
            showDialog = false;
        }
        // When mCurrentState is 1, the result and history steps are skipped and the activity only
        // finishes.
        if (mVideoView.mCurrentState != 1) {
            // A duration of -1 keeps totalTime from the intent; otherwise the length in seconds
            // replaces it, for example 605432 ms becomes 605.
            if (mVideoView != null && mVideoView.getDuration() != -1) {
                if (Integer.valueOf(totalTime) != mVideoView.getDuration()/1000) {
                    totalTime = "" + mVideoView.getDuration() /1000;
                } else {
                    totalTime = "" + Integer.valueOf(totalTime);
                }
            }
            // A nonzero position is converted to whole seconds, for example 93500 ms gives 93; at
            // 0 the previous timeWatched is kept as it is.
            if (mVideoView.getCurrentPosition() == 0) {
                timeWatched = "" + Integer.valueOf(timeWatched);
            } else {
                timeWatched = "" + Integer.valueOf(mVideoView.getCurrentPosition()) /1000;
            }
            // Caps the watched time at the length, and a completed video reports watched equal to
            // total, for example 605 of 605.
            if (Integer.valueOf(timeWatched) > Integer.valueOf(totalTime)||isVideoCompleted) {
                timeWatched = totalTime;
            }
            Intent intent = new Intent();
            mVideoView.setFullscreen(false);
            Bundle bundle = new Bundle();
            bundle.putInt("itemId", itemId);
            bundle.putString("timeWatched", timeWatched);
            bundle.putString("totalTime", totalTime);
            intent.putExtra("videoPlayer", bundle);
            //setResult  第一个参数随意指定   最好不要传成-1  （==RESULT_OK）
            setResult(VIDEO_PLAYER_RESULT, intent);
            // The history record is sent for every caller except labelDetail, using the stored
            // user's token and is_anonymous 0; a failure is ignored.
            if (!From.equals("labelDetail")) {
                HistoryRecordRequest historyRecordRequest = new HistoryRecordRequest();
                historyRecordRequest.token = UserStore.sharedInstance().getUserModel().token;
                historyRecordRequest.watch_record = timeWatched;
                historyRecordRequest.total_time = totalTime;
                historyRecordRequest.resource_id = resource_id;
                historyRecordRequest.is_anonymous="0";
                // The request id is kept so onDestroy can cancel the request once the finish below
                // tears the activity down.
                uuid= historyRecordRequest.startRequest(HistoryRecordResponse.class, new HttpCallback<HistoryRecordResponse>() {
                    @Override
                    public void onSuccess(RequestBase request, HistoryRecordResponse ret) {
                        SKLogger.getInstance().log(" onSuccess" + System.currentTimeMillis());
                    }

                    @Override
                    public void onFail(RequestBase request, Error error) {

                    }
                });
            }
        }
        finish();
    }
}
