package server;

import java.util.HashMap;
import java.util.Map;

/**
 * The groups, by name
 */
public class GroupMan
{
    // Groups by name
    //
    private Map<String, Group> mapGroups = new HashMap<>();

    public void add(Group g)
    {
        mapGroups.put(g.toString(), g);
    }

    public Group getGroup(String sName)
    {
        return mapGroups.get(sName);
    }
}
