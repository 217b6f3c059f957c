/*
 * Maps three array resource names to identifiers 0x7f0c0000 through 0x7f0c0002.
 */
package org.noear.ddcat;

public final class R$array {
  public static final int fyms=0x7f0c0000;
  public static final int lyfx=0x7f0c0001;
  public static final int tpsf=0x7f0c0002;
}
