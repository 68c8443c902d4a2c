/*
 * IDs for the tab layout's dimensions: the minimum width in scrollable mode and the text sizes.
 */
package com.owen.tab;

public final class R$dimen {
  public static final int tablayout_tab_scrollable_min_width = 2131166175;

  public static final int tablayout_tab_text_size = 2131166176;

  public static final int tablayout_tab_text_size_2line = 2131166177;

  private R$dimen() {
  }
}
