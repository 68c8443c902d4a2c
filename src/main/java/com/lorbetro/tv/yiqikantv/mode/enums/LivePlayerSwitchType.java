/*
 * Three constants name how playback switches after a live failure.
 */
package com.lorbetro.tv.yiqikantv.mode.enums;

/**
 * 播放失败的切换原因
 */
public enum LivePlayerSwitchType {
    //重连相同地址
    retryPlay,
    switchLine,
    switchChannel
}
