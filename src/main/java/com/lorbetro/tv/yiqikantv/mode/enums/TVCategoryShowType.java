/*
 * Three TV category show types as plain constants without values.
 */
package com.lorbetro.tv.yiqikantv.mode.enums;

public enum TVCategoryShowType {

    Category,
    Collection,
    WebControl
}
