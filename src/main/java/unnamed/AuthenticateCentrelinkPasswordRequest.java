/*
 * Builds the SOAP 1.2 envelope that authenticates a user with a CAN and a Centrelink password. The
 * constructor keeps the caller's values array, and buildEnvelope reads it to fill a fixed
 * template.
 */
package unnamed;

import android.content.Context;

public final class AuthenticateCentrelinkPasswordRequest extends SoapRequest {
    /**
     * Response element names passed to the superclass constructor along with an empty third
     * argument.
     */
    private static String[] responseFields = new String[] { "Fault", "Result", "QuestionID", "QuestionContent", "SessionToken" };

    private String[] values;

    public AuthenticateCentrelinkPasswordRequest(Context context, String[] values) {
        super(context, responseFields, "");
        // The array is stored as given. By the time buildEnvelope runs, values[0] must hold the
        // CAN and values[1] the password; a shorter array throws ArrayIndexOutOfBoundsException
        // there.
        this.values = values;
    }

    @Override
    protected final String buildEnvelope(String messageId) {
        // The output of buildHeader() is joined into the format pattern itself. The message id and
        // the two escaped values go in as arguments %1$ to %3$.
        return String.format("<?xml version=\"1.0\" encoding=\"utf-8\"?> \n"
                + "<soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\">\n"
                + "<soap:Header xmlns:wsa=\"http://www.w3.org/2005/08/addressing\">\n"
                + buildHeader()
                + "<wsa:Action>http://ns.agency.example/soacs/authws/virtual/svc/2012/11/16/authenticateuserusingcentrelinkpassword</wsa:Action>\n"
                + "<wsa:MessageID>%1$s</wsa:MessageID>\n"
                + "<wsa:To>http://www.w3.org/2005/08/addressing/anonymous</wsa:To>\n"
                + "</soap:Header>\n"
                + "<soap:Body>\n"
                + "<v1:AuthenticateUserUsingCentrelinkPassword xmlns:v1=\"http://agency.example/soacs/authws/schema/v1.0\">\n"
                + "<CAN>%2$s</CAN>\n"
                + "<CentrelinkPassword>%3$s</CentrelinkPassword>\n"
                + "</v1:AuthenticateUserUsingCentrelinkPassword>\n"
                + "</soap:Body>\n"
                + "</soap:Envelope>\n", messageId, escapeXml(values[0]), escapeXml(values[1]));
    }

    /**
     * '&' is replaced first so the entities added afterwards are not escaped again. For example
     * "x&y>z" becomes "x&amp;y&gt;z". null passes through unchanged.
     */
    private static String escapeXml(String s) {
        if (s == null) {
            return null;
        }
        // Covers all five predefined XML entities, in a fixed order.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }
}
