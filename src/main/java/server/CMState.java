package server;

/**
 * A state of a call man; each handler does nothing unless a state overrides it
 */
public abstract class CMState
{
    // The state's name and whether a newer state has replaced it
    //
    String sName;
    boolean bDead;

    // The call man and its party
    //
    protected CallMan cm;
    protected Entity p;

    public CMState(String sName, CallMan cm)
    {
        this.sName = sName;
        this.cm = cm;
        p = cm.getParty();
    }

    public boolean isDead()
    {
        return bDead;
    }

    public Entity getParty()
    {
        return p;
    }

    public void setState(CMState st)
    {
        cm.setState(st);
    }

    public void start()
    {
    }

    public void handleDTMF(char chDTMF)
    {
    }

    public void handlePromptPlayed()
    {
    }

    /**
     * End the call and go inactive
     */
    public void handleHangUp()
    {
        cm.endCall(false);
        setState(new InactiveCMState(cm));
    }

    public void handleLinkFailed()
    {
        setState(new InactiveCMState(cm));
    }


    /**
     * Play a prompt, then go to the next state
     *
     * @param sPrompt the prompt
     * @param stNext the state after it has played
     */
    public void prompt(String sPrompt, CMState stNext)
    {
        setState(new PromptCMState("Prompt", cm)
        {
            public Prompt getPrompt()
            {
                return new CatPrompt(sPrompt);
            }

            public CMState getNextState()
            {
                return stNext;
            }
        });
    }
}
