/*
 * One string resource ID, the app name.
 */
package com.owen.tab;

public final class R$string {
  public static final int app_name = 2131820650;

  private R$string() {
  }
}
