/*
 * Builds and sends a SOAP request that stores an uploaded document together with a list of
 * document properties. buildEnvelope places the assertion XML in the SOAP header and reads its
 * wsu:Created time to derive the receipt timestamps. It then picks one of two property lists,
 * depending on whether a classification code was given, and fills the result with String.format.
 * send posts that envelope to the DLS_URL preference with a long timeout and adds a "samlToken"
 * entry to the parsed response.
 */
package unnamed;

import android.content.Context;

import au.gov.welsarix.application.AppHelper;
import au.gov.welsarix.application.utils.PreferencesEnum;
import au.gov.welsarix.login.services.centrelink.beans.UploadDocumentClassification;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

public final class InsertDocumentRequest extends SoapRequest {
    /**
     * Response element names for the superclass: a fault and the dms_ref value.
     */
    private static String[] responseFields = new String[] { "Fault", "dms_ref" };

    /**
     * Header XML placed as is into the envelope; the receipt date is taken from its wsu:Created
     * element when that element is present.
     */
    private String assertionXml;
    private String documentName;
    private String mifeIndicator;
    private String classificationCode;

    /**
     * Only imageData[0] is sent, escaped, as the image element; any later elements are not read.
     */
    private String[] imageData;

    /**
     * Only stores the inputs. assertionXml must be non-null, because buildEnvelope calls indexOf
     * and replace on it.
     */
    public InsertDocumentRequest(Context context, String assertionXml, String documentName,
    		String mifeIndicator, String classificationCode, String[] imageData) {
        super(context, responseFields, "");
        this.assertionXml = assertionXml;
        this.classificationCode = classificationCode;    	
        this.documentName = documentName;
        this.mifeIndicator = mifeIndicator;    	
        this.imageData = imageData;
    }

