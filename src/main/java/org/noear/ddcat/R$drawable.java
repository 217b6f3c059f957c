/*
 * Maps 114 drawable resource names to identifiers with upper 16 bits 0x7f02 and low halves 0x0000
 * to 0x0071; values rise by one per line in the listed order, which is byte-wise name order. Names
 * reused in other tables stay distinct by their upper half, as with left here at 0x7f020017 versus
 * the view id left at 0x7f0e0002.
 */
package org.noear.ddcat;

public final class R$drawable {
  public static final int about=0x7f020000;
  public static final int add=0x7f020001;
  public static final int app_d_icon=0x7f020002;
  public static final int app_icon=0x7f020003;
  public static final int app_icon_2=0x7f020004;
  public static final int back=0x7f020005;
  public static final int camera=0x7f020006;
  public static final int cancel=0x7f020007;
  public static final int check=0x7f020008;
  public static final int cloud=0x7f020009;
  public static final int comment=0x7f02000a;
  public static final int delete=0x7f02000b;
  public static final int delete_all=0x7f02000c;
  public static final int donate=0x7f02000d;
  public static final int down=0x7f02000e;
  public static final int down_all=0x7f02000f;
  public static final int down_allstop=0x7f020010;
  public static final int email=0x7f020011;
  public static final int filter=0x7f020012;
  public static final int game=0x7f020013;
  public static final int hand_l=0x7f020014;
  public static final int hand_r=0x7f020015;
  public static final int ic_launcher=0x7f020016;
  public static final int left=0x7f020017;
  public static final int lefttop=0x7f020018;
  public static final int lightadd=0x7f020019;
  public static final int lightsub=0x7f02001a;
  public static final int like=0x7f02001b;
  public static final int liked=0x7f02001c;
  public static final int load_failed=0x7f02001d;
  public static final int load_succeed=0x7f02001e;
  public static final int lock=0x7f02001f;
  public static final int logo_metro=0x7f020020;
  /**
   * mediacontroller_button, _pause and _play sit at 0x0021 to 0x0023; the colours with the same
   * prefix live in the colour table at 0x7f0d0003 and 0x7f0d0004, so the prefix alone does not
   * pick a table.
   */
  public static final int mediacontroller_button=0x7f020021;
  public static final int mediacontroller_pause=0x7f020022;
  public static final int mediacontroller_play=0x7f020023;
  public static final int more=0x7f020024;
  public static final int next=0x7f020025;
  public static final int overflowdots=0x7f020026;
  public static final int overflowdots2=0x7f020027;
  public static final int overscroll_edge=0x7f020028;
  public static final int overscroll_glow=0x7f020029;
  public static final int pause=0x7f02002a;
  public static final int picorgshow=0x7f02002b;
  public static final int pictwo2one=0x7f02002c;
  public static final int pin=0x7f02002d;
  public static final int play=0x7f02002e;
  /**
   * play (0x002e), play_next (0x002f) and play_prev (0x0030) are adjacent because next sorts
   * before prev; the mediacontroller_play icon at 0x0023 is a separate entry.
   */
  public static final int play_next=0x7f02002f;
  public static final int play_prev=0x7f020030;
  public static final int qr=0x7f020031;
  public static final int qrcode=0x7f020032;
  public static final int questionmark=0x7f020033;
  public static final int radius_bg=0x7f020034;
  public static final int recommend=0x7f020035;
  public static final int recommend_w=0x7f020036;
  public static final int refresh=0x7f020037;
  public static final int refresh_failed=0x7f020038;
  public static final int refresh_succeed=0x7f020039;
  /**
   * right (0x003a) and righttop (0x003b) mirror left (0x0017) and lefttop (0x0018) as adjacent
   * pairs, because each suffixed name sorts directly after its base here.
   */
  public static final int right=0x7f02003a;
  public static final int righttop=0x7f02003b;
  public static final int save=0x7f02003c;
  public static final int screen_l=0x7f02003d;
  public static final int screen_v=0x7f02003e;
  /**
   * scrubber_control_disabled_holo through scrubber_track_holo_dark occupy the nine consecutive
   * entries 0x003f to 0x0047 (63 to 71).
   */
  public static final int scrubber_control_disabled_holo=0x7f02003f;
  public static final int scrubber_control_focused_holo=0x7f020040;
  public static final int scrubber_control_normal_holo=0x7f020041;
  public static final int scrubber_control_pressed_holo=0x7f020042;
  public static final int scrubber_control_selector_holo=0x7f020043;
  public static final int scrubber_primary_holo=0x7f020044;
  public static final int scrubber_progress_horizontal_holo_dark=0x7f020045;
  public static final int scrubber_secondary_holo=0x7f020046;
  public static final int scrubber_track_holo_dark=0x7f020047;
  public static final int search=0x7f020048;
  public static final int searchmore=0x7f020049;
  public static final int searchmore_w=0x7f02004a;
  public static final int searchmoreunsub=0x7f02004b;
  public static final int section_item_bg=0x7f02004c;
  public static final int settings=0x7f02004d;
  public static final int settings_w=0x7f02004e;
  public static final int share=0x7f02004f;
  public static final int sort_down=0x7f020050;
  public static final int sort_up=0x7f020051;
  public static final int splash_logo=0x7f020052;
  public static final int sync=0x7f020053;
  public static final int sys_titlebar_bg=0x7f020054;
  public static final int tab_item_bg=0x7f020055;
  public static final int thumbs_up=0x7f020056;
  /**
   * From here to 0x0068 the names come in _b/_w pairs, nine in all, where each _b is odd and
   * exactly one below its _w, e.g. ts_lishi_icon_b at 0x005f and ts_lishi_icon_w at 0x0060.
   */
  public static final int ts_bendi_icon_b=0x7f020057;
  public static final int ts_bendi_icon_w=0x7f020058;
  public static final int ts_fxb_icon_b=0x7f020059;
  public static final int ts_fxb_icon_w=0x7f02005a;
  public static final int ts_juanzhu_icon_b=0x7f02005b;
  public static final int ts_juanzhu_icon_w=0x7f02005c;
  public static final int ts_lajijie_icon_b=0x7f02005d;
  public static final int ts_lajijie_icon_w=0x7f02005e;
  public static final int ts_lishi_icon_b=0x7f02005f;
  public static final int ts_lishi_icon_w=0x7f020060;
  public static final int ts_manyou_icon_b=0x7f020061;
  public static final int ts_manyou_icon_w=0x7f020062;
  public static final int ts_shezhi_icon_b=0x7f020063;
  public static final int ts_shezhi_icon_w=0x7f020064;
  public static final int ts_shoucang_icon_b=0x7f020065;
  public static final int ts_shoucang_icon_w=0x7f020066;
  public static final int ts_youxi_icon_b=0x7f020067;
  public static final int ts_youxi_icon_w=0x7f020068;
  public static final int uc_checkbox=0x7f020069;
  public static final int uc_checkbox_big=0x7f02006a;
  public static final int uc_seekbar=0x7f02006b;
  public static final int uc_seekbar_thumb=0x7f02006c;
  public static final int uc_seekbar_thumb_normal=0x7f02006d;
  public static final int uc_seekbar_thumb_pressed=0x7f02006e;
  public static final int un_lock=0x7f02006f;
  /**
   * Same name as the view id user_icon, yet a different number: 0x7f020070 (entry 112) here
   * against 0x7f0e0047 (entry 71) there, so the class qualifier, not the name, decides which one a
   * caller gets.
   */
  public static final int user_icon=0x7f020070;
  /**
   * Highest value, 0x0071 = 113, matching the 114 entries counted from 0.
   */
  public static final int vip=0x7f020071;
}
