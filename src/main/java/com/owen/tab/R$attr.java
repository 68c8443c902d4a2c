/*
 * Resource ID constants for the tab layout's custom attributes. Most of them appear, in the same
 * order, in the R$styleable.TvTabLayout array. The styleable index constants point into that
 * array, so an ID here and its array position must stay in step.
 */
package com.owen.tab;

public final class R$attr {
  public static final int tabBackground = 2130969609;
  public static final int tabCircleDotColor = 2130969610;
  public static final int tabCircleDotRadius = 2130969611;
  public static final int tabContentBottom = 2130969612;
  public static final int tabContentStart = 2130969613;
  public static final int tabGravityVal = 2130969615;
  public static final int tabIndicatorBackgroundColor = 2130969621;
  public static final int tabIndicatorBackgroundHeight = 2130969622;
  public static final int tabIndicatorGravityVal = 2130969626;
  public static final int tabIndicatorHeight = 2130969627;
  public static final int tabIndicatorResId = 2130969628;
  public static final int tabIndicatorWidth = 2130969629;
  public static final int tabMaxWidth = 2130969631;
  public static final int tabMinWidth = 2130969632;
  public static final int tabPadding = 2130969634;
  public static final int tabPaddingBottom = 2130969635;
  public static final int tabPaddingEnd = 2130969636;
  public static final int tabPaddingStart = 2130969637;
  public static final int tabPaddingTop = 2130969638;
  public static final int tabScrollMode = 2130969640;
  public static final int tabTexSize = 2130969644;
  public static final int tabTextColor = 2130969646;
  public static final int tabTextSelectedCentered = 2130969647;
  public static final int tabTextSelectedScale = 2130969648;

  /**
   * The private constructor means the class is used only for its static constants.
   */
  private R$attr() {
  }
}
