package server;

/**
 * Silence for some seconds
 */
public class SilencePrompt extends Prompt
{
    // Seconds of silence
    //
    private double dSecs;

    public SilencePrompt(double dSecs)
    {
        this.dSecs = dSecs;
    }

    public String toString()
    {
        return "S." + dSecs;
    }
}
