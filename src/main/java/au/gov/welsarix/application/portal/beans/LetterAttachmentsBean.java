package au.gov.welsarix.application.portal.beans;

/**
 * One attachment of a letter (dhs_document_attachments); the chooser lists it by its label.
 */
public class LetterAttachmentsBean {

    private String url;
    private String label;

    public String getUrl() { return url; }

    @Override
    public String toString() {
        return label != null ? label : url;
    }
}
