package server;

public class Debug
{
    /**
     * Log a stack trace of where this was called, and return
     */
    public static void fail()
    {
        new Exception("Debug.fail").printStackTrace();
    }
}
