/*
 * Drives third party calls through the full server with scripted messages and checks the exact
 * outgoing stream for badge calls, refused requests, recipient lookups by number and calls through
 * a dialed phone. State such as an active call carries from one message to the next within a run.
 */
package server;

import static org.junit.Assert.assertEquals;
import static server.ServerTest.lines;
import static server.ServerTest.run;

import org.junit.Test;

public class ThirdPartyCallerTest
{
    /**
     * @return the PLAY of WaitForDTMF to phone sNo dialed for user sUser
     */
    private static String waitForStar(String sNo, String sUser)
    {
        // The name is substituted before repeat, so five copies join with no separator into one
        // line, e.g. "PLAY 4001 S.0.3 N.bob P.enter_star S.3.0PLAY 4001 ...".
        return "PLAY " + sNo + " S.0.3 N.USER P.enter_star S.3.0".replace("USER", sUser).repeat(5);
    }

    @Test
    public void testBadgeCall() throws Exception
    {
        // While alice is in a call a second request gets ACK 44 and no CALL; after hangup alice a
        // request succeeds again.
        assertEquals(lines("CALL alice call bob", "ACK 1 0", "ACK 2 44", "HANGUP alice", "CALL alice call bob", "ACK 3 0"),
                run("call 1 alice - bob 0", "call 2 alice - bob 0", "hangup alice", "call 3 alice - bob 0"));
    }

    @Test
    public void testBadgeFailures() throws Exception
    {
        assertEquals(lines("ACK 4 41", "ACK 5 14", "ACK 6 44", "ACK 7 44", "ACK 8 44"),
                run("call 4 dave - bob 0", "call 5 bob - nurses 2", "call 6 bob - zed 0", "call 7 bob - alice 2",
                        "call 8 bob - alice 9"));
    }

    @Test
    public void testLookups() throws Exception
    {
        // Per the expected lines, 4002 reaches bob, 6175550100 carol and 4100 the group nurses; an
        // unlisted outside number is called as given, while its dashed form gets ACK 44.
        assertEquals(lines("CALL alice call bob", "ACK 1 0", "HANGUP alice", "CALL alice call carol", "ACK 2 0",
                "HANGUP alice", "CALL carol speak nurses", "ACK 3 0", "CALL alice call 6175551234", "ACK 4 0",
                "HANGUP alice", "ACK 5 44"),
                run("call 1 alice - 4002 0", "hangup alice", "call 2 alice - 6175550100 0", "hangup alice",
                        "call 3 carol - 4100 2", "call 4 alice - 6175551234 0", "hangup alice",
                        "call 5 alice - 617-555-1234 0"));
    }

    @Test
    public void testPhoneCall() throws Exception
    {
        assertEquals(lines("DIAL 6175551234 Boston 1234", "ACK 1 0", waitForStar("6175551234", "alice"),
                "PLAY 6175551234 P.enter_star", waitForStar("6175551234", "alice"), "CALL 6175551234 call bob",
                "HANGUP 6175551234"),
                run("call 1 alice 617-555-1234 bob 0", "dialed 6175551234 1", "dtmf 6175551234 5",
                        "played 6175551234", "dtmf 6175551234 *", "hangup 6175551234"));
    }

    @Test
    public void testPhoneFailures() throws Exception
    {
        String sDial = "DIAL 4001 Boston 2345";
        // Per the expected lines, dial result 6 yields ACK 44, result 3 a HANGUP then ACK 44, and
        // result 1 ACK 0 followed by the star prompt.
        assertEquals(lines("ACK 2 14", sDial, "ACK 3 44", sDial, "HANGUP 4001", "ACK 4 44", sDial, "ACK 5 0",
                waitForStar("4001", "bob"), "HANGUP 4001", sDial, "ACK 6 44", "HANGUP 4001"),
                run("call 2 bob 6175551234 alice 0", "call 3 bob 4001 alice 0", "dialed 4001 6",
                        "call 4 bob 4001 alice 0", "dialed 4001 3", "call 5 bob 4001 alice 0", "dialed 4001 1",
                        "played 4001", "call 6 bob 4001 nurses 0", "linkfailed 4001", "dialed 4001 1"));
    }
}
