// Stand-in for GSYVideoPlayer's GSYVideoManager (the media engine holder).
package com.shuyu.gsyvideoplayer;

public class GSYVideoManager {
    public static void releaseAllVideos() {
        // no media engine here, nothing to release
    }
}
