/*
 * Checks two requests of the login chain under Robolectric: how the security-question step reads a
 * SOAP reply, and that an ID authentication request on this machine ends in a
 * NullPointerException.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import au.gov.welsarix.login.services.mygov.utils.EnvironmentEnum;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The myGov chain: its replies read as on a device, and where it stops on this machine. */
@RunWith(RobolectricTestRunner.class)
public class LoginMyGovTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void repliesAreReadByLocalNameAsOnADevice() {
        // The request takes an environment, an empty string and a question-and-answer pair; only
        // its parsing is exercised here.
        VerifySqaRequest2 request = new VerifySqaRequest2(context, EnvironmentEnum.SIT, "", new String[] {"Q1", "a"});
        HashMap<String, Object> values = request.parseResponse(
                "<soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\"><soap:Body>"
                + "<msg:verifyMyGovSQAResponse xmlns:msg=\"http://ns.services.my.gov.au/authenticationhub/security/schema/messages/2013/04/06\">"
                + "<msg:result>FAILURE</msg:result><msg:questionID>Q2</msg:questionID>"
                + "</msg:verifyMyGovSQAResponse></soap:Body></soap:Envelope>");
        // Elements come back keyed by their local name, with the namespace prefix dropped.
        assertEquals("FAILURE", values.get("result"));
        assertEquals("Q2", values.get("questionID"));
    }

    @Test(expected = NullPointerException.class)
    public void chainStopsAtTheHiddenSigningKey() {
        new AuthenticateMyGovIdRequest(context, EnvironmentEnum.SIT, new String[] {"AB123456", "secret12"}).sendRequest();
    }
}
