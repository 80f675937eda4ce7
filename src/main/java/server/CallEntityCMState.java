package server;

/**
 * In a call with an entity
 */
public class CallEntityCMState extends CMState
{
    // Names of the ops 0 to 3, which are also the permissions they need
    //
    private static final String[] asOps = {"call", "listen", "speak", "speaklisten"};

    // The op and the entity called
    //
    private int iOp;
    private Entity e;

    public CallEntityCMState(CallMan cm, int iOp, Entity e)
    {
        super("CallEntity", cm);
        this.iOp = iOp;
        this.e = e;
    }

    public void start()
    {
        cm.send("CALL", p, asOps[iOp], e);
    }


    /**
     * @return the permission a user needs for the op: "phone" to call a phone, else the op's name
     */
    public static String getPermissions(User u, Entity e, int iOp)
    {
        return e.isPhone() ? "phone" : asOps[iOp];
    }
}
