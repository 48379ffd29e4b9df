package au.gov.welsarix.application.history.beans;

/**
 * One receipt row: number, title, HTML description and date text, with its row id when read from
 * the store and its account when migrated.
 */
public class ReceiptBean {

    private int id;
    private String number;
    private String title;
    private String description;
    private String dateTxt;
    private String accountId;

    /** A new receipt; the store it is inserted into gives the account. */
    public ReceiptBean(String number, String title, String description, String dateTxt) {
        this.number = number;
        this.title = title;
        this.description = description;
        this.dateTxt = dateTxt;
    }

    /** A migrated receipt that carries its own account. */
    public ReceiptBean(String number, String title, String description, String dateTxt, String accountId) {
        this(number, title, description, dateTxt);
        this.accountId = accountId;
    }

    /** A stored receipt with its row id. */
    public ReceiptBean(int id, String number, String title, String description, String dateTxt) {
        this(number, title, description, dateTxt);
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getDateTxt() {
        return dateTxt;
    }

    public String getAccountId() {
        return accountId;
    }
}
