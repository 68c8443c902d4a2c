/*
 * Layout resource IDs for the icon and text variants of a tab.
 */
package com.owen.tab;

public final class R$layout {
  public static final int tab_layout_tab_icon = 2131558689;

  public static final int tab_layout_tab_text = 2131558690;

  private R$layout() {
  }
}
