/*
 * Holds IDs of array resources, type byte 0x08, numbered 0 to 0x10 in name order; one of them is
 * passed to a Resources call such as getStringArray to read the array.
 */
package au.gov.welsarix.application;

public final class R$array {
  public static final int dlsUrl=0x7f080000;
  /**
   * Each _mygov name is a separate entry one index above its unsuffixed partner, for example
   * dlsUrl at 0 and dlsUrl_mygov at 1.
   */
  public static final int dlsUrl_mygov=0x7f080001;
  public static final int envrionmentLevels=0x7f080002;
  public static final int envrionmentLevels_mygov=0x7f080003;
  public static final int ignoreMedicareClaimItemNumbers=0x7f080004;
  public static final int jobTitles=0x7f080005;
  public static final int languagesSupported=0x7f080006;
  public static final int languagesSupportedCodes=0x7f080007;
  public static final int mapLayers=0x7f080008;
  public static final int orgSearchUrl=0x7f080009;
  public static final int rates=0x7f08000a;
  public static final int securityServices=0x7f08000b;
  public static final int securityServices_mygov=0x7f08000c;
  public static final int serviceProviders=0x7f08000d;
  public static final int sidemenu=0x7f08000e;
  public static final int startupUrl=0x7f08000f;
  public static final int startupUrl_mygov=0x7f080010;
}
