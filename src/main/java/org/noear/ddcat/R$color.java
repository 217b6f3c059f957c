/*
 * Maps ten colour resource names to identifiers 0x7f0d0000 to 0x7f0d0009, assigned in the same
 * alphabetical order as listed, so black is entry 0 and white entry 9.
 */
package org.noear.ddcat;

public final class R$color {
  public static final int black=0x7f0d0000;
  public static final int gray=0x7f0d0001;
  public static final int light_blue=0x7f0d0002;
  public static final int mediacontroller_bg=0x7f0d0003;
  public static final int mediacontroller_bg_pressed=0x7f0d0004;
  public static final int transparent=0x7f0d0005;
  public static final int viewfinder_border=0x7f0d0006;
  public static final int viewfinder_laser=0x7f0d0007;
  public static final int viewfinder_mask=0x7f0d0008;
  public static final int white=0x7f0d0009;
}
