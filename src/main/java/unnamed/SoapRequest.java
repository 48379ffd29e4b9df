package unnamed;

import android.content.Context;
import android.util.Log;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.utils.PreferencesEnum;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Base of the Centrelink SOAP 1.2 calls, beside SoapRequest2 (the myGov calls). Subclasses build
 * the whole envelope; send posts it to the stored services URL plus endpointPath and returns the
 * text of the reply elements named in responseFields, plus "samlToken": the reply's wsse:Security
 * block, which the next call of the chain puts into its header. null when there is no reply.
 */
public abstract class SoapRequest {
    private final String[] responseFields;
    private final String endpointPath;
    protected Context context;

    public SoapRequest(Context context, String[] responseFields, String endpointPath) {
        this.context = context;
        this.responseFields = responseFields;
        this.endpointPath = endpointPath;
    }

    protected abstract String buildEnvelope(String messageId);

    /**
     * The WS-Security header of a call that starts a chain (password or PIN sign-in): a timestamp
     * valid for 30 minutes. It becomes part of a format pattern, so it holds no '%'.
     */
    protected String buildHeader() {
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        Calendar now = Calendar.getInstance();
        String created = utc.format(now.getTime());
        now.add(Calendar.MINUTE, 30);
        return "<wsse:Security soap:mustUnderstand=\"1\""
                + " xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\""
                + " xmlns:wsu=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd\">"
                + "<wsu:Timestamp wsu:Id=\"TS-1\"><wsu:Created>" + created + "</wsu:Created><wsu:Expires>"
                + utc.format(now.getTime()) + "</wsu:Expires></wsu:Timestamp></wsse:Security>\n";
    }

    protected String getEndpointUrl() {
        return AppHelper.getPreference(context, PreferencesEnum.SECURITY_SERVICES_URL, "") + endpointPath;
    }

    protected static String newMessageId() {
        return "uuid:" + UUID.randomUUID().toString();
    }

    public HashMap<String, Object> send() {
        String reply = HttpsClient.postSoap(getEndpointUrl(), "", buildEnvelope(newMessageId()));
        HashMap<String, Object> response = parseResponse(reply);
        if (response != null) {
            response.put("samlToken", extractSamlToken(reply));
        }
        return response;
    }

    public HashMap<String, Object> sendRequest() {
        return send();
    }

    public HashMap<String, Object> execute() {
        return send();
    }

    /** The first wsse:Security element with both its tags, or "" when there is none. */
    protected static String extractSamlToken(String message) {
        int start = message.indexOf("<wsse:Security");
        int end = message.indexOf("</wsse:Security>", Math.max(start, 0));
        if (start == -1 || end == -1) {
            return "";
        }
        return message.substring(start, end + "</wsse:Security>".length());
    }

    /** null for an empty or unreadable reply; elements are matched by local name. */
    protected final HashMap<String, Object> parseResponse(String responseString) {
        if (responseString == null || "".equals(responseString)) {
            return null;
        }
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XMLReader reader = factory.newSAXParser().getXMLReader();
            XmlValueHandler handler = new XmlValueHandler(responseFields);
            reader.setContentHandler(handler);
            reader.parse(new InputSource(new ByteArrayInputStream(responseString.getBytes("UTF-8"))));
            return handler.values;
        } catch (Exception e) {
            // the reply carries the security token, so it is not logged
            Log.e("SoapRequest", "Failed parsing response", e);
            return null;
        }
    }
}
