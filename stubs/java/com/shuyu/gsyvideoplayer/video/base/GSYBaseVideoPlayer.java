// Stand-in for GSYVideoPlayer's GSYBaseVideoPlayer: base type of the players.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class GSYBaseVideoPlayer extends FrameLayout {
    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
