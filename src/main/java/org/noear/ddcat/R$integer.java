/*
 * Maps three integer resource names to 0x7f090000 to 0x7f090002; home_col_min_num, listed first,
 * has the highest.
 */
package org.noear.ddcat;

public final class R$integer {
  public static final int home_col_min_num=0x7f090002;
  public static final int viewfinder_border_length=0x7f090000;
  public static final int viewfinder_border_width=0x7f090001;
}
