package unnamed;

import android.content.Context;

/**
 * SOAP 1.2 request that registers a mobile PIN. The reply is parsed for DeviceID and SessionToken.
 */
public final class RegisterMobilePinRequest extends SoapRequest {
    private static String[] responseFields = new String[]{ "Fault", "Result", "DeviceID", "SessionToken" };

    private String sessionToken;
    private String[] values;

    /**
     * values[0] goes into the body SessionToken, values[1] into DeviceDisplayName and values[2]
     * into PIN. sessionToken is header XML placed into the envelope unescaped.
     */
    public RegisterMobilePinRequest(Context context, String sessionToken, String[] values) {
        super(context, responseFields, "");
        this.values = values;
        this.sessionToken = sessionToken;
    }

    @Override
    protected final String buildEnvelope(String messageId) {
        // sessionToken is passed as an argument so it is inserted verbatim. %1$ to %4$ are the
        // message id followed by the three escaped values, and %5$ is the header XML.
        return String.format("<?xml version=\"1.0\" encoding=\"utf-8\"?> \n"
                + "<soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\">\n"
                + "<soap:Header xmlns:wsa=\"http://www.w3.org/2005/08/addressing\">\n"
                + "%5$s"
                + "<wsa:Action>http://ns.agency.example/soacs/authws/virtual/svc/2012/11/16/registermobilepin</wsa:Action>\n"
                + "<wsa:MessageID>%1$s</wsa:MessageID>\n"
                + "<wsa:To>http://www.w3.org/2005/08/addressing/anonymous</wsa:To>\n"
                + "</soap:Header>\n"
                + "<soap:Body>\n"
                + "<v1:RegisterMobilePIN xmlns:v1=\"http://agency.example/soacs/authws/schema/v1.0\">\n"
                + "<SessionToken>%2$s</SessionToken>\n"
                + "<DeviceDisplayName>%3$s</DeviceDisplayName>\n"
                + "<PIN>%4$s</PIN>\n"
                + "</v1:RegisterMobilePIN>\n"
                + "</soap:Body>\n"
                + "</soap:Envelope>", messageId, escapeXml(values[0]), escapeXml(values[1]), escapeXml(values[2]), sessionToken);
    }

    /**
     * '&' is replaced first so the entities added after it stay single-escaped. For example "<a>"
     * becomes "&lt;a&gt;". null is returned as null.
     */
    private static String escapeXml(String s) {
        if (s == null) {
            return null;
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }
}
