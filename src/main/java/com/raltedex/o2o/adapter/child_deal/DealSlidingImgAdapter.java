/*
 * Supplies the pages of a deal's banner pager. Every page is an image that opens a full-screen
 * photo viewer, except that one chosen page can hold a video player instead. setVideoPosition
 * picks that page and must run before the pages are created and before setVideoListener, which
 * only stores a listener while video is enabled. A single TXVodPlayer is created lazily and
 * reused, and the owner controls it through videoPause, videoResume and videoStop.
 */
package com.raltedex.o2o.adapter.child_deal;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.raltedex.library.adapter.SDPagerAdapter;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.PhotoViewActivity;
import com.raltedex.o2o.utils.GlideUtil;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

public class DealSlidingImgAdapter extends SDPagerAdapter<String> {
    /**
     * The index of the page that shows video. It has an effect only while enabledVideo is true.
     */
    private int videoPosition = 0;
    private boolean enabledVideo = false;
    private VideoStateListener videoStateListener;
    /**
     * Created for the first video page and then kept, so every control method below acts on the
     * same player.
     */
    private TXVodPlayer mVodPlayer;
    /**
     * Holds the most recently bound video view so that videoStop can destroy it.
     */
    private TXCloudVideoView video_view;

    public DealSlidingImgAdapter(List<String> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public View getView(final ViewGroup container, final int position) {
        // A fresh layout is inflated for every page. It contains both the image view and the video
        // views, and the branch below decides which one gets filled.
        View view = mActivity.getLayoutInflater().inflate(R.layout.item_o2o_tab_hot_banner_pager, null);
        if (enabledVideo && videoPosition == position) {
            final FrameLayout fl_video = view.findViewById(R.id.fl_video);
            video_view = view.findViewById(R.id.video_view);
            final ImageView iv_play = view.findViewById(R.id.iv_play);
            // On the video page, the item string at that position is used as the video URL instead
            // of an image URL.
            String videoUrl = getItemModel(position);
            initVideo(videoUrl, fl_video, video_view, iv_play);
        } else {
            ImageView iv = view.findViewById(R.id.iv_image);

            String imgUrl = getItemModel(position);

            GlideUtil.load(imgUrl).into(iv);

            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The viewer gets its own copy of the whole list plus the tapped index, so it
                    // opens at this picture.
                    ArrayList<String> list = new ArrayList<>();

                    list.addAll(getData());

                    PhotoViewActivity.start(getActivity(), position, list);
                }
            });
        }

        return view;
    }

    /**
     * Both values are read in getView, so they apply only to pages created after this call.
     */
    public void setVideoPosition(boolean enabledVideo, int videoPosition) {
        this.enabledVideo = enabledVideo;
        this.videoPosition = videoPosition;
    }

    private void initVideo(String videoUrl, final FrameLayout fl_video, TXCloudVideoView video_view, final ImageView iv_play) {
        // An empty URL hides the video frame and skips all player setup.
        if (!TextUtils.isEmpty(videoUrl)) {
            fl_video.setVisibility(View.VISIBLE);
            if (mVodPlayer == null) {
                mVodPlayer = new TXVodPlayer(getActivity());
            }
            // Attaching the player to the current view lets a recreated video page take over the
            // existing player.
            mVodPlayer.setPlayerView(video_view);
            // Auto-play is off, so startPlay loads the video without playing it. Playback starts
            // through the play button, which calls resume.
            mVodPlayer.setAutoPlay(false);
            mVodPlayer.setRenderMode(1);
            mVodPlayer.startPlay(videoUrl);

            mVodPlayer.setVodListener(new ITXVodPlayListener() {
                @Override
                public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
                    if (event == 2003) {
                        mVodPlayer.pause();
                        iv_play.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {
                    // Each network-status callback brings the play button back in line with the
                    // player's state while the frame is visible: it is shown while paused and
                    // hidden while playing.
                    if (fl_video.getVisibility() == View.VISIBLE) {
                        if (!txVodPlayer.isPlaying()) {
                            iv_play.setVisibility(View.VISIBLE);
                        } else {
                            iv_play.setVisibility(View.GONE);
                        }
                    }
                }
            });

            video_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the video can only pause it; resuming is left to the play button. In
                    // both handlers the listener is told before the player changes state.
                    if (mVodPlayer.isPlaying()) {
                        if (videoStateListener != null) {
                            videoStateListener.onPause();
                        }
                        mVodPlayer.pause();
                    }
                }
            });
            iv_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!mVodPlayer.isPlaying()) {
                        if (videoStateListener != null) {
                            videoStateListener.onPlaying();
                        }
                        mVodPlayer.resume();
                    }
                }
            });

        } else {
            fl_video.setVisibility(View.GONE);
        }
    }

    /**
     * Stops playback, clearing the last frame, and destroys the last bound video view. Each step
     * is skipped if its object was never created.
     */
    public void videoStop() {
        if (mVodPlayer != null)
            mVodPlayer.stopPlay(true);
        if (video_view != null)
            video_view.onDestroy();
    }

    public void videoPause() {
        if (mVodPlayer != null && mVodPlayer.isPlaying()) {
            mVodPlayer.pause();
        }
    }

    public void videoResume() {
        if (mVodPlayer != null) {
            mVodPlayer.resume();
        }
    }

    /**
     * Ignored unless setVideoPosition has already enabled video, so the order of these calls
     * matters.
     */
    public void setVideoListener(VideoStateListener listener) {
        if (enabledVideo) {
            videoStateListener = listener;
        }
    }

    /**
     * Lets the owner react when the user pauses by tapping the video, or resumes with the play
     * button.
     */
    public interface VideoStateListener {
        void onPause();

        void onPlaying();
    }
}
