package unnamed;

import android.content.Context;

/**
 * SOAP 1.2 request that acknowledges a device token. The reply is parsed for Fault, Result and
 * PortalSignonToken.
 */
public final class AcknowledgeDeviceTokenRequest extends SoapRequest {
    private static String[] responseFields = new String[]{ "Fault", "Result", "PortalSignonToken" };

    private String sessionToken;
    private String[] values;

    /**
     * values[0] is the body SessionToken and values[1] is the DeviceID. sessionToken is header XML
     * placed into the envelope unescaped.
     */
    public AcknowledgeDeviceTokenRequest(Context context, String sessionToken, String[] values) {
        super(context, responseFields, "");
        this.values = values;
        this.sessionToken = sessionToken;
    }

    @Override
    protected final String buildEnvelope(String messageId) {
        // sessionToken is passed as an argument so it is inserted verbatim. %1$ is the message id,
        // %2$/%3$ are the escaped values and %4$ is the header XML.
        return String.format("<?xml version=\"1.0\" encoding=\"utf-8\"?> \n"
                + "<soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\">\n"
                + "<soap:Header xmlns:wsa=\"http://www.w3.org/2005/08/addressing\">\n"
                + "%4$s"
                + "<wsa:Action>http://ns.agency.example/soacs/authws/virtual/svc/2012/11/16/acknowledgemobiledevicetoken</wsa:Action>\n"
                + "<wsa:MessageID>%1$s</wsa:MessageID>\n"
                + "<wsa:To>http://www.w3.org/2005/08/addressing/anonymous</wsa:To>\n"
                + "</soap:Header>\n"
                + "<soap:Body>\n"
                + "<v1:AcknowledgeMobileDeviceToken xmlns:v1=\"http://agency.example/soacs/authws/schema/v1.0\">\n"
                + "<SessionToken>%2$s</SessionToken>\n"
                + "<DeviceID>%3$s</DeviceID>\n"
                + "</v1:AcknowledgeMobileDeviceToken>\n"
                + "</soap:Body>\n"
                + "</soap:Envelope>", messageId, escapeXml(values[0]), escapeXml(values[1]), sessionToken);
    }

    /**
     * '&' is replaced first so the entities added later are not escaped twice. For example "a<b&c"
     * becomes "a&lt;b&amp;c". A null input stays null and String.format then prints "null".
     */
    private static String escapeXml(String s) {
        if (s == null) {
            return null;
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }
}
