/*
 * Holds attribute IDs, type byte 0x01, which name styleable attributes rather than values. Code
 * resolves them against a theme or passes them to obtainStyledAttributes, and the theme or style
 * in force supplies the actual color, dimension, reference or flag. Entry indices do not follow
 * the alphabetical order of the names: centered is entry 0 while appTheme is 0xc4, so a constant's
 * place in this listing says nothing about its value.
 */
package au.gov.welsarix.application;

/**
 * Because each constant is static final with a literal value, Java copies it into every class that
 * reads it when that class is built; a changed value reaches only callers rebuilt against it, and
 * a value that no longer matches the packaged resource table makes lookups hit another entry or
 * throw Resources.NotFoundException.
 */
public final class R$attr {
  /**
   * actionBarDivider is 0x7f010074, entry 116, while actionBarPopupTheme two lines down is 0x6e,
   * entry 110: the action bar attributes interleave numerically against their alphabetical order.
   */
  public static final int actionBarDivider=0x7f010074;
  public static final int actionBarItemBackground=0x7f010075;
  public static final int actionBarPopupTheme=0x7f01006e;
  public static final int actionBarSize=0x7f010073;
  public static final int actionBarSplitStyle=0x7f010070;
  public static final int actionBarStyle=0x7f01006f;
  public static final int actionBarTabBarStyle=0x7f01006a;
  public static final int actionBarTabStyle=0x7f010069;
  public static final int actionBarTabTextStyle=0x7f01006b;
  public static final int actionBarTheme=0x7f010071;
  public static final int actionBarWidgetTheme=0x7f010072;
  public static final int actionButtonStyle=0x7f01008c;
  public static final int actionDropDownStyle=0x7f010087;
  public static final int actionLayout=0x7f010046;
  public static final int actionMenuTextAppearance=0x7f010076;
  public static final int actionMenuTextColor=0x7f010077;
  /**
   * The actionMode* attributes occupy the unbroken block 0x78 to 0x84, thirteen entries, numbered
   * from actionModeStyle, although the listing starts them with actionModeBackground at 0x7a.
   */
  public static final int actionModeBackground=0x7f01007a;
  public static final int actionModeCloseButtonStyle=0x7f010079;
  public static final int actionModeCloseDrawable=0x7f01007c;
  public static final int actionModeCopyDrawable=0x7f01007e;
  public static final int actionModeCutDrawable=0x7f01007d;
  public static final int actionModeFindDrawable=0x7f010082;
  public static final int actionModePasteDrawable=0x7f01007f;
  public static final int actionModePopupWindowStyle=0x7f010084;
  public static final int actionModeSelectAllDrawable=0x7f010080;
  public static final int actionModeShareDrawable=0x7f010081;
  public static final int actionModeSplitBackground=0x7f01007b;
  public static final int actionModeStyle=0x7f010078;
  public static final int actionModeWebSearchDrawable=0x7f010083;
  public static final int actionOverflowButtonStyle=0x7f01006c;
  public static final int actionOverflowMenuStyle=0x7f01006d;
  /**
   * actionLayout, actionViewClass and actionProviderClass are entries 0x46 to 0x48, adjacent in
   * number to showAsAction at 0x45 and preserveIconSpacing at 0x49 further down.
   */
  public static final int actionProviderClass=0x7f010048;
  public static final int actionViewClass=0x7f010047;
  public static final int activityChooserViewStyle=0x7f010093;
  /**
   * adSize, adSizes and adUnitId are consecutive entries 0x23 to 0x25; adSize and adSizes differ
   * by one letter but are distinct attributes with distinct IDs.
   */
  public static final int adSize=0x7f010023;
  public static final int adSizes=0x7f010024;
  public static final int adUnitId=0x7f010025;
  public static final int appTheme=0x7f0100c4;
  public static final int background=0x7f010010;
  public static final int backgroundSplit=0x7f010012;
  public static final int backgroundStacked=0x7f010011;
  public static final int barSize=0x7f010032;
  public static final int buttonBarButtonStyle=0x7f01008e;
  public static final int buttonBarStyle=0x7f01008d;
  /**
   * The four buyButton* attributes run 0xc8 to 0xcb, right after appTheme, environment,
   * fragmentStyle and fragmentMode at 0xc4 to 0xc7; with the maskedWalletDetails* block at 0xcc to
   * 0xd2 they sit at the top of the index range.
   */
  public static final int buyButtonAppearance=0x7f0100cb;
  public static final int buyButtonHeight=0x7f0100c8;
  public static final int buyButtonText=0x7f0100ca;
  public static final int buyButtonWidth=0x7f0100c9;
  /**
   * cameraBearing through cameraZoom are entries 0x38 to 0x3c; with mapType at 0x37, the ui* flags
   * at 0x3d to 0x42, useViewLifecycle at 0x43 and zOrderOnTop at 0x44 they make one unbroken run
   * from 0x37 to 0x44.
   */
  public static final int cameraBearing=0x7f010038;
  public static final int cameraTargetLat=0x7f010039;
  public static final int cameraTargetLng=0x7f01003a;
  public static final int cameraTilt=0x7f01003b;
  public static final int cameraZoom=0x7f01003c;
  /**
   * centered has index 0, the lowest attribute entry; drawerArrowStyle (1), height (2),
   * isLightTheme (3), selectedColor (4), strokeWidth (5), title (6) and unselectedColor (7) follow
   * it numerically although they are spread through the list.
   */
  public static final int centered=0x7f010000;
  public static final int closeIcon=0x7f01004f;
  public static final int closeItemLayout=0x7f010020;
  public static final int collapseContentDescription=0x7f0100be;
  public static final int collapseIcon=0x7f0100bd;
  /**
   * This attribute carries type byte 0x01, not the 0x0a of color resources, so it has to be
   * resolved through a theme or styled attributes and not passed where a color resource ID is
   * expected.
   */
  public static final int color=0x7f01002c;
  /**
   * The eight color* theme attributes are entries 0xac to 0xb3, numbered colorPrimary,
   * colorPrimaryDark, colorAccent, then the control, button and switch-thumb colors.
   */
  public static final int colorAccent=0x7f0100ae;
  public static final int colorButtonNormal=0x7f0100b2;
  public static final int colorControlActivated=0x7f0100b0;
  public static final int colorControlHighlight=0x7f0100b1;
  public static final int colorControlNormal=0x7f0100af;
  public static final int colorPrimary=0x7f0100ac;
  public static final int colorPrimaryDark=0x7f0100ad;
  public static final int colorSwitchThumbNormal=0x7f0100b3;
  public static final int commitIcon=0x7f010053;
  /**
   * contentInsetStart is 0x1a and comes numerically before End, Left and Right at 0x1b to 0x1d,
   * the reverse of how the listing places it.
   */
  public static final int contentInsetEnd=0x7f01001b;
  public static final int contentInsetLeft=0x7f01001c;
  public static final int contentInsetRight=0x7f01001d;
  public static final int contentInsetStart=0x7f01001a;
  public static final int customNavigationLayout=0x7f010013;
  public static final int disableChildrenWhenDisabled=0x7f01005a;
  public static final int displayOptions=0x7f010009;
  public static final int divider=0x7f01000f;
  public static final int dividerHorizontal=0x7f010092;
  public static final int dividerPadding=0x7f010036;
  public static final int dividerVertical=0x7f010091;
  public static final int drawableSize=0x7f01002e;
  public static final int drawerArrowStyle=0x7f010001;
  public static final int dropDownListViewStyle=0x7f0100a4;
  public static final int dropdownListPreferredItemHeight=0x7f010088;
  public static final int editTextBackground=0x7f010099;
  public static final int editTextColor=0x7f010098;
  public static final int elevation=0x7f01001e;
  public static final int environment=0x7f0100c5;
  public static final int expandActivityOverflowButtonDrawable=0x7f010022;
  public static final int fillColor=0x7f010026;
  public static final int fragmentMode=0x7f0100c7;
  public static final int fragmentStyle=0x7f0100c6;
  public static final int gapBetweenBars=0x7f01002f;
  public static final int goIcon=0x7f010050;
  public static final int height=0x7f010002;
  public static final int hideOnContentScroll=0x7f010019;
  public static final int homeAsUpIndicator=0x7f01008b;
  public static final int homeLayout=0x7f010014;
  public static final int icon=0x7f01000d;
  public static final int iconifiedByDefault=0x7f01004d;
  /**
   * image_name at 0xd3 and rtl at 0xd4, decimal 212, are the two highest attribute indices; the
   * class lists 213 constants.
   */
  public static final int image_name=0x7f0100d3;
  public static final int indeterminateProgressStyle=0x7f010016;
  public static final int initialActivityCount=0x7f010021;
  public static final int isLightTheme=0x7f010003;
  public static final int itemPadding=0x7f010018;
  public static final int layout=0x7f01004c;
  public static final int listChoiceBackgroundIndicator=0x7f0100ab;
  public static final int listPopupWindowStyle=0x7f0100a5;
  public static final int listPreferredItemHeight=0x7f01009f;
  public static final int listPreferredItemHeightLarge=0x7f0100a1;
  public static final int listPreferredItemHeightSmall=0x7f0100a0;
  public static final int listPreferredItemPaddingLeft=0x7f0100a2;
  public static final int listPreferredItemPaddingRight=0x7f0100a3;
  public static final int logo=0x7f01000e;
  public static final int mapType=0x7f010037;
  public static final int maskedWalletDetailsBackground=0x7f0100ce;
  public static final int maskedWalletDetailsButtonBackground=0x7f0100d0;
  public static final int maskedWalletDetailsButtonTextAppearance=0x7f0100cf;
  public static final int maskedWalletDetailsHeaderTextAppearance=0x7f0100cd;
  public static final int maskedWalletDetailsLogoImageType=0x7f0100d2;
  public static final int maskedWalletDetailsLogoTextColor=0x7f0100d1;
  public static final int maskedWalletDetailsTextAppearance=0x7f0100cc;
  public static final int maxButtonHeight=0x7f0100bb;
  public static final int measureWithLargestChild=0x7f010034;
  public static final int middleBarArrowSize=0x7f010031;
  public static final int navigationContentDescription=0x7f0100c0;
  public static final int navigationIcon=0x7f0100bf;
  public static final int navigationMode=0x7f010008;
  public static final int overlapAnchor=0x7f01004a;
  /**
   * paddingStart is 0xc1 and paddingEnd 0xc2; these belong to the 0x7f package and are distinct
   * from the platform's android:paddingStart and android:paddingEnd, whose IDs carry package byte
   * 0x01.
   */
  public static final int paddingEnd=0x7f0100c2;
  public static final int paddingStart=0x7f0100c1;
  public static final int pageColor=0x7f010027;
  public static final int panelBackground=0x7f0100a8;
  public static final int panelMenuListTheme=0x7f0100aa;
  public static final int panelMenuListWidth=0x7f0100a9;
  public static final int popupMenuStyle=0x7f010096;
  public static final int popupPromptView=0x7f010059;
  public static final int popupTheme=0x7f01001f;
  public static final int popupWindowStyle=0x7f010097;
  public static final int preserveIconSpacing=0x7f010049;
  public static final int progressBarPadding=0x7f010017;
  public static final int progressBarStyle=0x7f010015;
  public static final int prompt=0x7f010057;
  public static final int queryBackground=0x7f010055;
  public static final int queryHint=0x7f01004e;
  /**
   * fillColor, pageColor, radius, snap and strokeColor are consecutive entries 0x26 to 0x2a, while
   * strokeWidth sits far lower at 0x05.
   */
  public static final int radius=0x7f010028;
  public static final int rtl=0x7f0100d4;
  public static final int searchIcon=0x7f010051;
  public static final int searchViewStyle=0x7f01009e;
  public static final int selectableItemBackground=0x7f01008f;
  public static final int selectableItemBackgroundBorderless=0x7f010090;
  public static final int selectedColor=0x7f010004;
  public static final int showAsAction=0x7f010045;
  public static final int showDividers=0x7f010035;
  public static final int showText=0x7f010061;
  public static final int snap=0x7f010029;
  /**
   * color, spinBars, drawableSize, gapBetweenBars, topBottomBarArrowSize, middleBarArrowSize,
   * barSize and thickness form the unbroken run 0x2c to 0x33.
   */
  public static final int spinBars=0x7f01002d;
  public static final int spinnerDropDownItemStyle=0x7f01008a;
  public static final int spinnerMode=0x7f010058;
  public static final int spinnerStyle=0x7f010089;
  public static final int splitTrack=0x7f010060;
  public static final int state_above_anchor=0x7f01004b;
  public static final int strokeColor=0x7f01002a;
  public static final int strokeWidth=0x7f010005;
  public static final int submitBackground=0x7f010056;
  public static final int subtitle=0x7f01000a;
  public static final int subtitleTextAppearance=0x7f0100b5;
  public static final int subtitleTextStyle=0x7f01000c;
  public static final int suggestionRowLayout=0x7f010054;
  /**
   * switchMinWidth and switchPadding, 0x5e and 0x5f, belong with track, thumbTextPadding,
   * switchTextAppearance, splitTrack and showText in the run 0x5b to 0x61, while switchStyle
   * stands apart at 0x9a.
   */
  public static final int switchMinWidth=0x7f01005e;
  public static final int switchPadding=0x7f01005f;
  public static final int switchStyle=0x7f01009a;
  public static final int switchTextAppearance=0x7f01005d;
  public static final int textAllCaps=0x7f01002b;
  public static final int textAppearanceLargePopupMenu=0x7f010085;
  public static final int textAppearanceListItem=0x7f0100a6;
  public static final int textAppearanceListItemSmall=0x7f0100a7;
  public static final int textAppearanceSearchResultSubtitle=0x7f01009c;
  public static final int textAppearanceSearchResultTitle=0x7f01009b;
  public static final int textAppearanceSmallPopupMenu=0x7f010086;
  public static final int textColorSearchUrl=0x7f01009d;
  public static final int theme=0x7f0100bc;
  public static final int thickness=0x7f010033;
  public static final int thumbTextPadding=0x7f01005c;
  public static final int title=0x7f010006;
  public static final int titleMarginBottom=0x7f0100ba;
  public static final int titleMarginEnd=0x7f0100b8;
  public static final int titleMarginStart=0x7f0100b7;
  public static final int titleMarginTop=0x7f0100b9;
  public static final int titleMargins=0x7f0100b6;
  /**
   * titleTextAppearance at 0xb4 through titleMarginBottom at 0xba are consecutive, and
   * titleMargins at 0xb6 is its own attribute, separate from the four directional margins at 0xb7
   * to 0xba.
   */
  public static final int titleTextAppearance=0x7f0100b4;
  public static final int titleTextStyle=0x7f01000b;
  public static final int toolbarNavigationButtonStyle=0x7f010095;
  public static final int toolbarStyle=0x7f010094;
  public static final int topBottomBarArrowSize=0x7f010030;
  public static final int track=0x7f01005b;
  public static final int uiCompass=0x7f01003d;
  public static final int uiRotateGestures=0x7f01003e;
  public static final int uiScrollGestures=0x7f01003f;
  public static final int uiTiltGestures=0x7f010040;
  public static final int uiZoomControls=0x7f010041;
  public static final int uiZoomGestures=0x7f010042;
  public static final int unselectedColor=0x7f010007;
  public static final int useViewLifecycle=0x7f010043;
  public static final int voiceIcon=0x7f010052;
  public static final int vpiCirclePageIndicatorStyle=0x7f0100c3;
  /**
   * The window* attributes take entries 0x62 to 0x68; the four fixed-size ones are numbered
   * width-major, height-minor, width-minor, height-major, not in their listed order.
   */
  public static final int windowActionBar=0x7f010062;
  public static final int windowActionBarOverlay=0x7f010063;
  public static final int windowActionModeOverlay=0x7f010064;
  public static final int windowFixedHeightMajor=0x7f010068;
  public static final int windowFixedHeightMinor=0x7f010066;
  public static final int windowFixedWidthMajor=0x7f010065;
  public static final int windowFixedWidthMinor=0x7f010067;
  public static final int zOrderOnTop=0x7f010044;
}
