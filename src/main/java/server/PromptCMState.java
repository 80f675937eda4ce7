package server;

/**
 * A state that plays a prompt to its party, then goes to its next state
 */
public abstract class PromptCMState extends CMState
{
    public PromptCMState(String sName, CallMan cm)
    {
        super(sName, cm);
    }

    public abstract Prompt getPrompt();

    public abstract CMState getNextState();

    public void start()
    {
        cm.send("PLAY", p, getPrompt());
    }

    /**
     * Called when the prompt has played to its end, before the next state
     */
    public void promptPlayed()
    {
    }

    public void handlePromptPlayed()
    {
        promptPlayed();
        setState(getNextState());
    }
}
