/*
 * Maps four animator resource names to identifiers 0x7f060000 to 0x7f060003, in listing order.
 */
package org.noear.ddcat;

public final class R$animator {
  public static final int fragment_enter=0x7f060000;
  public static final int fragment_exit=0x7f060001;
  public static final int fragment_pop_enter=0x7f060002;
  public static final int fragment_pop_exit=0x7f060003;
}
