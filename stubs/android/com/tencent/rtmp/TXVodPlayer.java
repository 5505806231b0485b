package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Stand-in for the Tencent video SDK's on-demand player: it fetches and decodes nothing and shows
 * nothing, but keeps the state its callers read: a started video plays at once when auto play is
 * on, pause() and resume() switch it, stopPlay() ends it.
 */
public class TXVodPlayer {

    private TXCloudVideoView playerView;
    private ITXVodPlayListener vodListener;
    private boolean autoPlay = true;
    private int renderMode;
    private String url;
    private boolean playing;

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView playerView) {
        this.playerView = playerView;
    }

    public void setVodListener(ITXVodPlayListener vodListener) {
        this.vodListener = vodListener;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public void startPlay(String url) {
        this.url = url;
        playing = autoPlay;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = url != null;
    }

    public void stopPlay(boolean clearLastFrame) {
        url = null;
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }
}
