package server;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * The server's message stream: messages in on a reader, one a line, and out on standard output
 */
public class ServerStream
{
    // Server instance
    //
    private Server s;

    public ServerStream(Server s)
    {
        this.s = s;
    }


    /**
     * Read and dispatch messages until the input ends; a message that fails is logged and skipped
     *
     * @param in the messages
     */
    public void run(BufferedReader in) throws IOException
    {
        for (String sLine; (sLine = in.readLine()) != null; ) {
            String[] as = sLine.trim().split("\\s+");

            try {
                switch (as[0]) {
                    case "call":
                        new ThirdPartyCaller(Integer.parseInt(as[1]), s, new ThirdPartyCallInfo(as[2],
                                as[3].equals("-") ? "" : as[3], as[4], Integer.parseInt(as[5]))).place();
                        break;
                    case "dialed":
                        PhoneMan.DialEvent ev = s.getPhoneMan().mapEvents.remove(as[1]);
                        ev.iDialResult = Integer.parseInt(as[2]);
                        ev.log();
                        ev.dispatch();
                        break;
                    case "dtmf":
                        getState(as[1]).handleDTMF(as[2].charAt(0));
                        break;
                    case "hangup":
                        getState(as[1]).handleHangUp();
                        break;
                    case "linkfailed":
                        getState(as[1]).handleLinkFailed();
                        break;
                    case "played":
                        getState(as[1]).handlePromptPlayed();
                        break;
                    default:
                        Log.log("Unknown message: " + sLine);
                }
            } catch (RuntimeException e) {
                Log.log("Bad message: " + sLine + ": " + e);
            }
        }
    }


    /**
     * @return the current state of a user's, else a dialed phone's, call man
     */
    private CMState getState(String sParty)
    {
        User u = s.getUserMan().getUser(sParty);
        return (u != null ? u.getCallMan() : s.getPhoneMan().getPhone(sParty).getCallMan()).getState();
    }


    /**
     * Write one message, its fields joined by a space
     */
    public void send(Object... aoFields)
    {
        System.out.println(Arrays.stream(aoFields).map(String::valueOf).collect(Collectors.joining(" ")));
    }


    public void sendAck(int iSession, int iResultCode)
    {
        send("ACK", iSession, iResultCode);
    }
}
