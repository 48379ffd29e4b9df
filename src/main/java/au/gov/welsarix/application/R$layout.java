/*
 * Maps each layout name to an int constant with prefix 0x7f03 and holds nothing else, so no state
 * or call order is involved. Unlike the R$id constants, values here follow listing order exactly:
 * the 111 entries rise by one per entry from abc_action_bar_title_item (0x7f030000) to
 * two_button_action_bar (0x7f03006e), and 0x6e is 110. Because the sequence strictly increases, no
 * two layout constants share a value.
 */
package au.gov.welsarix.application;

/**
 * Each static final int here is a compile-time constant copied into the classes that read it, so a
 * changed value reaches them only when they are recompiled. Keeping the one-apart pattern while
 * adding a name in the middle means every later value moves, and each of those readers must then
 * be rebuilt.
 */
public final class R$layout {
    /**
     * The 22 abc_ names come first and therefore occupy 0x0000 to 0x0015.
     */
    public static final int abc_action_bar_title_item = 0x7f030000;
    public static final int abc_action_bar_up_container = 0x7f030001;
    public static final int abc_action_bar_view_list_nav_layout = 0x7f030002;
    public static final int abc_action_menu_item_layout = 0x7f030003;
    public static final int abc_action_menu_layout = 0x7f030004;
    public static final int abc_action_mode_bar = 0x7f030005;
    public static final int abc_action_mode_close_item_material = 0x7f030006;
    public static final int abc_activity_chooser_view = 0x7f030007;
    public static final int abc_activity_chooser_view_list_item = 0x7f030008;
    public static final int abc_expanded_menu_layout = 0x7f030009;
    public static final int abc_list_menu_item_checkbox = 0x7f03000a;
    public static final int abc_list_menu_item_icon = 0x7f03000b;
    public static final int abc_list_menu_item_layout = 0x7f03000c;
    public static final int abc_list_menu_item_radio = 0x7f03000d;
    public static final int abc_popup_menu_item_layout = 0x7f03000e;
    public static final int abc_screen_content_include = 0x7f03000f;
    public static final int abc_screen_simple = 0x7f030010;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f030011;
    public static final int abc_screen_toolbar = 0x7f030012;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f030013;
    public static final int abc_search_view = 0x7f030014;
    public static final int abc_simple_dropdown_hint = 0x7f030015;
    /**
     * The activity_ run starts right after them at 0x0016 and ends with activity_splash_screen at
     * 0x0022, thirteen entries in all.
     */
    public static final int activity_appointment_entry = 0x7f030016;
    public static final int activity_appointments = 0x7f030017;
    public static final int activity_baby_declaration = 0x7f030018;
    public static final int activity_baby_proof_of_birth = 0x7f030019;
    public static final int activity_claim = 0x7f03001a;
    public static final int activity_force_update = 0x7f03001b;
    public static final int activity_image_viewer = 0x7f03001c;
    public static final int activity_language_settings = 0x7f03001d;
    public static final int activity_mygov_unlinked = 0x7f03001e;
    public static final int activity_portal = 0x7f03001f;
    public static final int activity_print_dialog = 0x7f030020;
    public static final int activity_receipt = 0x7f030021;
    public static final int activity_splash_screen = 0x7f030022;
    /**
     * The five card_ entries take 0x0023 to 0x0027.
     */
    public static final int card_back = 0x7f030023;
    public static final int card_health_care_card = 0x7f030024;
    public static final int card_medicare = 0x7f030025;
    public static final int card_pensioner_concession_card = 0x7f030026;
    public static final int card_senior_health_card = 0x7f030027;
    public static final int centrelink_vault_group_closed_view = 0x7f030028;
    /**
     * Position gives the value: fragment_agreement is the 42nd entry, so its value is 41 = 0x29,
     * and the fragment_ run continues one apart up to 0x0048.
     */
    public static final int fragment_agreement = 0x7f030029;
    public static final int fragment_blank_linear_layout = 0x7f03002a;
    public static final int fragment_calculator_dashboard = 0x7f03002b;
    public static final int fragment_calculator_entry = 0x7f03002c;
    public static final int fragment_calculator_explorer = 0x7f03002d;
    public static final int fragment_camera_capture = 0x7f03002e;
    public static final int fragment_centrelink_app_promotion = 0x7f03002f;
    public static final int fragment_centrelink_vault = 0x7f030030;
    public static final int fragment_centrelink_vault_explorer = 0x7f030031;
    public static final int fragment_choose_environment = 0x7f030032;
    public static final int fragment_connection_lost = 0x7f030033;
    public static final int fragment_contactus = 0x7f030034;
    public static final int fragment_crop_image = 0x7f030035;
    public static final int fragment_customer_details = 0x7f030036;
    public static final int fragment_declaration = 0x7f030037;
    public static final int fragment_gallery_entry = 0x7f030038;
    public static final int fragment_locator = 0x7f030039;
    public static final int fragment_map = 0x7f03003a;
    public static final int fragment_menu_centrelink = 0x7f03003b;
    public static final int fragment_pager = 0x7f03003c;
    public static final int fragment_pin = 0x7f03003d;
    public static final int fragment_privacy = 0x7f03003e;
    public static final int fragment_receipt = 0x7f03003f;
    public static final int fragment_register = 0x7f030040;
    public static final int fragment_signin = 0x7f030041;
    public static final int fragment_sqa = 0x7f030042;
    public static final int fragment_timesheet_dashboard = 0x7f030043;
    public static final int fragment_timesheet_entry = 0x7f030044;
    public static final int fragment_unavailable = 0x7f030045;
    public static final int fragment_vault = 0x7f030046;
    public static final int fragment_vault_explorer = 0x7f030047;
    public static final int fragment_web_centrelink = 0x7f030048;
    /**
     * fragments_container and fragments_container_with_drawer are 0x0049 and 0x004a, placed after
     * every fragment_ entry despite sharing their first eight letters.
     */
    public static final int fragments_container = 0x7f030049;
    public static final int fragments_container_with_drawer = 0x7f03004a;
    /**
     * The thirteen include_ entries take 0x004b to 0x0057, ending with include_tasks_drawer.
     */
    public static final int include_alert_drop_view = 0x7f03004b;
    public static final int include_app_home_menu = 0x7f03004c;
    public static final int include_app_image = 0x7f03004d;
    public static final int include_bottombar_blank = 0x7f03004e;
    public static final int include_bottombar_camera = 0x7f03004f;
    public static final int include_bottombar_medicare_menu = 0x7f030050;
    public static final int include_bottombar_single_item = 0x7f030051;
    public static final int include_calculator_heading = 0x7f030052;
    public static final int include_calculator_heading_dashboard = 0x7f030053;
    public static final int include_key_layout = 0x7f030054;
    public static final int include_logo_image = 0x7f030055;
    public static final int include_rei_home_screen = 0x7f030056;
    public static final int include_tasks_drawer = 0x7f030057;
    public static final int left_in_card_wrapper = 0x7f030058;
    public static final int list_content = 0x7f030059;
    /**
     * The list_view_ entries run 0x005a to 0x0064, eleven in all, directly after list_content at
     * 0x0059.
     */
    public static final int list_view_group_item = 0x7f03005a;
    public static final int list_view_grouped = 0x7f03005b;
    public static final int list_view_item_appointment = 0x7f03005c;
    public static final int list_view_item_calculator = 0x7f03005d;
    public static final int list_view_item_contactus = 0x7f03005e;
    public static final int list_view_item_environment = 0x7f03005f;
    public static final int list_view_item_language = 0x7f030060;
    public static final int list_view_item_sidemenu = 0x7f030061;
    public static final int list_view_item_task = 0x7f030062;
    public static final int list_view_item_vault_explorer = 0x7f030063;
    public static final int list_view_simple_listitem = 0x7f030064;
    public static final int map_window_layout = 0x7f030065;
    public static final int outline_entry = 0x7f030066;
    public static final int picker_entry = 0x7f030067;
    public static final int proof_of_birth_declaration_sample_form = 0x7f030068;
    public static final int right_in_card_wrapper = 0x7f030069;
    public static final int sidemenu = 0x7f03006a;
    public static final int simple_list_item_1_for_os_below_ics = 0x7f03006b;
    public static final int support_simple_spinner_dropdown_item = 0x7f03006c;
    public static final int textentry = 0x7f03006d;
    /**
     * two_button_action_bar is the last entry and the highest value, 0x6e = 110, one less than the
     * 111 entries because numbering starts at zero.
     */
    public static final int two_button_action_bar = 0x7f03006e;
}
