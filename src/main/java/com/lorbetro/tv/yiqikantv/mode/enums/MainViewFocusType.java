/*
 * Names the main-screen areas that can hold focus; the constants carry no extra values.
 */
package com.lorbetro.tv.yiqikantv.mode.enums;

public enum MainViewFocusType {

    Home,
    TVCategory,
    TVChannel,
    Setting,
    SettingOption
}
