package com.velneto.model.home;

/**
 * 广场直播的播放设置: mSoundType 0 无声, else with sound.
 */
public class RealPlaySquareInfo {
    public int mSoundType;
}
