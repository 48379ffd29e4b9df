/*
 * Holds one task's eleven fields. A caller builds an unsaved task with the ten-argument
 * constructor, which fixes id at 0, or rebuilds a stored one with its row id. Only id, createDate,
 * actionDate and ignored can change after construction, and the rest are read-only.
 */
package au.gov.welsarix.application.tasks.beans;

/**
 * A task in the portal's task drawer: from the page (not stored, id 0) or a row of tasks.bd.
 */
public class TaskBean {

    /**
     * 0 means not yet stored; setId lets a caller record the row id after an insert.
     */
    private int id;
    private String name;
    private String description;
    private String source;
    private String createDate;
    private String actionDate;
    private String action;
    private String code;
    private String icon;
    private boolean isReminder;
    /**
     * Kept as text rather than a boolean; ReceiptOkListener creates tasks with "0".
     */
    private String ignored;

    /**
     * Parameter order matches the fields; with this many String parameters in a row, a swapped
     * pair compiles without warning.
     */
    public TaskBean(String name, String description, String source, String createDate, String actionDate,
                    String action, String code, String icon, boolean isReminder, String ignored) {
        this(0, name, description, source, createDate, actionDate, action, code, icon, isReminder, ignored);
    }

    public TaskBean(int id, String name, String description, String source, String createDate, String actionDate,
                    String action, String code, String icon, boolean isReminder, String ignored) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.source = source;
        this.createDate = createDate;
        this.actionDate = actionDate;
        this.action = action;
        this.code = code;
        this.icon = icon;
        this.isReminder = isReminder;
        this.ignored = ignored;
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public String getDescription() { return description; }
    public String getSource() { return source; }
    public String getCreateDate() { return createDate; }
    public void setCreateDate(String createDate) { this.createDate = createDate; }
    public String getActionDate() { return actionDate; }
    public void setActionDate(String actionDate) { this.actionDate = actionDate; }
    public String getAction() { return action; }
    public String getCode() { return code; }
    public String getIcon() { return icon; }
    public boolean isReminder() { return isReminder; }
    public String getIgnored() { return ignored; }
    public void setIgnored(String ignored) { this.ignored = ignored; }
}
