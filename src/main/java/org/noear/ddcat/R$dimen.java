/*
 * Maps 33 dimension resource names to identifiers with upper 16 bits 0x7f0a; the number is a
 * lookup key, not the size itself, so cover_size = 0x7f0a000a tells nothing about how large a
 * cover is. Values rise with the alphabetical listing up to view_tool_max.
 */
package org.noear.ddcat;

public final class R$dimen {
  public static final int book_tool_btn_spacing=0x7f0a0000;
  public static final int btn0_height=0x7f0a0001;
  public static final int btn2_height=0x7f0a0002;
  public static final int btn2_radius=0x7f0a0003;
  public static final int btn2_width=0x7f0a0004;
  public static final int btn2_width_plus=0x7f0a0005;
  public static final int btn3_width=0x7f0a0006;
  /**
   * In this ordering the underscore sorts after digits, so btn_height (0x0007) follows btn3_width
   * (0x0006) rather than preceding btn0_height.
   */
  public static final int btn_height=0x7f0a0007;
  public static final int btn_tab_spacing=0x7f0a0008;
  public static final int cover_logo_size=0x7f0a0009;
  public static final int cover_size=0x7f0a000a;
  public static final int footer_height=0x7f0a000b;
  public static final int footer_heightx2=0x7f0a000c;
  public static final int fragment_anim_width=0x7f0a000d;
  public static final int fragment_anim_width_a=0x7f0a000e;
  public static final int home_col_width=0x7f0a000f;
  public static final int home_list_margin=0x7f0a0010;
  public static final int home_list_top=0x7f0a0011;
  public static final int home_main_height=0x7f0a0012;
  public static final int home_main_spacing=0x7f0a0013;
  public static final int home_uriField_size=0x7f0a0014;
  public static final int hub_explore_cell_padding=0x7f0a0015;
  public static final int hub_explore_cell_padding_a=0x7f0a0016;
  public static final int hub_explore_marginTop=0x7f0a0017;
  public static final int hub_explore_spacing=0x7f0a0018;
  public static final int hub_source_cell_padding=0x7f0a0019;
  public static final int hub_source_cell_padding_a=0x7f0a001a;
  public static final int ico_user_max=0x7f0a001b;
  public static final int main_tags_radius=0x7f0a001c;
  public static final int txt_size14=0x7f0a001d;
  public static final int view_home_max=0x7f0a001e;
  public static final int view_tool_max=0x7f0a001f;
  /**
   * Breaks the alphabetical run: listed last with the highest value 0x0020 (entry 32), although
   * its name would sort between ico_user_max and main_tags_radius.
   */
  public static final int item_touch_helper_max_drag_scroll_per_frame=0x7f0a0020;
}
