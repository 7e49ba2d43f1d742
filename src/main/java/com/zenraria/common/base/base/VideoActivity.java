package com.zenraria.common.base.base;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.blankj.utilcode.util.BarUtils;
import com.zenraria.common.R;

/**
 * Plays a video from the intent's url extra across the full screen. The status bar is made
 * transparent with light mode off, the toolbar is hidden, and the content margin is cleared. A
 * progress bar stays up until the player reports it is prepared, a MediaController gives the
 * playback controls, and playback stops in onDestroy.
 */
public class VideoActivity extends BaseActivity {
    private VideoView videoView;
    private ProgressBar progressBar;
    private String url;

    protected void initData() {
        super.initData();
        // Read here because loadData runs last in onCreate and needs the url.
        this.url = getIntent().getStringExtra("url");
    }

    protected void loadData() {
        Uri uri = Uri.parse(this.url);
        this.videoView.setVideoURI(uri);
        this.videoView.start();
    }

    protected void setupWindow() {
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, false);
    }

    protected void initView() {
        this.toolbar.setVisibility(View.GONE);
        // A zero top margin lets the video start under the transparent status bar set in
        // setupWindow.
        resetContentMargin();
        showContent();
        // Looked up in initView because setListeners and loadData, which run later, use these
        // views.
        this.videoView = findViewById(R.id.act_video_vv);
        this.progressBar = findViewById(R.id.act_video_pb);
    }

    public void onDestroy() {
        this.videoView.stopPlayback();
        super.onDestroy();
    }

    protected void setListeners() {
        this.videoView.setMediaController(new MediaController(this));
        this.videoView.setOnCompletionListener(mp -> onVideoCompleted(mp));//播放完成
        this.videoView.setOnPreparedListener(mp -> onVideoPrepared(mp));//准备播放 缓冲完成
    }

    private static void onVideoCompleted(MediaPlayer mp) {

    }

    private void onVideoPrepared(MediaPlayer mp) {
        // The spinner stays visible until preparation finishes.
        this.progressBar.setVisibility(View.GONE);//准备后显示视频 然后关掉菊花
    }

    protected int getLayoutId() {
        return R.layout.activity_video;
    }


}
