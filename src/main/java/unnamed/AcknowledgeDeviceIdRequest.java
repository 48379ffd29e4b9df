/*
 * Builds the SOAP envelope that acknowledges a device identifier. SoapRequest2 is given a fixed
 * endpoint path and the names Fault, result, resultMessage and deviceID to read from the reply.
 * The constructor stores a security token and an array of device IDs. buildSoapBody takes a
 * message ID, wraps the token with the inherited buildSecurityHeader inside the WS-Security
 * header, and places only the first device ID in the body.
 */
package unnamed;

import android.content.Context;

import au.gov.welsarix.login.services.mygov.utils.EnvironmentEnum;

public final class AcknowledgeDeviceIdRequest extends SoapRequest2 {
    private static final String[] responseFields = {"Fault", "result", "resultMessage", "deviceID"};
    private String securityToken;
    private String[] deviceIds;

    public AcknowledgeDeviceIdRequest(Context context, EnvironmentEnum env,
                                      String securityToken, String[] deviceIds) {
        super(context, env, responseFields, "gsehubmobile/endpoint/2013/01/18/acknowledgemygovdeviceid");
        this.securityToken = securityToken;
        this.deviceIds = deviceIds;
    }

    @Override
    protected final String buildSoapBody(String messageId) {
        // Positional specifiers let the arguments be listed as messageId, deviceIds[0], header
        // while the header (%3$s) appears first in the text. An empty deviceIds array throws
        // ArrayIndexOutOfBoundsException here, and any IDs after the first are ignored.
        return String.format("<soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\">\n" +
                "<soap:Header xmlns:wsa=\"http://www.w3.org/2005/08/addressing\">\n" +
                "<wsse:Security soap:mustUnderstand=\"1\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"" +
                " " +
                "xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext" +
                "-1.0.xsd\" xmlns:wsu=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-" +
                "utility-1.0.xsd\">\n" +
                "%3$s" +
                "<wsa:Action>http://ns.services.my.gov.au/authenticationhub/mobile/virtual/svc/2013/04/06/" +
                "acknowledgemygovdeviceid" +
                "</wsa:Action>\n" +
                "<wsa:MessageID>%1$s</wsa:MessageID>\n" +
                "<wsa:To>http://www.w3.org/2005/08/addressing/anonymous</wsa:To>\n" +
                "</soap:Header>\n" +
                "<soap:Body>\n" +
                "<msg:acknowledgeMyGovDeviceID " +
                "xmlns:msg=\"http://ns.services.my.gov.au/authenticationhub/" +
                "mobile/schema/messages/2013/04/06\">\n" +
                "<msg:deviceID>%2$s</msg:deviceID>\n" +
                "</msg:acknowledgeMyGovDeviceID>\n" +
                "</soap:Body>\n" +
                "</soap:Envelope>",
                messageId, deviceIds[0], buildSecurityHeader(securityToken)
        );
    }
}
