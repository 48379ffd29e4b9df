/*
 * Builds the SOAP body that submits one answer to a secret question, together with the questions
 * already asked. questionData holds the current question ID at index 0, the answer at 1 and
 * earlier question IDs from index 2 on. The response field names and endpoint path go to the base
 * class, which posts the body and parses the reply.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import au.gov.welsarix.login.services.mygov.utils.EnvironmentEnum;

public final class VerifySqaRequest2 extends SoapRequest2 {
    /**
     * Passed to the base class, which hands them to XmlValueHandler.
     */
    private static String[] responseFieldNames = new String[] {
            "Fault",
            "result",
            "resultMessage",
            "questionID",
            "questionContent",
    };

    private String[] questionData;
    private String samlToken;

    public VerifySqaRequest2(
            Context context,
            EnvironmentEnum environment,
            String samlToken,
            String[] questionData) {
        super(context, environment, responseFieldNames, "gsehubsecurity/endpoint/2013/01/18/verifymygovsqa");

        this.samlToken = samlToken;
        this.questionData = questionData;
    }

    // Escapes user text for use inside XML element content.
    private static String escapeXml(String value) {
        // Null stays null; otherwise markup characters such as < and & become entities. Only the
        // answer is escaped, and question IDs go in unchanged.
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    @Override
    protected final String buildSoapBody(String messageId) {
        String previousQuestionsValue = "";

        // With two entries or fewer, the previousQuestionIDs element is empty; e.g.
        // {"Q3","blue","Q1","Q2"} gives two cas:questionID elements, for Q1 and Q2.
        if (questionData.length > 2) {
            for (int i = 2; i < questionData.length; i++) {
                previousQuestionsValue +=
                        String.format("<cas:questionID>%1$s</cas:questionID>", questionData[i]);
            }
        }

        previousQuestionsValue =
                String.format("<msg:previousQuestionIDs>%1$s</msg:previousQuestionIDs>",
                        previousQuestionsValue) + "\n";

        // Arguments are 1 message ID, 2 previous questions, 3 question ID, 4 escaped answer and 5
        // security header. The template has no closing Security tag of its own, so the header text
        // must supply it, and questionData needs at least two entries.
        return String.format(
                "<soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\">\n"
                        + "<soap:Header xmlns:wsa=\"http://www.w3.org/2005/08/addressing\">\n"
                        + "<wsse:Security soap:mustUnderstand=\"1\" xmlns:xsd=\"http://www.w3"
                        + ".org/2001/XMLSchema\" xmlns:wsse=\"http://docs.oasis-open.org/wss"
                        + "/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\" "
                        + "xmlns:wsu=\"http://docs.oasis-open.org/wss/2004/01/oasis-2004"
                        + "01-wss-wssecurity-utility-1.0.xsd\">\n"
                        + "%5$s"
                        + "<wsa:Action>http://ns.services.my.gov.au/authenticationhub/"
                        + "security/virtual/svc/2013/04/06/verifymygovsqa</wsa:Action>\n"
                        + "<wsa:MessageID>%1$s</wsa:MessageID>\n"
                        + "<wsa:To>http://www.w3.org/2005/08/addressing/anonymous</wsa:To>\n"
                        + "</soap:Header>\n" + "<soap:Body>\n"
                        + "<msg:verifyMyGovSQA xmlns:cas=\"http://ns.services.my.gov.au/"
                        + "authenticationhub/common/schema/2013/04/06\" "
                        + "xmlns:msg=\"http://ns.services.my.gov.au/"
                        + "authenticationhub/security/schema/messages/2013/04/06"
                        + "\">\n" + "%2$s<msg:myGovSecretQuestionAnswer>" +
                        "\n<cas:questionID>%3$s</cas:questionID>"
                        + "\n<cas:answerContent>%4$s</cas:answerContent>"
                        + "\n</msg:myGovSecretQuestionAnswer>"
                        + "\n</msg:verifyMyGovSQA>\n</soap:Body>\n</soap:Envelope>",
                messageId, previousQuestionsValue, questionData[0], escapeXml(questionData[1]),
                buildSecurityHeader(samlToken));
    }
}