    @Override
    protected final String buildEnvelope(String messageId) {

        // get the wsu:Created timestamp from the assertion
        String elementStr = "";
        String tagname = "<wsu:Created>";
        // When the start tag is missing, indexOf returns -1 and the end search below then starts
        // from index 0, so the check needs both indexes. Example: a start tag at index 10 moves
        // startIndex to 23, the first character after the 13-character tag.
        int startIndex = assertionXml.indexOf(tagname);
        int endIndex = assertionXml.indexOf("</wsu:Created>", startIndex);
		if (startIndex != -1 && endIndex != -1) {
			startIndex += tagname.length();
			elementStr = assertionXml.substring(startIndex, endIndex);
		}
		// created stays "" when either tag is missing, and that empty text then reaches both the
		// parse below and the channelReceivedDTS value.
		String created = elementStr;
		
		// get timestamp for DMS.
		String dmsTimestamp = "";
		// The Created text is parsed with DateFormats.isoUtcTimestamp and reformatted with
		// DateFormats.isoDate for dateOfReceipt. If either step throws, the current date from new
		// Date() is formatted instead.
		try {
			Date date = DateFormats.isoUtcTimestamp.parse(created);
			dmsTimestamp = DateFormats.isoDate.format(date);
		} catch (Exception ex) {
			// Ignore exception, so we just use the current timestamp.
			dmsTimestamp = DateFormats.isoDate.format(new Date());
		}
		
        // The whole envelope is assembled as one String.format pattern and filled in at the end.
        // assertionXml becomes part of that pattern, so each '%' inside it is doubled to stay
        // literal.
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?> \n"
                + "<soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\" > \n"
                + "<soap:Header xmlns:wsa=\"http://www.w3.org/2005/08/addressing\" >");
        // Example: a literal "50%" in the assertion becomes "50%%" here and turns back into "50%"
        // after formatting.
        sb.append(assertionXml.replace("%", "%%"));
        // %1$ is the message id, %2$ the escaped image and %3$ the escaped document name, which is
        // sent as the GSK property.
        sb.append("<wsa:Action>http://ns.agency.example/ide/virtual/svc/ecrmservice/2012/11/16/signeddhssamlv2s12/ecrmserviceporttype/insertdocumentrequest</wsa:Action>\n"
                + "<wsa:MessageID>%1$s</wsa:MessageID>\n"
                + "<wsa:To>http://www.w3.org/2005/08/addressing/anonymous</wsa:To>\n"
                + "</soap:Header>\n"
                + "<soap:Body>\n"
                + "<v1:insertDocument xmlns:v1=\"http://records.agency.example/v1\" >"
                + "<insertDocument>\n"
                + "<image>%2$s</image>\n"
                + "<documentProperties>\n"
                + "<name>GSK</name>\n"
                + "<value type=\"xsd:string\">%3$s</value>\n"
                + "</documentProperties>\n");
        // A null code leaves out the DocumentClassificationId property, so %4$ is absent from the
        // pattern and its argument is ignored. The properties that follow, and the closing tags,
        // are the same in both branches.
        if (classificationCode == null) {
        	// No classification code given.
            sb.append( "<documentProperties>\n"
                    + "<name>EventNotifyIndicator</name>\n"
                    + "<value type=\"xsd:boolean\">true</value>\n"
                    + "</documentProperties>\n"
                    + "<documentProperties>\n"
                    + "<name>channelType</name>\n"
                    + "<value type=\"xsd:string\">Web</value>\n"
                    + "</documentProperties>\n"
                    + "<documentProperties>\n"
                    + "<name>WorkPackageId</name>\n"
                    + "<value type=\"xsd:string\">DLS-%5$s</value>\n"
                    + "</documentProperties>\n"
                    + "<documentProperties>\n"
                    + "<name>channelReceivedDTS</name>\n"
                    + "<value type=\"xsd:dateTime\">%6$s</value>\n"
                    + "</documentProperties>\n"
                    + "<documentProperties>\n"
                    + "<name>dateOfReceipt</name>\n"
                    + "<value type=\"xsd:date\">%7$s</value>\n"
                    + "</documentProperties>\n"
                    + "<documentProperties>\n"
                    + "<name>channelLocation</name>\n"
                    + "<value type=\"xsd:string\">DLS_Mobile</value>\n"
                    + "</documentProperties>\n"
                    + "<documentProperties>\n"
                    + "<name>HSROwnerCode</name>\n"
                    + "<value type=\"xsd:string\">Centrelink</value>\n"
                    + "</documentProperties>\n"
                    + "<documentProperties>\n"
                    + "<name>ExternalReferenceType</name>\n"
                    + "<value type=\"xsd:string\">CRN</value>\n"
                    + "</documentProperties>\n"
                    + "<documentProperties>\n"
                    + "<name>ExternalReference</name>\n"
                    + "<value type=\"xsd:string\">%8$s</value>\n"
                    + "</documentProperties>\n"
                    + "<documentProperties>\n"
                    + "<name>DocumentSequenceNumber</name>\n"
                    + "<value type=\"xsd:int\">1</value>\n"
                    + "</documentProperties>\n"
                    + "<documentProperties>\n"
                    + "<name>MimeType</name>\n"
                    + "<value type=\"xsd:string\">application/pdf</value>\n"
                    + "</documentProperties>\n"
                    + "<documentProperties>\n"
                    + "<name>MIFEIndicator</name>\n"
                    + "<value type=\"xsd:boolean\">%9$s</value>\n"
                    + "</documentProperties>\n"
                    + "<documentProperties>\n"
                    + "<name>DocumentType</name>\n"
                    + "<value type=\"xsd:string\">Customer</value>\n"
                    + "</documentProperties>\n"
                    + "<documentProperties>\n"
                    + "<name>StoreOnlyIndicator</name>\n"
                    + "<value type=\"xsd:boolean\">false</value>\n"
                    + "</documentProperties>\n"
                    + "</insertDocument>\n"
                    + "</v1:insertDocument>\n"
                    + "</soap:Body>\n"
                    + "</soap:Envelope>");
            
        } else {
            // With a code, DocumentClassificationId becomes the first property after GSK and takes
            // the escaped code as %4$.
            sb.append(
                    "<documentProperties>\n"
                    + "<name>DocumentClassificationId</name>\n"
                    + "<value type=\"xsd:string\">%4$s</value>\n"
                    + "</documentProperties>\n"
                    + "<documentProperties>\n"
                    + "<name>EventNotifyIndicator</name>\n"
                    + "<value type=\"xsd:boolean\">true</value>\n"
                    + "</documentProperties>\n"
                    + "<documentProperties>\n"
                    + "<name>channelType</name>\n"
                    + "<value type=\"xsd:string\">Web</value>\n"
                    + "</documentProperties>\n"
                    + "<documentProperties>\n"
                    + "<name>WorkPackageId</name>\n"
                    + "<value type=\"xsd:string\">DLS-%5$s</value>\n"
                    + "</documentProperties>\n"
                    + "<documentProperties>\n"
                    + "<name>channelReceivedDTS</name>\n"
                    + "<value type=\"xsd:dateTime\">%6$s</value>\n"
                    + "</documentProperties>\n"
                    + "<documentProperties>\n"
                    + "<name>dateOfReceipt</name>\n"
                    + "<value type=\"xsd:date\">%7$s</value>\n"
                    + "</documentProperties>\n"
                    + "<documentProperties>\n"
                    + "<name>channelLocation</name>\n"
                    + "<value type=\"xsd:string\">DLS_Mobile</value>\n"
                    + "</documentProperties>\n"
                    + "<documentProperties>\n"
                    + "<name>HSROwnerCode</name>\n"
                    + "<value type=\"xsd:string\">Centrelink</value>\n"
                    + "</documentProperties>\n"
                    + "<documentProperties>\n"
                    + "<name>ExternalReferenceType</name>\n"
                    + "<value type=\"xsd:string\">CRN</value>\n"
                    + "</documentProperties>\n"
                    + "<documentProperties>\n"
                    + "<name>ExternalReference</name>\n"
                    + "<value type=\"xsd:string\">%8$s</value>\n"
                    + "</documentProperties>\n"
                    + "<documentProperties>\n"
                    + "<name>DocumentSequenceNumber</name>\n"
                    + "<value type=\"xsd:int\">1</value>\n"
                    + "</documentProperties>\n"
                    + "<documentProperties>\n"
                    + "<name>MimeType</name>\n"
                    + "<value type=\"xsd:string\">application/pdf</value>\n"
                    + "</documentProperties>\n"
                    + "<documentProperties>\n"
                    + "<name>MIFEIndicator</name>\n"
                    + "<value type=\"xsd:boolean\">%9$s</value>\n"
                    + "</documentProperties>\n"
                    + "<documentProperties>\n"
                    + "<name>DocumentType</name>\n"
                    + "<value type=\"xsd:string\">Customer</value>\n"
                    + "</documentProperties>\n"
                    + "<documentProperties>\n"
                    + "<name>StoreOnlyIndicator</name>\n"
                    + "<value type=\"xsd:boolean\">false</value>\n"
                    + "</documentProperties>\n"
                    + "</insertDocument>\n"
                    + "</v1:insertDocument>\n"
                    + "</soap:Body>\n"
                    + "</soap:Envelope>"
            );
            
            
        }
        // A fresh random UUID is made for each envelope and upper-cased with Locale.ENGLISH, so
        // the device locale does not affect the case mapping. It follows the "DLS-" prefix in
        // WorkPackageId, giving "DLS-" plus 36 characters.
        UUID uuid = UUID.randomUUID();
        String workPackageId = uuid.toString().toUpperCase(Locale.ENGLISH);
        boolean mifeIndicatorBool = false;
        // equals is called on the MEDICAL code, so a null classificationCode gives false rather
        // than an exception. Only that code makes the boolean that fills %9$ in MIFEIndicator
        // true.
        if (UploadDocumentClassification.MEDICAL.getCode().equals(classificationCode)) {
        	mifeIndicatorBool = true;
        } 
        // The arguments fill %1$ to %9$ in order. The message id, work package id, DMS date and
        // boolean go in unescaped; the rest pass through escapeXml.
        return String.format(sb.toString(), messageId, escapeXml(imageData[0]), escapeXml(documentName), escapeXml(classificationCode), 
        		workPackageId, escapeXml(created), dmsTimestamp, escapeXml(mifeIndicator), mifeIndicatorBool);
    }

    /**
     * Escapes '&' first and then the other four XML entities; null is returned unchanged.
     */
    private static String escapeXml(String s) {
        if (s == null) {
            return null;
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    /**
     * Retrieves the Url.
     * @return The Url of the operation.
     */
    @Override
    protected final String getEndpointUrl() {
        // Reads the DLS_URL preference, falling back to "" when it is unset; send() calls this to
        // choose its address.
        return AppHelper.getPreference(context, PreferencesEnum.DLS_URL, "");
    }

    @Override
    public final HashMap<String, Object> send() {
        // An empty URL fails the https test and is posted through HttpClient.
        String url = getEndpointUrl();
        String soapAction = "";
        String soapOutput;

        if(url.startsWith("https")) {
            // Each call of send builds a new envelope, and so a new message id and work package
            // id, and posts it with an empty SOAP action.
            soapOutput = HttpsClient.postSoapLongTimeout(url, soapAction, buildEnvelope(newMessageId()));
        } else {
            soapOutput = HttpClient.postSoapLongTimeout(url, soapAction, buildEnvelope(newMessageId()));
        }
        // When parseResponse gives null, null is returned with no samlToken. Otherwise
        // extractSamlToken reads the token from the raw reply text and adds it under "samlToken".
        HashMap<String, Object> response = parseResponse(soapOutput);
        if (response != null) {
        	String samlToken = extractSamlToken(soapOutput);
        	response.put("samlToken", samlToken);
        }
        return response;
    }
}
