/*
 * Builds the SOAP 1.2 envelope that submits an answer to a security question. buildEnvelope first
 * turns any extra entries of the values array into PreviouslyAttemptedQuestionIDs tags. It then
 * fills the template with those tags, the escaped question id, answer and body session token. The
 * constructor's sessionToken goes in unescaped at %6$, inside the header.
 */
package unnamed;

import android.content.Context;

public final class VerifySqaRequest extends SoapRequest {
    private static String[] responseFields = new String[] { "Fault", "Result", "SessionToken", "QuestionID", "QuestionContent" };

    private String sessionToken;
    /**
     * values[0] is the question id, values[1] the answer and values[2] the body SessionToken; any
     * later entries are earlier question ids.
     */
    private String[] values;

    public VerifySqaRequest(Context context, String sessionToken, String[] values) {
        super(context, responseFields, "");
        this.values = values;
        this.sessionToken = sessionToken;
    }

    @Override
    protected final String buildEnvelope(String messageId) {
        String previousTags = "";
        // Example: five values give two tags, for values[3] and values[4], while exactly three
        // values give one empty tag. So the element appears in both cases.
        if (values.length > 3) {
            for (int i = 3; i < values.length; i++) {
                // Each id is escaped here, so previousTags goes in as %2$ without further
                // escaping.
                previousTags = previousTags + String.format("<v1:PreviouslyAttemptedQuestionIDs>%1$s</v1:PreviouslyAttemptedQuestionIDs>\n", escapeXml(values[i]));
            }
        } else {
            previousTags = "<v1:PreviouslyAttemptedQuestionIDs></v1:PreviouslyAttemptedQuestionIDs>\n";
        }

        // sessionToken, like previousTags, is passed as an argument. The previous-question tags go
        // before SQAAnswer inside VerifySQA.
        return String.format("<?xml version=\"1.0\" encoding=\"utf-8\"?> \n"
                + "<soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\">\n"
                + "<soap:Header xmlns:wsa=\"http://www.w3.org/2005/08/addressing\">\n"
                + "%6$s"
                + "<wsa:Action>http://ns.agency.example/soacs/authws/virtual/svc/2012/11/16/verifysqa</wsa:Action>\n"
                + "<wsa:MessageID>%1$s</wsa:MessageID>\n"
                + "<wsa:To>http://www.w3.org/2005/08/addressing/anonymous</wsa:To>\n"
                + "</soap:Header>\n"
                + "<soap:Body>\n"
                + "<v1:VerifySQA xmlns:v1=\"http://agency.example/soacs/authws/schema/v1.0\">\n"
                + "%2$s<SQAAnswer>\n"
                + "<QuestionID>%3$s</QuestionID>\n"
                + "<Answer>%4$s</Answer>\n"
                + "</SQAAnswer>\n"
                + "<SessionToken>%5$s</SessionToken>\n"
                + "</v1:VerifySQA>\n"
                + "</soap:Body>\n"
                + "</soap:Envelope>\n", messageId, previousTags, escapeXml(values[0]), escapeXml(values[1]), escapeXml(values[2]), sessionToken);
    }

    private static String escapeXml(String s) {
        if (s == null) {
            return null;
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }
}
