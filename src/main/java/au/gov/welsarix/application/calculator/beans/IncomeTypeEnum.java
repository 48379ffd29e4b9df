/*
 * Names the income types an estimate can hold, each tied to its display title. get finds a type by
 * exact title and throws for unknown text. byTitle finds a type by title ignoring case and yields
 * null when none matches.
 */
package au.gov.welsarix.application.calculator.beans;

public enum IncomeTypeEnum {
    TAXABLE_INCOME("Taxable income"),
    FRINGE_BENEFITS("Reportable fringe benefits"),
    FOREIGN_INCOME("Foreign income"),
    SUPER_CONTRIBUTION("Reportable super contributions"),
    NET_INVESTMENT_LOSS("Total net investment losses"),
    TAX_FREE_PENSION_BENEFIT("Tax-free pension and benefits"),
    TAX_EXEMPT_FOREIGN_INCOME("Tax exempt foreign income"),
    CHILD_MAINTENANCE_PAID("Child support paid");

    private String value;

    /** The type for an income type title of the old estimator database, matched ignoring case. */
    public static final java.util.Map<String, IncomeTypeEnum> byTitle = new java.util.TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    static {
        // The constants already exist when this block runs, because enum constants are initialised
        // before later static members.
        for (IncomeTypeEnum type : values()) {
            byTitle.put(type.value, type);
        }
    }

    IncomeTypeEnum(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    public static IncomeTypeEnum get(String val){
        for(int i = 0, len = IncomeTypeEnum.values().length; i < len; i++){
            if(IncomeTypeEnum.values()[i].getValue().equals(val)){
                return IncomeTypeEnum.values()[i];
            }
        }
        // The rejected text is put in the message to help find which stored title failed.
        throw new IllegalArgumentException("No Enum specified for this string " + val);
    }
}
