/*
 * Base for SOAP requests that carry a WS-Security UsernameToken. refreshTokens fills the username,
 * password digest, nonce and timestamps from RequestSigner, and attachSecurityParts turns those
 * values plus a user and session identifier into two XML fragments stored in app preferences.
 * buildSecurityHeader reads the fragments back and places them around a SAML part passed in.
 * sendRequest asks the subclass for a body, posts it, parses the reply with SAX and adds the
 * reply's security header under "samlToken". refreshTokens must run before attachSecurityParts,
 * and both before building a body that uses buildSecurityHeader, or the header holds empty or
 * "null" text.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.utils.PreferencesEnum;
import au.gov.welsarix.login.services.mygov.utils.EnvironmentEnum;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public abstract class SoapRequest2 {

    /**
     * Handed to XmlValueHandler on every parse.
     */
    private String[] faultNames = new String[] {};

    private EnvironmentEnum environment;
    private String endpointPath = "";
    protected Context context;


    protected String nonce;

    protected String created;

    protected String timestamp;

    protected String expires;

    protected String passwordDigest;

    protected String username;

    /**
     * Shared by all instances and by computeExpiry; the 'Z' is literal text, so the output is UTC
     * only because each constructor sets the time zone on this one instance.
     */
    static final SimpleDateFormat utcDateFormat =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);

    public SoapRequest2(Context context, EnvironmentEnum environment, String[] faultNames, String endpointPath) {
        this.context = context;

        this.faultNames = faultNames;
        this.environment = environment;
        this.endpointPath = endpointPath;
        utcDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    protected static String extractSecurityHeader(String message) {
        int startIndex = message.indexOf("<wsse:Security");
        int endIndex = message.indexOf("</wsse:Security>", startIndex);
        int tagLength = "</wsse:Security>".length();

        // For "a<wsse:Security x>b</wsse:Security>c" the result is "<wsse:Security
        // x>b</wsse:Security>"; if either tag is missing it is an empty string.
        if (startIndex == -1 || endIndex == -1) {
            return "";
        }
        return message.substring(startIndex, endIndex + tagLength);
    }

    protected final String buildSecurityHeader(String samlPart) {

        // Both stored parts come from attachSecurityParts and default to empty strings before it
        // runs.
        String usr = AppHelper.getPreference(
                context, PreferencesEnum.WSSEC_USERNAME_TOKEN_PART, "");

        // Drops everything up to and including the first '>' that is directly followed by '<',
        // e.g. "<wsse:Security a=\"1\"><x/>" keeps "<x/>"; with no such pair indexOf gives -1 and
        // the whole string is kept.
        String sml = (samlPart.substring(samlPart.indexOf("><") + 1));

        String prd = AppHelper.getPreference(context, PreferencesEnum.WSSEC_USER_PRODUCT_PART, "");

        return (usr + sml + "\n" + prd);
    }

    protected String getEndpointUrl() {
        return AppHelper.getPreference(
                context, PreferencesEnum.SECURITY_SERVICES_URL, "") + endpointPath;
    }

    protected String getSoapAction() { return ""; }

    protected abstract String buildSoapBody(String messageId);

    /**
     * Timestamp and created share one instant, and expires is thirty minutes later.
     */
    protected void refreshTokens() {
        Date now = new Date();
        timestamp = utcDateFormat.format(now);
        expires = computeExpiry(now);

        RequestSigner signer = new RequestSigner();

        Map<Byte[], Byte[]> map = signer.environmentKeys(environment);

        Byte[] keyUsername = null;
        // Keeps the key of the last entry as the username; an empty map leaves it null.
        for (Map.Entry<Byte[], Byte[]> entry : map.entrySet()) {
            keyUsername = entry.getKey();
        }

        username = (new String(RequestSigner.toPrimitive(keyUsername)));
        // Line breaks are stripped from the username, digest and nonce so each value stays on one
        // line in the XML.
        username = username.replace("\n", "");

        passwordDigest = new String(signer.computeSignature(
                environment, timestamp.getBytes()));
        passwordDigest = passwordDigest.replace("\n", "");

        // The nonce is read from the signer only after computeSignature has run on it.
        nonce = new String(Base64.encode(signer.nonce, Base64.DEFAULT));
        nonce = nonce.replace("\n", "");

        created = timestamp;
    }

    /*
     * Generate expiry time, 30 minutes after the given time.
     */
    protected static final String computeExpiry(Date timeNow) {
        Calendar expires = Calendar.getInstance();
        expires.setTime(timeNow);
        expires.add(Calendar.MINUTE, 30);
        Date expiryTime = expires.getTime();

        return utcDateFormat.format(expiryTime);
    }

    protected final void attachSecurityParts(
            String credentialIdentifier, String smlSessionIdentifier) {
        // Both old fragments are removed before the new pair is saved in one call.
        Set<PreferencesEnum> removePrefs = new HashSet<>();
        removePrefs.add(PreferencesEnum.WSSEC_USERNAME_TOKEN_PART);
        removePrefs.add(PreferencesEnum.WSSEC_USER_PRODUCT_PART);
        AppHelper.removePreferences(context, removePrefs);

        Map<PreferencesEnum,String> storeValues = new HashMap<PreferencesEnum, String>();

        // Uses the fields set by refreshTokens; if it has not run, they appear as the text "null".
        storeValues.put(PreferencesEnum.WSSEC_USERNAME_TOKEN_PART, "<wsse:UsernameToken " +
                "wsu:Id=\"UsernameToken-66\">\n" +
                "<wsse:Username>" + username + "</wsse:Username>\n" +
                "<wsse:Password Type=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401" +
                "-wss-username-token-profile-1.0#PasswordDigest\">" + passwordDigest +
                "</wsse:Password>\n" +
                "<wsse:Nonce EncodingType=\"http://docs.oasis-open.org/wss/2004/01/" +
                "oasis-200401-wss-soap-message-security-1.0#Base64Binary\">" + nonce +
                "</wsse:Nonce>\n" +
                "<wsu:Created>" + created + "</wsu:Created>\n" +
                "</wsse:UsernameToken>\n");

        // The user fragment marks the credential identifier as a DEVICE user of subject type
        // CLIENT and carries the session identifier as the global session key; the product
        // fragment's values are fixed.
        StringBuilder product = new StringBuilder();
        product.append("<cse:user " +
                "xmlns:cse=\"http://ns.services.my.gov.au/common/schema/2013/04/06/elements" +
                "\">\n" + "<cse:subject subjectType=\"").
                append("CLIENT").append("\">\n").
                append("<cse:userID>").append(credentialIdentifier).append("</cse:userID>\n").
                append("<cse:userType>").append("DEVICE").append("</cse:userType>\n").
                append("<cse:nameQualifier>http://ns.services.my.gov.au/qualifier/agency/GSE").
                append("DEVICE".equals("DEVICE") ? "DEVICE" : "").
                append("</cse:nameQualifier>\n").
                append("</cse:subject>\n").
                append("<cse:globalSessionKey>").append(smlSessionIdentifier).
                append("</cse:globalSessionKey>\n");
        product.append("</cse:user>\n").
                append("<cse:product xmlns:cse=\"http://ns.services.my.gov.au/common/schema/2013/04/06/" +
                "elements\" xmlns:qid=\"http://ns.services.my.gov.au/common/qualifiedidentifier/schema" +
                "/2013/04/06\">\n" +
                "<cse:organisation>\n" +
                "<qid:qualifier>http://ns.services.my.gov.au/qualifier/organisation</qid:qualifier>\n" +
                "<qid:id>CLK</qid:id>\n" + // hard coded
                "</cse:organisation>\n" +
                "<cse:productName>MobileApp</cse:productName>\n" + // hard coded
                "<cse:productVersion>1.0</cse:productVersion>\n" + // hard coded
                "<cse:platform>ANDROID</cse:platform>\n" + // hard coded
                "</cse:product>\n");

        storeValues.put(PreferencesEnum.WSSEC_USER_PRODUCT_PART, product.toString());

        AppHelper.savePreferences(context, storeValues);
    }

    protected static String generateMessageId() {
        return "uuid:" + UUID.randomUUID().toString();
    }

    /**
     * Each call gets a new message ID. "samlToken" is added only when parsing returned a map, so a
     * null or empty reply never reaches extractSecurityHeader.
     */
    public HashMap<String, Object> sendRequest() {
        String messageId = generateMessageId();

        String rawResponseString =
                HttpsClient.postSoap(getEndpointUrl(), getSoapAction(), buildSoapBody(messageId));

        HashMap<String, Object> response = parseResponse(rawResponseString);

        if (response != null) {
            response.put("samlToken", extractSecurityHeader(rawResponseString));
        }

        return response;
    }

    public HashMap<String, Object> executeRequest() {
        return sendRequest();
    }

    /**
     * Returns the handler's collected values, or null for a null or empty string or when parsing
     * throws; a new namespace-aware parser is made for each call.
     */
    protected final HashMap<String , Object> parseResponse(String responseString) {
        HashMap<String, Object> parsedResponse = null;
        if(responseString != null && !"".equals(responseString)) {
            try {
                SAXParserFactory factory = SAXParserFactory.newInstance();
                factory.setNamespaceAware(true);
                SAXParser parser = factory.newSAXParser();
                XMLReader reader = parser.getXMLReader();
                ByteArrayInputStream stringInputStream = new ByteArrayInputStream(responseString.getBytes());
                XmlValueHandler xmlHandler = new XmlValueHandler(faultNames);
                reader.setContentHandler(xmlHandler);
                reader.parse(new InputSource(stringInputStream));
                parsedResponse = xmlHandler.values;
            } catch(Exception e) {
                // the response carries the security token, so it is not logged
                Log.e("Request.java", "Failed parsing response", e);
            }
        }
        return parsedResponse;
    }
}
