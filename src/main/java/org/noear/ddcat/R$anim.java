/*
 * Maps 15 animation resource names to int identifiers sharing the upper 16 bits 0x7f05, with the
 * low half running 0x0000 to 0x000e in listing order. Being compile-time constants, they are
 * copied into each class that reads them when that class compiles.
 */
package org.noear.ddcat;

public final class R$anim {
  public static final int activity_close_enter=0x7f050000;
  public static final int activity_close_exit=0x7f050001;
  public static final int activity_open_enter=0x7f050002;
  public static final int activity_open_exit=0x7f050003;
  public static final int pic_bottom_out=0x7f050004;
  public static final int pic_left_out=0x7f050005;
  public static final int pic_right_out=0x7f050006;
  public static final int pic_top_out=0x7f050007;
  public static final int push_left_in=0x7f050008;
  public static final int push_left_out=0x7f050009;
  public static final int push_right_in=0x7f05000a;
  public static final int push_right_out=0x7f05000b;
  public static final int reverse_anim=0x7f05000c;
  public static final int rotating=0x7f05000d;
  public static final int seclist_show=0x7f05000e;
}
