/*
 * Holds the int IDs under which the app's anim resources are found, as passed to platform calls
 * such as AnimationUtils.loadAnimation or Activity.overridePendingTransition. Each value packs
 * three fields: the high byte 0x7f for the app's own package, the next byte 0x04 for this resource
 * type, and a 16-bit entry index.
 */
package au.gov.welsarix.application;

public final class R$anim {
  public static final int abc_fade_in=0x7f040000;
  public static final int abc_fade_out=0x7f040001;
  public static final int abc_grow_fade_in_from_bottom=0x7f040002;
  public static final int abc_shrink_fade_out_from_bottom=0x7f040003;
  public static final int abc_slide_in_bottom=0x7f040004;
  public static final int abc_slide_in_top=0x7f040005;
  public static final int abc_slide_out_bottom=0x7f040006;
  public static final int abc_slide_out_top=0x7f040007;
  public static final int bottom_slide_in=0x7f040008;
  public static final int bottom_slide_out=0x7f040009;
  /**
   * Worked example: from_middle, 0x7f04000a, splits into package 0x7f, type 0x04 and entry 0x000a,
   * which is decimal 10.
   */
  public static final int from_middle=0x7f04000a;
  public static final int left_slide_in=0x7f04000b;
  public static final int left_slide_in_bounce=0x7f04000c;
  public static final int left_slide_out=0x7f04000d;
  public static final int left_slide_out_fast=0x7f04000e;
  public static final int right_slide_in=0x7f04000f;
  public static final int right_slide_in_bounce=0x7f040010;
  public static final int right_slide_out=0x7f040011;
  public static final int right_slide_out_fast=0x7f040012;
  public static final int slide_in_bottom=0x7f040013;
  public static final int slide_in_top=0x7f040014;
  public static final int slide_out_bottom=0x7f040015;
  public static final int slide_out_top=0x7f040016;
  public static final int stay_still=0x7f040017;
  public static final int to_middle=0x7f040018;
  public static final int top_slide_in=0x7f040019;
  public static final int top_slide_out=0x7f04001a;
  public static final int undo_view_transition=0x7f04001b;
  /**
   * zoom_enter has the last index, 0x1c or 28, so the 29 constants here run from entry 0 without a
   * gap.
   */
  public static final int zoom_enter=0x7f04001c;
}
