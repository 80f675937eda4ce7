/*
 * Resting state with CMState's default handlers; User.isActive tests for this class.
 */
package server;

/**
 * No call
 */
public class InactiveCMState extends CMState
{
    public InactiveCMState(CallMan cm)
    {
        super("Inactive", cm);
    }
}
