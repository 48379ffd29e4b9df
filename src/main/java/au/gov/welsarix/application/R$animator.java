/*
 * Holds the one animator resource ID, with type byte 0x05 in the app package.
 */
package au.gov.welsarix.application;

public final class R$animator {
  public static final int info=0x7f050000;
}
