/*
 * Names the setting items that the code distinguishes; the constants carry no values.
 */
package com.lorbetro.tv.yiqikantv.mode.enums;

public enum SettingItemType {


    ChannelLine,
    PlayDecoding,
    AspectRatio,
    CheckForUpgrade,
    LoginStatus,
    MovieModel
}
