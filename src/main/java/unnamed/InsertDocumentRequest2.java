/*
 * Uploads a document, sent as PDF content with category, description and reference, to an endpoint
 * URL read from app preferences, and returns the parsed reply with the reply's security header
 * added. Unlike its siblings, it overrides the endpoint, the action, the send and the token
 * refresh. sendRequest calls refreshTokens, builds the envelope with a fresh message ID, posts it
 * with the long-timeout HTTPS call and parses the response. refreshTokens fills the username,
 * digest, nonce and timestamps from CredentialKeys for the stored environment. buildSoapBody joins
 * those with the previously issued security header and with product and device identity blocks.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.utils.PreferencesEnum;
import au.gov.welsarix.login.services.mygov.utils.EnvironmentEnum;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class InsertDocumentRequest2 extends SoapRequest2 {
    /**
     * Kept so refreshTokens can look up the credential keys and compute the digest for this
     * environment.
     */
    private EnvironmentEnum environment2;
    private static String[] responseFields = {"Fault", "result", "resultMessage", "securityToken"};
    private String securityHeader;
    private String externalReference, category, description;
    /**
     * Read by index: [0] is the document content, [1] a global session key written to both the
     * header and the GSK element, and [2] the page count. Fewer than three elements throws
     * ArrayIndexOutOfBoundsException in buildSoapBody.
     */
    private String[] documentParts;

    public InsertDocumentRequest2(Context context, EnvironmentEnum env, String securityToken,
                                  String documentReference, String documentCategory,
                                  String documentDescription, String[] docParts) {
        // An empty endpoint path is passed up; the URL this class actually posts to comes from
        // getEndpointUrl.
        super(context, env, responseFields, "");
        this.environment2 = env;
        this.securityHeader = securityToken;
        this.category = documentCategory;
        this.externalReference = documentReference;
        this.description = documentDescription;
        this.documentParts = docParts;
    }

    @Override
    protected final String buildSoapBody(String messageId) {
        String presentTime = DateFormats.isoUtcTimestamp.format(new Date());
        String docContent = this.documentParts[0];
        String subjectGlobalSessionKey = this.documentParts[1];
        // The linked device ID becomes the userID of the DEVICE subject in the header.
        String deviceID = CalculatorRepository.getLinkedDeviceId(this.context);
        String headerSecurityToken = this.securityHeader;
        // Reads the username, digest, nonce and created fields set by refreshTokens, so building
        // before refreshTokens has run would embed unset or stale values; sendRequest keeps that
        // order. When the stored header is added below, a value such as <a><b/> has indexOf("><")
        // = 2 and contributes <b/>. If the pair is absent, indexOf gives -1 and the whole string
        // is kept.
        String login = "<wsse:UsernameToken wsu:Id=\"UsernameToken-66\">\n" +
                "<wsse:Username>" + username + "</wsse:Username>\n" +
                "<wsse:Password Type=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#PasswordDigest\">" +
                passwordDigest + "</wsse:Password>\n" +
                "<wsse:Nonce EncodingType=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-soap-message-security-1.0#Base64Binary\">" +
                nonce + "</wsse:Nonce>\n" +
                "<wsu:Created>" + created + "</wsu:Created>\n" +
                "</wsse:UsernameToken>\n";
        // The stored security header is appended without its first opening tag
        String extendedLogin = login +
                headerSecurityToken.substring(this.securityHeader.indexOf("><") + 1) + "\n" +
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
                "<cse:user xmlns:cse=\"http://ns.services.my.gov.au/common/schema/2013/04/06/elements\">\n" +
                "<cse:subject subjectType=\"CLIENT\">\n" +
                "<cse:userID>" +
                deviceID + "</cse:userID>\n" +
                "<cse:userType>DEVICE</cse:userType>\n" +
                "<cse:nameQualifier>http://ns.services.my.gov.au/qualifier/agency/GSEDEVICE</cse:nameQualifier>\n" +
                "</cse:subject>\n" +
                "<cse:globalSessionKey>" +
                subjectGlobalSessionKey + "</cse:globalSessionKey>\n" +
                "</cse:user>\n";
        // %18$s, the assembled login and header blocks, sits inside wsse:Security but is listed
        // last among the arguments. The boolean false prints as false for eventNotifyIndicator,
        // presentTime fills both captureDate and receiptDate, and each build draws a new random
        // UUID as workPackageId. Only category and description pass through htmlEncode.
        String body = String.format("<soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\"" +
                " xmlns:soap12=\"soap12\">\n" +
                "<soap:Header xmlns:wsa=\"http://www.w3.org/2005/08/addressing\">\n" +
                "<wsse:Security soap:mustUnderstand=\"1\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"" +
                " xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-" +
                "secext-1.0.xsd\" xmlns:wsu=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss" +
                "-wssecurity-utility-1.0.xsd\">\n" +
                "%18$s" +
                "<wsa:Action>http://ns.humanservices.gov.au/ecrm/documentstore/virtual/svc/2013/04/20/" +
                "insertdocumentrequest</wsa:Action>\n" +
                "<wsa:MessageID>%1$s</wsa:MessageID>\n" +
                "<wsa:To>http://www.w3.org/2005/08/addressing/anonymous</wsa:To>\n" +
                "</soap:Header>\n" +
                "<soap:Body>\n" +
                "<msg:insertDocument xmlns:edsd=\"http://ns.humanservices.gov.au/ecrm/" +
                "documentstore/schema/datatypes/2013/04/20\" " +
                "xmlns:msg=\"http://ns.humanservices.gov.au/ecrm/documentstore/schema/messages/2013/04/20\">\n" +
                "<edsd:captureDate>%2$s</edsd:captureDate>\n" +
                "<edsd:category>%3$s</edsd:category>\n" +
                "<edsd:declareRecordOnDocumentIndicator>false</edsd:declareRecordOnDocumentIndicator>\n" +
                "<edsd:description>%4$s</edsd:description>\n" +
                "<edsd:documentClassificationId>%5$s</edsd:documentClassificationId>\n" +
                "<edsd:documentContent>\n" +
                "<edsd:content>%6$s</edsd:content>\n" +
                "<edsd:type>application/pdf</edsd:type>\n" +
                "</edsd:documentContent>\n" +
                "<edsd:documentType>%7$s</edsd:documentType>\n" +
                "<edsd:eventNotifyIndicator>%8$s</edsd:eventNotifyIndicator>\n" +
                "<edsd:externalReference>%9$s</edsd:externalReference>\n" +
                "<edsd:externalReferenceType>%10$s</edsd:externalReferenceType>\n" +
                "<edsd:functionQualifier>%11$s</edsd:functionQualifier>\n" +
                "<edsd:GSK>%12$s</edsd:GSK>\n" +
                "<edsd:HSROwnerCode>%13$s</edsd:HSROwnerCode>\n" +
                "<edsd:pageCount>%14$s</edsd:pageCount>\n" +
                "<edsd:program>%15$s</edsd:program>\n" +
                "<edsd:receiptDate>%16$s</edsd:receiptDate>\n" +
                "<edsd:sourceChannelCode>WEB</edsd:sourceChannelCode>\n" +
                "<edsd:sourceLocation>MCP_Mobile</edsd:sourceLocation>\n" +
                "<edsd:storeOnlyIndicator>true</edsd:storeOnlyIndicator>\n" +
                "<edsd:workPackageId>%17$s</edsd:workPackageId>\n" +
                "</msg:insertDocument>\n" +
                "</soap:Body>\n" +
                "</soap:Envelope>",
                messageId,
                presentTime,
                TextUtils.htmlEncode(this.category),
                TextUtils.htmlEncode(this.description),
                "Test",
                docContent,
                "Customer",
                false,
                this.externalReference,
                "MCN",
                "Test",
                this.documentParts[1],
                "Medicare",
                this.documentParts[2],
                "medicare",
                presentTime,
                UUID.randomUUID().toString(),
                extendedLogin
        );
        return body;
    }

    @Override
    protected final String getSoapAction() {
        return "";
    }

    @Override
    protected final String getEndpointUrl() {
        // When no DLS_URL preference is stored, the empty default is the URL that sendRequest
        // posts to.
        return AppHelper.getPreference(this.context, PreferencesEnum.DLS_URL, "");
    }

    @Override
    public final HashMap<String, Object> sendRequest() {
        this.refreshTokens();
        String soapMessage = this.buildSoapBody(this.generateMessageId());
        String responseXml = HttpsClient.postSoapLongTimeout(this.getEndpointUrl(), "", soapMessage);
        HashMap<String, Object> result = this.parseResponse(responseXml);
        // parseResponse may yield null, and then null is returned without a samlToken entry.
        // Otherwise the security header extracted from the raw response XML is stored under
        // samlToken.
        if (result != null) {
            result.put("samlToken", extractSecurityHeader(responseXml));
        }
        return result;
    }

    @Override
    protected final void refreshTokens() {
        // A single Date feeds both timestamp and expires, so the expiry is computed from the same
        // instant that is formatted.
        Date now = new Date();
        this.timestamp = utcDateFormat.format(now);
        this.expires = computeExpiry(now);
        CredentialKeys credentialKeys = new CredentialKeys();
        Map environmentKeys = credentialKeys.getEnvironmentKeys(this.environment2);
        Byte[] boxedUsername = null;
        // The last key of the map is used as the user name
        for (Map.Entry entry : (Set<Map.Entry>) environmentKeys.entrySet()) {
            boxedUsername = (Byte[]) entry.getKey();
        }
        byte[] unboxedUsername = CredentialKeys.unboxBytes(boxedUsername);
        // new String uses the platform default charset, and line breaks are removed so the name
        // sits on one line inside the Username element.
        this.username = new String(unboxedUsername).toString().replace("\n", "");
        byte[] timestampBytes = this.timestamp.getBytes();
        // The digest is computed over the timestamp bytes. Because created is set to this same
        // timestamp at the end, the digested value and the Created element match.
        byte[] digestBytes = credentialKeys.computeDigest(this.environment2, timestampBytes);
        String digestString = new String(digestBytes).toString();
        String cleanedDigest = digestString.replace("\n", "");
        this.passwordDigest = cleanedDigest;
        // Taken from the same CredentialKeys instance after computeDigest, so the nonce comes from
        // whatever that call left in lastMessageId.
        byte[] messageIdBytes = credentialKeys.lastMessageId;
        // Base64.DEFAULT wraps output every 76 characters and ends it with a newline, hence the
        // newline removal below. For example, 16 input bytes give 24 characters plus a trailing
        // newline.
        byte[] nonceBytes = Base64.encode(messageIdBytes, Base64.DEFAULT);
        String nonceString = new String(nonceBytes).toString();
        String cleanedNonce = nonceString.replace("\n", "");
        this.nonce = cleanedNonce;
        this.created = this.timestamp;
    }
}
