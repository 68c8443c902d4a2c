/*
 * IDs used as named values, such as gravity positions and scroll modes.
 */
package com.owen.tab;

public final class R$id {
  public static final int bottom = 2131361973;

  public static final int center = 2131362004;

  public static final int fill = 2131362182;

  public static final int fixed = 2131362194;

  public static final int scrollable = 2131362680;

  public static final int top = 2131362827;

  private R$id() {
  }
}
