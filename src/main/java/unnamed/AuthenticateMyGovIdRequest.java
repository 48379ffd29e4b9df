/*
 * Builds and sends the SOAP request that signs a user in with a username and password. The call
 * itself is authenticated by a WS-Security UsernameToken and timestamp drawn from inherited
 * fields. buildSoapBody escapes credentials[0] (username) and credentials[1] (password), marks the
 * subject as USER under the GSE qualifier, and adds a class-wide session key. sendRequest
 * refreshes the tokens, defers to the superclass send, and afterwards gives the raw username and
 * the session key to attachSecurityParts.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import au.gov.welsarix.login.services.mygov.utils.EnvironmentEnum;

import java.util.HashMap;
import java.util.UUID;

public final class AuthenticateMyGovIdRequest extends SoapRequest2 {
    private static String[] responseFields =
            {"Fault", "result", "resultMessage", "questionID", "questionContent"};
    /**
     * Read by index: [0] is the username and [1] the password. An array with fewer than two
     * entries fails with ArrayIndexOutOfBoundsException when the body is built.
     */
    private String[] credentials;
    /**
     * Static, so it is generated once per class load and reused by every sign-in from this class.
     * It is the same value written to the header and later passed to attachSecurityParts.
     */
    private static final String globalSessionKey = UUID.randomUUID().toString();

    public AuthenticateMyGovIdRequest(Context context, EnvironmentEnum env, String[] credentials) {
        super(context, env, responseFields, "gsehubsecurity/endpoint/2013/01/18/authenticateuserusingmygovid");
        this.credentials = credentials;
    }

    // Escapes user input before it is placed into the XML envelope
    private static String escapeXml(String value) {
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    @Override
    protected final String buildSoapBody(String messageId) {
        // The escaped username appears twice, as the header userID (%7$s) and as the body
        // myGovUsername (%10$s). A name containing < becomes &lt; in both places, so it cannot
        // open a new element.
        String username1 = escapeXml(credentials[0]);
        // Eleven arguments feed eleven slots: token fields first, then the username, the session
        // key, the message ID, the username again and finally the escaped password. If escapeXml
        // receives null it returns null, which String.format prints as null.
        return String.format("<soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\">\n" +
                "<soap:Header xmlns:wsa=\"http://www.w3.org/2005/08/addressing\">\n" +
                "<wsse:Security xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity" +
                "-secext-1.0.xsd\" xmlns:wsu=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-" +
                "utility-1.0.xsd\">\n" +
                "<wsse:UsernameToken wsu:Id=\"UsernameToken-66\">\n" +
                "<wsse:Username>%1$s</wsse:Username>\n" +
                "<wsse:Password Type=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token" +
                "-profile-1.0#PasswordDigest\">%2$s</wsse:Password>\n" +
                "<wsse:Nonce EncodingType=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-soap-message-" +
                "security-1.0#Base64Binary\">%3$s</wsse:Nonce>\n" +
                "<wsu:Created>%4$s</wsu:Created>\n" +
                "</wsse:UsernameToken>\n" +
                "<wsu:Timestamp wsu:Id=\"TS-65\">\n" +
                "<wsu:Created>%5$s</wsu:Created>\n" +
                "<wsu:Expires>%6$s</wsu:Expires>\n" +
                "</wsu:Timestamp>\n" +
                "</wsse:Security>\n" +
                "<cse:user xmlns:cse=\"http://ns.services.my.gov.au/common/schema/2013/04/06/elements\">\n" +
                "<cse:subject subjectType=\"CLIENT\">\n" +
                "<cse:userID>%7$s</cse:userID>\n" +
                "<cse:userType>USER</cse:userType>\n" +
                "<cse:nameQualifier>http://ns.services.my.gov.au/qualifier/agency/GSE</cse:nameQualifier>\n" +
                "</cse:subject>\n" +
                "<cse:globalSessionKey>%8$s</cse:globalSessionKey>\n" +
                "</cse:user>\n" +
                "<cse:product xmlns:cse=\"http://ns.services.my.gov.au/common/schema/2013/04/06/elements\" " +
                "xmlns:qid=\"http://ns.services.my.gov.au/common/qualifiedidentifier/schema/2013/04/06\">\n" +
                "<cse:organisation>\n" +
                "<qid:qualifier>http://ns.services.my.gov.au/qualifier/organisation</qid:qualifier>\n" +
                "<qid:id>CLK</qid:id>\n" +
                "</cse:organisation>\n" +
                "<cse:productName>MobileApp</cse:productName>\n" +
                "<cse:productVersion>1.0</cse:productVersion>\n" +
                "<cse:platform>ANDROID</cse:platform>\n" +
                "</cse:product>\n" +
                "<wsa:Action>http://ns.services.my.gov.au/authenticationhub/security/virtual/svc/2013/04/06/" +
                "authenticateuserusingmygovid" +
                "</wsa:Action>\n" +
                "<wsa:MessageID>%9$s</wsa:MessageID>\n" +
                "<wsa:To>http://ns.services.my.gov.au/id/agency/clk</wsa:To>\n" +
                "</soap:Header>\n" +
                "<soap:Body>\n" +
                "<msg:authenticateUserUsingMyGovID " +
                "xmlns:msg=\"http://ns.services.my.gov.au/authenticationhub/" +
                "security/schema/messages/2013/04/06\">\n" +
                "<msg:myGovUsername>%10$s</msg:myGovUsername>\n" +
                "<msg:myGovPassword>%11$s</msg:myGovPassword>\n" +
                "</msg:authenticateUserUsingMyGovID>\n" +
                "</soap:Body>\n" +
                "</soap:Envelope>",
                username,
                passwordDigest,
                nonce,
                created,
                timestamp,
                expires,
                username1,
                globalSessionKey,
                messageId,
                username1,
                escapeXml(credentials[1])
        );
    }

    @Override
    public final HashMap<String, Object> sendRequest() {
        // Precedes the superclass send so that any fields it updates are set before the request
        // leaves.
        refreshTokens();
        HashMap<String, Object> dict = super.sendRequest();
        // Called after the response map exists and with the username before escaping. The map
        // itself is returned as received from super.sendRequest().
        attachSecurityParts(credentials[0], globalSessionKey);
        return dict;
    }
}
