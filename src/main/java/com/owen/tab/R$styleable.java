/*
 * Attribute arrays and index constants used to read styled attributes. Each index constant gives
 * the position of its attribute in the array with the same prefix. For example,
 * TvTabLayout_tabTexSize is 19, and entry 19 of TvTabLayout is 2130969644, which is
 * R$attr.tabTexSize. Changing an array's order requires changing its index constants to match.
 */
package com.owen.tab;

public final class R$styleable {
  /**
   * The three TabItem indices, 0 to 2, select the entries of the TabItem array declared below.
   */
  public static final int TabItem_android_icon = 0;

  public static final int TabItem_android_layout = 1;

  public static final int TabItem_android_text = 2;

  /**
   * The entries are in the order given by the TabItem_android_* index constants.
   */
  public static final int[] TabItem = new int[] { 16842754, 16842994, 16843087 };

  public static final int TvTabLayout_tabBackground = 0;

  public static final int TvTabLayout_tabCircleDotColor = 1;

  public static final int TvTabLayout_tabCircleDotRadius = 2;

  public static final int TvTabLayout_tabContentBottom = 3;

  public static final int TvTabLayout_tabContentStart = 4;

  public static final int TvTabLayout_tabIndicatorBackgroundColor = 5;

  public static final int TvTabLayout_tabIndicatorBackgroundHeight = 6;

  public static final int TvTabLayout_tabIndicatorGravityVal = 7;

  public static final int TvTabLayout_tabIndicatorHeight = 8;

  public static final int TvTabLayout_tabIndicatorResId = 9;

  public static final int TvTabLayout_tabIndicatorWidth = 10;

  public static final int TvTabLayout_tabMaxWidth = 11;

  public static final int TvTabLayout_tabMinWidth = 12;

  public static final int TvTabLayout_tabPadding = 13;

  public static final int TvTabLayout_tabPaddingBottom = 14;

  public static final int TvTabLayout_tabPaddingEnd = 15;

  public static final int TvTabLayout_tabPaddingStart = 16;

  public static final int TvTabLayout_tabPaddingTop = 17;

  public static final int TvTabLayout_tabScrollMode = 18;

  public static final int TvTabLayout_tabTexSize = 19;

  public static final int TvTabLayout_tabTextColor = 20;

  public static final int TvTabLayout_tabTextSelectedCentered = 21;

  public static final int TvTabLayout_tabTextSelectedScale = 22;

  /**
   * This array has 23 entries, matching the index constants 0 to 22 above.
   */
  public static final int[] TvTabLayout = new int[] { 2130969609, 2130969610, 2130969611, 2130969612, 2130969613, 2130969621, 2130969622, 2130969626, 2130969627, 2130969628, 2130969629, 2130969631, 2130969632, 2130969634, 2130969635, 2130969636, 2130969637, 2130969638, 2130969640, 2130969644, 2130969646, 2130969647, 2130969648 };

  private R$styleable() {
  }
}
