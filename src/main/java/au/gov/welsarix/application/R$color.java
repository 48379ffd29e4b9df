/*
 * Holds IDs of color resources, type byte 0x0a, read through Resources calls such as getColor or
 * getColorStateList. The listing is alphabetical and most entries are numbered 0 to 0xa3 in that
 * same order, but a few names sorted among them, such as
 * abc_background_cache_hint_selector_material_dark, take indices above white's 0xa3, so a name's
 * place in the list does not predict its value.
 */
package au.gov.welsarix.application;

/**
 * Each value is an index into the resource table, not a color, and must be resolved before drawing
 * with it.
 */
public final class R$color {
  /**
   * abc_background_cache_hint_selector_material_dark and _light are entries 0xa4 and 0xa5, above
   * white at 0xa3, though they head the list.
   */
  public static final int abc_background_cache_hint_selector_material_dark=0x7f0a00a4;
  public static final int abc_background_cache_hint_selector_material_light=0x7f0a00a5;
  /**
   * abc_input_method_navigation_guard is entry 0, the first of the in-order block that ends at
   * white.
   */
  public static final int abc_input_method_navigation_guard=0x7f0a0000;
  public static final int abc_primary_text_disable_only_material_dark=0x7f0a00a6;
  public static final int abc_primary_text_disable_only_material_light=0x7f0a00a7;
  /**
   * abc_primary_text_disable_only_material_* at 0xa6 and 0xa7 and abc_primary_text_material_* at
   * 0xa8 and 0xa9 also belong to the high block; the _dark and _light members of each pair differ
   * by one.
   */
  public static final int abc_primary_text_material_dark=0x7f0a00a8;
  public static final int abc_primary_text_material_light=0x7f0a00a9;
  /**
   * abc_search_url_text is 0xaa in the high block, while its _normal, _pressed and _selected
   * variants are entries 1 to 3 of the in-order block, so the base name and its suffixed names are
   * not neighbours in number.
   */
  public static final int abc_search_url_text=0x7f0a00aa;
  public static final int abc_search_url_text_normal=0x7f0a0001;
  public static final int abc_search_url_text_pressed=0x7f0a0002;
  public static final int abc_search_url_text_selected=0x7f0a0003;
  public static final int abc_secondary_text_material_dark=0x7f0a00ab;
  public static final int abc_secondary_text_material_light=0x7f0a00ac;
  public static final int accent_material_dark=0x7f0a0004;
  public static final int accent_material_light=0x7f0a0005;
  public static final int actionbar_color=0x7f0a0006;
  public static final int actions_bg=0x7f0a0007;
  public static final int actions_divider=0x7f0a0008;
  public static final int background_floating_material_dark=0x7f0a0009;
  public static final int background_floating_material_light=0x7f0a000a;
  public static final int background_material_dark=0x7f0a000b;
  public static final int background_material_light=0x7f0a000c;
  /**
   * Worked example: black's ID, 0x7f0a000d, read as an ARGB value would give alpha 0x7f, red 0x0a,
   * green 0x00 and blue 0x0d, a half-transparent color, so using the ID itself as a color would
   * draw the wrong thing.
   */
  public static final int black=0x7f0a000d;
  public static final int bottom_bar_bg=0x7f0a000e;
  public static final int bottom_bar_text=0x7f0a000f;
  public static final int bright_foreground_disabled_material_dark=0x7f0a0010;
  public static final int bright_foreground_disabled_material_light=0x7f0a0011;
  public static final int bright_foreground_inverse_material_dark=0x7f0a0012;
  public static final int bright_foreground_inverse_material_light=0x7f0a0013;
  public static final int bright_foreground_material_dark=0x7f0a0014;
  public static final int bright_foreground_material_light=0x7f0a0015;
  public static final int busy_indicator=0x7f0a0016;
  public static final int button_material_dark=0x7f0a0017;
  public static final int button_material_light=0x7f0a0018;
  public static final int button_normal=0x7f0a0019;
  public static final int button_pressed=0x7f0a001a;
  public static final int canvas=0x7f0a001b;
  public static final int common_action_bar_splitter=0x7f0a001c;
  public static final int common_signin_btn_dark_text_default=0x7f0a001d;
  public static final int common_signin_btn_dark_text_disabled=0x7f0a001e;
  public static final int common_signin_btn_dark_text_focused=0x7f0a001f;
  public static final int common_signin_btn_dark_text_pressed=0x7f0a0020;
  public static final int common_signin_btn_default_background=0x7f0a0021;
  public static final int common_signin_btn_light_text_default=0x7f0a0022;
  public static final int common_signin_btn_light_text_disabled=0x7f0a0023;
  public static final int common_signin_btn_light_text_focused=0x7f0a0024;
  public static final int common_signin_btn_light_text_pressed=0x7f0a0025;
  /**
   * common_signin_btn_text_dark and _light, 0xad and 0xae, are in the high block, apart from the
   * common_signin_btn_* entries at 0x1d to 0x25 listed just above them.
   */
  public static final int common_signin_btn_text_dark=0x7f0a00ad;
  public static final int common_signin_btn_text_light=0x7f0a00ae;
  public static final int cornFlowerBlue=0x7f0a0026;
  public static final int crimson=0x7f0a0027;
  public static final int cyan=0x7f0a0028;
  public static final int darkBlue=0x7f0a0029;
  public static final int darkBlue1=0x7f0a002a;
  public static final int darkGreen=0x7f0a002b;
  public static final int darkGrey=0x7f0a002c;
  public static final int darkOliveGreen=0x7f0a002d;
  public static final int darkOrange=0x7f0a002e;
  public static final int darkRed=0x7f0a002f;
  public static final int darkSlateGray=0x7f0a0030;
  public static final int darkerGray=0x7f0a0031;
  /**
   * The three default_circle_indicator_* colors are consecutive entries 0x32 to 0x34; the
   * default_circle_indicator_* booleans share the prefix but live in the bool type under separate
   * IDs.
   */
  public static final int default_circle_indicator_fill_color=0x7f0a0032;
  public static final int default_circle_indicator_page_color=0x7f0a0033;
  public static final int default_circle_indicator_stroke_color=0x7f0a0034;
  public static final int dimGrey=0x7f0a0035;
  public static final int dim_foreground_disabled_material_dark=0x7f0a0036;
  public static final int dim_foreground_disabled_material_light=0x7f0a0037;
  public static final int dim_foreground_material_dark=0x7f0a0038;
  public static final int dim_foreground_material_light=0x7f0a0039;
  /**
   * A color named divider, 0x7f0a003a, and an attribute named divider, 0x7f01000f, share a name
   * but differ in type byte and entry, so taking the constant from the wrong class gives a
   * different resource.
   */
  public static final int divider=0x7f0a003a;
  public static final int dodgerBlue=0x7f0a003b;
  public static final int fireBrick=0x7f0a003c;
  public static final int forestGreen=0x7f0a003d;
  public static final int gainsBoro=0x7f0a003e;
  public static final int ghostWhite=0x7f0a003f;
  public static final int grayBlack=0x7f0a0040;
  public static final int green=0x7f0a0041;
  public static final int grey=0x7f0a0042;
  /**
   * grey_end at 0x43 comes before grey_start at 0x44, as slate_grey_end at 0x7c does before
   * slate_grey_start at 0x7d, because numbering follows the alphabetical names, not start before
   * end.
   */
  public static final int grey_end=0x7f0a0043;
  public static final int grey_start=0x7f0a0044;
  public static final int halfGreenTransparent=0x7f0a0045;
  public static final int halfTransparent=0x7f0a0046;
  public static final int halfTransparentBlack=0x7f0a0047;
  public static final int halfTransparentWhite=0x7f0a0048;
  public static final int highlighted_text_material_dark=0x7f0a0049;
  public static final int highlighted_text_material_light=0x7f0a004a;
  public static final int hint_foreground_material_dark=0x7f0a004b;
  public static final int hint_foreground_material_light=0x7f0a004c;
  /**
   * The ten holo_* colors are consecutive entries 0x4d to 0x56.
   */
  public static final int holo_blue_bright=0x7f0a004d;
  public static final int holo_blue_dark=0x7f0a004e;
  public static final int holo_blue_light=0x7f0a004f;
  public static final int holo_green_dark=0x7f0a0050;
  public static final int holo_green_light=0x7f0a0051;
  public static final int holo_orange_dark=0x7f0a0052;
  public static final int holo_orange_light=0x7f0a0053;
  public static final int holo_purple=0x7f0a0054;
  public static final int holo_red_dark=0x7f0a0055;
  public static final int holo_red_light=0x7f0a0056;
  public static final int lavender=0x7f0a0057;
  public static final int lightGrey=0x7f0a0058;
  public static final int lightSteelBlue=0x7f0a0059;
  public static final int limeGreen=0x7f0a005a;
  public static final int link_text_material_dark=0x7f0a005b;
  public static final int link_text_material_light=0x7f0a005c;
  public static final int map_tile_bg_solid=0x7f0a005d;
  public static final int map_tile_bg_solid_pressed=0x7f0a005e;
  public static final int map_tile_bg_stroke=0x7f0a005f;
  public static final int map_tile_bg_stroke_pressed=0x7f0a0060;
  public static final int material_blue_grey_800=0x7f0a0061;
  public static final int material_blue_grey_900=0x7f0a0062;
  public static final int material_blue_grey_950=0x7f0a0063;
  public static final int material_deep_teal_200=0x7f0a0064;
  public static final int material_deep_teal_500=0x7f0a0065;
  public static final int navyBlue=0x7f0a0066;
  public static final int orangered=0x7f0a0067;
  public static final int page_indicator=0x7f0a0068;
  public static final int primary_dark_material_dark=0x7f0a0069;
  public static final int primary_dark_material_light=0x7f0a006a;
  public static final int primary_material_dark=0x7f0a006b;
  public static final int primary_material_light=0x7f0a006c;
  public static final int primary_text_default_material_dark=0x7f0a006d;
  public static final int primary_text_default_material_light=0x7f0a006e;
  public static final int primary_text_disabled_material_dark=0x7f0a006f;
  public static final int primary_text_disabled_material_light=0x7f0a0070;
  public static final int red=0x7f0a0071;
  public static final int ripple_material_dark=0x7f0a0072;
  public static final int ripple_material_light=0x7f0a0073;
  public static final int secondary_text_default_material_dark=0x7f0a0074;
  public static final int secondary_text_default_material_light=0x7f0a0075;
  public static final int secondary_text_disabled_material_dark=0x7f0a0076;
  public static final int secondary_text_disabled_material_light=0x7f0a0077;
  public static final int seek_progress=0x7f0a0078;
  public static final int seek_thumb=0x7f0a0079;
  public static final int silver=0x7f0a007a;
  public static final int skyBlue=0x7f0a007b;
  public static final int slate_grey_end=0x7f0a007c;
  public static final int slate_grey_start=0x7f0a007d;
  public static final int specialBlueStudents=0x7f0a007e;
  public static final int switch_thumb_normal_material_dark=0x7f0a007f;
  public static final int switch_thumb_normal_material_light=0x7f0a0080;
  public static final int tan=0x7f0a0081;
  /**
   * The eight task_* colors are consecutive entries 0x82 to 0x89.
   */
  public static final int task_actions_background=0x7f0a0082;
  public static final int task_background=0x7f0a0083;
  public static final int task_drawer_color=0x7f0a0084;
  public static final int task_drawer_stroke=0x7f0a0085;
  public static final int task_heading_background=0x7f0a0086;
  public static final int task_heading_text=0x7f0a0087;
  public static final int task_item_details_color=0x7f0a0088;
  public static final int task_item_title_color=0x7f0a0089;
  public static final int text_border_focused=0x7f0a008a;
  public static final int text_border_normal=0x7f0a008b;
  public static final int text_border_pressed=0x7f0a008c;
  public static final int text_normal=0x7f0a008d;
  public static final int text_pressed=0x7f0a008e;
  public static final int themeBar=0x7f0a008f;
  public static final int thickGreen=0x7f0a0090;
  public static final int thickGrey=0x7f0a0091;
  public static final int toolbar=0x7f0a0092;
  public static final int transparent=0x7f0a0093;
  public static final int undoGrey=0x7f0a0094;
  public static final int veryLightGrey=0x7f0a0095;
  /**
   * wallet_bright_foreground_disabled_holo_light through wallet_link_text_light are the thirteen
   * entries 0x96 to 0xa2, but the two wallet_*_text_holo_* names further down jump to 0xaf and
   * 0xb0, past white.
   */
  public static final int wallet_bright_foreground_disabled_holo_light=0x7f0a0096;
  public static final int wallet_bright_foreground_holo_dark=0x7f0a0097;
  public static final int wallet_bright_foreground_holo_light=0x7f0a0098;
  public static final int wallet_dim_foreground_disabled_holo_dark=0x7f0a0099;
  public static final int wallet_dim_foreground_holo_dark=0x7f0a009a;
  public static final int wallet_dim_foreground_inverse_disabled_holo_dark=0x7f0a009b;
  public static final int wallet_dim_foreground_inverse_holo_dark=0x7f0a009c;
  public static final int wallet_highlighted_text_holo_dark=0x7f0a009d;
  public static final int wallet_highlighted_text_holo_light=0x7f0a009e;
  public static final int wallet_hint_foreground_holo_dark=0x7f0a009f;
  public static final int wallet_hint_foreground_holo_light=0x7f0a00a0;
  public static final int wallet_holo_blue_light=0x7f0a00a1;
  public static final int wallet_link_text_light=0x7f0a00a2;
  public static final int wallet_primary_text_holo_light=0x7f0a00af;
  /**
   * wallet_secondary_text_holo_dark, 0xb0 or decimal 176, is the highest color index; the class
   * lists 177 constants.
   */
  public static final int wallet_secondary_text_holo_dark=0x7f0a00b0;
  /**
   * white closes both the listing and, at 0xa3, the in-order block; every constant with a higher
   * index appears earlier in the listing, out of numeric order.
   */
  public static final int white=0x7f0a00a3;
}
