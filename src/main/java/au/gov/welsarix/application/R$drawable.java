/*
 * Maps drawable names to fixed int identifiers, one public static final constant per entry, so
 * callers pass a name such as R$drawable.icon_home instead of a raw number to any resource lookup
 * that takes an int ID. The class holds no state and no methods. Its whole contract is the set of
 * 218 values, which start at 0x7f020000 and rise by one per entry, following the names in
 * alphabetical order with no gap or repeat. Because every field is a compile-time constant, Java
 * copies the value into each class that reads it, so a changed value only reaches code compiled
 * against the new one.
 */
package au.gov.welsarix.application;

/**
 * Resource IDs for the drawables used in the project.
 */
public final class R$drawable {

    /**
     * This entry is the base of the run: every later value equals 0x7f020000 plus that entry's
     * position in this list, so abc_btn_check_material, second in order, is 0x7f020001. The abc_
     * names form one block that ends at abc_textfield_search_material.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f020000;
    public static final int abc_btn_check_material = 0x7f020001;
    /**
     * Digits inside a name, such as _000 and _015, play no part in the value, which is set by
     * position alone; these two entries sit at offsets 2 and 3.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f020002;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f020003;
    public static final int abc_btn_default_mtrl_shape = 0x7f020004;
    public static final int abc_btn_radio_material = 0x7f020005;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f020006;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f020007;
    public static final int abc_btn_rating_star_off_mtrl_alpha = 0x7f020008;
    public static final int abc_btn_rating_star_on_mtrl_alpha = 0x7f020009;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f02000a;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f02000b;
    public static final int abc_cab_background_internal_bg = 0x7f02000c;
    public static final int abc_cab_background_top_material = 0x7f02000d;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f02000e;
    public static final int abc_edit_text_material = 0x7f02000f;
    public static final int abc_ic_ab_back_mtrl_am_alpha = 0x7f020010;
    public static final int abc_ic_clear_mtrl_alpha = 0x7f020011;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f020012;
    public static final int abc_ic_go_search_api_mtrl_alpha = 0x7f020013;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f020014;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f020015;
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 0x7f020016;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f020017;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f020018;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f020019;
    public static final int abc_ic_search_api_mtrl_alpha = 0x7f02001a;
    public static final int abc_ic_voice_search_api_mtrl_alpha = 0x7f02001b;
    /**
     * Entries ending in _dark and _light come in neighbouring pairs whose values differ by one,
     * 0x7f02001c and 0x7f02001d here, only because the two names sort next to each other. Nothing
     * else links them, so code that picks a variant must choose the ID itself.
     */
    public static final int abc_item_background_holo_dark = 0x7f02001c;
    public static final int abc_item_background_holo_light = 0x7f02001d;
    public static final int abc_list_divider_mtrl_alpha = 0x7f02001e;
    public static final int abc_list_focused_holo = 0x7f02001f;
    public static final int abc_list_longpressed_holo = 0x7f020020;
    public static final int abc_list_pressed_holo_dark = 0x7f020021;
    public static final int abc_list_pressed_holo_light = 0x7f020022;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f020023;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f020024;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f020025;
    public static final int abc_list_selector_disabled_holo_light = 0x7f020026;
    public static final int abc_list_selector_holo_dark = 0x7f020027;
    public static final int abc_list_selector_holo_light = 0x7f020028;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f020029;
    public static final int abc_popup_background_mtrl_mult = 0x7f02002a;
    public static final int abc_ratingbar_full_material = 0x7f02002b;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f02002c;
    public static final int abc_spinner_textfield_background_material = 0x7f02002d;
    public static final int abc_switch_thumb_material = 0x7f02002e;
    public static final int abc_switch_track_mtrl_alpha = 0x7f02002f;
    public static final int abc_tab_indicator_material = 0x7f020030;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f020031;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f020032;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f020033;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f020034;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f020035;
    public static final int abc_textfield_search_material = 0x7f020036;
    /**
     * After the last abc_ entry at offset 0x36, the sequence continues unbroken with this entry at
     * 0x37. The prefix groups share one numbering rather than each starting its own.
     */
    public static final int actionbar_bottom_border = 0x7f020037;
    public static final int black_border = 0x7f020038;
    public static final int border = 0x7f020039;
    public static final int border_with_corners = 0x7f02003a;
    public static final int busy = 0x7f02003b;
    public static final int button_black_border = 0x7f02003c;
    public static final int button_black_bottombar_style = 0x7f02003d;
    public static final int button_bottombar_background = 0x7f02003e;
    public static final int button_camera = 0x7f02003f;
    public static final int button_white_bottombar_background = 0x7f020040;
    public static final int button_white_bottombar_style = 0x7f020041;
    /**
     * The common_ block runs from here to common_signin_btn_text_pressed_light at 0x7f02005b, 26
     * entries in all.
     */
    public static final int common_full_open_on_phone = 0x7f020042;
    public static final int common_ic_googleplayservices = 0x7f020043;
    /**
     * The sign-in names come in an icon set and a text set of 12 entries each: bare dark and
     * light, then disabled, disabled_focus, focus, normal and pressed in dark and light forms.
     * Alphabetical order places the two sets one after the other, so the text entry for a given
     * state is always 12 above its icon counterpart.
     */
    public static final int common_signin_btn_icon_dark = 0x7f020044;
    public static final int common_signin_btn_icon_disabled_dark = 0x7f020045;
    public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f020046;
    public static final int common_signin_btn_icon_disabled_focus_light = 0x7f020047;
    public static final int common_signin_btn_icon_disabled_light = 0x7f020048;
    public static final int common_signin_btn_icon_focus_dark = 0x7f020049;
    public static final int common_signin_btn_icon_focus_light = 0x7f02004a;
    public static final int common_signin_btn_icon_light = 0x7f02004b;
    public static final int common_signin_btn_icon_normal_dark = 0x7f02004c;
    public static final int common_signin_btn_icon_normal_light = 0x7f02004d;
    public static final int common_signin_btn_icon_pressed_dark = 0x7f02004e;
    public static final int common_signin_btn_icon_pressed_light = 0x7f02004f;
    public static final int common_signin_btn_text_dark = 0x7f020050;
    public static final int common_signin_btn_text_disabled_dark = 0x7f020051;
    public static final int common_signin_btn_text_disabled_focus_dark = 0x7f020052;
    public static final int common_signin_btn_text_disabled_focus_light = 0x7f020053;
    public static final int common_signin_btn_text_disabled_light = 0x7f020054;
    public static final int common_signin_btn_text_focus_dark = 0x7f020055;
    public static final int common_signin_btn_text_focus_light = 0x7f020056;
    public static final int common_signin_btn_text_light = 0x7f020057;
    public static final int common_signin_btn_text_normal_dark = 0x7f020058;
    public static final int common_signin_btn_text_normal_light = 0x7f020059;
    public static final int common_signin_btn_text_pressed_dark = 0x7f02005a;
    public static final int common_signin_btn_text_pressed_light = 0x7f02005b;
    /**
     * darkdenim3 sorts between the common_ and ic_ blocks; the 3 is part of the name and has no
     * bearing on its value 0x7f02005c.
     */
    public static final int darkdenim3 = 0x7f02005c;
    /**
     * Action icons paired by name, such as flash_off/flash_on, next_item/previous_item and
     * rotate_left/rotate_right, get consecutive values only because their names sort together.
     * Toggling between them by adding or subtracting one would rely on that ordering never
     * changing.
     */
    public static final int ic_action_accept = 0x7f02005d;
    public static final int ic_action_camera = 0x7f02005e;
    public static final int ic_action_discard = 0x7f02005f;
    public static final int ic_action_email = 0x7f020060;
    public static final int ic_action_flash_off = 0x7f020061;
    public static final int ic_action_flash_on = 0x7f020062;
    public static final int ic_action_help = 0x7f020063;
    public static final int ic_action_new = 0x7f020064;
    public static final int ic_action_next_item = 0x7f020065;
    public static final int ic_action_previous_item = 0x7f020066;
    public static final int ic_action_remove = 0x7f020067;
    public static final int ic_action_rotate_left = 0x7f020068;
    public static final int ic_action_rotate_right = 0x7f020069;
    public static final int ic_action_save = 0x7f02006a;
    public static final int ic_action_search = 0x7f02006b;
    public static final int ic_action_upload = 0x7f02006c;
    public static final int ic_action_view_as_list = 0x7f02006d;
    public static final int ic_drawer = 0x7f02006e;
    /**
     * ic_launcher and the later icon_app, icon_app_large, icon_app_small and image_app_logo are
     * separate entries with distinct values. Which one appears depends solely on the constant the
     * calling code passes.
     */
    public static final int ic_launcher = 0x7f02006f;
    public static final int ic_plusone_medium_off_client = 0x7f020070;
    public static final int ic_plusone_small_off_client = 0x7f020071;
    public static final int ic_plusone_standard_off_client = 0x7f020072;
    public static final int ic_plusone_tall_off_client = 0x7f020073;
    /**
     * Worked check of the position rule: icon_app is the 117th entry, offset 116, and 0x7f020000 +
     * 116 = 0x7f020074, the value given.
     */
    public static final int icon_app = 0x7f020074;
    public static final int icon_app_large = 0x7f020075;
    public static final int icon_app_small = 0x7f020076;
    public static final int icon_backspace = 0x7f020077;
    public static final int icon_blue_arrow = 0x7f020078;
    public static final int icon_calendar_light = 0x7f020079;
    public static final int icon_calendar_white = 0x7f02007a;
    public static final int icon_camera_crop_height = 0x7f02007b;
    public static final int icon_camera_crop_width = 0x7f02007c;
    public static final int icon_camera_indicator_autocrop = 0x7f02007d;
    public static final int icon_camera_white = 0x7f02007e;
    public static final int icon_card_white = 0x7f02007f;
    public static final int icon_centrelink_app = 0x7f020080;
    public static final int icon_clink = 0x7f020081;
    public static final int icon_clink_account = 0x7f020082;
    public static final int icon_clink_account_small = 0x7f020083;
    public static final int icon_contacts = 0x7f020084;
    public static final int icon_contacts_login = 0x7f020085;
    public static final int icon_directions = 0x7f020086;
    public static final int icon_dollar = 0x7f020087;
    public static final int icon_dot = 0x7f020088;
    public static final int icon_external_link = 0x7f020089;
    public static final int icon_feedback = 0x7f02008a;
    public static final int icon_forward = 0x7f02008b;
    public static final int icon_history_white = 0x7f02008c;
    public static final int icon_home = 0x7f02008d;
    public static final int icon_image = 0x7f02008e;
    public static final int icon_language_white = 0x7f02008f;
    public static final int icon_layers_white = 0x7f020090;
    public static final int icon_locator = 0x7f020091;
    public static final int icon_locator_login = 0x7f020092;
    public static final int icon_locator_white = 0x7f020093;
    public static final int icon_logout_white = 0x7f020094;
    public static final int icon_marker = 0x7f020095;
    public static final int icon_mygov = 0x7f020096;
    public static final int icon_mygov_account = 0x7f020097;
    public static final int icon_mygov_account_small = 0x7f020098;
    public static final int icon_news_login = 0x7f020099;
    public static final int icon_no_signal = 0x7f02009a;
    public static final int icon_person_white = 0x7f02009b;
    public static final int icon_prescription = 0x7f02009c;
    public static final int icon_privacy_white = 0x7f02009d;
    public static final int icon_receipt = 0x7f02009e;
    public static final int icon_settings_white = 0x7f02009f;
    public static final int icon_statement = 0x7f0200a0;
    public static final int icon_task_delete = 0x7f0200a1;
    public static final int icon_task_handle = 0x7f0200a2;
    public static final int icon_task_help = 0x7f0200a3;
    public static final int icon_tasks = 0x7f0200a4;
    public static final int icon_tasks_none = 0x7f0200a5;
    public static final int icon_troubleshooting = 0x7f0200a6;
    public static final int icon_vault_centre = 0x7f0200a7;
    public static final int icon_vault_white = 0x7f0200a8;
    /**
     * The image_ block runs from here to image_task_drawer_icon at 0x7f0200c5, 29 entries. Names
     * ending _back, _front and _front_watermark form triples whose values sit three in a row, for
     * example 0x7f0200b0 to 0x7f0200b2.
     */
    public static final int image_app_logo = 0x7f0200a9;
    public static final int image_baby_boy = 0x7f0200aa;
    public static final int image_baby_girl = 0x7f0200ab;
    public static final int image_camera_active = 0x7f0200ac;
    public static final int image_cancelled = 0x7f0200ad;
    public static final int image_centrelink_theme_bar = 0x7f0200ae;
    public static final int image_clink = 0x7f0200af;
    public static final int image_cshc_back = 0x7f0200b0;
    public static final int image_cshc_front = 0x7f0200b1;
    public static final int image_cshc_front_watermark = 0x7f0200b2;
    public static final int image_documents_active = 0x7f0200b3;
    public static final int image_doitnow = 0x7f0200b4;
    public static final int image_expired = 0x7f0200b5;
    public static final int image_hcc_back = 0x7f0200b6;
    public static final int image_hcc_front = 0x7f0200b7;
    public static final int image_hcc_front_watermark = 0x7f0200b8;
    public static final int image_letter_active = 0x7f0200b9;
    public static final int image_login = 0x7f0200ba;
    public static final int image_login_background = 0x7f0200bb;
    public static final int image_logo = 0x7f0200bc;
    public static final int image_medicare_card = 0x7f0200bd;
    public static final int image_mygov = 0x7f0200be;
    public static final int image_nothanks = 0x7f0200bf;
    public static final int image_pcc_back = 0x7f0200c0;
    public static final int image_pcc_front = 0x7f0200c1;
    public static final int image_pcc_front_watermark = 0x7f0200c2;
    public static final int image_setup_pin = 0x7f0200c3;
    public static final int image_sidemenu_item_background = 0x7f0200c4;
    public static final int image_task_drawer_icon = 0x7f0200c5;
    /**
     * img_ sorts after every image_ name because g follows a, so this entry lands after that whole
     * block at 0x7f0200c6. It does not sit beside the similarly named icon_ entry at 0x7f020080.
     */
    public static final int img_centrelink_app = 0x7f0200c6;
    /**
     * These holo list and item names repeat ones in the abc_ block without the prefix. They are
     * separate constants with values 0x7f0200c7 to 0x7f0200cc, so swapping one for its abc_
     * counterpart changes which resource is loaded.
     */
    public static final int item_background_holo_light = 0x7f0200c7;
    public static final int list_focused_holo = 0x7f0200c8;
    public static final int list_longpressed_holo = 0x7f0200c9;
    public static final int list_pressed_holo_light = 0x7f0200ca;
    public static final int list_selector_background_transition_holo_light = 0x7f0200cb;
    public static final int list_selector_disabled_holo_light = 0x7f0200cc;
    /**
     * The dark and light forms again differ by exactly one, 0x7f0200cd and 0x7f0200ce.
     */
    public static final int powered_by_google_dark = 0x7f0200cd;
    public static final int powered_by_google_light = 0x7f0200ce;
    public static final int shadow_bottom = 0x7f0200cf;
    public static final int shadow_right = 0x7f0200d0;
    /**
     * The numbers 10 and 5 inside these shape_ names are plain text. Ordering is character by
     * character, so _10_ sorts before _5_ and takes the lower value 0x7f0200d1.
     */
    public static final int shape_black_border_rounded_corner_10_fill_white = 0x7f0200d1;
    public static final int shape_black_border_rounded_corner_5_fill_white = 0x7f0200d2;
    public static final int shape_gradiented_dark_grey = 0x7f0200d3;
    public static final int shape_gradiented_rounded_top_corner_10_slate_grey = 0x7f0200d4;
    public static final int tiled_background = 0x7f0200d5;
    /**
     * wheel_bg and wheel_val are adjacent at offsets 214 and 215; a second worked check gives
     * 0x7f020000 + 214 = 0x7f0200d6.
     */
    public static final int wheel_bg = 0x7f0200d6;
    public static final int wheel_val = 0x7f0200d7;
    public static final int white_cursor = 0x7f0200d8;
    /**
     * The last entry closes the run at 0x7f0200d9, offset 217, so the 218 constants fill
     * 0x7f020000 through 0x7f0200d9 with no unused value. A new name would need 0x7f0200da or a
     * shift of every entry after its sorted place. Because the fields are inlined constants, each
     * class that reads a shifted one must be recompiled to see the new value.
     */
    public static final int white_grey_border_with_corners = 0x7f0200d9;
}
