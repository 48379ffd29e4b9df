/*
 * Builds the SOAP envelope that registers a device name and PIN. The request is authenticated by
 * an existing security token, which the inherited buildSecurityHeader places in the WS-Security
 * header. SoapRequest2 receives the endpoint path and a response field list that includes
 * deviceID. buildSoapBody escapes both user-supplied details and fixes the device type to android.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import au.gov.welsarix.login.services.mygov.utils.EnvironmentEnum;

public final class RegisterDevicePinRequest extends SoapRequest2 {
    private static String[] responseFields = {"Fault", "result", "resultMessage", "deviceID"};
    private String securityToken;
    /**
     * deviceDetails[0] is the device name and deviceDetails[1] the PIN. Both are read on every
     * build, so the array needs at least two elements.
     */
    private String[] deviceDetails;

    public RegisterDevicePinRequest(Context context, EnvironmentEnum env,
                                    String securityToken, String[] deviceDetails) {
        super(context, env, responseFields, "gsehubmobile/endpoint/2013/01/18/registermygovdevicepin");
        this.securityToken = securityToken;
        this.deviceDetails = deviceDetails;
    }

    // Escapes user input before it is placed into the XML envelope
    private static String escapeXml(String value) {
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    @Override
    protected final String buildSoapBody(String messageId) {
        // Arguments run message ID, name, PIN, header, yet %4$s is the first slot filled in the
        // text. Escaping turns a name such as R&D into R&amp;D before it lands in deviceName.
        return String.format("<soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\">\n" +
                "<soap:Header xmlns:wsa=\"http://www.w3.org/2005/08/addressing\">\n" +
                "<wsse:Security soap:mustUnderstand=\"1\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"" +
                " " +
                "xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext" +
                "-1.0.xsd\" xmlns:wsu=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-" +
                "utility-1.0.xsd\">\n" +
                "%4$s" +
                "<wsa:Action>http://ns.services.my.gov.au/authenticationhub/mobile/virtual/svc/2013/04/06/" +
                "registermygovdevicepin</wsa:Action>\n" +
                "<wsa:MessageID>%1$s</wsa:MessageID>\n" +
                "<wsa:To>http://www.w3.org/2005/08/addressing/anonymous</wsa:To>\n" +
                "</soap:Header>\n" +
                "<soap:Body>\n" +
                "<msg:registerMyGovDevicePIN " +
                "xmlns:msg=\"http://ns.services.my.gov.au/authenticationhub/" +
                "mobile/schema/messages/2013/04/06\">\n" +
                "<msg:deviceName>%2$s</msg:deviceName>\n" +
                "<msg:deviceType>android</msg:deviceType>\n" +
                "<msg:devicePIN>%3$s</msg:devicePIN>\n" +
                "</msg:registerMyGovDevicePIN>\n" +
                "</soap:Body>\n" +
                "</soap:Envelope>",
                messageId, escapeXml(deviceDetails[0]), escapeXml(deviceDetails[1]), buildSecurityHeader(securityToken)
        );
    }
}
