/*
 * Holds prompts and prompt names to be played in order, as one prompt whose text goes out in a
 * PLAY message.
 */
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Prompts and prompt names played one after another
 */
public class CatPrompt extends Prompt
{
    // The parts
    //
    private List<Object> lParts;

    public CatPrompt(Object... aoParts)
    {
        lParts = new ArrayList<>(Arrays.asList(aoParts));
    }

    public void add(Prompt p)
    {
        lParts.add(p);
    }

    public String toString()
    {
        // Each part is joined by its String.valueOf with a space between, so "P.x" and
        // SilencePrompt(3) give "P.x S.3.0".
        return lParts.stream().map(String::valueOf).collect(Collectors.joining(" "));
    }
}
