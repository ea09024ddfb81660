/*
 * Extends the GSY standard video player with a top bar of course controls inflated from
 * sample_control_video. Getters expose those views for callers to attach listeners and text,
 * alongside the music-stream volume and a playback-speed setter.
 */
package com.jalmeria.study.a25175Utils;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmeria.study.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Course video player: the standard player plus a top bar with collect, share, more, chapter, speed
 * and screen controls, and the music-stream volume that the more panel adjusts.
 */
public class SampleControlVideo extends StandardGSYVideoPlayer {
    private ImageView iv_collect, iv_share, iv_more, iv_screen;
    private TextView tv_chapter, tv_mSpeed;
    private RelativeLayout rv_layout_top;
    private AudioManager audioManager;

    /**
     * Only this attribute-set constructor exists, so the player can be inflated from a layout but
     * not built from a context alone.
     */
    public SampleControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated into this player after super has built the standard controls, so
        // the findViewById calls below can find the top-bar views.
        View.inflate(context, R.layout.sample_control_video, this);
        iv_collect = findViewById(R.id.iv_collect);
        iv_share = findViewById(R.id.iv_share);
        iv_more = findViewById(R.id.iv_more);
        iv_screen = findViewById(R.id.iv_screen);
        tv_chapter = findViewById(R.id.tv_chapter);
        tv_mSpeed = findViewById(R.id.tv_mSpeed);
        rv_layout_top = findViewById(R.id.layout_top);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public ImageView getIv_collect() {
        return iv_collect;
    }

    public ImageView getIv_share() {
        return iv_share;
    }

    public ImageView getIv_more() {
        return iv_more;
    }

    public ImageView getIv_screen() {
        return iv_screen;
    }

    public TextView getTv_chapter() {
        return tv_chapter;
    }

    public TextView getTv_mSpeed() {
        return tv_mSpeed;
    }

    public RelativeLayout getRv_layout_top() {
        return rv_layout_top;
    }

    /**
     * Both readings use the music stream's own volume steps, so getVoice is compared with
     * getMaxVoice, not read as a percentage.
     */
    public int getVoice() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public int getMaxVoice() {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public void setPlaySpeed(float speed) {
        setSpeed(speed);
    }
}
