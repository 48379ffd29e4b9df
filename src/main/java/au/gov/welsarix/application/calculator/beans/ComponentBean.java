/*
 * Holds one calculator income component entirely as strings, except the int id. The type and
 * frequency enums are turned into their text when they are stored. Callers fill a bean either
 * through the full constructor or field by field through the setters, and accountId can only be
 * set through its setter.
 */
package au.gov.welsarix.application.calculator.beans;

/**
 * One calculator_components row: an income component of a type for a financial year. Amount and
 * total are plain numbers; dates are dd/MM/yyyy; who is "Customer" or "Partner".
 */
public class ComponentBean {

    private int id;
    private String financialYear;
    private String type;
    private String who;
    private String title;
    private String amount;
    private String frequency;
    private String startDate;
    private String endDate;
    private String total;
    /**
     * accountId is not a constructor argument, so it stays null unless setAccountId is called.
     */
    private String accountId;

    /**
     * The empty constructor leaves id at 0 and every string field null.
     */
    public ComponentBean() {
    }

    public ComponentBean(int id, String financialYear, IncomeTypeEnum type, String who, String title, String amount,
                         FrequencyEnum frequency, String startDate, String endDate, String total) {
        this.id = id;
        this.financialYear = financialYear;
        // Going through setType means a null type is stored as null instead of throwing.
        setType(type);
        this.who = who;
        this.title = title;
        this.amount = amount;
        // Unlike type, frequency is not null-checked here, so a null FrequencyEnum throws
        // NullPointerException.
        this.frequency = frequency.getValue();
        this.startDate = startDate;
        this.endDate = endDate;
        this.total = total;
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getFinancialYear() { return financialYear; }
    public void setFinancialYear(String financialYear) { this.financialYear = financialYear; }
    /** The income type's text. */
    public String getType() { return type; }
    public void setType(IncomeTypeEnum type) { this.type = type == null ? null : type.getValue(); }
    public String getWho() { return who; }
    public void setWho(String who) { this.who = who; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
    /** The frequency's text. */
    public String getFrequency() { return frequency; }
    /**
     * This setter takes text rather than the enum, so it stores whatever string it is given
     * without checking it against FrequencyEnum.
     */
    public void setFrequency(String frequency) { this.frequency = frequency; }
    public String getStartDate() { return startDate; }
    public void setStartDate(String startDate) { this.startDate = startDate; }
    public String getEndDate() { return endDate; }
    public void setEndDate(String endDate) { this.endDate = endDate; }
    public String getTotal() { return total; }
    public void setTotal(String total) { this.total = total; }
    public String getAccountId() { return accountId; }
    public void setAccountId(String accountId) { this.accountId = accountId; }
}
