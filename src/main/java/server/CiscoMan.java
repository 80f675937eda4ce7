package server;

/**
 * The Cisco phones, which stand in for their users' badges
 */
public class CiscoMan
{
    /**
     * Place a third party call for a user of a Cisco phone as for a badge
     */
    public void handleThirdPartyCallRequest(User u, ThirdPartyCaller caller)
    {
        Log.log(u, "3rd party call on Cisco phone");
        caller.placeToBadge();
    }
}
