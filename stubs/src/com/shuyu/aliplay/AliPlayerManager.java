/*
 * Stand-in for GSYVideoPlayer's aliplay module (com.shuyu:gsyvideoplayer-aliplay), written from the
 * app's calls. AliPlayerManager: the Aliyun player kind of device; like every kind in the stand-in
 * it drives the stand-in device of com.shuyu.gsyvideoplayer.player and decodes nothing.
 */
package com.shuyu.aliplay;

import com.shuyu.gsyvideoplayer.player.BasePlayerManager;

public class AliPlayerManager extends BasePlayerManager {
}
