package server;

/**
 * Runs the call state machine of one party
 */
public class CallMan
{
    // Server instance
    //
    private Server s;

    // The party and its current state
    //
    private Entity party;
    private CMState st;

    public CallMan(Server s, Entity party)
    {
        this.s = s;
        this.party = party;
        st = new InactiveCMState(this);
    }

    public Entity getParty()
    {
        return party;
    }

    public CMState getState()
    {
        return st;
    }


    /**
     * Replace the current state, which is dead from then on, and start the new one
     */
    public void setState(CMState st)
    {
        this.st.bDead = true;
        this.st = st;
        Log.log(party, "State " + st.sName);
        st.start();
    }


    /**
     * Hang up on the party
     *
     * @param b unused: every caller passes false
     */
    public void endCall(boolean b)
    {
        Log.log(party, "Ending call");
        send("HANGUP", party);
    }

    public void send(Object... aoFields)
    {
        s.getServerStream().send(aoFields);
    }
}
