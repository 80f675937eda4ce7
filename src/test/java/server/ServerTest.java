/*
 * Runs the whole server in-process, feeding messages on standard input and capturing standard
 * output, so tests compare the exact message lines sent.
 */
package server;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class ServerTest
{
    /**
     * Run the server on directory.txt with these messages in, one a line
     *
     * @return what it printed on standard output
     */
    static String run(String... asMessages) throws Exception
    {
        PrintStream out = System.out;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(lines(asMessages).getBytes()));
        System.setOut(new PrintStream(baos, true));
        try {
            Server.main(new String[] {"directory.txt"});
        } finally {
            // Restores standard output even when main throws, so later tests print normally.
            System.setOut(out);
        }
        return baos.toString();
    }

    static String lines(String... asLines)
    {
        return String.join("\n", asLines) + "\n";
    }

    @Test
    public void testStart() throws Exception
    {
        // Neither the unknown "nonsense" nor "call x", whose parseInt of "x" throws and is logged
        // as bad, adds any output.
        assertEquals(lines("CALL alice call bob", "ACK 1 0"), run("call 1 alice - bob 0", "nonsense", "call x"));
    }
}
