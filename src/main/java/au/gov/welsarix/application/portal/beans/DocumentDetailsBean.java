/*
 * Holds one downloadable item's fields as plain strings, with no setters or constructor, so values
 * arrive only by reflective filling and are then just read.
 */
package au.gov.welsarix.application.portal.beans;

/**
 * The menu page's dhs_document_details: a document or letter ready to download.
 */
public class DocumentDetailsBean {

    private String isSuccess;
    private String type;
    private String recipient;
    private String url;
    private String id;
    private String date;

    /**
     * Returns the raw string, not a boolean, so callers must compare its text.
     */
    public String isSuccess() { return isSuccess; }
    public String getType() { return type; }
    public String getRecipient() { return recipient; }
    public String getUrl() { return url; }
    public String getId() { return id; }
    public String getDate() { return date; }
}
