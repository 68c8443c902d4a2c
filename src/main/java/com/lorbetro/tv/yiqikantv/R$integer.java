/*
 * Holds one integer resource's generated ID, not the integer value itself.
 */
package com.lorbetro.tv.yiqikantv;

public final class R$integer {
  private R$integer() {
  }

  public static final int input_pwd_max_lenght=0x7f0b000b;
}
