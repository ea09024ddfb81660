// Stand-in for GSYVideoPlayer's GSYVideoModel: a video of a play list (named as a type only).
package com.shuyu.gsyvideoplayer.model;

public class GSYVideoModel {
}
