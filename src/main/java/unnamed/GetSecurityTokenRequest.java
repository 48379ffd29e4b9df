/*
 * Builds the SOAP envelope that requests a security token for an originating agency,
 * authenticating with a token obtained earlier. The constructor keeps that token and an array of
 * agency values. buildSoapBody wraps the token with the inherited buildSecurityHeader inside the
 * WS-Security header and puts only the first agency value in the body. SoapRequest2 is given the
 * endpoint path and a field list that includes securityToken.
 */
package unnamed;

import android.content.Context;

import au.gov.welsarix.login.services.mygov.utils.EnvironmentEnum;

public final class GetSecurityTokenRequest extends SoapRequest2 {
    private static String[] responseFields = {"Fault", "result", "resultMessage", "securityToken"};
    private String securityToken1;
    /**
     * Only index 0 is ever read, so an empty array throws ArrayIndexOutOfBoundsException when the
     * body is built.
     */
    private String[] originAgencies;

    public GetSecurityTokenRequest(Context context, EnvironmentEnum env,
                                   String securityToken, String[] originAgencies) {
        super(context, env, responseFields, "gsehubsecurity/endpoint/2013/01/18/getsecuritytoken");
        this.securityToken1 = securityToken;
        this.originAgencies = originAgencies;
    }

    @Override
    protected final String buildSoapBody(String messageId) {
        // The security header is the third argument but fills %3$s, the first slot in the text.
        // The message ID goes into MessageID and the first agency into originAgency.
        return String.format("<soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\" " +
                "xmlns:soap12=\"soap12\">\n" +
                "<soap:Header xmlns:wsa=\"http://www.w3.org/2005/08/addressing\">\n" +
                "<wsse:Security soap:mustUnderstand=\"1\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"" +
                " " +
                "xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-" +
                "1.0.xsd\" xmlns:wsu=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-" +
                "utility-1.0.xsd\">\n" +
                "%3$s" +
                "<wsa:Action>http://ns.services.my.gov.au/authenticationhub/security/virtual/svc/2013/04/06/" +
                "getsecuritytoken" +
                "</wsa:Action>\n" +
                "<wsa:MessageID>%1$s</wsa:MessageID>\n" +
                "<wsa:To>http://www.w3.org/2005/08/addressing/anonymous</wsa:To>\n" +
                "</soap:Header>\n" +
                "<soap:Body>\n" +
                "<msg:getSecurityToken xmlns:msg=\"http://ns.services.my.gov.au/authenticationhub/security/" +
                "schema/messages/2013/04/06\">\n" +
                "<msg:originAgency>%2$s</msg:originAgency>\n" +
                "</msg:getSecurityToken>\n" +
                "</soap:Body>\n" +
                "</soap:Envelope>",
                messageId, originAgencies[0], buildSecurityHeader(securityToken1)
        );
    }
}
