/*
 * Maps 23 attribute names to identifiers with upper 16 bits 0x7f01 and low halves 0x0000 to
 * 0x0016, but the listing order does not follow the numbers, so neighbouring lines are not
 * neighbouring values.
 */
package org.noear.ddcat;

public final class R$attr {
  /**
   * Listed first yet its low half is 0x0014 (20 counting from 0); drag_edge and the four edge
   * offsets form the run 0x0010 to 0x0014, while bottomLeftRadius starts the whole range at
   * 0x0000.
   */
  public static final int bottomEdgeSwipeOffset=0x7f010014;
  public static final int bottomLeftRadius=0x7f010000;
  public static final int bottomRightRadius=0x7f010001;
  public static final int clickToClose=0x7f010016;
  public static final int cornerRadius=0x7f010002;
  public static final int defaultColor=0x7f010003;
  public static final int dividerWidth=0x7f010009;
  public static final int drag_edge=0x7f010010;
  public static final int highlightedColor=0x7f010004;
  public static final int layoutManager=0x7f01000c;
  public static final int leftEdgeSwipeOffset=0x7f010011;
  public static final int reverseLayout=0x7f01000e;
  public static final int rightEdgeSwipeOffset=0x7f010012;
  public static final int show_mode=0x7f010015;
  public static final int spanCount=0x7f01000d;
  public static final int stackFromEnd=0x7f01000f;
  public static final int stroke=0x7f010005;
  public static final int style=0x7f010006;
  public static final int topEdgeSwipeOffset=0x7f010013;
  public static final int topLeftRadius=0x7f010007;
  public static final int topRightRadius=0x7f010008;
  public static final int textColor=0x7f01000a;
  public static final int textSize=0x7f01000b;
}
