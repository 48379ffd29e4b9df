/*
 * Holds IDs of boolean resources, type byte 0x09, numbered 0 to 7 in name order;
 * Resources.getBoolean with one of them returns the value chosen for the current configuration.
 */
package au.gov.welsarix.application;

public final class R$bool {
  public static final int abc_action_bar_embed_tabs=0x7f090000;
  public static final int abc_action_bar_embed_tabs_pre_jb=0x7f090001;
  public static final int abc_action_bar_expanded_action_views_exclusive=0x7f090002;
  public static final int abc_config_actionMenuItemAllCaps=0x7f090003;
  public static final int abc_config_allowActionMenuItemTextWithIcon=0x7f090004;
  public static final int abc_config_showMenuShortcutsWhenKeyboardPresent=0x7f090005;
  public static final int default_circle_indicator_centered=0x7f090006;
  public static final int default_circle_indicator_snap=0x7f090007;
}
