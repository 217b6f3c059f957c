/*
 * Maps each layout name to the int ID that Android resource APIs such as LayoutInflater.inflate
 * and Activity.setContentView accept, so code refers to a layout by constant rather than by file.
 * Each value packs three parts into one int as 0xPPTTEEEE: 2130968576 is 0x7f040000, which is
 * package byte 0x7f, type 0x04 and entry 0. The fields are static final ints with literal values,
 * so Java copies each value into every class that reads it. A changed value therefore reaches such
 * a class only after that class is recompiled. The file keeps no state, and nothing has to be
 * called before the constants are used.
 */
package org.noear.ddcat;

/**
 * Every value here shares the 0x7f04 high half, so a layout ID from this class cannot equal a
 * string ID (type 0x08) or a style ID (type 0x0b) from the other tables.
 */
public final class R$layout {
    /**
     * This is entry 0 of the layout type. Below it the values rise by one per field in listed
     * order, so a field's entry index is its value minus 2130968576.
     */
    public final static int activity_admin_navigation = 2130968576;
    public final static int activity_book4_navigation = 2130968577;
    public final static int activity_book6_navigation = 2130968578;
    public final static int activity_book7_navigation = 2130968579;
    public final static int activity_home_navigation = 2130968580;
    public final static int activity_local_media = 2130968581;
    public final static int activity_login_navigation = 2130968582;
    public final static int activity_section1_navigation = 2130968583;
    public final static int activity_section2_navigation = 2130968584;
    public final static int activity_section3_navigation = 2130968585;
    public final static int activity_web_navigation = 2130968586;
    /**
     * cell_addin is 2130968587, which is entry 11 (0x0b). The cell_ group starts directly after
     * activity_web_navigation, which is entry 10.
     */
    public final static int cell_addin = 2130968587;
    public final static int cell_book = 2130968588;
    public final static int cell_book_img2 = 2130968589;
    public final static int cell_book_my = 2130968590;
    public final static int cell_book_noimg = 2130968591;
    public final static int cell_down = 2130968592;
    public final static int cell_home_phone_tile = 2130968593;
    public final static int cell_home_tablet_tile = 2130968594;
    public final static int cell_lang = 2130968595;
    public final static int cell_main_hot = 2130968596;
    public final static int cell_main_hot_img2 = 2130968597;
    public final static int cell_main_hot_noimg = 2130968598;
    public final static int cell_main_tag = 2130968599;
    public final static int cell_main_update = 2130968600;
    public final static int cell_main_update_img = 2130968601;
    public final static int cell_main_update_img2 = 2130968602;
    public final static int cell_pic4 = 2130968603;
    public final static int cell_pic5 = 2130968604;
    public final static int cell_pic_click = 2130968605;
    public final static int cell_pic_flow = 2130968606;
    public final static int cell_section = 2130968607;
    public final static int cell_site = 2130968608;
    public final static int cell_skin = 2130968609;
    public final static int cell_txt = 2130968610;
    public final static int cell_user = 2130968611;
    /**
     * fragment_home_phone is 2130968612, which is entry 36 (0x24). The fragment_ names occupy
     * entries 36 through 78, ending at fragment_web_web.
     */
    public final static int fragment_home_phone = 2130968612;
    public final static int fragment_home_tablet = 2130968613;
    public final static int fragment_my_download = 2130968614;
    public final static int fragment_my_history = 2130968615;
    public final static int fragment_my_liked = 2130968616;
    public final static int fragment_my_profile = 2130968617;
    public final static int fragment_other_about = 2130968618;
    public final static int fragment_other_addin = 2130968619;
    public final static int fragment_other_bind = 2130968620;
    public final static int fragment_other_contact = 2130968621;
    public final static int fragment_other_donate = 2130968622;
    public final static int fragment_other_effect = 2130968623;
    public final static int fragment_other_lang = 2130968624;
    public final static int fragment_other_login = 2130968625;
    public final static int fragment_other_more = 2130968626;
    public final static int fragment_other_readme = 2130968627;
    public final static int fragment_other_register = 2130968628;
    public final static int fragment_other_settings = 2130968629;
    public final static int fragment_other_skin = 2130968630;
    public final static int fragment_other_storage = 2130968631;
    public final static int fragment_other_style = 2130968632;
    public final static int fragment_other_wallpaper = 2130968633;
    public final static int fragment_site_book = 2130968634;
    public final static int fragment_site_book5 = 2130968635;
    public final static int fragment_site_main = 2130968636;
    public final static int fragment_site_options1 = 2130968637;
    public final static int fragment_site_search = 2130968638;
    public final static int fragment_site_search_more = 2130968639;
    public final static int fragment_site_section1_hclick = 2130968640;
    public final static int fragment_site_section1_hflow = 2130968641;
    public final static int fragment_site_section1_vclick = 2130968642;
    public final static int fragment_site_section1_vflow = 2130968643;
    public final static int fragment_site_tag = 2130968644;
    public final static int fragment_sns_myfans = 2130968645;
    public final static int fragment_sns_myfriends = 2130968646;
    public final static int fragment_sns_street = 2130968647;
    public final static int fragment_sns_street2 = 2130968648;
    public final static int fragment_sns_user = 2130968649;
    public final static int fragment_sns_user_hub = 2130968650;
    public final static int fragment_sns_user_pk = 2130968651;
    public final static int fragment_web_addin_login = 2130968652;
    public final static int fragment_web_scanning = 2130968653;
    public final static int fragment_web_web = 2130968654;
    /**
     * load_more is 2130968655, which is entry 79 (0x4f). Each name that follows takes the next
     * entry, so load_more_h, load_s_more and load_s_more_h are 80, 81 and 82.
     */
    public final static int load_more = 2130968655;
    public final static int load_more_h = 2130968656;
    public final static int load_s_more = 2130968657;
    public final static int load_s_more_h = 2130968658;
    public final static int mediacontroller = 2130968659;
    /**
     * merge_camera_preview_view_finder is entry 84 (0x54). Resources.getResourceEntryName on any
     * of these IDs returns the entry name, which helps when matching a raw number seen at runtime
     * back to a field.
     */
    public final static int merge_camera_preview_view_finder = 2130968660;
    public final static int part_addin_list = 2130968661;
    public final static int part_liked_list = 2130968662;
    public final static int part_search_list = 2130968663;
    public final static int part_site_main_hots = 2130968664;
    public final static int part_site_main_tags = 2130968665;
    public final static int part_site_main_update = 2130968666;
    /**
     * pop_loading is 2130968667, which is entry 91 (0x5b), and pop_qrcode is entry 92.
     */
    public final static int pop_loading = 2130968667;
    public final static int pop_qrcode = 2130968668;
    /**
     * The refresh_ group runs from entry 93 (refresh_head, 2130968669) to entry 97
     * (refresh_s_head_h).
     */
    public final static int refresh_head = 2130968669;
    public final static int refresh_head_h = 2130968670;
    public final static int refresh_head_left = 2130968671;
    public final static int refresh_s_head = 2130968672;
    public final static int refresh_s_head_h = 2130968673;
    /**
     * style_footer_imgbtn is 2130968674, which is entry 98 (0x62). Despite the name, it lies in
     * the layout type 0x04, not in the style table.
     */
    public final static int style_footer_imgbtn = 2130968674;
    public final static int style_footer_imgbtn2 = 2130968675;
    public final static int style_footer_txtbtn = 2130968676;
    public final static int style_ids = 2130968677;
    /**
     * The uc_ names take entries 102 to 110, beginning with uc_audio_bar at 2130968678.
     */
    public final static int uc_audio_bar = 2130968678;
    public final static int uc_book_header = 2130968679;
    public final static int uc_footer_bar = 2130968680;
    public final static int uc_light_bar = 2130968681;
    public final static int uc_section1_bar = 2130968682;
    public final static int uc_section2_bar = 2130968683;
    public final static int uc_section6_bar = 2130968684;
    public final static int uc_switch = 2130968685;
    /**
     * uc_tab_item is the top of the table at 2130968686, which is 0x7f04006e, entry 110. An int
     * outside 2130968576 to 2130968686 is not a layout ID from this class.
     */
    public final static int uc_tab_item = 2130968686;
}
