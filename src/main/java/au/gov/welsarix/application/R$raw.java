/*
 * Eighteen constants with prefix 0x7f07 run one apart in listing order, from calculator_help
 * (0x7f070000) to upload_receipt_declaration (0x7f070011). privacy here (0x7f07000c) and
 * R$id.privacy (0x7f0c010e) are different fields with different values, so references must name
 * the class.
 */
package au.gov.welsarix.application;

public final class R$raw {
    public static final int calculator_help = 0x7f070000;
    public static final int claim_history_declaration = 0x7f070001;
    public static final int claims_declaration = 0x7f070002;
    public static final int credit_card = 0x7f070003;
    public static final int dhs_suburbs = 0x7f070004;
    public static final int droid_sans = 0x7f070005;
    public static final int droid_sans_bold = 0x7f070006;
    public static final int image_declaration = 0x7f070007;
    public static final int immunisation_statement_declaration = 0x7f070008;
    public static final int offices = 0x7f070009;
    public static final int password_help = 0x7f07000a;
    public static final int pin_help = 0x7f07000b;
    public static final int privacy = 0x7f07000c;
    public static final int tax_statement_declaration = 0x7f07000d;
    public static final int terms = 0x7f07000e;
    public static final int timesheet_help = 0x7f07000f;
    public static final int upload_declaration = 0x7f070010;
    public static final int upload_receipt_declaration = 0x7f070011;
}
