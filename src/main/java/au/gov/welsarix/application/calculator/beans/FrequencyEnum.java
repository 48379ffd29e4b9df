/*
 * Lists how often an income amount recurs, each with its display text and a day count. getPosition
 * and get both look constants up by exact display text. getPosition returns the declaration index,
 * or −1 when nothing matches. get returns the constant, or throws IllegalArgumentException when
 * nothing matches.
 */
package au.gov.welsarix.application.calculator.beans;

public enum FrequencyEnum {
    WEEKLY("Weekly", 7),
    FORTNIGHTLY("Fortnightly", 14),
    MONTHLY("Monthly", 30),
    SINGLE_AMOUNT("Single Amount", 1);

    private String value;
    private int days;

    FrequencyEnum(String value, int days) {
        this.value = value;
        this.days = days;
    }

    public final String getValue() {
        return value;
    }

    public final int getDays() {
        return days;
    }

    /**
     * The index follows declaration order: "Weekly" is 0 and "Single Amount" is 3.
     */
    public static int getPosition(String value) {
        for (int i = 0; i < FrequencyEnum.values().length; i++) {
            if (FrequencyEnum.values()[i].getValue().equals(value)) {
                return i;
            }
        }
        return -1;
    }

    public static FrequencyEnum get(String val) {
        for (int i = 0, len = FrequencyEnum.values().length; i < len; i++) {
            if (FrequencyEnum.values()[i].getValue().equals(val)) {
                return FrequencyEnum.values()[i];
            }
        }

        throw new IllegalArgumentException("No Enum specified for this string");
    }

    /**
     * Displays the label, so the enum can be shown directly in lists.
     */
    @Override
    public final String toString() {
        return getValue();
    }
}
