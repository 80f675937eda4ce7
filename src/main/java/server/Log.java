package server;

/**
 * The server's log, on standard error
 */
public class Log
{
    public static void log(String sMessage)
    {
        log(0, null, sMessage);
    }

    public static void log(Entity e, Object oMessage)
    {
        log(0, e, oMessage);
    }

    /**
     * Write one line: the level, the party ("-" for none) and the message
     */
    public static void log(int iLevel, Entity e, Object oMessage)
    {
        System.err.println(iLevel + " " + (e == null ? "-" : e) + " " + oMessage);
    }
}
