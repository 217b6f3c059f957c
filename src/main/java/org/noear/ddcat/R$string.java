/*
 * Maps each string name to the int ID that Android calls such as Context.getString and
 * TextView.setText(int) resolve to text. All values share the 0x7f08 high half (type 0x08), so a
 * field's entry index is its value minus 2131230720. Unlike the layout table, listing order here
 * does not match value order. Fields holding entries 0 to 250 rise in the listed order, while
 * entries 251 to 294 are scattered among them. As static final literals, the values are copied
 * into each class compiled against them.
 */
package org.noear.ddcat;

/**
 * Each value is only a lookup key. getString on the same ID can return different text under
 * different configurations, such as another locale.
 */
public final class R$string {
    /**
     * The VideoView_ names are listed first because uppercase letters precede lowercase ones in
     * character order. Their values, 2131231002 to 2131231005, are nonetheless entries 282 to 285,
     * near the end of the range.
     */
    public final static int VideoView_error_button = 2131231002;
    public final static int VideoView_error_text_invalid_progressive_playback = 2131231003;
    public final static int VideoView_error_text_unknown = 2131231004;
    public final static int VideoView_error_title = 2131231005;
    /**
     * This is entry 0 of the string type, since 2131230720 is 0x7f080000. Subtract it from any
     * other value here to get that field's entry index.
     */
    public final static int alert_txt_play_error = 2131230720;
    public final static int app_inner_name = 2131230721;
    public final static int app_name = 2131230722;
    public final static int app_slogan = 2131230723;
    public final static int btn_attention = 2131230724;
    /**
     * btn_attention_un is entry 252 (2131230972 minus 2131230720), while its neighbours
     * btn_attention and btn_bind are entries 4 and 5. One string's ID therefore cannot be derived
     * from another's by adding an offset.
     */
    public final static int btn_attention_un = 2131230972;
    public final static int btn_bind = 2131230725;
    public final static int btn_cancel = 2131230726;
    public final static int btn_check_update = 2131230727;
    public final static int btn_clear = 2131230728;
    public final static int btn_close = 2131230729;
    public final static int btn_copy = 2131230730;
    /**
     * btn_copy_and_close is entry 251 (0xfb), although btn_copy and btn_copy_link on either side
     * are entries 10 and 11.
     */
    public final static int btn_copy_and_close = 2131230971;
    public final static int btn_copy_link = 2131230731;
    public final static int btn_del = 2131230732;
    public final static int btn_del_all = 2131230733;
    public final static int btn_explore_update = 2131230734;
    public final static int btn_feedback = 2131230735;
    public final static int btn_goback = 2131230736;
    public final static int btn_install = 2131230737;
    public final static int btn_login = 2131230738;
    public final static int btn_logout = 2131230739;
    public final static int btn_msg = 2131230740;
    public final static int btn_ok = 2131230741;
    public final static int btn_open = 2131230742;
    public final static int btn_refresh = 2131230743;
    public final static int btn_reply = 2131230744;
    /**
     * btn_reset_def is entry 253, placed between btn_reply (24) and btn_restore (25).
     */
    public final static int btn_reset_def = 2131230973;
    public final static int btn_restore = 2131230745;
    public final static int btn_save = 2131230746;
    public final static int btn_send = 2131230747;
    /**
     * btn_shift_update is entry 254, placed between btn_send (27) and btn_sync_progress (28).
     */
    public final static int btn_shift_update = 2131230974;
    public final static int btn_sync_progress = 2131230748;
    public final static int btn_unbind = 2131230749;
    public final static int btn_update = 2131230750;
    public final static int btn_web_play = 2131230751;
    public final static int btn_wiki = 2131230752;
    public final static int btn_zhou = 2131230753;
    public final static int check_doing = 2131230754;
    /**
     * check_movefile is 0x7f0800ff, entry 255. The next value above it, dialog_title_search at
     * 2131230976, is 0x7f080100, entry 256.
     */
    public final static int check_movefile = 2131230975;
    public final static int check_type1 = 2131230755;
    public final static int check_type2 = 2131230756;
    public final static int check_type3 = 2131230757;
    public final static int check_type4 = 2131230758;
    public final static int dialog_title_addin_update = 2131230759;
    public final static int dialog_title_at = 2131230760;
    public final static int dialog_title_hint = 2131230761;
    public final static int dialog_title_hint2 = 2131230762;
    public final static int dialog_title_intro = 2131230763;
    public final static int dialog_title_msg = 2131230764;
    public final static int dialog_title_search = 2131230976;
    public final static int dialog_txt_app_new = 2131230765;
    public final static int dialog_txt_clear = 2131230766;
    public final static int dialog_txt_clear_fav = 2131230767;
    public final static int dialog_txt_del_addin2 = 2131230768;
    public final static int dialog_txt_del_all_cache = 2131230769;
    public final static int dialog_txt_del_all_offline = 2131230770;
    public final static int dialog_txt_del_fav = 2131230771;
    public final static int dialog_txt_del_logo_cache = 2131230772;
    public final static int dialog_txt_del_row = 2131230773;
    public final static int dialog_txt_newver = 2131230774;
    /**
     * The dialog_txt_pk names sort by character, so pk10 and pk11 come before pk2. Their values,
     * 2131230977 to 2131230985, still rise by one in this listed order, covering entries 257 to
     * 265.
     */
    public final static int dialog_txt_pk0 = 2131230977;
    public final static int dialog_txt_pk1 = 2131230978;
    public final static int dialog_txt_pk10 = 2131230979;
    public final static int dialog_txt_pk11 = 2131230980;
    public final static int dialog_txt_pk2 = 2131230981;
    public final static int dialog_txt_pk30 = 2131230982;
    public final static int dialog_txt_pk31 = 2131230983;
    public final static int dialog_txt_pk40 = 2131230984;
    public final static int dialog_txt_pk99 = 2131230985;
    /**
     * dialog_txt_play_error resumes the low sequence at entry 55, directly after dialog_txt_newver
     * at 54.
     */
    public final static int dialog_txt_play_error = 2131230775;
    public final static int dialog_txt_play_web = 2131230776;
    public final static int dialog_txt_unbind = 2131230777;
    /**
     * error_api_16 through error_api_20 hold consecutive entries 58 to 61. The digits in these
     * names have no bearing on the IDs.
     */
    public final static int error_api_16 = 2131230778;
    public final static int error_api_17 = 2131230779;
    public final static int error_api_19 = 2131230780;
    public final static int error_api_20 = 2131230781;
    public final static int error_api_password = 2131230782;
    public final static int error_api_registered = 2131230783;
    public final static int error_down = 2131230784;
    public final static int error_down_addin = 2131230785;
    public final static int error_net = 2131230786;
    public final static int error_net_app = 2131230787;
    public final static int error_no_content = 2131230788;
    public final static int error_parse = 2131230789;
    public final static int error_play = 2131230790;
    public final static int error_setting = 2131230791;
    /**
     * error_storage is entry 266, even though the error_ names around it hold entries 58 to 71.
     */
    public final static int error_storage = 2131230986;
    public final static int format_addin_update_hint = 2131230792;
    public final static int format_live_days = 2131230793;
    public final static int format_obj_del = 2131230794;
    public final static int format_play_now = 2131230795;
    public final static int format_play_total = 2131230796;
    public final static int format_vip_outime = 2131230797;
    public final static int format_wiki = 2131230798;
    public final static int hint_addin_error_format = 2131230799;
    public final static int hint_addin_feedback = 2131230800;
    public final static int hint_addin_install_more = 2131230801;
    public final static int hint_addin_need_about = 2131230802;
    public final static int hint_addin_need_install = 2131230803;
    public final static int hint_addin_need_new = 2131230804;
    public final static int hint_addin_no_low = 2131230805;
    public final static int hint_addin_no_permission = 2131230806;
    public final static int hint_addin_no_right = 2131230807;
    public final static int hint_addin_no_s = 2131230808;
    public final static int hint_addin_no_verify = 2131230809;
    public final static int hint_addin_s_back = 2131230810;
    public final static int hint_addin_suggest_more = 2131230811;
    public final static int hint_app = 2131230812;
    public final static int hint_app_no_new = 2131230813;
    public final static int hint_app_restart = 2131230814;
    public final static int hint_content_no = 2131230815;
    public final static int hint_content_nomore = 2131230816;
    public final static int hint_content_only_audio = 2131230817;
    public final static int hint_dev_close = 2131230818;
    public final static int hint_dev_open = 2131230819;
    public final static int hint_do_async_read = 2131230820;
    public final static int hint_do_del = 2131230821;
    public final static int hint_do_del_all = 2131230822;
    public final static int hint_do_down = 2131230823;
    public final static int hint_do_load = 2131230824;
    public final static int hint_do_process = 2131230825;
    public final static int hint_do_search = 2131230826;
    public final static int hint_do_upgrade = 2131230827;
    public final static int hint_do_upgrade_db = 2131230828;
    public final static int hint_down_added = 2131230829;
    public final static int hint_down_no = 2131230830;
    public final static int hint_down_no_all = 2131230831;
    public final static int hint_down_pre = 2131230832;
    public final static int hint_down_wifi = 2131230833;
    public final static int hint_fun_only_login = 2131230834;
    public final static int hint_fun_only_phone = 2131230835;
    public final static int hint_home_search = 2131230836;
    public final static int hint_home_secret = 2131230837;
    public final static int hint_input = 2131230838;
    public final static int hint_input_daynum = 2131230839;
    /**
     * hint_input_error is entry 267, placed between hint_input_daynum (119) and hint_input_mobile
     * (120).
     */
    public final static int hint_input_error = 2131230987;
    public final static int hint_input_mobile = 2131230840;
    public final static int hint_input_mobile_v = 2131230841;
    public final static int hint_input_name = 2131230842;
    public final static int hint_input_name_v = 2131230843;
    public final static int hint_input_password = 2131230844;
    public final static int hint_input_uid = 2131230845;
    public final static int hint_install_for_web = 2131230846;
    public final static int hint_install_mail = 2131230847;
    public final static int hint_login = 2131230848;
    public final static int hint_lpress_del_addin = 2131230849;
    public final static int hint_lpress_del_row = 2131230850;
    public final static int hint_lpress_out_web = 2131230851;
    public final static int hint_no_immersion = 2131230852;
    /**
     * hint_not_share and hint_only_phone are entries 268 and 269, placed between hint_no_immersion
     * (132) and hint_pin (133).
     */
    public final static int hint_not_share = 2131230988;
    public final static int hint_only_phone = 2131230989;
    public final static int hint_pin = 2131230853;
    public final static int hint_search_bad_key = 2131230854;
    public final static int hint_search_more = 2131230855;
    public final static int hint_search_no = 2131230856;
    public final static int hint_shift_pad = 2131230857;
    public final static int hint_shift_phone = 2131230858;
    /**
     * hint_storage_case is entry 270. The hint_shift_phone entry before it is 138, and
     * hint_tool_welcome after it is 139.
     */
    public final static int hint_storage_case = 2131230990;
    public final static int hint_tool_welcome = 2131230859;
    public final static int hint_welcome = 2131230860;
    public final static int home_login_hint = 2131230861;
    public final static int hub_title1 = 2131230862;
    public final static int hub_title2 = 2131230863;
    public final static int hub_title3 = 2131230864;
    public final static int label_alipay = 2131230865;
    public final static int label_city = 2131230866;
    public final static int label_contact_txt = 2131230867;
    public final static int label_days = 2131230868;
    /**
     * label_effect1 through label_effect6 hold entries 271 to 275, one per field in listed order.
     */
    public final static int label_effect1 = 2131230991;
    public final static int label_effect2 = 2131230992;
    public final static int label_effect3 = 2131230993;
    public final static int label_effect4 = 2131230994;
    public final static int label_effect6 = 2131230995;
    public final static int label_icon = 2131230869;
    public final static int label_icon_hint = 2131230870;
    public final static int label_loading = 2131230871;
    public final static int label_name = 2131230872;
    public final static int label_name_hint = 2131230873;
    public final static int label_noear_txt = 2131230874;
    public final static int label_op1_direction = 2131230875;
    public final static int label_op1_hint = 2131230876;
    public final static int label_op1_line = 2131230877;
    public final static int label_op1_model = 2131230878;
    public final static int label_op1_scale = 2131230879;
    public final static int label_op1_title = 2131230880;
    public final static int label_password = 2131230881;
    public final static int label_password_hint = 2131230882;
    public final static int label_paypal = 2131230883;
    public final static int label_phone = 2131230884;
    public final static int label_qr_share = 2131230885;
    public final static int label_reward = 2131230886;
    public final static int label_section1_next = 2131230887;
    public final static int label_section1_prev = 2131230888;
    public final static int label_section1_tool = 2131230889;
    public final static int label_section2_color = 2131230890;
    public final static int label_section2_line = 2131230891;
    public final static int label_section2_margin = 2131230892;
    public final static int label_section2_size = 2131230893;
    /**
     * label_set_addinlogo is entry 276, while the label_set_black that follows it is entry 174.
     */
    public final static int label_set_addinlogo = 2131230996;
    public final static int label_set_black = 2131230894;
    public final static int label_set_chameleon = 2131230895;
    public final static int label_set_del_allcache = 2131230896;
    public final static int label_set_del_imgcache = 2131230897;
    public final static int label_set_del_offline = 2131230898;
    public final static int label_set_dev = 2131230899;
    public final static int label_set_explore_del = 2131230900;
    public final static int label_set_header_alpha = 2131230901;
    public final static int label_set_header_dcolor = 2131230902;
    public final static int label_set_header_inlist = 2131230903;
    public final static int label_set_instyle = 2131230904;
    public final static int label_set_multithread = 2131230905;
    public final static int label_set_new_style = 2131230906;
    public final static int label_set_only_wifi = 2131230907;
    public final static int label_set_outsd = 2131230908;
    public final static int label_set_saveimg = 2131230909;
    public final static int label_set_search_del = 2131230910;
    public final static int label_set_shake = 2131230911;
    public final static int label_sex = 2131230912;
    public final static int label_sex_0 = 2131230913;
    public final static int label_sex_1 = 2131230914;
    public final static int label_sign = 2131230915;
    /**
     * label_storage_path is entry 277, placed between label_sign (195) and label_support (196).
     */
    public final static int label_storage_path = 2131230997;
    public final static int label_support = 2131230916;
    public final static int label_support_txt = 2131230917;
    public final static int label_usage = 2131230918;
    public final static int label_usage_txt = 2131230919;
    public final static int label_user = 2131230920;
    public final static int label_userID = 2131230921;
    public final static int label_ver_app = 2131230922;
    public final static int label_ver_sited = 2131230923;
    /**
     * mediacontroller_play_pause is entry 286, right after the VideoView_ entries 282 to 285. The
     * permission_ fields below continue from 287 to 292.
     */
    public final static int mediacontroller_play_pause = 2131231006;
    public final static int permission_group_tools_description = 2131231007;
    public final static int permission_group_tools_label = 2131231008;
    public final static int permission_receive_messages_description = 2131231009;
    public final static int permission_receive_messages_label = 2131231010;
    public final static int permission_write_providers_description = 2131231011;
    public final static int permission_write_providers_label = 2131231012;
    /**
     * state_copy is 2131230924, which is entry 204. The in-order sequence picks up here directly
     * after label_ver_sited at 203.
     */
    public final static int state_copy = 2131230924;
    public final static int state_copy_account = 2131230925;
    public final static int state_del = 2131230926;
    public final static int state_install = 2131230927;
    public final static int state_op = 2131230928;
    public final static int state_op_error = 2131230929;
    public final static int state_restore = 2131230930;
    public final static int state_save = 2131230931;
    public final static int state_save_photo = 2131230932;
    public final static int state_setting = 2131230933;
    public final static int title_about = 2131230934;
    public final static int title_addin = 2131230935;
    /**
     * title_addin2 is entry 278, placed between title_addin (215) and title_all (216).
     */
    public final static int title_addin2 = 2131230998;
    public final static int title_all = 2131230936;
    public final static int title_contact = 2131230937;
    public final static int title_donate = 2131230938;
    public final static int title_down = 2131230939;
    /**
     * title_effect_set is entry 279, placed between title_down (219) and title_fans (220).
     */
    public final static int title_effect_set = 2131230999;
    public final static int title_fans = 2131230940;
    public final static int title_fav = 2131230941;
    public final static int title_friends = 2131230942;
    public final static int title_fun = 2131230943;
    public final static int title_group = 2131230944;
    public final static int title_help = 2131230945;
    public final static int title_history = 2131230946;
    public final static int title_lang = 2131230947;
    public final static int title_lang_set = 2131230948;
    public final static int title_messages = 2131230949;
    public final static int title_more = 2131230950;
    public final static int title_online = 2131230951;
    public final static int title_option1 = 2131230952;
    public final static int title_readme = 2131230953;
    public final static int title_setting = 2131230954;
    public final static int title_skin = 2131230955;
    public final static int title_skin_set = 2131230956;
    /**
     * title_storage is 2131231000, which is entry 280, and title_style below it is entry 281.
     */
    public final static int title_storage = 2131231000;
    public final static int title_street = 2131230957;
    public final static int title_street2 = 2131230958;
    public final static int title_style = 2131231001;
    public final static int title_type1 = 2131230959;
    public final static int title_type2 = 2131230960;
    public final static int title_type3 = 2131230961;
    public final static int title_type4 = 2131230962;
    public final static int title_type4_fav = 2131230963;
    public final static int title_type4_plus = 2131230964;
    public final static int title_user_bind = 2131230965;
    public final static int title_user_login = 2131230966;
    public final static int title_user_reg = 2131230967;
    public final static int title_wallpaper = 2131230968;
    public final static int title_wallpaper_set = 2131230969;
    /**
     * title_zone is 2131230970, which is entry 250, the last of the values that rise in listed
     * order.
     */
    public final static int title_zone = 2131230970;
    public final static int vitamio_init_decoders = 2131231013;
    /**
     * This is the highest string ID here, 2131231014, which is 0x7f080126, entry 294. String IDs
     * from this class therefore fall between 2131230720 and 2131231014.
     */
    public final static int vitamio_library_app_name = 2131231014;
}
