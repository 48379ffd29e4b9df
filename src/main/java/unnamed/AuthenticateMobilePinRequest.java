/*
 * Builds the SOAP 1.2 envelope that signs a user in with a mobile PIN and a device id, filling a
 * fixed template with the message id and two escaped values.
 */
package unnamed;

import android.content.Context;

public final class AuthenticateMobilePinRequest extends SoapRequest {
    private static String[] responseFields = new String[] { "Fault", "Result", "PortalSignonToken" };

    private String[] values;

    public AuthenticateMobilePinRequest(Context context, String[] values) {
        super(context, responseFields, "");
        // values[0] is the PIN and values[1] the device id; both are read only when buildEnvelope
        // runs.
        this.values = values;
    }

    @Override
    protected final String buildEnvelope(String messageId) {
        // The header from buildHeader() and the message id go in unescaped, while the PIN and
        // device id pass through escapeXml first.
        return String.format("<?xml version=\"1.0\" encoding=\"utf-8\"?> \n"
                + "<soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\"> \n"
                + "<soap:Header xmlns:wsa=\"http://www.w3.org/2005/08/addressing\"> \n"
                + buildHeader()
                + "<wsa:Action>http://ns.agency.example/soacs/authws/virtual/svc/2012/11/16/authenticateuserusingmobilepin</wsa:Action> \n"
                + "<wsa:MessageID>%1$s</wsa:MessageID> \n"
                + "<wsa:To>http://www.w3.org/2005/08/addressing/anonymous</wsa:To> \n"
                + "</soap:Header> \n"
                + "<soap:Body> \n"
                + "<v1:AuthenticateUserUsingMobilePIN xmlns:v1=\"http://agency.example/soacs/authws/schema/v1.0\"> \n"
                + "<PIN>%2$s</PIN> \n"
                + "<DeviceID>%3$s</DeviceID> \n"
                + "</v1:AuthenticateUserUsingMobilePIN> \n"
                + "</soap:Body> \n"
                + "</soap:Envelope>", messageId, escapeXml(values[0]), escapeXml(values[1]));
    }

    /**
     * Escapes '&' before the other four entities, so "1&2" becomes "1&amp;2" and not
     * "1&amp;amp;2". null comes back as null, and String.format prints it as "null".
     */
    private static String escapeXml(String s) {
        if (s == null) {
            return null;
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }
}
